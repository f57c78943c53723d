/*
 * Code-table entry pairing a code with its order, Korean and English names and description.
 */
package app.core;

public class CodeInfo {
    public int order = -1;
    public String code = "";
    public String nameKo = "";
    public String nameEn = "";
    public String shortName = "";
    public String description = "";
}
