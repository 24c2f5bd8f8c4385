/*
 * Manages a single overlay WebView that show creates on demand and adds to the given parent.
 * release destroys it, so the next show builds a fresh one. Each view gets the createPrivate
 * settings, a plain chrome client and an AppWebViewClient that logs load errors. When the renderer
 * is lost, the view is released and didCrash is reported through visibilityCallback.
 * cacheCoordinator is kept in a field, so a coordinator set before creation is applied when the
 * client is built, and setCacheCoordinator also updates a live client. releaseAll adds dropping
 * the callback, coordinator and client references to release.
 */
package com.belmelix.top.web.game.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cache.CacheCoordinator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.logging.AppLogger;

import app.webview.AppWebViewClient;
import app.webview.WebViewConfig;

/**
 * Overlay 専用で作り直す [WebView] slot。
 */
public final class OverlayWebView {

    @NonNull
    public final Context context;

    @NonNull
    public final ViewGroup parent;

    /**
     * Checked at the start of every show; if it returns false, show returns CREATE_FAILED without
     * creating or touching the view.
     */
    @NonNull
    public final Function0<Boolean> hostAlive;

    @NonNull
    public final WebViewConfig webViewFactory = WebViewConfig.factory.createPrivate();

    /**
     * Null before the first show and after release. When non-null it may or may not have a parent;
     * see isAttached.
     */
    @Nullable
    public WebView webView;

    /**
     * Replaced on each createWebView call and set to null by release.
     */
    @Nullable
    public AppWebViewClient webClient;

    @Nullable
    public CacheCoordinator cacheCoordinator;

    @Nullable
    public Function1<? super Boolean, Unit> visibilityCallback;

    public OverlayWebView(
            @NonNull Context context,
            @NonNull ViewGroup parent,
            @NonNull Function0<Boolean> hostAlive
    ) {
        this.context = context;
        this.parent = parent;
        this.hostAlive = hostAlive;
    }

    /**
     * OUT_OF_MEMORY comes only from an OutOfMemoryError inside show. CREATE_FAILED covers a dead
     * host or any other exception.
     */
    public enum OverlayFailure {
        OUT_OF_MEMORY,
        CREATE_FAILED
    }

    /**
     * Success is shared through INSTANCE. Failed compares by reason, so two Failed values with the
     * same reason are equal and hash alike.
     */
    public abstract static class OverlayResult {

        public OverlayResult() {

        }

        public static final class Success extends OverlayResult {

            public static final OverlayResult.Success INSTANCE = new OverlayResult.Success();

            public Success() {
                super();
            }
        }

        public static final class Failed extends OverlayResult {

            @NonNull
            public final OverlayFailure reason;

            public Failed(@NonNull OverlayFailure reason) {
                super();
                this.reason = reason;
            }

            @NonNull
            public OverlayFailure getReason() {
                return reason;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this == other) return true;
                if (!(other instanceof Failed)) return false;
                Failed failed = (Failed) other;
                return reason == failed.reason;
            }

            @Override
            public int hashCode() {
                return reason.hashCode();
            }

            @NonNull
            @Override
            public String toString() {
                return "Failed(reason=" + reason + ")";
            }
        }
    }

    /**
     * Neither attaches the view nor stores it in webView; show does both. It does overwrite
     * webClient as a side effect.
     */
    @NonNull
    public WebView createWebView() {
        WebView created = new WebView(context);

        ViewGroup.LayoutParams webnParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        created.setLayoutParams(webnParams);
        created.setBackgroundColor(Color.parseColor("#111111"));

        webViewFactory.applySettings(created);
        created.setWebChromeClient(new WebChromeClient());

        AppWebViewClient client = new AppWebViewClient();
        webClient = client;
        // Taken from the field, so it is null if no coordinator has been set yet.
        client.setInterceptor(cacheCoordinator);
        client.setListener(new AppWebViewClient.WebEventListener() {
            @Override
            public void onPageStarted(@NonNull String url) {

            }

            @Override
            public void onUrlLoading(@NonNull String url, boolean isFirstPage) {

            }

            @Override
            public void onError(int errorCode, @NonNull String description, @NonNull String failingUrl) {
                AppLogger.INSTANCE.error("Act", "load_fail overlay code=" + errorCode + " desc=" + description + " url=" + failingUrl, null);
            }

            // release runs before the callback, so the callback already sees webView as null and
            // isAttached as false, and a later show will create a new view.
            @Override
            public void onRenderGone(boolean didCrash) {
                AppLogger.INSTANCE.error("Act", "webview_memory_or_crash overlayRenderGone didCrash=" + didCrash, null);
                release();

                Function1<? super Boolean, Unit> callback = visibilityCallback;
                if (callback != null) callback.invoke(didCrash);
            }
        });

        created.setWebViewClient(client);

        return created;
    }

    /**
     * Leaves webView untouched; releaseAll calls release first so the view is destroyed before
     * these references go.
     */
    public void clearReferences() {
        visibilityCallback = null;
        cacheCoordinator = null;
        webClient = null;
    }

    public boolean isAttached() {
        WebView current = webView;
        // True when the view has any parent, not only the parent given to the constructor.
        return current != null && current.getParent() != null;
    }

    public void pause() {
        WebView current = webView;
        if (current != null) current.onPause();
    }

    public void resume() {
        WebView current = webView;
        if (current != null) current.onResume();
    }

    public void releaseAll() {
        release();
        clearReferences();
    }

    /**
     * Does nothing when webView is null, so repeated calls are no-ops. The listener is detached
     * before teardown, so events fired by stopLoading or the blank load are not handled. The view
     * is removed from whatever parent it currently has. Exceptions are logged, and webView is
     * cleared in every case.
     */
    public void release() {
        WebView current = webView;
        if (current == null) return;

        AppLogger.INSTANCE.info("Act", "GameWebOverlayView release");

        AppWebViewClient client = webClient;
        if (client != null) client.setListener(null);
        if (client != null) client.setInterceptor(null);
        webClient = null;

        ViewGroup parentView = null;
        ViewParent currentParent = current.getParent();

        if (currentParent instanceof ViewGroup) {
            parentView = (ViewGroup) currentParent;
        }

        try {
            current.stopLoading();
            current.onPause();
            current.loadUrl("about:blank");
            current.clearHistory();
            current.clearFormData();
            current.clearCache(false);
            current.setWebChromeClient(new WebChromeClient());
            current.setWebViewClient(new WebViewClient());
            current.removeAllViews();

            if (parentView != null) parentView.removeView(current);

            // setSafeBrowsingEnabled exists only from API 26.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                current.getSettings().setSafeBrowsingEnabled(false);
            }

            current.destroy();
        } catch (Exception exception) {
            AppLogger.INSTANCE.error("Act", "GameWebOverlayView release failed", exception);
        }

        webView = null;
    }

    public void setCacheCoordinator(@Nullable CacheCoordinator coordinator) {
        cacheCoordinator = coordinator;
        AppWebViewClient client = webClient;
        if (client != null) client.setInterceptor(coordinator);
    }

    public void setVisibilityCallback(@Nullable Function1<? super Boolean, Unit> callback) {
        visibilityCallback = callback;
    }

    /**
     * An existing view is reused and added to parent only when it has no parent, and every call
     * loads the URL. For example, the first call creates, attaches and loads; a second call while
     * the view is still attached only loads the new URL.
     */
    @NonNull
    public OverlayResult show(@NonNull String url) {
        if (!hostAlive.invoke()) {
            return new OverlayResult.Failed(OverlayFailure.CREATE_FAILED);
        }

        OverlayResult result;

        try {
            WebView current = webView;
            if (current == null) {
                current = createWebView();
                webView = current;
            }

            if (current.getParent() == null) {
                parent.addView(current);
            }

            current.loadUrl(url);
            AppLogger.INSTANCE.info("Act", "GameWebOverlayView show: " + url);
            result = OverlayResult.Success.INSTANCE;
        } catch (OutOfMemoryError error) {
            AppLogger.INSTANCE.warn(
                    "Act",
                    "webview_memory_low overlay_oom",
                    error,
                    true
            );
            release();
            result = new OverlayResult.Failed(OverlayFailure.OUT_OF_MEMORY);
        } catch (Exception exception) {
            AppLogger.INSTANCE.error("Act", "GameWebOverlayView show failed", exception);
            release();
            result = new OverlayResult.Failed(OverlayFailure.CREATE_FAILED);
        }

        return result;
    }
}
