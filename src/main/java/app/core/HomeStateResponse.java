/*
 * Reply read by AttendMessages, holding previous, next and current records (each null until set)
 * plus one integer.
 */
package app.core;

public class HomeStateResponse extends BaseResponse {
    public BaseModel previousState = null;
    public BaseModel nextState = null;
    public DetailedRecord current = null;
    public int extra = 0;
}
