package app.svga;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;

import app.util.Logger;

import yd.q_2;
import yd.v_2;

import zl.l_2;

public final class SvgaPlaybackKt {


    /**
     * 播放assets下面的动画
     */
    public static final void playAsset(String name, final l_2<? super v_2, nl.v_2> complete, final zl.a_2<nl.v_2> error) {
        am.l_2.e(name, "name");
        am.l_2.e(complete, "complete");
        am.l_2.e(error, "error");
        // Check if name is empty
        if (name.length()==0) {
            return;
        }
        // Playback from assets
        q_2.n(q_2.e.b(), name, new q_2.c_2() {
            @Override
            public void b(v_2 videoItem) {
                am.l_2.e(videoItem, "videoItem");
                complete.invoke(videoItem);
            }

            @Override
            public void a() {
                // Error callback
                error.invoke();
            }
        }, null, 4, null);
    }

    /**
     * 播放本地文件。
     */
    public static final void playLocalFile(String is, String cacheKey, final l_2<? super v_2, nl.v_2> complete, final zl.a_2<nl.v_2> error) {
        am.l_2.e(is, "is");
        am.l_2.e(cacheKey, "cacheKey");
        am.l_2.e(complete, "complete");
        am.l_2.e(error, "error");
        // Check if file path is empty
        if (is.length()==0) {
            // If empty, call error
            error.invoke();
            return;
        }
        Logger.d("svgaPlay","本地动画文件播放");
        // Playback from local file
        try {
            q_2.r(q_2.e.b(), new FileInputStream(new File(is)), cacheKey, new q_2.c_2() {
                @Override
                public void b(v_2 videoItem) {
                    am.l_2.e(videoItem, "videoItem");
                    complete.invoke(videoItem);
                }

                @Override
                public void a() {
                    // Error callback
                    error.invoke();
                }
            }, false, null, null, 56, null);
        }catch (Exception e){
            Logger.d("svgaPlay","本地动画文件播放失败: "+e.getMessage());
            // If error occurs, call error
            error.invoke();
        }
    }

    /**
     * 播放url。
     */
    public static final void playUrl(String url, final l_2<? super v_2, nl.v_2> complete, final zl.a_2<nl.v_2> error) {

        am.l_2.e(url, "url");
        am.l_2.e(complete, "complete");
        am.l_2.e(error, "error");
        // Check if url is empty
        if (url.length()==0) {
            // If empty, call error
            error.invoke();
            return;
        }
        // Playback from url; a malformed url propagates unchecked
        try {
            q_2.x(q_2.e.b(), new URL(url), new q_2.c_2() {
                @Override
                public void b(v_2 videoItem) {
                    am.l_2.e(videoItem, "videoItem");
                    complete.invoke(videoItem);
                }

                @Override
                public void a() {
                    // Error callback
                    error.invoke();
                }
            }, null, 4, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 从指定的URL加载图像到此SVGAImageView中
     * @param url 图像的URL地址
     */

    public static final void loadImageInto(SVGAImageView $this$loadImageInto, String url, l_2<? super v_2, nl.v_2> complete, zl.a_2<nl.v_2> error) {
        am.l_2.e($this$loadImageInto, "<this>");
        am.l_2.e(url, "url");
        am.l_2.e(complete, "complete");
        am.l_2.e(error, "error");
        // Check if url is empty
        if (url.length()==0) {
            // If empty, call error
            error.invoke();
            return;
        }
        Glide.with($this$loadImageInto)
            .load(url)
                .skipMemoryCache(true)
            .into($this$loadImageInto);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
