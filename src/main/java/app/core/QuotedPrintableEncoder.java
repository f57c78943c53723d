/*
 * Encodes bytes as quoted-printable (RFC 2045) into an internal buffer that is written to an
 * OutputStream when full or on flush. reset sets the target stream and line state, encode feeds
 * bytes, and finish writes any held-back whitespace and flushes; out is null until reset, so reset
 * must come before any encoding. In text mode spaces, tabs and CRs are held back until the next
 * byte shows whether they end a line, while in binary mode they and LF are always encoded.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

final class QuotedPrintableEncoder {

	private final byte[] encodeBuffer;
	private final byte[] lineBuffer;
	private final boolean binaryMode;
	private int lineLength;
	private int bufferCount;
	private boolean pendingSpace;
	private boolean pendingTab;
	private boolean pendingCR;
	private OutputStream out;

	private static final byte[] HEX_DIGITS =
			{                       
					(byte)'0', (byte)'1', (byte)'2', (byte)'3', (byte)'4',
					(byte)'5', (byte)'6', (byte)'7', (byte)'8', (byte)'9',
					(byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E',
					(byte)'F' };

	public QuotedPrintableEncoder(int bufferSize, boolean binary) {
		this.lineBuffer = new byte[bufferSize];
		// Three output bytes per input byte covers the worst case where every byte becomes "=XX".
		this.encodeBuffer = new byte[bufferSize * 3];
		this.bufferCount = 0;
		// Columns left on the current line. It starts at 77 while newLine resets it to 76, because
		// the byte that triggers a soft break is placed after the reset without being counted;
		// either way a full line holds 75 characters plus "=", 76 columns.
		this.lineLength = 77;
		this.out = null;
		this.binaryMode = binary;
		this.pendingSpace = false;
		this.pendingTab = false;
		this.pendingCR = false;
	}

	void reset(final OutputStream out) {
		this.out = out;
		this.pendingSpace = false;
		this.pendingTab = false;
		this.pendingCR = false;
		this.lineLength = 77; 
	}

	void encode(final byte[] buffer, final int offset, final int length)
			throws IOException {
		for (int i = offset; i < offset + length; i++) {
			encodeByte(buffer[i]);
		}
	}

	void finish() throws IOException {
		writePendingWhitespace();
		flushBuffer();
	}

	private void writePendingWhitespace() throws IOException {
		if (pendingSpace) {
			writeEncoded((byte) ' ');
		} else if (pendingTab) {
			writeEncoded((byte) '\t');
		} else if (pendingCR) {
			writeEncoded((byte) '\r');
		}
		clearPending();
	}

	private void clearPending() {
		pendingSpace = false;
		pendingTab = false;
		pendingCR = false;
	}

	private void encodeByte(final byte next) throws IOException {
		if (next == '\n') {
			if (binaryMode) {
				writePendingWhitespace();
				writeEncoded(next);
			} else if (pendingCR) {
				if (pendingSpace) {
					writeEncoded((byte) ' ');
				} else if (pendingTab) {
					writeEncoded((byte) '\t');
				}
				newLine();
				clearPending();
			} else {
				writePendingWhitespace();
				writeLiteral(next);
			}
		} else if (next == '\r') {
			if (binaryMode) {
				writeEncoded(next);
			} else {
				pendingCR = true;
			}
		} else {
			writePendingWhitespace();

			if (next == ' ') {
				if (binaryMode) {
					writeEncoded(next);
				} else {
					pendingSpace = true;
				}
			} else if (next == '\t') {
				if (binaryMode) {
					writeEncoded(next);
				} else {
					pendingTab = true;
				}
			} else if (next < (byte) ' ') {
				writeEncoded(next);
			} else if (next > (byte) '~') {
				writeEncoded(next);
			} else if (next == (byte) '=') {
				writeEncoded(next);
			} else {
				writeLiteral(next);
			}
		}
	}

	private void writeLiteral(final byte next) throws IOException {
		if (--lineLength <= 1) {
			softBreak();
		}
		append(next);
	}


	private void writeEncoded(final byte next) throws IOException {
		// An encoded byte needs three columns: one counted here and two below.
		if (--lineLength <= 3) {
			softBreak();
		}
		// Example: byte 0xE9 gives r = 233, high nibble 14 and low nibble 9, written as "=E9".
		final int r = next & 0xFF;
		append((byte) '=');
		lineLength--;
		append(HEX_DIGITS[r >> 4]);
		lineLength--;
		append(HEX_DIGITS[r % 16]);
	}

	private void append(final byte next) throws IOException {
		encodeBuffer[bufferCount++] = next;
		if (bufferCount >= encodeBuffer.length) {
			flushBuffer();
		}
	}

	private void softBreak() throws IOException {
		append((byte) '=');
		newLine();
	}

	private void newLine() throws IOException {
		append((byte) '\r');
		append((byte) '\n');
		lineLength = 76; 
	}

	void flushBuffer() throws IOException {
		// A full buffer is written whole, otherwise only its filled part.
		if (bufferCount < encodeBuffer.length) {
			out.write(encodeBuffer, 0, bufferCount);
		} else {
			out.write(encodeBuffer);
		}
		bufferCount = 0;
	}
}
