/*
 * Serializable work record whose text fields include createdAt held as a string; recordNo and type
 * start at -1, and version and debugLevel start at 0.
 */
package app.core;

import java.io.Serializable;

public class WorkRecord implements Serializable {

    public int recordNo = -1;
    public String title = "";
    public String subtitle = "";
    public String memo = "";
    public String createdAt = "";
    public String status = "";
    public String owner = "";
    public int type = -1;
    public String code = "";
    public String remark = "";
    public int version = 0;
    public int debugLevel = 0;
}
