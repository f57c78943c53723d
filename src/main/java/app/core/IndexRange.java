/*
 * Response holding a start index and an end index, both 0 until they are assigned.
 */
package app.core;

public class IndexRange extends BaseResponse {
	
	public int startIndex;
	public int endIndex;
	
}
