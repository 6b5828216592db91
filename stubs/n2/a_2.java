// Stand-in for the ads library's binder base: a Binder that attaches itself under its descriptor.
package n2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class a_2 extends Binder implements IInterface {
    public a_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
