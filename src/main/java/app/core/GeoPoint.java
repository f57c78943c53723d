package app.core;

import java.io.Serializable;

/**
 * 地標
 */
public class GeoPoint implements Serializable {

    public int id;

    /**
     * Coordinates are ints. Latitude, longitude and radius all start at -1 until set.
     */
    public int latitude;

    public int longitude;

    public String name;

    public String address;

    public int radius;

    {
        id = -1;
        latitude = -1;
        longitude = -1;
        name = "";
        address = "";
        radius = -1;
    }

    public GeoPoint() {}

}
