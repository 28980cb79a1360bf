/*
 * Finds a cursor column's index by name, and throws IllegalArgumentException when that column is
 * absent.
 */
package dbutil;

import android.database.Cursor;

public final class ColumnUtil {

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
