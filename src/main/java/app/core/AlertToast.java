package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import vh.frl.checman.R;

public class AlertToast {

    /**
     * Holds the most recently shown alert so ToastCancelListener can cancel it. Each call
     * overwrites it.
     */
    static Toast toast = null;

    public static void showOk(Context context, String message) {
        showAlert(context, 1, message, ToastFactory.DURATION_SHORT);
    }

    public static void showErrorLong(Context context, String message) {
        showAlert(context, 2, message, ToastFactory.DURATION_LONG);
    }

    public static void showError(Context context, String message) {
        showAlert(context, 2, message, ToastFactory.DURATION_SHORT);
    }

    /**
     * Stellt einen Alert Toast dar. Der Toast verschwindet nach einer festen Zeit, kann aber durch Klick aus dem User weggeklickt werden
     * 
     * @param context Der Activity Kontext
     * @param icon Das zu zeigende Icon: 1 für OK, 2 für Fehler
     * @param message Die Nachricht die gezeigt werden soll
     * @param duration 0 für kurze Anzeige, 1 für lange Anzeige
     */
    public static void showAlert(Context context, int icon, String message, int duration) {
        if(context == null) return;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastView = inflater.inflate(R.layout.widget_dialog_alert, null);

        RelativeLayout root = (RelativeLayout) toastView.findViewById(R.id.widgetDialogAlert_RelativeLayout_root);
        ImageView iconView = (ImageView) toastView.findViewById(R.id.widgetDialogAlert_ImageView_icon);
        TextView headerView = (TextView) toastView.findViewById(R.id.widgetDialogAlert_TextView_header);
        TextView messageView = (TextView) toastView.findViewById(R.id.widgetDialogAlert_TextView_message);

        // Icon code 1 shows the OK icon, and code 2 shows the error icon plus the header. Any
        // other value leaves the icon and header as the layout defines them.
        if(icon == 1) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.hud_icon_ok);
        } else if(icon == 2) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.hud_icon_error);
            headerView.setVisibility(View.VISIBLE);
        }

        // An empty message leaves the message view in its layout state.
        if(message.length() > 0) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }

        // Tapping anywhere on the alert cancels the toast held in the static field.
        root.setOnClickListener(new ToastCancelListener());

        // Every alert gets a new Toast, unlike ToastHelper, which reuses a single one.
        toast = new Toast(context);
        // The alert fills the screen both horizontally and vertically.
        toast.setGravity(Gravity.FILL_HORIZONTAL|Gravity.FILL_VERTICAL, 0, 0);
        toast.setDuration(duration);
        toast.setView(toastView);
        toast.show();
    }

}
