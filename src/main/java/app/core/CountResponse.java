/*
 * Reply carrying one integer total, which stays 0 until it is set.
 */
package app.core;

public class CountResponse extends BaseResponse {
    public int total = 0;
}
