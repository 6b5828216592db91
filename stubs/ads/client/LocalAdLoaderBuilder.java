// Stand-in for the ads library's local ad loader builder, used when the remote one is not there.
package ads.client;

import n2.a_2;

public final class LocalAdLoaderBuilder extends a_2 implements AdLoaderBuilder {
    public LocalAdLoaderBuilder() {
        super("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
    }
}
