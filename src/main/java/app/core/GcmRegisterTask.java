package app.core;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import vh.frl.checman.CMApplication;

/**
 * Registers with GCM off the main thread, stores the id and sends it to the server.
 */
public class GcmRegisterTask extends AsyncTask<Void, Void, String> {
    // The GCM sender id is not part of this tree; the package name stands in for it.
    final CMApplication application;
    final Context context;

    public GcmRegisterTask(CMApplication application, Context context) {
        this.application = application;
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            if (CMApplication.getGcm(application) == null) {
                CMApplication.setGcm(application, GoogleCloudMessaging.getInstance(context));
            }
            String registrationId = CMApplication.getGcm(application).register(context.getPackageName());
            CMApplication.setRegistrationId(application, registrationId);
            GcmUtils.storeRegistrationId(context, registrationId);
            CMApplication.sendStoredRegistrationIdFor(application, context);
            return registrationId;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
