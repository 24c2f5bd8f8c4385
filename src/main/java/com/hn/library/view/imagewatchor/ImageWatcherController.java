package com.hn.library.view.imagewatchor;

import android.app.Activity;
import android.view.ViewGroup;


/**
 * Lays an ImageWatcher over a screen's content; back presses reach the viewer first, which closes
 * itself when open.
 */
public class ImageWatcherController {

    private final ImageWatcher watcher;

    private ImageWatcherController(Activity activity, ImageWatcher.Loader loader) {
        watcher = new ImageWatcher(activity);
        watcher.setLoader(loader);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(watcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static ImageWatcherController create(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherController(activity, loader);
    }

    public ImageWatcherController setLoadingUiProvider(LoadingUiProvider provider) {
        watcher.setLoadingUiProvider(provider);
        return this;
    }

    /** True when the viewer was open and has closed; false when the screen should handle back. */
    public boolean handleBackPressed() {
        return watcher.handleBackPressed();
    }
}
