/*
 * Place record with name, code, description, memo, order, and a group id that starts at -1.
 */
package app.core;

public class PlaceInfo {

    public String placeName = "";
    public String placeCode = "";
    public String placeDesc = "";
    public int placeOrder = 0;
    public int groupId = -1;
    public String placeMemo = "";
}
