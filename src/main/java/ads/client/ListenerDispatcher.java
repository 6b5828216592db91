package ads.client;

import java.util.List;

public final class ListenerDispatcher extends AbstractListener {
    public final com.google.android.gms.internal.ads.b_2 controller;

    @Override // ads.client.AbstractListener
    public final void onListReceived(List<StatusEntry> list) {
        // Both fields are set before any listener runs, so callbacks observe the new values.
        com.google.android.gms.internal.ads.b_2 controller3 = this.controller;
        controller3.d = false;
        controller3.e = true;
        status.StatusSnapshot response = com.google.android.gms.internal.ads.b_2.e(list);
        List listeners = com.google.android.gms.internal.ads.b_2.a().a;
        // Size is read once. Listeners added mid-loop are never notified and are removed by the
        // clear below.
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((status.StatusListener) listeners.get(i)).onStatus(response);
        }
        com.google.android.gms.internal.ads.b_2.a().a.clear();
    }

    public ListenerDispatcher(com.google.android.gms.internal.ads.b_2 controller) {
        this.controller = controller;
    }
}
