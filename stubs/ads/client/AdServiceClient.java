// Stand-in for the ad service's client API. The service is not rebuilt: it reports no adapters and
// answers every create call with a local fallback.
package ads.client;

import java.util.ArrayList;

import app.wrapper.ObjectWrapper;

public final class AdServiceClient extends BinderStubBase implements AdManagerFactory {
    public AdServiceClient() {
        super("com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    public void getAdapterStatus(AbstractListener listener) {
        listener.onListReceived(new ArrayList<>());
    }

    @Override
    public AdManager createBannerAdManager(ObjectWrapper context, AdSize adSize, String adUnitId, AdRequest adRequest, int tag) {
        return new LocalAdManager();
    }

    @Override
    public AdManager createInterstitialAdManager(ObjectWrapper context, AdSize adSize, String adUnitId, int tag) {
        return new LocalAdManager();
    }

    @Override
    public AdManager createRewardedAdManager(ObjectWrapper context, AdSize adSize, String adUnitId, AdRequest adRequest, int tag) {
        return new LocalAdManager();
    }

    @Override
    public AdLoaderBuilder createNativeAdLoaderBuilder(ObjectWrapper context, String adUnitId, AdRequest adRequest, int tag) {
        return new LocalAdLoaderBuilder();
    }

    /**
     * These last three create calls return null instead of a local fallback.
     */
    @Override
    public AdRequestConfig createAdRequestConfig(ObjectWrapper context, AdRequest adRequest, int tag) {
        return null;
    }

    @Override
    public AdSettings createAdSettings(ObjectWrapper context) {
        return null;
    }

    @Override
    public AdOverlay createAdOverlay(ObjectWrapper context, int tag) {
        return null;
    }
}
