// Stand-in for the support library's platform version check.
package platform;

import android.os.Build;

public final class SdkVersion {
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
