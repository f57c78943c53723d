/*
 * Fills the location approval screen from a detail reply. On status 1 it loads the icon from the
 * application's keyed items, then fills the title, address, check-in count and first check-in date
 * views. It then shows the coordinates on the screen, and if the reply has users, fills a face
 * gallery whose taps go to LocationApprovalFaceCallback. Any other status toasts the server
 * message. Any exception stops the updates that come after it, and the loader is hidden in every
 * case.
 */
package app.core;

import android.view.View;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.fragment.menu3_request.FragmentRequest_LocationApproval;

public class LocationApprovalDetailCallback implements ResultCallback<AttendanceResponse> {

    final FragmentRequest_LocationApproval fragment;

    public LocationApprovalDetailCallback(FragmentRequest_LocationApproval fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AttendanceResponse result) {
        try {
            if (result.status == 1) {
                // The icon is looked up in the keyed items under the key that buildKey makes from
                // radius and maxCount. The entry's shortName is passed to the image loader as the
                // image source. No icon is shown when the map is null or has no entry for that
                // key.
                if (CMApplication.getInstance().getKeyedItems() != null) {
                    if (CMApplication.getInstance().getKeyedItems().get(
                            CMApplication.getInstance().buildKey(result.radius,
                                    result.maxCount)) != null) {
                        FragmentRequest_LocationApproval.imageLoader.displayImage(
                                CMApplication.getInstance().getKeyedItems().get(
                                        CMApplication.getInstance().buildKey(result.radius,
                                                result.maxCount)).shortName,
                                FragmentRequest_LocationApproval.getIconImage(fragment),
                                FragmentRequest_LocationApproval.displayOptions, null);
                    }
                }
                // placePhone goes into the title view; the "" + prefix renders a null value as the
                // text "null".
                FragmentRequest_LocationApproval.getTitleText(fragment).setText("" + result.placePhone);
                // The address view gets the text that AttendanceStateFormatter builds from the
                // same keyed items, radius and maxCount, together with placeMemo.
                FragmentRequest_LocationApproval.getAddressText(fragment).setText("" +
                        AttendanceStateFormatter.formatNameWithNote(
                                CMApplication.getInstance().getKeyedItems(),
                                result.radius, result.maxCount, result.placeMemo));
                // status4 fills the placeholder in the check-in count string through
                // String.format.
                FragmentRequest_LocationApproval.getCheckInNumberText(fragment).setText("" +
                        String.format(fragment.getString(R.string.number_employees_checked_in),
                                result.status4));
                // The first check-in line is set only when startTime is non-empty. The value is
                // parsed as a GMT date and passed to getRelativeTime. When startTime is null or
                // empty, the view keeps whatever text it already had.
                if (!SpanColorizer.isNullOrEmptyString(result.startTime)) {
                    FragmentRequest_LocationApproval.getFirstCheckinDateText(fragment).setText("" +
                            String.format(fragment.getString(R.string.date_very_first_checked_in),
                                    SpanColorizer.getRelativeTime(
                                            FragmentRequest_LocationApproval.getMainActivity(fragment),
                                            DateUtils2.parseDateGmt(result.startTime))));
                }
                FragmentRequest_LocationApproval.showLocationFor(
                        fragment, result.latitude, result.longitude);


                // The face box is shown and the gallery adapter set only when users is non-null
                // and has at least one entry. Otherwise both are left as they were.
                if (result.users != null && result.users.size() > 0) {

                    FragmentRequest_LocationApproval.getFaceBox(fragment).setVisibility(View.VISIBLE);
                    // The face callback keeps this callback and the whole result, so a tap on
                    // gallery item n can look up users.get(n).
                    LocationApprovalFaceCallback faceCallback = new LocationApprovalFaceCallback(this, result);
                    // The gallery adapter gets the users list, the tap callback, and a face size
                    // in pixels taken from the userfaceSizeSmall dimension.
                    FragmentRequest_LocationApproval.getTypeImageGallery(fragment).getViewPager().setAdapter(
                            new GalleryPagerAdapter(
                                    FragmentRequest_LocationApproval.getMainActivity(fragment),
                                    result.users, faceCallback,
                                    fragment.getResources().getDimensionPixelSize(
                                            R.dimen.userfaceSizeSmall)));
                }
            } else {
                AlertToast.showErrorLong(FragmentRequest_LocationApproval.getMainActivity(fragment),
                        result.message);
            }
        } catch (Exception e) {
            // An exception at any step skips the view updates after it. The finally block still
            // hides the loader.
            e.printStackTrace();
        } finally {
            FragmentRequest_LocationApproval.getMainActivity(fragment).hideLoading();
        }
    }

    @Override
    public void onFailure() {
        // A failed call only hides the loading indicator.
        FragmentRequest_LocationApproval.getMainActivity(fragment).hideLoading();
    }
}
