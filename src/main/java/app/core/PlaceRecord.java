/*
 * Place record with id and order starting at -1, contact text fields empty, and a GeoPoint
 * location that starts null.
 */
package app.core;

public class PlaceRecord {

    public int id;

    public int order;

    public String name;

    public String address;

    public String phone;

    public String email;

    public String website;

    public GeoPoint location;

    {
        id = -1;
        order = -1;
        name = "";
        address = "";
        phone = "";
        email = "";
        website = "";
        location = null;
    }

}
