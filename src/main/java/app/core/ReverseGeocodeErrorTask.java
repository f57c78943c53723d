/*
 * Runnable that NearbyFinder.findAddresses posts to the UI thread when reverse geocoding throws;
 * it shows the no-geocoder error toast.
 */
package app.core;

import vh.frl.checman.R;

class ReverseGeocodeErrorTask implements Runnable {

    final NearbyFinder owner;

    ReverseGeocodeErrorTask(NearbyFinder owner) {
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
