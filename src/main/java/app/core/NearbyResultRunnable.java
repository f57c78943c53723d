/*
 * Runs on the handler's thread after NearbyLookupThread finds an address, handing the built
 * GeoPoint to runLoadPositionInfo on the notice screen and skipping a null point.
 */
package app.core;

import vh.frl.checman.activity.util.location.ActivityLocation_Notice_Write;

class NearbyResultRunnable implements Runnable {
    final NearbyLookupThread owner;
    private final GeoPoint point;

    NearbyResultRunnable(NearbyLookupThread owner, GeoPoint point) {
        this.owner = owner;
        this.point = point;
    }

    @Override
    public void run() {
        if (point != null) {
            ActivityLocation_Notice_Write.runLoadPositionInfo(owner.activity, point);

        }
    }
}
