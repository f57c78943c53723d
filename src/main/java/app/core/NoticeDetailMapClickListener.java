/*
 * Map-tap handler for a notice detail: a tap anywhere on the map opens an option dialog, and that
 * dialog's callback opens the notice location in Google Maps.
 */
package app.core;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

/**
 * Shows an option dialog for opening the notice location in maps.
 */
public class NoticeDetailMapClickListener implements GoogleMap.OnMapClickListener {

    final FragmentNoticeDetail fragment;
    private final NoticeItem item;

    public NoticeDetailMapClickListener(FragmentNoticeDetail detail, NoticeItem item) {
        this.fragment = detail;
        this.item = item;
    }

    /**
     * The tapped LatLng is ignored; the location comes from the NoticeItem captured at
     * construction.
     */
    @Override
    public void onMapClick(LatLng latLng) {

        NoticeDialog dialog = new NoticeDialog(fragment.getActivity());

        dialog.setListener(new MapOpenDialogListener(this, item), "지도에서 열기");
        dialog.show();
    }
}
