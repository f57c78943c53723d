/*
 * Reply describing one record: id and order start at -1, and the text fields start empty.
 */
package app.core;

public class RecordResponse extends BaseResponse {
    public int id = -1;
    public String name = "";
    public String code = "";
    public String note = "";
    public String label = "";
    public int order = -1;
}
