/*
 * Wraps the package manager of one stored context, for package lookups and for checking whether
 * the current binder caller is an instant app.
 */
package instantapp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import androidx.annotation.RecentlyNonNull;

import platform.SdkVersion;

public class PackageQueryHelper
{
    @RecentlyNonNull
    public final Context context;

    public PackageQueryHelper(@RecentlyNonNull Context context)
    {
        this.context = context;
    }

    @RecentlyNonNull
    public ApplicationInfo getApplicationInfo(@RecentlyNonNull String packageName, int flags)
            throws android.content.pm.PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    @RecentlyNonNull
    public PackageInfo getPackageInfo(@RecentlyNonNull String packageName, int flags)
            throws android.content.pm.PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp()
    {
        // Outside a binder call the calling uid is this process's own uid. That case, like calls
        // from this app, reuses InstantAppCheck's cached answer.
        if (Binder.getCallingUid() == android.os.Process.myUid())
        {
            return InstantAppCheck.isInstantApp(context);
        }
        if (SdkVersion.isAtLeastO())
        {
            // For another caller, its uid is mapped to a package name. An unknown uid gives null
            // and counts as not instant.
            String s = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (s != null)
            {
                return context.getPackageManager().isInstantApp(s);
            } else
            {
                return false;
            }
        } else
        {
            // Below O there is no per-package query here, so other callers count as not instant.
            return false;
        }
    }
}
