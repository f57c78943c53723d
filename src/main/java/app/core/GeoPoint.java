/*
 * Serializable map point with latitude, longitude, a radius and descriptive text; every field has
 * a default, so the no-argument form gives id -1, zero coordinates and empty strings.
 */
package app.core;

import java.io.Serializable;

public class GeoPoint implements Serializable {

    public int id = -1;
    public double latitude = 0.0;
    public double longitude = 0.0;
    public int radius = 0;
    public String name = "";
    public String address = "";
    public String phone = "";
    public String memo = "";
    public String title = "";

    public GeoPoint() {}

    /**
     * Leaves id and title at their defaults of -1 and empty.
     */
    public GeoPoint(String name, String address, String phone, String memo, double latitude, double longitude, int radius) {

        this.name = name;
        this.address = address;
        this.phone = phone;
        this.memo = memo;

        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }
}
