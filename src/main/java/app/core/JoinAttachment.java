/*
 * Serializable attachment entry with file name, path and MIME type; index starts at 1.
 */
package app.core;

import java.io.Serializable;

public class JoinAttachment implements Serializable {
    public int index = 1;
    public String fileName = "";
    public String filePath = "";
    public String mimeType = "";
}
