/*
 * Client-side proxy for the IObjectWrapper descriptor; all transport behaviour comes from
 * BinderProxyBase, built with that descriptor and a fixed argument of 1.
 */
package app.wrapper;

import android.os.IBinder;

import ads.client.BinderProxyBase;

public final class BinderObjectWrapper extends BinderProxyBase implements ObjectWrapper {
    public BinderObjectWrapper(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 1);
    }
}
