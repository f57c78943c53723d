/*
 * Exception subtype of NetworkException offering a no-argument constructor and one that wraps a
 * cause.
 */
package app.core;

public class AppException extends NetworkException
{
	public AppException(){ super(); }

	public AppException(Throwable cause){
		super(cause);
	}

}
