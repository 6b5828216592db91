/*
 * Creates ad loader builders or ad managers in one of two modes, fixed by which constructor runs:
 * the AdRequest constructor selects a native ad loader builder, the AdSize constructor an
 * interstitial manager. Each of the three create methods switches on that same mode and casts the
 * shared params field to the type that constructor stored.
 */
package ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Objects;

import remote.ObjectWrapperImpl;
import remote.RemoteCreator;

public final class AdLoaderBuilderFactory extends AbstractAdLoaderFactory {
    /**
     * 1 for the AdRequest path and 0 for the AdSize path; every switch treats any value other than
     * 1 as the AdSize path.
     */
    public final int mode;
    public final AdLoaderFactory factory;
    public final Context context;
    public final String adUnitId;
    /**
     * Holds an AdRequest when mode is 1 and an AdSize when mode is 0, so the casts below are only
     * valid while mode matches the constructor that ran.
     */
    public final Object params;

    public AdLoaderBuilderFactory(AdLoaderFactory remoteFactory, Context context, String adUnitId, AdRequest adRequest) {
        this.mode = 1;
        this.factory = remoteFactory;
        this.context = context;
        this.adUnitId = adUnitId;
        this.params = adRequest;
    }

    public AdLoaderBuilderFactory(AdLoaderFactory remoteFactory, Context context, AdSize adSize, String adUnitId) {
        this.mode = 0;
        this.factory = remoteFactory;
        this.context = context;
        this.params = adSize;
        this.adUnitId = adUnitId;
    }

    /**
     * Builds a local in-process object instead of a remote one, first recording the fallback under
     * a tag chosen by the mode.
     */
    @Override
    public final Object createBuilder() {
        switch (mode) {
            case 1:
                AdLoaderFactory.recordLocalFallback(context, "native_ad");
                return new LocalAdLoaderBuilder();
            default:
                AdLoaderFactory.recordLocalFallback(context, "search");
                return new LocalAdManager();
        }
    }

    @Override
    public final Object createAdLoaderBuilder() {
        switch (mode) {
            case 1: {
                AdLoaderFactory remoteFactory = factory;
                Context context = this.context;
                String str = adUnitId;
                AdRequest adRequest = (AdRequest) params;
                RemoteCreator remoteFactory2 = remoteFactory.builderCreator;
                // Throws a NullPointerException here, outside the try, if the factory has no
                // builder creator, so that failure is not logged and swallowed like the remote
                // ones.
                Objects.requireNonNull(remoteFactory2);
                AdLoaderBuilder iAdLoaderBuilder = null;
                try {
                    ObjectWrapperImpl contextWrapper = new ObjectWrapperImpl<>(context);
                    IBinder binder = ((AdLoaderBuilderCreator) remoteFactory2.getRemote(context)).newAdLoaderBuilder(contextWrapper, str, adRequest, 210402000);
                    // A null binder leaves the result null. Otherwise a same-process
                    // implementation returned by queryLocalInterface is used directly, and only a
                    // remote binder is wrapped in a proxy.
                    if (binder != null) {
                        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
                        if (queryLocalInterface instanceof AdLoaderBuilder) {
                            iAdLoaderBuilder = (AdLoaderBuilder) queryLocalInterface;
                        } else {
                            iAdLoaderBuilder = new AdLoaderBuilderProxy(binder);
                        }
                    }
                } catch (RemoteException | RemoteCreator.RemoteCreatorException e) {
                    // Remote and creator failures are logged and swallowed, so callers receive
                    // null rather than an exception.
                    logging.Logger.logException("Could not create remote builder for AdLoader.", e);
                }
                return iAdLoaderBuilder;
            }
            default:
                return factory.managerCreator.create(context, (AdSize) params, adUnitId, null, 3);
        }
    }

    @Override
    public final Object createAdLoader(AdManagerFactory iAdManager) {
        switch (mode) {
            case 1:
                // Uses the caller's factory rather than the creators on the stored factory,
                // passing the context wrapped for transport.
                return iAdManager.createNativeAdLoaderBuilder(new ObjectWrapperImpl<>(context), adUnitId, (AdRequest) params, 210402000);
            default:
                return iAdManager.createInterstitialAdManager(new ObjectWrapperImpl<>(context), (AdSize) params, adUnitId, 210402000);
        }
    }
}
