/*
 * Forwards interstitial callbacks to a remote binder: notifyInterstitial writes the value into a
 * fresh parcel and sends it as transaction 4 under the callback descriptor given to the base
 * class.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

public final class InterstitialCallbackProxy extends BinderProxyBase implements InterstitialCallback {
    public InterstitialCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IInterstitialCallback", 0);
    }

    @Override // ads.client.InterstitialCallback
    public final void notifyInterstitial(ParcelableValue value) {
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, value);
        sendTransaction(4, data);
    }
}
