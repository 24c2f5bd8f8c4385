/*
 * Shows a page in an in-app WebView. Callers pass the URL and a fallback title as intent extras,
 * and the page is loaded with an auth token read from ConfigPrefs. startWithExtras finishes any
 * tracked instance and then launches a new one. onCreateNew reads the extras, chooses the
 * title-bar and status-bar mode from markers in the URL, builds the WebView in initView and loads
 * it through reloadUrl. The WebView callbacks keep the title text and title-bar mode in step with
 * each page. onPause tears the WebView down when the activity is finishing and sets the field to
 * null, so the other methods check for null.
 */
package com.bellenor.live.ui.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.teamgame.top.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import com.bellenor.live.foreground.ActivityTracker;

import app.util.ConfigPrefs;
import app.util.Logger;

import text.TitleFormatter;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HnWebFirstActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener {
    /**
     * Both are filled from intent extras, and title falls back to "" when the extra is absent.
     */
    public String url, title;
    @BindView(R.id.mFrame)
    public FrameLayout mFrame;
    @BindView(R.id.mIvBack)
    public AppCompatImageButton mIvBack;
    @BindView(R.id.bar_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.bar_subtitle)
    public TextView mTvSubtitle;
    @BindView(R.id.mIvBackClose)
    public ImageView mIvBackClose;
    @BindView(R.id.mTitleBar)
    public Toolbar mTitleBar;

    @BindView(R.id.ivLoading)
    public GifImageView ivLoading;
    @BindView(R.id.llEmptyView)
    public LinearLayout llEmptyView;

    public WebView webView;
    /**
     * onResume reloads the page only when this equals "Y". It starts as "N".
     */
    public String needReload = "N";

    public static void start(final Context context,
                             final String title,
                             final String url,
                             final String type) {
        // Uses the defaults bannerId "0" and shareType "N".
        startWithExtras(context, title, url, type, "0", "N");
    }

    /**
     * This asks ActivityTracker to finish any running instance of this class first, then starts a
     * new one with five string extras. Of these, this class reads only title and url.
     */
    public static void startWithExtras(final Context context, final String title,
                                       final String url, final String type,
                                       final String bannerId,
                                       final String shareType) {
        ActivityTracker.getInstance().finishActivity(HnWebFirstActivity.class);
        final Intent intent = new Intent(context, HnWebFirstActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.putExtra("bannerId", bannerId);
        intent.putExtra("shareType", shareType);

        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_web_page;
    }

    @Override
    public void onCreateNew(final Bundle savedInstanceState) {
        // The steps run in a set order. The loading GIF starts decoding in the background, the
        // title comes from the extra, and the bar mode comes from the URL. initView must run
        // before reloadUrl, because reloadUrl does nothing while webView is null.
        setShowTitleBar(false);
        loadLoadingGif();
        mTvSubtitle.setVisibility(View.GONE);
        title = getIntent().getStringExtra("title");
        if (title == null) title = "";
        mTvTitle.setText(TitleFormatter.format(title, 0));
        url = getIntent().getStringExtra("url");
        // The markers are matched as plain substrings anywhere in the URL. For
        // "…?haveTitle=noTitle" the toolbar is hidden and the status bar is made immersive. For
        // "…?haveTitle=haveStatue" the toolbar is hidden and the status bar gets main_color. Any
        // other URL, or an empty one, shows the toolbar with a main_color status bar.
        if (!TextUtils.isEmpty(url) && url.contains("haveTitle=noTitle")) {
            mTitleBar.setVisibility(View.GONE);//没有标题栏
            setImmersionStatue();
        } else if (!TextUtils.isEmpty(url) && url.contains("haveTitle=haveStatue")) {
            mTitleBar.setVisibility(View.GONE);//没有标题栏
            setColorStatue(R.color.main_color, true);
        } else {
            mTitleBar.setVisibility(View.VISIBLE);//有标题栏
            setColorStatue(R.color.main_color, true);
        }
        initView();
        // The toolbar back button steps back through the WebView's history and finishes the
        // activity only when there is no history left. The close button always finishes.
        mIvBack.setOnClickListener(this::goBackOrFinish);
        mIvBackClose.setOnClickListener(this::onCloseClicked);
        reloadUrl();
    }

    @Override
    public void getInitData() {

    }

    public final void initView() {
        setShowBack(true);
        // The WebView is created in code and added to mFrame, filling it in both directions.
        // releaseWebView depends on this parent to detach it.
        webView = new WebView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        mFrame.addView(webView);

        configureWebView();
    }

    /**
     * Only the URL is replaced, and the current WebView loads it with fresh token headers. The
     * title-bar mode is applied again later by onPageFinished for the new page.
     */
    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            url = intent.getStringExtra("url");
            reloadUrl();
        }
    }

    @Override
    public void onResume() {
        // The WebView is resumed before the base class, mirroring onPause, which pauses it before
        // calling super.
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
        if ("Y".equals(needReload)) {
            reloadUrl();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @SuppressLint("CheckResult")
    public final void loadLoadingGif() {
        // The GIF resource is decoded on an io thread and handed to showLoadingGif on the main
        // thread, so onCreateNew is not held up by decoding.
        Observable.create(new ObservableOnSubscribe<GifDrawable>() {
            @Override
            public void subscribe(ObservableEmitter<GifDrawable> emitter) throws Exception {
                emitter.onNext(new GifDrawable(getResources(), R.drawable.icon_def_refresh));
                emitter.onComplete();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(drawable -> {
                    showLoadingGif(drawable);
                });
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView() {
        // JavaScript, DOM storage and file access are enabled, and the app cache lives in the
        // application's cache directory. Download links are passed to openDownload.
        WebSettings webSettings = webView.getSettings();

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(8388608L);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100. At 80 or above the empty view is hidden, so a
                // report of 75 leaves it showing and 80 hides it. Nothing is done once the
                // activity is finishing.
                if (isFinishing()) return;
                if (newProgress >= 80) {
                    if (llEmptyView != null) {
                        llEmptyView.setVisibility(View.GONE);
                    }
                }
            }

            public void onReceivedTitle(WebView view, String title) {
                // A page with an empty title falls back to the title from the intent. That field
                // is reset to "" if it became null, so the formatter never receives null.
                if (TextUtils.isEmpty(title)) {
                    if (HnWebFirstActivity.this.title == null) {
                        HnWebFirstActivity.this.title = "";
                    }
                    mTvTitle.setText(TitleFormatter.format(HnWebFirstActivity.this.title, 0));
                } else {
                    mTvTitle.setText(TitleFormatter.format(title, 0));
                }
                super.onReceivedTitle(view, title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mTitleBar != null) {
                    if (!TextUtils.isEmpty(url) && url.contains("haveTitle=noTitle")) {
                        mTitleBar.setVisibility(View.GONE);//没有标题栏
                        setImmersionStatue();
                    } else if (!TextUtils.isEmpty(url) && url.contains("haveTitle=haveStatue")) {
                        mTitleBar.setVisibility(View.GONE);//没有标题栏
                        setColorStatue(R.color.main_color, true);
                    } else {
                        mTitleBar.setVisibility(View.VISIBLE);//有标题栏
                        setColorStatue(R.color.main_color, true);
                    }

                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the default implementation cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The bar mode is applied as soon as a navigation starts. The super result is
                // returned, so the WebView still loads the URL itself.
                if (mTitleBar != null) {
                    if (!TextUtils.isEmpty(url) && url.contains("haveTitle=noTitle")) {
                        mTitleBar.setVisibility(View.GONE);//没有标题栏
                        setImmersionStatue();
                    } else if (!TextUtils.isEmpty(url) && url.contains("haveTitle=haveStatue")) {
                        mTitleBar.setVisibility(View.GONE);//没有标题栏
                        setColorStatue(R.color.main_color, true);
                    } else {
                        mTitleBar.setVisibility(View.VISIBLE);//有标题栏
                        setColorStatue(R.color.main_color, true);
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setDownloadListener(this::openDownload);
    }

    /**
     * Loading about:blank and then empty HTML, and clearing history, leaves nothing running on the
     * page. The WebView is removed from its parent before destroy, and setting the field to null
     * makes reloadUrl and the lifecycle methods skip it afterwards.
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
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
        // The WebView is released only when the activity is finishing. A pause without finishing
        // keeps the loaded page for onResume.
        if (isFinishing()) {
            releaseWebView();
        }
    }

    private void goBackOrFinish(View v) {
        if (!webView.canGoBack()) {
            finish();
        } else {
            webView.goBack();
        }
    }

    private void onCloseClicked(View v) {
        finish();
    }

    /**
     * The WebView does not download itself. Instead the URL goes to an external app through a
     * browsable ACTION_VIEW intent. If no installed app accepts it, the exception is caught, so
     * the tap does nothing rather than crashing.
     */
    private void openDownload(
            final String url,
            final String userAgent,
            final String contentDisposition,
            final String mimetype,
            final long contentLength
    ) {
        if (isFinishing()) return;
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No installed app handles this url.
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. It steps back through the page history when possible
        // and otherwise finishes the activity, like the toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                Logger.d("", "webback --- back");
                webView.goBack();
                return true;
            } else {
                Logger.d("", "webback --- finish");
                finish();
                return true;
            }
        }
        // Any key other than back returns false here without being passed to super.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showLoadingGif(GifDrawable drawable) throws Exception {
        // The decode finishes asynchronously, so the null check covers a missing drawable and a
        // view that has already been unbound.
        if (drawable == null || ivLoading == null) {
            return;
        }

        ivLoading.setImageDrawable(drawable);

    }

    /**
     * The same token, stored under the ConfigPrefs key "TOKEN" with default "", is sent in both
     * the access-token and Authorization headers. Nothing is loaded while url is null or empty, or
     * while webView is null, before initView or after releaseWebView.
     */
    public final void reloadUrl() {
        if (!TextUtils.isEmpty(url) && webView != null) {
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("access-token", ConfigPrefs.getString("TOKEN",""));
            extraHeaders.put("Authorization", ConfigPrefs.getString("TOKEN",""));
            webView.loadUrl(url, extraHeaders);
        }
    }

    /**
     * The retry from HnLoadingLayout simply reloads the current url with fresh token headers.
     */
    @Override
    public void onReload(View v) {
        reloadUrl();
    }
}
