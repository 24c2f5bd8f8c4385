/*
 * Two-method listener; implement both to learn how a single-media pick ended.
 */
package app.picker;

import com.luck.picture.lib.entity.LocalMedia;

/** Hears the picker: the chosen image or video, or that the user backed out. */
public interface OnMediaResultCallback {
    void onResult(LocalMedia media);

    void onCancel();
}
