/*
 * Response carrying one status value, -1 until it is assigned.
 */
package app.core;

public class StatusData extends BaseResponse {
	
	public int status5 = -1;

}
