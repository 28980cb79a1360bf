// Stand-in for a library type that can't be had as named: the platform's SDK level.
package util;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
