// Stand-in for the remote ad service's AdLoaderBuilder interface; no code calls a member of it.
package ads.client;

public interface AdLoaderBuilder extends AdRemoteInterface {
}
