// Stand-in for the remote ad service's AdSettings interface; no code calls a member of it.
package ads.client;

public interface AdSettings extends AdRemoteInterface {
}
