/*
 * Deprecated adapter contract for interstitial ads: requestAd gets the listener, host activity,
 * server parameters, request info and extras, and showAd takes no arguments.
 */
package app.core;

import android.app.Activity;

@Deprecated
public interface InterstitialAdapter<ADDITIONAL_PARAMETERS extends AdExtras, SERVER_PARAMETERS extends ServerParameters>
extends AdAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
    public void requestAd(InterstitialListener listener, Activity activity, SERVER_PARAMETERS serverParameters, AdRequestInfo adRequest, ADDITIONAL_PARAMETERS extras);

    public void showAd();
}
