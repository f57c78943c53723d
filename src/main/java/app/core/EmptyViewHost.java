/*
 * Single-method contract for receiving a view through setEmptyViewInternal.
 */
package app.core;

import android.view.View;

public interface EmptyViewHost {
	public void setEmptyViewInternal(View view);
}
