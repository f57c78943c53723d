/*
 * Shared base fields; the constructor starts id at -1, status, type and flags at 0, and note
 * empty.
 */
package app.core;

// 基本元素
public class BaseModel {

    public BaseModel() {
        id = -1;
        status = 0;
        type = 0;
        flags = 0;
        note = "";
    }

    // id
    public int id;

    // 狀態
    public int status;

    // 類型
    public int type;

    // 標記
    public int flags;

    // 備註
    public String note;

}
