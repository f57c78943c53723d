/*
 * Holds the status code and message common to the reply classes. copyFrom overwrites both fields
 * from another reply.
 */
package app.core;

public class BaseResponse {
    public int status = 0;
    public String message = "";

    public void copyFrom(BaseResponse source) {
        status = source.status;
        message = source.message;
    }
}
