package app.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastFactory {

	/**
	 * Ersetzt die Werte von Toast.LENGTH_SHORT und Toast.LENGTH_LONG
	 */
	public static int DURATION_SHORT = 0;
	public static int DURATION_LONG = 1;
	
	public static Toast createToast(Context context) {
		Toast toast = new Toast(context);
		final float density = DisplayUtils.getDensity(context);
		/*
		 * Auf großen Displays den Toast zentrieren (um 100dp nach unten versetzt)
		 */
		if (DisplayUtils.getScreenLayoutSize(context) > DisplayUtils.SIZE_NORMAL) {
		    // Applies only to layouts larger than normal, and other screens keep the default
		    // gravity. At density 2 the offset is 200 px.
		    toast.setGravity(Gravity.CENTER, 0, (int)(density * 100));
		}
		return toast;
	}

}
