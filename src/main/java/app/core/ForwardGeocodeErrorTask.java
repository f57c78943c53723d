/*
 * Runnable that NearbyFinder.findLocations posts to the UI thread when forward geocoding throws;
 * it shows the no-geocoder error toast.
 */
package app.core;

import vh.frl.checman.R;

class ForwardGeocodeErrorTask implements Runnable {

    final NearbyFinder owner;

    ForwardGeocodeErrorTask(NearbyFinder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Any exception while showing the toast is printed and swallowed instead of being thrown
        // on the UI thread.
        try {
            AlertToast.showError(owner.context, owner.context.getString(R.string.no_geocorder_service));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
