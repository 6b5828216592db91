// Stand-in for the ads library's logger; it writes to the platform log.
package logging;

import android.util.Log;

public final class Logger {
    public static void logException(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
