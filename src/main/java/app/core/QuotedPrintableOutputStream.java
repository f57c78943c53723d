/*
 * Output stream that quoted-printable encodes everything written to it, passing bytes to a
 * QuotedPrintableEncoder that writes straight to the wrapped stream. close finishes the encoding
 * once and leaves the wrapped stream open; flush empties the encoder's buffer without flushing the
 * wrapped stream.
 */
package app.core;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class QuotedPrintableOutputStream extends FilterOutputStream {

	private boolean closed = false;
	private QuotedPrintableEncoder encoder;

	public QuotedPrintableOutputStream(final OutputStream out, final boolean binaryMode) {
		super(out);
		this.encoder = new QuotedPrintableEncoder(1024, binaryMode);
		this.encoder.reset(out);
	}

	@Override
	public void close() throws IOException {
		if (closed) {
			return;
		}

		try {
			encoder.finish();
		} finally {
			// Set even when finish throws, so a second close does nothing and later writes fail.
			closed = true;
		}
	}

	@Override
	public void flush() throws IOException {
		encoder.flushBuffer();
	}

	@Override
	public void write(final int b) throws IOException {
		this.write(new byte[]{ (byte) b }, 0, 1);
	}

	@Override
	public void write(final byte[] b, final int off, final int len) throws IOException {
		if (closed) {
			throw new IOException("QuotedPrintableOutputStream has been closed");
		}

		encoder.encode(b, off, len);
	}
}
