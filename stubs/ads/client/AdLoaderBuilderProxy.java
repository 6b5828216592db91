// Stand-in for the ads library's proxy to a remote ad loader builder.
package ads.client;

import android.os.IBinder;

public final class AdLoaderBuilderProxy extends BinderProxyBase implements AdLoaderBuilder {
    public AdLoaderBuilderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilder", 0);
    }
}
