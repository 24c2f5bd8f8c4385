/*
 * Pairs the selected media list with the original flag; the no-argument constructor leaves the
 * list null.
 */
package app.media.info;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class MediaResult {
    public boolean original;
    public ArrayList<LocalMedia> selectedMedia;

    public MediaResult() {
    }

    public MediaResult(boolean original, ArrayList<LocalMedia> selectedMedia) {
        this.original = original;
        this.selectedMedia = selectedMedia;
    }
}
