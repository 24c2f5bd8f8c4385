/*
 * The permissions come as varargs, so one call checks a whole group array.
 */
package app.permission2;

import android.content.Context;

/** Tells whether all of the given permissions are held. */
public interface PermissionChecker {
    boolean check(Context context, String... permissions);
}
