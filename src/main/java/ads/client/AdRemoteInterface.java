/*
 * Marker binder interface that adds no methods beyond IInterface.
 */
package ads.client;

import android.os.IInterface;

public interface AdRemoteInterface extends IInterface {
}
