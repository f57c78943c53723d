/*
 * Delivers a looked-up address to the add activity on its handler's thread, where it is shown on
 * the map; a null address is ignored.
 */
package app.core;

import vh.frl.checman.activity.util.location.ActivityLocation_2_add;

class AddressSearchRunnable implements Runnable {
    final AddressSearchThread owner;
    private final GeoPoint address;

    AddressSearchRunnable(AddressSearchThread owner, GeoPoint address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void run() {
        if (address != null) {
            ActivityLocation_2_add.showAddressOnMap(owner.activity, address);
        }
    }
}
