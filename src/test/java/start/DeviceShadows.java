/*
 * Holds Robolectric shadows that make the test device act as a phone does in three places: toasts
 * created with null text, the secure ANDROID_ID setting, and StatFs free space. The classes are
 * only containers for shadows that robolectric.properties registers, and share no state.
 */
package start;

import android.content.ContentResolver;
import android.content.Context;
import android.os.StatFs;
import android.provider.Settings;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The device under every test and the start command (robolectric.properties), where Robolectric's
 * differs from a phone's: a toast made with no text yet, the device's ANDROID_ID, and the free space
 * of its storage.
 */
public final class DeviceShadows {

    private DeviceShadows() {
    }

    /** A phone makes a toast with no text (its text is set before it shows); Robolectric's throws. */
    @Implements(Toast.class)
    public static class ToastShadow extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // Builds the Toast directly, so a null text skips setText instead of failing.
            Toast toast = new Toast(context);
            toast.setDuration(duration);
            if (text != null) toast.setText(text);
            return toast;
        }
    }

    /** A phone always has an ANDROID_ID (64 bits in hex); Robolectric's secure settings have none. */
    @Implements(Settings.Secure.class)
    public static class SecureSettingsShadow extends ShadowSettings.ShadowSecure {
        /**
         * A fixed value, so every test and run sees the same device id.
         */
        public static final String ANDROID_ID = "3f9c2a7d51e08b46";

        @Implementation
        protected static String getString(ContentResolver resolver, String name) {
            // Robolectric's stored value comes first; the fixed id is used only to fill a gap.
            return orDeviceId(name, ShadowSettings.ShadowSecure.getString(resolver, name));
        }

        @Implementation
        protected static String getStringForUser(ContentResolver resolver, String name, int userHandle) {
            return orDeviceId(name, ShadowSettings.ShadowSecure.getStringForUser(resolver, name, userHandle));
        }

        private static String orDeviceId(String name, String value) {
            // The fallback applies only when nothing is stored and the key is ANDROID_ID, so a
            // value a test puts in settings still wins.
            return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
        }
    }

    /**
     * A phone's StatFs reports its disk; Robolectric's reports a disk of 0 blocks for a path that a test
     * has not registered, so such a path gets the free space of the file system under it.
     */
    @Implements(StatFs.class)
    public static class StatFsShadow extends ShadowStatFs {
        private File path;

        @Implementation
        @Override
        protected void __constructor__(String path) {
            super.__constructor__(path);
            // Keeps the path so that getAvailableBytes can ask the host file system about it.
            this.path = new File(path);
        }

        @Implementation
        @Override
        protected void restat(String path) {
            super.restat(path);
            // restat points the same StatFs at a new path, so the kept path is updated too.
            this.path = new File(path);
        }

        @Implementation
        @Override
        protected long getAvailableBytes() {
            // A block count of 0 means the path was never registered, so the host disk's usable
            // space under that path is reported instead; registered paths keep the figures the
            // test set.
            return getBlockCountLong() == 0 ? path.getUsableSpace() : super.getAvailableBytes();
        }
    }
}
