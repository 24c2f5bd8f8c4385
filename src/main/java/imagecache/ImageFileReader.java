/*
 * Looks up a URL in the Glide disk cache and returns the cached source file without loading
 * anything new, waiting at most a given number of milliseconds.
 */
package imagecache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class ImageFileReader {

    public final Context context;

    public ImageFileReader(Context context) {
        this.context = context;
    }

    public final File getCachedFile(String url, long timeoutMs) {
        try {
            // With onlyRetrieveFromCache the request fails instead of downloading when nothing is
            // cached. The get call blocks the calling thread until the file arrives or timeoutMs
            // runs out.
            return Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .onlyRetrieveFromCache(true)
                    .submit()
                    .get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // Timeouts, cache misses and any other failure all come back as null, which callers
            // treat as not found.
            return null;
        }
    }
}
