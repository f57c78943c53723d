/*
 * Response with root, child and extra ItemWrapper lists, all null until assigned.
 */
package app.core;

import java.util.ArrayList;

public class PlaceDetailLists extends BaseResponse {

	public ArrayList<ItemWrapper> rootItems;

	public ArrayList<ItemWrapper> childItems;

	public ArrayList<ItemWrapper> extraItems;

}
