/*
 * Registers an installation ID with the server. It sends the ID together with a fixed device type,
 * the Android OS release, the device model and the app's versionName from PackageManager.
 * InstallationHandler parses the reply.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.HashMap;

public class InstallationRegistrar {
    Context context;

    public InstallationRegistrar(Context ctx) { this.context = ctx; }

    public void registerInstallation(String installationId, final ResultCallback<BaseResponse> cb) {
        final HashMap<String,String> params = new HashMap<>();
        params.put("installationID", installationId);

        PackageInfo pInfo = null;
        try { pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0); } catch (Exception ignored) {}
        // deviceType goes out as a fixed literal on every call, whatever the device.
        params.put("deviceType", "2");
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("appVersion", pInfo.versionName);
        params.put("machineName", Build.MODEL);
        new ApiClient(context).requestWithToken(new ApiEndpoints(context).setInstallationUrl(), params, new InstallationHandler(this, cb));
    }
}
