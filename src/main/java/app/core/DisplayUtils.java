/*
 * Static helpers read display facts from a Context: the default Display through the window
 * service, the density scale factor from resource metrics, and a screen-size bucket from the
 * current configuration.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {

  public static int SIZE_UNDEFINED = 0;

  public static int SIZE_NORMAL = 2;

  public static int SIZE_LARGE = 3;

  public static int SIZE_XLARGE= 4;

  public static Display getDisplay(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    return wm.getDefaultDisplay();
  }

  public static float getDensity(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return metrics.density;
  }

  public static int getScreenLayoutSize(Context context) {
    DisplayMetrics outMetrics = new DisplayMetrics();
    Display display = getDisplay(context);
    display.getMetrics(outMetrics);
    // The mask keeps only the size bits of screenLayout, so the result is 0 to 4 and lines up with
    // the SIZE_ fields above.
    return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
  }
}
