// Stand-in for the ads library's local ad loader builder, used when the remote one is not there.
package ads.client;


public final class LocalAdLoaderBuilder extends BinderStubBase implements AdLoaderBuilder {
    public LocalAdLoaderBuilder() {
        super("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
    }
}
