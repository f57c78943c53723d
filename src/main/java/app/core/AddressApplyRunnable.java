/*
 * Runs on the list activity's handler after a background address lookup, and passes the found
 * address to the list activity so it can load nearby addresses; a null address is ignored.
 */
package app.core;

import vh.frl.checman.activity.util.location.ActivityLocation_1_list;

class AddressApplyRunnable implements Runnable {
    final AddressLookupThread owner;
    private final GeoPoint address;

    AddressApplyRunnable(AddressLookupThread owner, GeoPoint address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void run() {
        if (address != null) {
            ActivityLocation_1_list.loadNearbyAddressesFor(owner.activity, address);
        }
    }
}
