// Stand-in for the remote ad module's creator of ad loader builders.
package ads.client;

import android.os.IBinder;
import android.os.RemoteException;

import app.wrapper.ObjectWrapper;

public interface AdLoaderBuilderCreator {
    IBinder newAdLoaderBuilder(ObjectWrapper context, String adUnitId, AdRequest adRequest, int version)
            throws RemoteException;
}
