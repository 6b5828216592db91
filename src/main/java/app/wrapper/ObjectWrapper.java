/*
 * Binder interface for the IObjectWrapper descriptor, with a Stub base for implementations and a
 * static asInterface that turns a raw IBinder into an ObjectWrapper.
 */
package app.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

import ads.client.BinderStubBase;

public interface ObjectWrapper extends IInterface {
    abstract class Stub extends BinderStubBase implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        @RecentlyNonNull
        public static ObjectWrapper asInterface(@RecentlyNonNull IBinder iBinder) {
            // A null binder returns null rather than failing.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            // An in-process object registered under this descriptor is returned directly;
            // otherwise, or if it is not an ObjectWrapper, calls go through a new
            // BinderObjectWrapper proxy.
            return queryLocalInterface instanceof ObjectWrapper ? (ObjectWrapper) queryLocalInterface : new BinderObjectWrapper(iBinder);
        }
    }
}
