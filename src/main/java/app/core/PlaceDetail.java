/*
 * Serializable place with id, name, address, memo, city, region and country, all private and set
 * by the constructor; only the address has a setter.
 */
package app.core;

import java.io.Serializable;

public class PlaceDetail implements Serializable {

    private int id = -1;

    private String name = "";

    private String address = "";

    private String memo = "";

    private String city = "";

    private String region = "";

    private String country = "";

    /**
     * Arguments map in order to id, name, address, memo, city, region and country.
     */
    public PlaceDetail(int gid, String pcName, String pcAddress, String pcMemo, String c, String r, String cr) {
        id = gid;
        name = pcName;
        address = pcAddress;
        memo = pcMemo;
        city = c;
        region = r;
        country = cr;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The only setter; it replaces the address without checks, so null is accepted.
     */
    public void setAddress(String txt) {
        address = txt;
    }

    public String getMemo() {
        return memo;
    }

    public String getRegion() {
        return region;
    }

    public String getCountry() {
        return country;
    }

}
