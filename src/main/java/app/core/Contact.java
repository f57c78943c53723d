/*
 * Holds one name and value pair for a contact row; ContactLoader sets type 0 when the value is a
 * phone number and 1 when it is an email.
 */
package app.core;

import java.io.Serializable;

public class Contact implements DisplayItem, Serializable {

	private int type = 0;

	private String name;
	private String number;

	public Contact(int type, String name, String number) {
		this.type = type;
		this.name = name;
		this.number = number;
	}

	public String getName() {
		return this.name;
	}
	
	public int getType() {
		return this.type;
	}

	public String getNumber() {
		return this.number;
	}

	@Override
	public String getDisplayName() {
		return this.name;
	}

}
