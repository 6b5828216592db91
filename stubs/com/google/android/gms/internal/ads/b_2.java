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

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();
    /** Listeners waiting for the end of initialisation. */
    public final List<StatusListener> a = new ArrayList<>();
    /** Initialising. */
    public boolean d;
    /** Initialised. */
    public boolean e;

    public static b_2 a() {
        return INSTANCE;
    }

    public static StatusSnapshot e(List<StatusEntry> list) {
        return new StatusSnapshot(new ArrayList<>(list));
    }

    public synchronized void initialize(Context context, StatusListener listener) {
        a.add(listener);
        d = true;
        FlagRegistry.current.set(new PreferenceFlagProvider(PreferenceManager.getDefaultSharedPreferences(context)));
        new AdServiceClient().getAdapterStatus(new ListenerDispatcher(this));
    }
}
