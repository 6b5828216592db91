// Stand-in for the ads library's local ad manager, used when the remote one is not there.
package ads.client;


public final class LocalAdManager extends BinderStubBase implements AdManager {
    public LocalAdManager() {
        super("com.google.android.gms.ads.internal.client.IAdManager");
    }
}
