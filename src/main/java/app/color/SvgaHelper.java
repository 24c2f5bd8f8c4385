/*
 * Plays SVGA animations through SvgaPlaybackKt after choosing a source. The source is one of
 * three: an encrypted cache file from GiftDownloadManager, decrypted and then played from disk; a
 * plain file that was already downloaded; or the url itself. playSvga and playCachedSvga take the
 * encrypted-cache route, with onCacheDecrypted as the decrypt callback that plays the result or
 * falls back to the url. playDownloadedSvga takes the plain-file route. Every route forwards the
 * loaded entity to complete and a failure to error; the other methods install SVGACallback
 * handlers on an SVGAImageView or stop it.
 */
package app.color;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;

import app.svga.GiftDownloadManager;
import app.svga.SvgaPlaybackKt;
import app.util.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * SVGA 动画助手：加载播放与回调设置
 */
public final class SvgaHelper {

    /**
     * Bridge for omitted arguments: bit 4 swaps in the default error callback, and bit 8 swaps in
     * an empty cacheKey, which playCachedSvga treats as "use the url". No other bits are read, so
     * url and complete are always used as passed.
     */
    public static /* synthetic */ String playCachedSvga$default(String url, Function1 complete, Function0 error, String cacheKey, int mask, Object obj) {
        if ((mask & 4) != 0) {
            error = SvgaDefaultError.INSTANCE;
        }
        if ((mask & 8) != 0) {
            cacheKey = "";
        }
        return playCachedSvga(url, complete, error, cacheKey);
    }

    /**
     * 以 url 作为 cacheKey 加载 svga 动画
     * 
     * @param url 动画地址
     * @param complete 动画加载完成回调
     * @param error 加载失败回调
     * @return 解密得到的缓存文件路径，尚未取得时为空字符串
     */
    public static final String playSvga(String url, Function1<? super SVGAVideoEntity, Unit> complete, Function0<Unit> error) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(complete, "complete");
        Intrinsics.checkNotNullParameter(error, "error");
        // Mask 8 defaults only cacheKey, so the caller's error callback is kept; the bridge
        // replaces the null cacheKey with an empty string before playCachedSvga checks it for
        // null.
        return playCachedSvga$default(url, complete, error, null, 8, null);
    }

    /**
     * 本地已有下载好的明文文件时直接加载，否则从网络加载
     */
    public static final void playDownloadedSvga(String url, Function1<? super SVGAVideoEntity, Unit> complete, Function0<Unit> error) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(complete, "complete");
        Intrinsics.checkNotNullParameter(error, "error");
        // Uses the url as both the key and the address when it asks for the path of the plain
        // file.
        String plainPath = GiftDownloadManager.getInstance().getPlainPath(url, url);
        // An empty path and a path whose file no longer exists both fall back to loading from the
        // url.
        if (!TextUtils.isEmpty(plainPath) && new File(plainPath).exists()) {
            Intrinsics.checkNotNullExpressionValue(plainPath, "needDownloadBigGift");
            // Hands over the url together with the local path; the wrappers only forward the
            // entity to complete, or run error, and then return Unit.
            SvgaPlaybackKt.playLocalFile(plainPath, url, new Function1<SVGAVideoEntity, Unit>() {
                @Override
                public Unit invoke(SVGAVideoEntity videoItem) {
                    Intrinsics.checkNotNullParameter(videoItem, "videoItem");
                    complete.invoke(videoItem);
                    return Unit.INSTANCE;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    error.invoke();
                    return Unit.INSTANCE;
                }
            });
        } else {
            SvgaPlaybackKt.playUrl(url, new Function1<SVGAVideoEntity, Unit>() {
                @Override
                public Unit invoke(SVGAVideoEntity videoItem) {
                    Intrinsics.checkNotNullParameter(videoItem, "videoItem");
                    complete.invoke(videoItem);
                    return Unit.INSTANCE;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    error.invoke();
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * 加载 SVGA 动画，优先使用本地加密缓存
     * 
     * @param url 动画地址
     * @param complete 动画加载完成回调
     * @param error 加载失败回调
     * @param cacheKey 缓存键，去除首尾空白后为空时使用 url
     * @return 解密得到的缓存文件路径，尚未取得时为空字符串
     */
    public static final String playCachedSvga(String url, Function1<? super SVGAVideoEntity, Unit> complete, Function0<Unit> error, String cacheKey) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(complete, "complete");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(cacheKey, "cacheKey");
        // A Ref, so that the decrypt callback can write the decrypted path back to a variable this
        // method returns.
        Ref.ObjectRef<String> mDecrypt = new Ref.ObjectRef<>();
        mDecrypt.element = "";
        // Trims the key and treats a blank one as missing: cacheKey "  gift  " becomes "gift",
        // while "" or "   " falls back to the url.
        CharSequence trimmed = StringsKt.trim(cacheKey);
        if (trimmed.length() <= 0) {
            trimmed = null;
        }
        String cacheKey2 = trimmed != null ? trimmed.toString() : null;
        String checkKey = cacheKey2 != null ? cacheKey2 : url;
        // A null or empty encryptedPath means there is no encrypted cache for checkKey, so the
        // animation is played straight from the url.
        String encryptedPath = GiftDownloadManager.getInstance().getEncryptedPath(checkKey, url);
        if (!TextUtils.isEmpty(encryptedPath)) {
            Logger.d("svgaPlay", "获取缓存动画文件 cacheKey=" + checkKey);
            // decryptFile reports the decrypted path through this lambda; onCacheDecrypted records
            // it in mDecrypt and starts playback from it.
            GiftDownloadManager.getInstance().decryptFile(encryptedPath, (checkPath) -> onCacheDecrypted(mDecrypt, url, complete, error, checkPath));
        } else {
            Logger.d("svgaPlay", "获取原动画文件");
            SvgaPlaybackKt.playUrl(url, new Function1<SVGAVideoEntity, Unit>() {
                @Override
                public Unit invoke(SVGAVideoEntity videoItem) {
                    Intrinsics.checkNotNullParameter(videoItem, "videoItem"); 
                    complete.invoke(videoItem);
                    return Unit.INSTANCE;
                }
                
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    error.invoke();
                    return Unit.INSTANCE;
                }
            });
        }
        // Read as soon as decryptFile returns, so it holds the decrypted path only if the callback
        // has already run. Otherwise, and on the url branch, the caller gets the initial empty
        // string.
        return mDecrypt.element;
    }

    /**
     * Bits 1, 2, 4 and 8 replace pause, repeat, step and finished with the default singletons
     * before it delegates to setCallbacks; the view is always required.
     */
    public static /* synthetic */ void setCallbacksDefault$default(SVGAImageView view, Function0 pause, Function0 repeat, Function2 step, Function0 finished, int mask, Object obj) {
        if ((mask & 1) != 0) {
            pause = SvgaDefaultPause.INSTANCE;
        }
        if ((mask & 2) != 0) {
            repeat = SvgaDefaultRepeat.INSTANCE;
        }
        if ((mask & 4) != 0) {
            step = SvgaDefaultStep.INSTANCE;
        }
        if ((mask & 8) != 0) {
            finished = SvgaDefaultFinished.INSTANCE;
        }
        setCallbacks(view, pause, repeat, step, finished);
    }

    /**
     * 缓存解密完成后播放解密文件，解密失败时回退到原地址
     */
    public static final void onCacheDecrypted(Ref.ObjectRef decryptRef, String url, Function1 complete, Function0 error, String path) {
        // A null path is turned into the empty string, which is then also the value the shared ref
        // exposes to playCachedSvga.
        String finalPath = path == null ? "" : path;
        decryptRef.element = finalPath;
        boolean notEmpty = ((String) decryptRef.element).length() > 0;
        // Plays the decrypted file only when the path is non-empty and the file exists. Otherwise
        // it logs and loads from the url, so a failed decrypt can still show the animation if the
        // network load succeeds.
        if (notEmpty && new File(finalPath).exists()) {

             SvgaPlaybackKt.playLocalFile(finalPath, url, new Function1<SVGAVideoEntity, Unit>() {
                 @Override
                 public Unit invoke(SVGAVideoEntity videoItem) {
                     Intrinsics.checkNotNullParameter(videoItem, "videoItem");
                     complete.invoke(videoItem);
                     return Unit.INSTANCE;
                 }
             }, new Function0<Unit>() {
                 @Override
                 public Unit invoke() {
                     error.invoke();
                     return Unit.INSTANCE;
                 }
             });

        } else {

            Logger.d("svgaPlay", "缓存解密失败，回退原动画文件 path=" + finalPath);
            SvgaPlaybackKt.playUrl(url, new Function1<SVGAVideoEntity, Unit>() {
                @Override
                public Unit invoke(SVGAVideoEntity videoItem) {
                    Intrinsics.checkNotNullParameter(videoItem, "videoItem");
                    complete.invoke(videoItem);
                    return Unit.INSTANCE;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    error.invoke();
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * 设置 SVGA 动画回调
     * 
     * @param view 目标 SVGAImageView
     * @param pause 动画暂停回调
     * @param repeat 动画重复回调
     * @param step 动画步进回调（frame & percentage）
     * @param finished 动画完成回调
     */
    public static final void setCallbacks(SVGAImageView view, final Function0<Unit> pause, final Function0<Unit> repeat, final Function2<? super Integer, ? super Double, Unit> step, final Function0<Unit> finished) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(pause, "pause");
        Intrinsics.checkNotNullParameter(repeat, "repeat");
        Intrinsics.checkNotNullParameter(step, "step");
        Intrinsics.checkNotNullParameter(finished, "finished");
        // setCallback holds one listener, so a later call to this method or to setOnFinished on
        // the same view replaces these handlers.
        view.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                pause.invoke();
            }

            @Override
            public void onRepeat() {
                repeat.invoke();
            }

            @Override
            public void onStep(int i, double d) {
                step.invoke(i, d);
            }

            @Override
            public void onFinished() {
                finished.invoke();
            }
        });

    }

    /**
     * 只设置动画完成回调，其余回调为空实现
     */
    public static final void setOnFinished(SVGAImageView view, final Function0<Unit> finished) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(finished, "finished");
        // The pause, repeat and step handlers do nothing; because this replaces the view's
        // listener, handlers installed earlier by setCallbacks stop firing.
        view.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double d) {
            }

            @Override
            public void onFinished() {
                finished.invoke();
            }
        });
    }

    /**
     * 停止 SVGA 动画并清空画面
     * 
     * @param view 目标 SVGAImageView
     */
    public static final void stopAnimation(SVGAImageView view, boolean clear) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The clear flag goes only to the library's stopAnimation; view.clear() runs afterwards
        // whatever the flag was.
        view.stopAnimation(clear);
        view.clear();
    }
}
