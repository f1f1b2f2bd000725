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
   * For this process, the answer comes from a process-wide cache. For another caller, the package
   * is looked up by uid, on O and later only. Otherwise the result is false.
   */
  public boolean isInstantApp2() {
    if (Binder.getCallingUid() == android.os.Process.myUid()) {
      Context context = this.context;
      boolean result;
      synchronized (InstantAppCache.class) {
        Context context2 = context.getApplicationContext();
        // A cache hit needs the very same application context instance.
        if (InstantAppCache.cachedContext != null && InstantAppCache.cachedValue != null && InstantAppCache.cachedContext == context2) {
          result = InstantAppCache.cachedValue;
        } else {
          // Cleared first so that if the lookup throws, the next call tries again.
          InstantAppCache.cachedValue = null;
          if (VersionCheck.isAtLeastO()) {
            InstantAppCache.cachedValue = Boolean.valueOf(context2.getPackageManager().isInstantApp());
          } else {
            try {
              // Before O, the presence of this runtime class on the class loader marks an instant
              // app.
              context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
              InstantAppCache.cachedValue = Boolean.TRUE;
            } catch (ClassNotFoundException unused) {
              InstantAppCache.cachedValue = Boolean.FALSE;
            }
          }
          InstantAppCache.cachedContext = context2;
          result = InstantAppCache.cachedValue;
        }
      }
      return result;
    } else if (VersionCheck.isAtLeastO()) {
      String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
      // An unknown uid has no name and falls through to false.
      if (nameForUid != null) {
        return context.getPackageManager().isInstantApp(nameForUid);
      }
    }
    return false;
  }

  public PackageHelper(@RecentlyNonNull Context context2) {
    context = context2;
  }

  @RecentlyNonNull
  public ApplicationInfo getApplicationInfo2(@RecentlyNonNull String str, int i) throws PackageManager.NameNotFoundException {
    return this.context.getPackageManager().getApplicationInfo(str, i);
  }

  @RecentlyNonNull
  public PackageInfo getPackageInfo2(@RecentlyNonNull String str, int i) throws PackageManager.NameNotFoundException {
    return this.context.getPackageManager().getPackageInfo(str, i);
  }
}
