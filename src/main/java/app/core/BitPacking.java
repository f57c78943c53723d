package app.core;

final class BitPacking {
	// Places value1 above the low three bits, which hold value2.
	static int pack(int value1, int value2) {

		// Example: pack(5, 2) gives 40 | 2 = 42. value2 must fit in three bits (0 to 7) or it
		// overlaps value1.
		return value2 | (value1 << 3);
	}
}
