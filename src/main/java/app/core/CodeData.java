/*
 * Response carrying a single integer code, 0 until it is assigned.
 */
package app.core;

public class CodeData extends BaseResponse {
	public int code = 0;
}
