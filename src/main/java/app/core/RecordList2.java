/*
 * Response holding NoticeMember records in a list created empty at construction.
 */
package app.core;

import java.util.ArrayList;

public class RecordList2 extends BaseResponse {
	
	public ArrayList<NoticeMember> records = new ArrayList<NoticeMember>();

}
