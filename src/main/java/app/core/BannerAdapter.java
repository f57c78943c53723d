/*
 * Banner adapter contract extending u153f: loadAd receives the request, parameters, listener and
 * extras, and getAdView returns a View.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.core.u153f;
import app.core.u1d04;
import app.core.u491;

public interface BannerAdapter extends u153f {

    void loadAd(Context context, u1d04 gmaAdRequest, Bundle serverParameters,
                u491 listener, AdExtras adExtras, Bundle customEventExtras);

    View getAdView();
}
