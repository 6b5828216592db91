// Stand-in for the remote ad service's AdOverlay interface; no code calls a member of it.
package ads.client;

public interface AdOverlay extends AdRemoteInterface {
}
