/*
 * Hosts one WebView with a 3 dp horizontal progress bar drawn above it, both on a dark background.
 * Page events from the AppWebViewClient are forwarded to whatever PageCallback is set at the
 * moment each event fires. Chrome progress goes through updateProgress, which either hands the
 * value to progressCallback and keeps the built-in bar hidden, or drives the bar itself and hides
 * it 300 ms after the page finishes. loadUrl resets the client before each navigation. release
 * detaches every callback, tears down and destroys the WebView, and leaves the container with no
 * children.
 */
package com.belmelix.top.web.game.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cache.CacheCoordinator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import app.logging.AppLogger;

import app.webview.AppWebViewClient;
import app.webview.WebViewConfig;

/**
 * Web インライン表示の宿主：自身の [WebView] を保持し [loadUrl]・[release] を API とする。
 */
public final class GameWebViewContainer extends FrameLayout {

    /**
     * Settings from the createNormal config, applied to the WebView in the constructor before any
     * client is attached.
     */
    public final WebViewConfig webViewHelper = WebViewConfig.factory.createNormal();

    public final AppWebViewClient webClient;

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    @Nullable
    public PageCallback pageCallback;

    @Nullable
    public Function1<? super Integer, Unit> progressCallback;

    @Nullable
    public Function5<? super String, ? super String, ? super String, ? super String, ? super Long, Boolean> downloadListener;

    /**
     * The same Runnable instance is passed to postDelayed and to removeCallbacks, so release can
     * cancel a hide that is still pending.
     */
    @Nullable
    public Runnable hideProgressTask;

    /**
     * Receives events relayed from the client listener; onUrlLoading drops the client's
     * isFirstPage flag.
     */
    public interface PageCallback {
        void onPageStarted(@NonNull String url);

        void onUrlLoading(@NonNull String url);

        void onReceivedError(int errorCode, @NonNull String description, @NonNull String failingUrl);

        void onRenderGone(boolean didCrash);
    }

    public GameWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The horizontal style is needed so setProgress draws a filled bar rather than a spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);

        // The height is converted from dp, e.g. 3 dp at density 2.0 gives 6 px.
        LayoutParams progressParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(context, 3)
        );

        progressBar.setLayoutParams(progressParams);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        addView(progressBar);

        webView = new WebView(context);

        webView.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        webView.setBackgroundColor(Color.parseColor("#111111"));

        // Index 0 puts the WebView beneath the progress bar, so the bar is drawn on top of the
        // page.
        addView(webView, 0);

        setBackgroundColor(Color.parseColor("#111111"));

        AppWebViewClient client = new AppWebViewClient();
        // Each method copies pageCallback into a local once and null-checks it, because the field
        // can be replaced or cleared at any time, and it is null after release.
        client.setListener(new AppWebViewClient.WebEventListener() {
            @Override
            public void onPageStarted(@NonNull String url) {
                PageCallback callback = pageCallback;
                if (callback != null) callback.onPageStarted(url);
            }

            @Override
            public void onUrlLoading(@NonNull String url, boolean isFirstPage) {
                PageCallback callback = pageCallback;
                if (callback != null) callback.onUrlLoading(url);
            }

            @Override
            public void onError(int errorCode, @NonNull String description, @NonNull String failingUrl) {
                PageCallback callback = pageCallback;
                if (callback != null)
                    callback.onReceivedError(errorCode, description, failingUrl);
            }

            @Override
            public void onRenderGone(boolean didCrash) {
                PageCallback callback = pageCallback;
                if (callback != null) callback.onRenderGone(didCrash);
            }
        });
        webClient = client;

        webViewHelper.applySettings(webView);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                updateProgress(progress);
            }
        });

        webView.setWebViewClient(webClient);

        // Created once here so the same reference is used for posting and for cancelling.
        hideProgressTask = this::hideProgress;
    }

    private void hideProgress() {
        progressBar.setVisibility(GONE);
    }

    /**
     * The cast truncates toward zero, e.g. 3 dp at density 1.5 gives 4.5, which becomes 4 px.
     */
    public int dpToPx(@NonNull Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The client is reset before the WebView starts loading, so the reset applies to this
     * navigation.
     */
    public void loadUrl(@NonNull String url) {
        webClient.resetFirstPage();
        webView.loadUrl(url);
    }

    @NonNull
    public WebView getWebView() {
        return webView;
    }

    /**
     * Callbacks are dropped and the pending hide cancelled first, so nothing reaches the owner
     * during teardown. Default clients then replace the custom ones before destroy. Any exception
     * is logged and swallowed, and removeAllViews still runs, removing the progress bar as well.
     */
    public void release(@Nullable String jsInterfaceName) {
        progressCallback = null;
        pageCallback = null;
        downloadListener = null;

        progressBar.removeCallbacks(hideProgressTask);
        webClient.setListener(null);
        webClient.setInterceptor(null);

        try {
            webView.stopLoading();
            webView.onPause();
            webView.loadUrl("about:blank");
            webView.clearHistory();
            webView.clearFormData();
            webView.clearCache(false);

            // A null or empty name skips removal.
            if (jsInterfaceName != null && !jsInterfaceName.isEmpty()) {
                webView.removeJavascriptInterface(jsInterfaceName);
            }

            webView.setWebChromeClient(new android.webkit.WebChromeClient());
            webView.setWebViewClient(new android.webkit.WebViewClient());
            webView.removeAllViews();
            removeView(webView);
            // setSafeBrowsingEnabled exists only from API 26.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                webView.getSettings().setSafeBrowsingEnabled(false);
            }
            webView.destroy();
            AppLogger.INSTANCE.info("Act", "GameWebViewContainer release");
        } catch (Exception exception) {
            AppLogger.INSTANCE.error("Act", "GameWebViewContainer release failed", exception);
        }

        removeAllViews();
    }

    /**
     * With progressCallback set, the callback gets the value and the bar stays hidden. Otherwise
     * 40 shows the bar at 40. A value of 100 never calls setProgress, so the bar keeps its last
     * lower value until the hide runs 300 ms later.
     */
    public void updateProgress(int progress) {
        if (progressCallback != null)
            progressCallback.invoke(progress);

        if (progressCallback != null) {
            progressBar.setVisibility(GONE);
            return;
        }

        if (progress < 100) {
            progressBar.setVisibility(VISIBLE);
            progressBar.setProgress(progress);
        } else {
            progressBar.postDelayed(hideProgressTask, 300);
        }
    }

    /**
     * Null clears the interceptor.
     */
    public void setCacheCoordinator(@Nullable CacheCoordinator coordinator) {
        webClient.setInterceptor(coordinator);
    }

    public void setDownloadListener(@NonNull Function5<? super String, ? super String, ? super String, ? super String, ? super Long, Boolean> listener) {
        downloadListener = listener;
        // The handler is read from the field at download time, so clearing the field in release
        // silences downloads. The Boolean the handler returns is ignored.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Function5<? super String, ? super String, ? super String, ? super String, ? super Long, Boolean> handler = downloadListener;

            if (handler != null)
                handler.invoke(
                        url,
                        userAgent,
                        contentDisposition,
                        mimetype,
                        contentLength
                );
        });
    }

    public void setPageCallback(@Nullable PageCallback callback) {
        pageCallback = callback;
    }

    /**
     * A non-null callback hides the bar at once. Passing null does not show it again; the next
     * update below 100 does.
     */
    public void setProgressCallback(@Nullable Function1<? super Integer, Unit> callback) {
        progressCallback = callback;

        if (callback != null) {
            progressBar.setVisibility(GONE);
        }
    }
}
