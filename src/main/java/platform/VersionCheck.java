/*
 * Reports whether the device runs API level 26 (Android O) or higher.
 */
package platform;

import android.os.Build;

/**
 * Platform version checks.
 */
public final class VersionCheck {

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
