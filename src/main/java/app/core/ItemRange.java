/*
 * Holds an inclusive run of count indexes from start; start 3 and count 2 give end 4, and contains
 * accepts only 3 and 4.
 */
package app.core;

public class ItemRange {
	private int start;
	private int count;

	public ItemRange() {
		this(0,0);
	}

	public ItemRange(int start, int count) {
		this.start = start;
		this.count = count;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return getStart() + getCount() - 1;
	}

	public int getCount() {
		return count;
	}

	public boolean contains(int index) {
		return index >= getStart() && index <= getEnd();
	}
}
