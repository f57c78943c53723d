/*
 * Declares the show and hide contract for dialog-like components.
 */
package app.core;

/**
 * 다이얼로그 인터페이스
 *
 */
public interface DialogListener {
	public void show();	

	public void hide();
}
