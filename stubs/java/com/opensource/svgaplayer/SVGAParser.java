// Stand-in for SVGAPlayer's (com.opensource.svgaplayer) SVGAParser: reads an SVGA file from the assets, a
// stream or a URL on a worker thread and hands the parsed SVGAVideoEntity (or the failure) to the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final SVGAParser SHARED = new SVGAParser(null);
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "svga-parser");
        t.setDaemon(true);
        return t;
    });

    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** The shared parser, as Kotlin's companion object gives it to Java callers: SVGAParser.Companion.shareParser(). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        Context ctx = context;
        if (ctx == null) {
            post(callback, null);
            return;
        }
        WORKERS.execute(() -> {
            try (InputStream in = ctx.getAssets().open(name)) {
                post(callback, SVGAVideoEntity.parse(SVGAVideoEntity.readAll(in)));
            } catch (IOException | RuntimeException e) {
                post(callback, null);
            }
        });
    }

    /**
     * The cacheKey is ignored here and nothing is cached, while SVGAPlayer's parser uses the key
     * to cache the decoded movie.
     */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        WORKERS.execute(() -> {
            try {
                post(callback, SVGAVideoEntity.parse(SVGAVideoEntity.readAll(inputStream)));
            } catch (IOException | RuntimeException e) {
                post(callback, null);
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        WORKERS.execute(() -> {
            try {
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                try (InputStream in = connection.getInputStream()) {
                    post(callback, SVGAVideoEntity.parse(SVGAVideoEntity.readAll(in)));
                }
            } catch (IOException | RuntimeException e) {
                post(callback, null);
            }
        });
    }

    private static void post(ParseCompletion callback, SVGAVideoEntity entity) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }
}
