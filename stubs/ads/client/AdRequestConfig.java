// Stand-in for the remote ad service's AdRequestConfig interface; no code calls a member of it.
package ads.client;

public interface AdRequestConfig extends AdRemoteInterface {
}
