/*
 * Response wrapping a list of LocalizedNode entries, created empty rather than null.
 */
package app.core;

import java.util.ArrayList;

public class EntryList extends BaseResponse {

	public ArrayList<LocalizedNode> entries = new ArrayList<LocalizedNode>();

}
