// Stand-in for the remote ad service's interstitial callback interface.
package ads.client;

public interface InterstitialCallback extends AdRemoteInterface {
    void notifyInterstitial(ParcelableValue value);
}
