/*
 * Reply carrying one location index, which stays -1 until it is set.
 */
package app.core;

public class LocationIdxResponse extends BaseResponse {
    public int locationIdx = -1;
}
