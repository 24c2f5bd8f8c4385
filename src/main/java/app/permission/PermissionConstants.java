/*
 * Names the permission arrays meant for PermissionManager.request's groups, several of them under
 * more than one name, and turns permission lists into readable names through the permission
 * library's Permission.transformText. STORAGE, PermissionGroup.STORAGE, GALLERY, PICK_IMAGE and
 * GROUP_SECOND are all the one private storage array. Because these are shared array objects
 * rather than copies, their elements must not be written to, since a change would show through
 * every alias.
 */
package app.permission;

import android.Manifest;
import android.content.Context;

import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/** The permission groups that the screens ask for, and their readable names. */
public final class PermissionConstants {
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] STORAGE = STORAGE_PERMISSIONS;

    private PermissionConstants() {
    }

    public static final class PermissionGroup {
        public static final String[] STORAGE = STORAGE_PERMISSIONS;
        public static final String[] CAMERA = {Manifest.permission.CAMERA};
        public static final String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};
        /** Taking a photo or picking one from the gallery. */
        public static final String[] PHOTO = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        /**
         * MEDIA is the same array object as PHOTO, not a copy.
         */
        public static final String[] MEDIA = PHOTO;
        /** Picking from the gallery only. */
        public static final String[] GALLERY = STORAGE_PERMISSIONS;
        public static final String[] PICK_IMAGE = STORAGE_PERMISSIONS;
        /** A voice post: recording first, then saving the file. */
        public static final String[] GROUP_FIRST = MICROPHONE;
        public static final String[] GROUP_SECOND = STORAGE_PERMISSIONS;

        private PermissionGroup() {
        }
    }

    public static final class Group {
        /**
         * Refers to PermissionGroup.CAMERA's array.
         */
        public static final String[] CAMERA = PermissionGroup.CAMERA;

        private Group() {
        }
    }

    public static final class Storage {
        /**
         * Write access only, unlike the read-and-write storage pair used elsewhere.
         */
        public static final String[] writeStorage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        private Storage() {
        }
    }

    /** The readable names of the permissions, one per group. */
    public static List<String> transformText(Context context, List<String> permissions) {
        return Permission.transformText(context, permissions);
    }

    public static List<String> getPermissionNames(Context context, List<String> permissions) {
        return transformText(context, permissions);
    }
}
