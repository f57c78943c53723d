/*
 * Declares start, stop and pause callbacks for implementers to define.
 */
package app.core;

/**
 * 맵 다이얼로그리스너
 *
 */
public interface MapDialogListener {
	public void start();	

	public void stop();
	
	public void pause();
}
