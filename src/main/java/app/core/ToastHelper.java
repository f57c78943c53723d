/*
 * Shows short text toasts through one shared Toast and TextView created on first use, so later
 * calls only change the text, duration and position. showResId resolves the string resource and
 * passes the text on.
 */
package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import vh.frl.checman.R;

public class ToastHelper {
	private static Toast toast = null;
	private static TextView messageView = null;
	
	private static void showToast(Context context, String message, int duration) {
		if(context == null) return;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The toast is built with the first non-null context received and then reused for every
		// later context.
		if(toast == null) {
			toast = ToastFactory.createToast(context);
			// The layout's root must be a TextView, since it is cast directly.
			messageView = (TextView) inflater.inflate(R.layout.widget_toast, null, false);
			toast.setView(messageView);
		}
		
		final float density = DisplayUtils.getDensity(context);
		
		messageView.setText(message);
		
		toast.setDuration(duration);
		
		// The cast applies to the product, so a density of 1.5 gives 1.5 * 30 = 45 px. This
		// gravity replaces the centered gravity set by createToast.
		toast.setGravity(Gravity.BOTTOM, 0, (int)(density * 30));
		toast.show();
	}
	
    public static void showText(Context context, String message) {
    	showToast(context, message, ToastFactory.DURATION_SHORT);
    }
	
    public static void showResId(Context context, int stringResourceId) {
    	showToast(context, context.getString(stringResourceId), ToastFactory.DURATION_SHORT);
    }
}
