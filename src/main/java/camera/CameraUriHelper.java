/*
 * Returns null when the context, config or camera path is missing, or when the file can't be
 * shared.
 */
package camera;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.calnotix.chatui.R;
import com.luck.picture.lib.config.PictureSelectionConfig;

import java.io.File;

/** The uri the camera writes its picture to: the config's camera file, shared through the app's FileProvider. */
public final class CameraUriHelper {

    private CameraUriHelper() {
    }

    public static Uri createUri(Context context, PictureSelectionConfig config) {
        if (context == null || config == null || TextUtils.isEmpty(config.cameraPath)) {
            return null;
        }
        File file = new File(config.cameraPath);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        try {
            return FileProvider.getUriForFile(context, context.getString(R.string.file_authorities), file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
