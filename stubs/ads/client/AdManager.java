// Stand-in for the remote ad service's AdManager interface; no code calls a member of it.
package ads.client;

public interface AdManager extends AdRemoteInterface {
}
