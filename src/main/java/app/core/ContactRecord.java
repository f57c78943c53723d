/*
 * Contact data holder whose id starts at -1 and whose text fields start empty rather than null.
 */
package app.core;

public class ContactRecord {

    public int id;

    public String name;

    public String address;

    public String phone;

    public String memo;

    {
        id = -1;
        name = "";
        address = "";
        phone = "";
        memo = "";
    }

}
