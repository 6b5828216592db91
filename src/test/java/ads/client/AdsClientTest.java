/*
 * Robolectric unit tests for the ads client layer: status dispatch to waiting listeners, the
 * choice between remote and local builders, flag reads from shared preferences, binder wrapping
 * and transactions, and the cached instant-app and package queries. Several tests set static
 * fields directly, so each one sets the state it needs first.
 */
package ads.client;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Parcel;
import android.preference.PreferenceManager;

import app.listeners.NoOpListener;
import app.wrapper.BinderObjectWrapper;
import app.wrapper.ObjectWrapper;

import com.google.android.gms.internal.ads.InitializationController;

import instantapp.InstantAppCheck;
import instantapp.PackageQueryHelper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import remote.ObjectWrapperImpl;
import remote.RemoteCreator;
import status.StatusSnapshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsClientTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A listener that registers another listener during dispatch must not see that new one called,
     * and the controller must end with no listeners, initialized true and initializing false.
     */
    @Test
    public void dispatcherNotifiesEachWaitingListenerOnce() {
        InitializationController controller = InitializationController.getInstance();
        List<StatusSnapshot> first = new ArrayList<>();
        List<StatusSnapshot> addedMidLoop = new ArrayList<>();
        controller.listeners.add(snapshot -> {
            first.add(snapshot);
            controller.listeners.add(addedMidLoop::add);
        });
        controller.initializing = true;
        List<StatusEntry> adapters = Arrays.asList(new StatusEntry());
        new ListenerDispatcher(controller).onListReceived(adapters);
        assertEquals(1, first.size());
        assertEquals(adapters, first.get(0).entries);
        assertTrue(addedMidLoop.isEmpty());
        assertTrue(controller.listeners.isEmpty());
        assertTrue(controller.initialized);
        assertFalse(controller.initializing);
    }

    /**
     * Searches Robolectric's captured log for this message paired with a RemoteCreatorException,
     * which is how failed remote creation is reported.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(log -> message.equals(log.msg)
                && log.throwable instanceof RemoteCreator.RemoteCreatorException);
    }

    /** The project's AdManagerFactory, recording each call's name and arguments. */
    private static AdManagerFactory recording(List<Object> calls) {
        AdServiceClient service = new AdServiceClient();
        // A dynamic proxy over the AdManagerFactory interface: every call appends its method name,
        // then its arguments, to calls, and then runs on a real AdServiceClient, whose result it
        // returns.
        return (AdManagerFactory) Proxy.newProxyInstance(AdsClientTest.class.getClassLoader(),
                new Class<?>[]{AdManagerFactory.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    calls.addAll(Arrays.asList(args));
                    return method.invoke(service, args);
                });
    }

    /**
     * Constructor arguments ending in a unit id and an AdRequest select ad-loader mode. Remote
     * creation fails here and yields null with a log entry, and both the plain builder and the
     * handed-in factory path end in a LocalAdLoaderBuilder.
     */
    @Test
    public void adRequestModeFallsBackToLocalOrHandedInFactory() {
        AdRequest request = new AdRequest();
        AdLoaderBuilderFactory factory = new AdLoaderBuilderFactory(
                new AdLoaderFactory(new RemoteCreator(), new AdManagerCreator()), context, "unit", request);
        assertNull(factory.createAdLoaderBuilder());
        assertTrue(logged("Could not create remote builder for AdLoader."));
        assertTrue(factory.createBuilder() instanceof LocalAdLoaderBuilder);
        List<Object> calls = new ArrayList<>();
        assertTrue(factory.createAdLoader(recording(calls)) instanceof LocalAdLoaderBuilder);
        assertEquals("createNativeAdLoaderBuilder", calls.get(0));
        assertSame(context, ((ObjectWrapperImpl<?>) calls.get(1)).value);
        // After the method name and the wrapped context, the factory receives the unit, the
        // request and the fixed int 210402000, in that order.
        assertEquals(Arrays.asList("unit", request, 210402000), calls.subList(2, 5));
        AdLoaderBuilderFactory noCreator = new AdLoaderBuilderFactory(new AdLoaderFactory(null, null), context, "unit", request);
        // With null creators the remote attempt throws NullPointerException instead of returning
        // null.
        assertThrows(NullPointerException.class, noCreator::createAdLoaderBuilder);
    }

    /**
     * An AdSize followed by the unit id selects interstitial mode instead, with its own log
     * message and a LocalAdManager fallback.
     */
    @Test
    public void adSizeModeFallsBackToLocalOrHandedInFactory() {
        AdSize size = new AdSize();
        AdLoaderBuilderFactory factory = new AdLoaderBuilderFactory(
                new AdLoaderFactory(new RemoteCreator(), new AdManagerCreator()), context, size, "unit");
        assertNull(factory.createAdLoaderBuilder());
        assertTrue(logged("Could not create remote AdManager."));
        assertTrue(factory.createBuilder() instanceof LocalAdManager);
        List<Object> calls = new ArrayList<>();
        assertTrue(factory.createAdLoader(recording(calls)) instanceof LocalAdManager);
        assertEquals("createInterstitialAdManager", calls.get(0));
        assertSame(context, ((ObjectWrapperImpl<?>) calls.get(1)).value);
        assertEquals(Arrays.asList(size, "unit", 210402000), calls.subList(2, 5));
    }

    /**
     * Flag reads need a registered provider: with none they throw, and after initialize they read
     * the default shared preferences by key.
     */
    @Test
    public void flagsReadTheInstalledProviderAndFailBeforeSetup() {
        FlagRegistry.current.set(null);
        assertThrows(IllegalStateException.class, () -> Flag.ofBoolean("shown", false).getValue());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("shown", true)
                .putLong("count", 7L).putFloat("ratio", 1.5f).putString("name", "banner").commit();
        InitializationController.getInstance().initialize(context, NoOpListener.INSTANCE);
        assertEquals(true, Flag.ofBoolean("shown", false).getValue());
        // The third constructor argument picks the value type: 2 reads a long, 3 reads the stored
        // float as a Double, and 4 reads a String.
        assertEquals(Long.valueOf(7L), new Flag<Long>("count", 0L, 2).getValue());
        assertEquals(Double.valueOf(1.5), new Flag<Double>("ratio", 0.0, 3).getValue());
        assertEquals("banner", new Flag<String>("name", "", 4).getValue());
        // A key stored under another type gives the flag's default rather than throwing.
        assertEquals("none", new Flag<String>("count", "none", 4).getValue());
    }

    /**
     * null maps to null, a local stub is returned unchanged, and any other binder is wrapped in a
     * BinderObjectWrapper that hands back that same binder.
     */
    @Test
    public void asInterfaceGivesNullTheOwnStubOrAProxy() {
        assertNull(ObjectWrapper.Stub.asInterface(null));
        ObjectWrapperImpl<String> own = new ObjectWrapperImpl<>("value");
        assertSame(own, ObjectWrapper.Stub.asInterface(own));
        Binder foreign = new Binder();
        ObjectWrapper proxy = ObjectWrapper.Stub.asInterface(foreign);
        assertTrue(proxy instanceof BinderObjectWrapper);
        assertSame(foreign, proxy.asBinder());
    }

    /**
     * The fake remote binder checks the interface token and records the transaction code and
     * payload.
     */
    @Test
    public void notifyInterstitialSendsTransactionFour() {
        List<Object> received = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.internal.mediation.client.rtb.IInterstitialCallback");
                received.addAll(Arrays.asList(code, data.readInt(), data.readString()));
                reply.writeNoException();
                return true;
            }
        };
        new InterstitialCallbackProxy(remote).notifyInterstitial(new ParcelableValue("shown"));
        // Code 4 comes first, then the 1 that precedes a non-null parcelable, then the string it
        // writes.
        assertEquals(Arrays.asList(4, 1, "shown"), received);
    }

    /**
     * The result is cached against the last application context. A wrapper sharing that
     * application context gets the cached true. One reporting a different application context is
     * checked again, gives false and replaces lastContext.
     */
    @Test
    public void instantAppCheckIsCachedPerApplicationContext() {
        InstantAppCheck.lastContext = context;
        InstantAppCheck.cachedResult = true;
        assertTrue(InstantAppCheck.isInstantApp(new ContextWrapper(context)));
        ContextWrapper otherApplication = new ContextWrapper(context) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        assertFalse(InstantAppCheck.isInstantApp(otherApplication));
        assertSame(otherApplication, InstantAppCheck.lastContext);
    }

    /**
     * Package lookups go through the context's package manager, and an unknown name throws
     * NameNotFoundException. The caller check runs InstantAppCheck on the helper's context, which
     * becomes lastContext.
     */
    @Test
    public void packageQueriesAndTheCallerCheck() throws Exception {
        PackageQueryHelper helper = new PackageQueryHelper(context);
        String name = context.getPackageName();
        assertEquals(name, helper.getPackageInfo(name, 0).packageName);
        assertEquals(name, helper.getApplicationInfo(name, 0).packageName);
        assertThrows(PackageManager.NameNotFoundException.class, () -> helper.getPackageInfo("no.such.app", 0));
        InstantAppCheck.lastContext = null;
        assertFalse(helper.isCallerInstantApp());
        assertSame(context, InstantAppCheck.lastContext);
    }
}
