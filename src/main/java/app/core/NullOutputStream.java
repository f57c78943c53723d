package app.core;

import java.io.OutputStream;

/**
 * Discards every byte; OutputStream's bulk writes also end up here.
 */
public class NullOutputStream extends OutputStream
{
	
	@Override
	public void write(int oneByte)
	{  }
	
}
