/*
 * Callback for permission request results that also exposes its grant results as a list.
 */
package app.bridge;

import java.util.List;

public interface PermissionCallback {
    List<Integer> getGrantResults();

    void onRequestPermissionsResult(int requestCode, int[] grantResults);
}
