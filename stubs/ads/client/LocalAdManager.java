// Stand-in for the ads library's local ad manager, used when the remote one is not there.
package ads.client;

import n2.a_2;

public final class LocalAdManager extends a_2 implements AdManager {
    public LocalAdManager() {
        super("com.google.android.gms.ads.internal.client.IAdManager");
    }
}
