/*
 * Declares a binder interface that produces ad managers, native loader builders, request configs,
 * settings and overlays. Every method receives the caller's context wrapped as an ObjectWrapper,
 * and all but createAdSettings also take an int tag.
 */
package ads.client;

import android.os.IInterface;

public interface AdManagerFactory extends IInterface {
    AdManager createBannerAdManager(app.wrapper.ObjectWrapper context, AdSize adSize, String adUnitId, AdRequest adRequest, int tag);

    AdManager createInterstitialAdManager(app.wrapper.ObjectWrapper context, AdSize adSize, String adUnitId, int tag);

    AdManager createRewardedAdManager(app.wrapper.ObjectWrapper context, AdSize adSize, String adUnitId, AdRequest adRequest, int tag);

    AdLoaderBuilder createNativeAdLoaderBuilder(app.wrapper.ObjectWrapper context, String adUnitId, AdRequest adRequest, int tag);

    AdRequestConfig createAdRequestConfig(app.wrapper.ObjectWrapper context, AdRequest adRequest, int tag);

    AdSettings createAdSettings(app.wrapper.ObjectWrapper context);

    AdOverlay createAdOverlay(app.wrapper.ObjectWrapper context, int tag);

}
