// Stand-in for the ads library's loader of its remote module. That module is not on this machine,
// so getRemote always fails.
package remote;

import android.content.Context;

public class RemoteCreator {
    public Object getRemote(Context context) throws RemoteCreatorException {
        throw new RemoteCreatorException("The remote ads module is not installed on this device.");
    }

    public static class RemoteCreatorException extends Exception {
        public RemoteCreatorException(String message) {
            super(message);
        }
    }
}
