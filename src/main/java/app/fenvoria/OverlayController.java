/*
 * Wraps the overlay view behind three operations: asking whether it is attached, releasing it and
 * opening a URL. release destroys the view only while it is attached, which makes repeat calls
 * harmless. open turns the view's success or failure result into an OpenResult so callers can
 * decide how to show a failure.
 */
package app.fenvoria;

import kotlin.NoWhenBranchMatchedException;

import com.belmelix.top.web.game.ui.OverlayWebView;

import app.logging.AppLogger;

/**
 * 原生 WebView 覆层控制器。
 * <p>
 * 封装原生 WebView 覆层的显示与释放，让 EmbeddedNavigator 不直接依赖 OverlayWebView 具体类。
 */
public final class OverlayController {
    public final OverlayWebView overlayView;

    public OverlayController(OverlayWebView overlayView) {
        this.overlayView = overlayView;
    }

    /** 原生 WebView 覆层是否已附加 */
    public boolean isOverlayShowing() {
        return overlayView.isAttached();
    }

    /** 释放原生 WebView 覆层：不重置状态机，仅执行原生 WebView 覆层销毁。 */
    public void release(ExitReason reason) {
        // The attached check makes a second release a no-op, with no log line and no releaseAll
        // call.
        if (!isOverlayShowing()) return;
        AppLogger.INSTANCE.info("Nav", "overlay release reason=" + reason);
        overlayView.releaseAll();
    }

    /**
     * 打开原生 WebView 覆层载入副页面 URL。
     * @return 加载结果，供调用方处理 Failed 提示；Shown / Empty 静默吞掉。
     */
    public OpenResult open(String url) {
        // Only an exactly empty string short-circuits; "  " still reaches show, so callers trim
        // beforehand.
        if (url.isEmpty()) return OpenResult.Empty.INSTANCE;
        var result = overlayView.show(url);
        if (result instanceof OverlayWebView.OverlayResult.Success) {
            return OpenResult.Shown.INSTANCE;
        } else if (result instanceof OverlayWebView.OverlayResult.Failed) {
            return new OpenResult.Failed(((OverlayWebView.OverlayResult.Failed) result).getReason());
        }
        // Any view result that is neither Success nor Failed ends in this exception instead of
        // returning a result.
        throw new NoWhenBranchMatchedException();
    }

    /** open 的结果；由调用方决定如何呈现失败 */
    public static abstract class OpenResult {
        public OpenResult() {}
        /** 成功载入 */
        public static final class Shown extends OpenResult {
            /**
             * Shown and Empty carry no data, so each is used as a shared INSTANCE and callers test
             * them with instanceof.
             */
            public static final Shown INSTANCE = new Shown();
            public Shown() {}
        }
        /** URL 为空，无需载入 */
        public static final class Empty extends OpenResult {
            public static final Empty INSTANCE = new Empty();
            public Empty() {}
        }
        /** 显示失败 */
        public static final class Failed extends OpenResult {
            public final OverlayWebView.OverlayFailure reason;
            public Failed(OverlayWebView.OverlayFailure reason) { this.reason = reason; }

            public OverlayWebView.OverlayFailure getReason() { return reason; }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof Failed)) return false;
                Failed f = (Failed) o;
                // Failures are equal when their reasons are the same object, and hashCode uses the
                // same reason.
                return reason == f.reason;
            }

            @Override public int hashCode() { return reason.hashCode(); }
            @Override public String toString() { return "Failed(reason=" + reason + ")"; }
        }
    }
}
