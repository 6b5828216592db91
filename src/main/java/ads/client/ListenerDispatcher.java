/*
 * Completes initialization when the status list arrives: it marks the controller initialized,
 * converts the list into one snapshot, hands that snapshot to every listener registered on the
 * singleton controller, then clears the list so each listener fires only once.
 */
package ads.client;

import com.google.android.gms.internal.ads.InitializationController;

import java.util.List;

public final class ListenerDispatcher extends AbstractListener {
    public final InitializationController controller;

    @Override // ads.client.AbstractListener
    public final void onListReceived(List<StatusEntry> list) {
        controller.initializing = false;
        controller.initialized = true;
        status.StatusSnapshot response = InitializationController.buildStatus(list);
        List<status.StatusListener> listeners = InitializationController.getInstance().listeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onStatus(response);
        }
        InitializationController.getInstance().listeners.clear();
    }

    public ListenerDispatcher(InitializationController controller) {
        this.controller = controller;
    }
}
