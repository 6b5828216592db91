// Stand-in for the ads library's holder of its remote creators.
package ads.client;

import android.content.Context;
import android.util.Log;

import remote.RemoteCreator;

public class AdLoaderFactory {
    public final RemoteCreator builderCreator;
    public final AdManagerCreator managerCreator;

    public AdLoaderFactory(RemoteCreator builderCreator, AdManagerCreator managerCreator) {
        this.builderCreator = builderCreator;
        this.managerCreator = managerCreator;
    }

    public static void recordLocalFallback(Context context, String kind) {
        Log.i("Ads", "Using the local " + kind + " fallback in " + context.getPackageName());
    }
}
