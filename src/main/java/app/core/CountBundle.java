/*
 * Response with total, today and pending counts, each starting at zero.
 */
package app.core;

public class CountBundle extends BaseResponse {
	public int totalCount = 0;
	public int todayCount = 0;
	public int pendingCount = 0;
}
