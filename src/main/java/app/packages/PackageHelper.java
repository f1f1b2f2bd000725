/*
 * Wraps a Context to answer package questions: whether the calling app is an instant app, and
 * lookups of ApplicationInfo and PackageInfo that go straight to the PackageManager. The
 * instant-app check treats callers in two ways. Calls from the same process use a process-wide
 * cache in InstantAppCache, keyed by the application context and guarded by locking that class.
 * Calls from another uid ask the PackageManager about that uid's package, on Android O and later
 * only.
 */
package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import androidx.annotation.RecentlyNonNull;

import platform.VersionCheck;

public class PackageHelper {
  @RecentlyNonNull
  public final Context context;

  /**
   * Returns false for a caller from another uid before Android O, or when that caller's uid has no
   * package name.
   */
  public boolean isInstantApp2() {
    if (Binder.getCallingUid() == android.os.Process.myUid()) {
      boolean result;
      synchronized (InstantAppCache.class) {
        Context applicationContext = context.getApplicationContext();
        // A hit needs a stored value and the very same application context object, compared by
        // identity; any other context forces a fresh lookup that replaces both cache fields.
        if (InstantAppCache.cachedContext != null && InstantAppCache.cachedValue != null && InstantAppCache.cachedContext == applicationContext) {
          result = InstantAppCache.cachedValue;
        } else {
          InstantAppCache.cachedValue = null;
          if (VersionCheck.isAtLeastO()) {
            InstantAppCache.cachedValue = applicationContext.getPackageManager().isInstantApp();
          } else {
            // Before O there is no PackageManager query, so the answer is whether the instant-apps
            // runtime class can be loaded from this context's class loader.
            try {
              context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
              InstantAppCache.cachedValue = Boolean.TRUE;
            } catch (ClassNotFoundException unused) {
              InstantAppCache.cachedValue = Boolean.FALSE;
            }
          }
          InstantAppCache.cachedContext = applicationContext;
          result = InstantAppCache.cachedValue;
        }
      }
      return result;
    } else if (VersionCheck.isAtLeastO()) {
      String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
      if (nameForUid != null) {
        return context.getPackageManager().isInstantApp(nameForUid);
      }
    }
    return false;
  }

  public PackageHelper(@RecentlyNonNull Context context) {
    this.context = context;
  }

  @RecentlyNonNull
  public ApplicationInfo getApplicationInfo2(@RecentlyNonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
    return this.context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  @RecentlyNonNull
  public PackageInfo getPackageInfo2(@RecentlyNonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
    return this.context.getPackageManager().getPackageInfo(packageName, flags);
  }
}
