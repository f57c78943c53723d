/*
 * Gives each RemoteCallbacks.Stub method shown here an empty body, so a concrete subclass
 * overrides only the callbacks it cares about and any other callback is ignored.
 */
package app.core;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

/**
 * Abstract, so it must be subclassed before an instance can be handed out as a callback.
 */
public abstract class EmptyResultCallback extends RemoteCallbacks.Stub {

    @Override
    public void onStatus(Status status) {

    }

    @Override
    public void onDataLoaded(DataHolder holder, String str) {

    }

    @Override
    public void onDataLoadedWithToken(DataHolder holder, String str, String token) {

    }

    @Override
    public void onTextReceived(String text) {

    }

    @Override
    public void onTextUpdated(String str) {

    }

    @Override
    public void onResult(int statusCode, Bundle data) {

    }

    @Override
    public void onResultWithExtras(int statusCode, Bundle data, Bundle extras) {

    }

    @Override
    public void onFileLoaded(int statusCode, Bundle data, ParcelFileDescriptor descriptor) {

    }

    @Override
    public void onObjectLoaded(int statusCode, com.google.android.gms.internal.nz result) {

    }

    /**
     * Declared final, so no subclass can react to onParcelLoaded; a parcel result delivered here
     * is always discarded.
     */
    @Override
    public final void onParcelLoaded(int i, Bundle bundle, com.google.android.gms.internal.jp result) {

    }
}
