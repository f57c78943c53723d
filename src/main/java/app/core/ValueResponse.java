/*
 * Reply carrying one integer value, which stays 0 until it is set.
 */
package app.core;

public class ValueResponse extends BaseResponse {
    public int value = 0;
}
