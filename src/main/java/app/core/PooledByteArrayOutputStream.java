package app.core;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Pooling byte array output stream. Same as @see
 * java.io.ByteArrayOutputStream, but borrows buffers from a byte buffer pool
 * rather than allocating them as needed.
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {

	private final ByteArrayPool	pool;

	public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
		this.pool = pool;
		// Never starts below 256 bytes, even when size is zero or negative.
		buf = pool.getBuf(Math.max(size, 256));
	}

	@Override
	public void close() throws IOException {
		pool.returnBuf(buf);
		// Nulled after returning it to the pool, so a later write fails instead of touching a
		// pooled array.
		buf = null;
		super.close();
	}

	@Override
	public void finalize() {
		pool.returnBuf(buf);
	}

	/**
	 * Ensures there is enough space in the buffer for the given number of
	 * additional bytes.
	 */
	private void ensureCapacity(int additionalCapacity) {
		// Check if we have space.
		if (count + additionalCapacity <= buf.length) {
			return;
		}

		// Allocate new buffer and copy existing contents.
		byte[] newBuf = pool.getBuf((count + additionalCapacity) * 2);
		// The copy must happen before the old buffer goes back to the pool, which may reuse it.
		System.arraycopy(buf, 0, newBuf, 0, count);

		// Return old buffer to the pool.
		pool.returnBuf(buf);

		// Use the new buffer.
		buf = newBuf;
	}

	// Overridden methods.

	@Override
	public synchronized void write(byte[] buffer, int offset, int len) {
		// Grows from the pool first, so super.write finds room and never allocates its own buffer.
		ensureCapacity(len);
		super.write(buffer, offset, len);
	}

	@Override
	public synchronized void write(int oneByte) {
		ensureCapacity(1);
		super.write(oneByte);
	}
}
