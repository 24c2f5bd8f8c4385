package com.hn.library.view.imagewatchor;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads the viewer's images with Glide, showing the error image when one can't be had. */
public class ImageWatcherLoader implements ImageWatcher.Loader {
    @Override
    public void load(ImageView view, String url, int errorRes) {
        Glide.with(view).load(url).error(errorRes).into(view);
    }
}
