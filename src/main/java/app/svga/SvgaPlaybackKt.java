/*
 * Decodes SVGA animations through the shared parser from an asset name, a local file path or a
 * URL, and passes the decoded entity to a completion callback or signals a no-argument error
 * callback. Each entry point rejects null arguments, checks for an empty source, then wraps the
 * two callbacks in the same parse-completion adapter. loadImageInto builds on the URL path and
 * binds the result to a view before forwarding it.
 */
package app.svga;

import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;

import app.util.Logger;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps no state; every call reuses the single parser returned by shareParser().
 */
public final class SvgaPlaybackKt {


    /**
     * 播放assets下面的动画
     */
    public static final void playAsset(String name, final Function1<? super SVGAVideoEntity, Unit> complete, final Function0<Unit> error) {
        // Each check throws on a null argument before any decoding starts.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(complete, "complete");
        Intrinsics.checkNotNullParameter(error, "error");
        // Check if name is empty
        if (name.length()==0) {
            // Unlike the file and URL variants, an empty asset name returns without invoking
            // either callback.
            return;
        }
        // Playback from assets
        SVGAParser.Companion.shareParser().decodeFromAssets(name, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                Intrinsics.checkNotNullParameter(videoItem, "videoItem");
                // Forwards the decoded entity unchanged, and the caller's return value is
                // discarded.
                complete.invoke(videoItem);
            }

            @Override
            public void onError() {
                // Error callback
                error.invoke();
            }
        });
    }

    /**
     * 播放本地文件。
     */
    public static final void playLocalFile(String is, String cacheKey, final Function1<? super SVGAVideoEntity, Unit> complete, final Function0<Unit> error) {
        Intrinsics.checkNotNullParameter(is, "is");
        Intrinsics.checkNotNullParameter(cacheKey, "cacheKey");
        Intrinsics.checkNotNullParameter(complete, "complete");
        Intrinsics.checkNotNullParameter(error, "error");
        // Check if file path is empty
        if (is.length()==0) {
            // If empty, call error
            error.invoke();
            return;
        }
        Logger.d("svgaPlay","本地动画文件播放");
        // Playback from local file
        try {
            // The stream is opened inside the try, so a missing or unreadable path reaches the
            // catch below instead of the parser.
            SVGAParser.Companion.shareParser().decodeFromInputStream(new FileInputStream(new File(is)), cacheKey, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    Intrinsics.checkNotNullParameter(videoItem, "videoItem");
                    complete.invoke(videoItem);
                }

                @Override
                public void onError() {
                    // Error callback
                    error.invoke();
                }
            }, false);
        }catch (Exception e){
            // Exceptions thrown while opening the file or starting the decode are logged and
            // become one error callback. Failures that the parser reports later arrive through
            // onError instead.
            Logger.d("svgaPlay","本地动画文件播放失败: "+e.getMessage());
            // If error occurs, call error
            error.invoke();
        }
    }

    /**
     * 播放url。
     */
    public static final void playUrl(String url, final Function1<? super SVGAVideoEntity, Unit> complete, final Function0<Unit> error) {

        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(complete, "complete");
        Intrinsics.checkNotNullParameter(error, "error");
        // Check if url is empty
        if (url.length()==0) {
            // If empty, call error
            error.invoke();
            return;
        }
        // Playback from url; a malformed url propagates unchecked
        try {
            // new URL throws the checked MalformedURLException for text without a valid scheme,
            // for example "example.com/a.svga".
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    Intrinsics.checkNotNullParameter(videoItem, "videoItem");
                    complete.invoke(videoItem);
                }

                @Override
                public void onError() {
                    // Error callback
                    error.invoke();
                }
            });
        } catch (Throwable thrown) {
            // Rethrows the same throwable unwrapped, so the caller sees its original type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 从指定的URL加载图像到此SVGAImageView中
     * @param url 图像的URL地址
     */

    public static final void loadImageInto(SVGAImageView view, String url, Function1<? super SVGAVideoEntity, Unit> complete, Function0<Unit> error) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(complete, "complete");
        Intrinsics.checkNotNullParameter(error, "error");
        // Check if url is empty
        if (url.length()==0) {
            // If empty, call error
            error.invoke();
            return;
        }
        // The empty check above means an empty url gets the error callback without playUrl being
        // called.
        playUrl(url, videoItem -> {
            view.setVideoItem(videoItem);
            // The entity is attached before startAnimation so playback uses the newly decoded
            // frames. complete runs only after playback has started.
            view.startAnimation();
            return complete.invoke(videoItem);
        }, error);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so even a checked throwable leaves without being
        // declared. The RuntimeException return type lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }

}
