/*
 * Reports whether the app runs as an instant app and caches the answer per application context.
 * Calls are synchronized. The cache is used only when the same application context object is
 * passed again; any other context clears the cache and recomputes it.
 */
package instantapp;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import platform.SdkVersion;

public class InstantAppCheck
{
    public static Context lastContext;

    public static Boolean cachedResult;

    public static synchronized boolean isInstantApp(@RecentlyNonNull Context context)
    {
        Context applicationContext = context.getApplicationContext();
        if (lastContext != null && cachedResult != null && lastContext == applicationContext)
        {
            return cachedResult;
        }
        cachedResult = null;
        // From O on, the package manager reports this directly.
        if (SdkVersion.isAtLeastO())
        {
            cachedResult = applicationContext.getPackageManager().isInstantApp();
        }
        else
        {
            // before the platform API, the instant app runtime class is only present inside an instant app
            try
            {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedResult = Boolean.valueOf(true);
            }
            catch (ClassNotFoundException e)
            {
                cachedResult = Boolean.valueOf(false);
            }
        }
        lastContext = applicationContext;
        return cachedResult;
    }
}
