/*
 * Chooses a per-API-level way to post a runnable for the next animation frame and to set a view
 * background. On Jelly Bean and later it goes through the nested class to postOnAnimation and
 * setBackground; older releases fall back to a 16 ms delay and setBackgroundDrawable.
 */
package app.core;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewCompat
{
	public static void postRunnable(View view, Runnable runnable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			JellyBeanImpl.postRunnable(view, runnable);
		} else {
			// about one frame at 60 fps
			view.postDelayed(runnable, 16L);
		}
	}

	/**
	 * Keeping the newer calls inside this class confines them to the branches that check the API
	 * level; TargetApi only silences the lint API-level check.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	static class JellyBeanImpl {
		public static void postRunnable(View view, Runnable runnable) {
			view.postOnAnimation(runnable);
		}

		public static void setBackgroundCompat(View view, Drawable drawable) {
			view.setBackground(drawable);
		}
	}

	public static void setBackgroundCompat(View view, Drawable drawable) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			JellyBeanImpl.setBackgroundCompat(view, drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}
}
