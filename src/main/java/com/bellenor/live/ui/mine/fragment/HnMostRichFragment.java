/*
 * Shows an H5 page in a WebView that is built at runtime and placed inside mFrame. initView puts
 * the loading layout into its loading state and calls initWebView. initWebView configures
 * settings, hooks the progress, SSL and download callbacks, and then loads the page through
 * loadRichUrl. Reaching 80 percent progress switches the loading layout to success. The WebView is
 * paused and resumed with the fragment and torn down in releaseWebView, which may run from onPause
 * when the activity is finishing and again from onDestroy.
 */
package com.bellenor.live.ui.mine.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.hn.library.loadstate.HnLoadingLayout;
import com.teamgame.top.R;
import com.bellenor.live.manager.HnWelvoLixConfig;

import java.util.HashMap;
import java.util.Map;

import app.util.ConfigPrefs;

import com.hn.library.base.BaseFragment;

/**
 * Hosts a WebView that loads the H5 page from HnWelvoLixConfig with the stored token sent as
 * request headers.
 */
public class HnMostRichFragment extends BaseFragment {

    @BindView(R.id.mLoadingLayout)
    public HnLoadingLayout mLoadingLayout;
    @BindView(R.id.mFrame)
    public FrameLayout mFrame;

    /**
     * Created in initWebView and reset to null by releaseWebView; each method that uses it first
     * checks for null.
     */
    public WebView webView;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_most_rich;
    }

    /**
     * Download requests are passed to an external viewer via ACTION_VIEW; only the url is used,
     * the other arguments are ignored. Nothing is opened if nothing can handle the url.
     */
    private void openDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (mActivity != null && !mActivity.isFinishing()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // CATEGORY_BROWSABLE limits the match to activities that accept links opened from a
            // browser.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri contentUri = Uri.parse(url);
            intent.setData(contentUri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // No installed app handles this url.
            }
        }
    }


    @Override
    public void initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The loading state stays until the progress callback reports 80 or more.
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(HnLoadingLayout.Loading, mLoadingLayout);
        }
        initWebView();
    }

    public final void initWebView() {
        if (mActivity == null) {
            return;
        }
        // Added to mFrame and made to fill it in both directions.
        webView = new WebView(mActivity);
        webView.setLayoutParams(
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        mFrame.addView(webView);
        WebSettings settings = webView.getSettings();
        // Wide viewport together with overview mode scales the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 8 MiB cap: 1024 * 1024 * 8 = 8,388,608 bytes.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        if (mActivity != null) {
            settings.setAppCachePath(mActivity.getApplication().getCacheDir().getAbsolutePath());
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                // 80 percent counts as loaded, so the overlay may clear before the page finishes;
                // the callback fires repeatedly and sets success each time it is above the
                // threshold.
                if (newProgress >= 80) {
                    //网页加载完成
                    if (mLoadingLayout != null) {
                        mLoadingLayout.setStatus(HnLoadingLayout.Success, mLoadingLayout);
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page that has a certificate error; the super
                // call then applies the default handling.
                if (handler != null) {
                    handler.cancel();
                }
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Every download goes to openDownload.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                openDownload(url, userAgent, contentDisposition, mimeType, contentLength));

        loadRichUrl();
    }

    /**
     * Does nothing once webView is null, so the calls from onPause and onDestroy can both run. The
     * page is replaced with blank content and the history cleared, then the view is detached from
     * its parent before destroy. Nulling the field stops later use.
     */
    public final void releaseWebView() {
        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWebView();
    }

    @Override
    public void onPause() {
        // The WebView is paused before the fragment's super call; onResume resumes it the same
        // way.
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
        // When the activity is finishing, the WebView is released here already, and the later
        // onDestroy call finds it null.
        if (mActivity != null && mActivity.isFinishing()) {
            releaseWebView();
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    /**
     * Nothing to fetch here; loading is started by initWebView.
     */
    @Override
    public void fetchData() {

    }

    /**
     * Does nothing when the configured H5 url is empty or the WebView is gone.
     */
    public final void loadRichUrl() {
        if (TextUtils.isEmpty(HnWelvoLixConfig.getInstance().getH5Url())) {
            return;
        }
        if (webView != null) {
            Map<String, String> addHeaders = new HashMap<>();
            // Both headers carry the same stored token; without one, each is sent as an empty
            // string.
            addHeaders.put("access-token", ConfigPrefs.getString("TOKEN", ""));
            addHeaders.put("Authorization", ConfigPrefs.getString("TOKEN", ""));
            webView.loadUrl(HnWelvoLixConfig.getInstance().getH5Url(), addHeaders);
        }
    }

}
