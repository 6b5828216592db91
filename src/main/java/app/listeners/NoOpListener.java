/*
 * Status listener whose callback does nothing; the single shared INSTANCE can be passed wherever a
 * listener is required.
 */
package app.listeners;

import status.StatusListener;
import status.StatusSnapshot;

public final class NoOpListener implements StatusListener {

    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onStatus(StatusSnapshot result) {
    }
}
