/*
 * Wraps one AdCallback, fixed at construction, in a RemoteBase subclass.
 */
package ads.client;

public final class CallbackHolder extends RemoteBase {
    public final events.AdCallback callback;

    public CallbackHolder(events.AdCallback callback) {
        this.callback = callback;
    }
}
