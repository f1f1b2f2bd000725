package app.packages;

import android.content.Context;

/**
 * Process-wide cache of the instant-app answer for one application context. Guarded by this
 * class's monitor.
 */
public final class InstantAppCache {
  public static Context cachedContext;
  public static Boolean cachedValue;
}
