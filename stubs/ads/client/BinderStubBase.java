// Stand-in for the ads library's binder base: a Binder that attaches itself under its descriptor.
package ads.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BinderStubBase extends Binder implements IInterface {
    public BinderStubBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
