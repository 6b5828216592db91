// Stand-in for the ads library's remote creator of ad managers.
package ads.client;

import android.content.Context;

import remote.ObjectWrapperImpl;
import remote.RemoteCreator;

public class AdManagerCreator extends RemoteCreator {
    /**
     * With this stub's getRemote always throwing, create always logs and returns null.
     */
    public AdManager create(Context context, AdSize adSize, String adUnitId, AdRequest adRequest, int tag) {
        try {
            AdManagerFactory factory = (AdManagerFactory) getRemote(context);
            return factory.createBannerAdManager(new ObjectWrapperImpl<>(context), adSize, adUnitId, adRequest, tag);
        } catch (RemoteCreatorException e) {
            logging.Logger.logException("Could not create remote AdManager.", e);
            return null;
        }
    }
}
