/*
 * Response wrapping one PlaceDetail, which stays null until assigned.
 */
package app.core;

public class PlaceHolder extends BaseResponse {
	
	public PlaceDetail place = null;

}
