/*
 * test is declared to throw any Throwable, so a refused use can surface as an exception rather
 * than as false. CursorCloser makes a real read from a query's first row.
 */
package app.permission2;

import android.database.Cursor;

/** Checks a permission by using what it guards: true when the use works. */
public interface FeatureCheck {

    boolean test() throws Throwable;

    /** Reads the first row of a query before the cursor is closed, so a refused read throws. */
    class CursorCloser {
        public static void close(Cursor cursor) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int type = cursor.getType(0);
                // Blob and null columns are skipped; for other column types getString performs the
                // read where a refusal would show.
                if (type != Cursor.FIELD_TYPE_BLOB && type != Cursor.FIELD_TYPE_NULL) {
                    cursor.getString(0);
                }
            }
        }
    }
}
