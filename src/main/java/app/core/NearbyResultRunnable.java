package app.core;

class NearbyResultRunnable implements Runnable {
    final NearbyLookupThread owner;
    private final GeoPoint point;

    NearbyResultRunnable(NearbyLookupThread owner, GeoPoint point) {
        this.owner = owner;
        this.point = point;
    }

    @Override
    public void run() {
        // Runs on the activity handler's thread, after the background lookup has finished.
        if (point != null) {
            owner.activity.runLoadPositionInfo(owner.activity, point);

        }
    }
}
