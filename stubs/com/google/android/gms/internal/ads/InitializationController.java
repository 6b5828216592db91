// Stand-in for the ads library's initialisation controller.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import ads.client.AdServiceClient;
import ads.client.FlagRegistry;
import ads.client.ListenerDispatcher;
import ads.client.PreferenceFlagProvider;
import ads.client.StatusEntry;
import status.StatusListener;
import status.StatusSnapshot;

public final class InitializationController {
    private static final InitializationController INSTANCE = new InitializationController();
    /** Listeners waiting for the end of initialisation. */
    public final List<StatusListener> listeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;

    public static InitializationController getInstance() {
        return INSTANCE;
    }

    public static StatusSnapshot buildStatus(List<StatusEntry> list) {
        return new StatusSnapshot(new ArrayList<>(list));
    }

    public synchronized void initialize(Context context, StatusListener listener) {
        listeners.add(listener);
        initializing = true;
        FlagRegistry.current.set(new PreferenceFlagProvider(PreferenceManager.getDefaultSharedPreferences(context)));
        // The empty adapter list reaches the dispatcher synchronously, before initialize returns.
        new AdServiceClient().getAdapterStatus(new ListenerDispatcher(this));
    }
}
