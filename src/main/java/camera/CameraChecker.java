/*
 * Returns true for a null or finishing activity before asking the package manager, so the intent
 * is only resolved against a live activity.
 */
package camera;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/** Whether the camera can't be opened here: no activity, or no app that takes a picture. */
public final class CameraChecker {

    private CameraChecker() {
    }

    public static boolean isCameraBlocked(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(activity.getPackageManager()) == null;
    }
}
