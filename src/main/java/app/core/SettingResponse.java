/*
 * Reply carrying one WorkRecord setting, left null until it is assigned.
 */
package app.core;

public class SettingResponse extends BaseResponse {
    public WorkRecord setting;
}
