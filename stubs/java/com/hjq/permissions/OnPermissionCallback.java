// Stand-in for XXPermissions' callback (com.hjq.permissions, not served): what a permission request answers.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every permission asked for is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: the permission can only be granted in the system settings now. */
    void onDenied(List<String> permissions, boolean never);
}
