/*
 * Shows one web page inside an activity. The WebView is built in code and added to mFrame, and the
 * intent's URL is loaded with the stored token sent as request headers. The toolbar is shown or
 * hidden from markers found in the current URL. Page scripts reach the activity through
 * JsInterface under the name "android", which can navigate back, open other screens or return user
 * data. A file pick runs from onShowFileChooser through a storage permission request and
 * onActivityResult back to the held filePathCallback. The WebView is torn down when the activity
 * finishes, and webView is null from then on.
 */
package com.bellenor.live.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.loadstate.HnLoadingLayout;
import com.teamgame.top.R;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.user.activity.HnFeedbackActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.tracking.PageIds;
import app.tracking.PageTracker;
import app.util.ConfigPrefs;
import app.util.Logger;
import app.permission.PermissionManager;
import com.bellenor.live.foreground.ActivityTracker;
import text.TitleFormatter;
import app.permission.PermissionConstants;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@Route(path = "/main/HnWebServiceActivity", group = "app")
public class HnWebServiceActivity extends BaseActivity implements HnLoadingLayout.OnReloadListener {

    public String title;
    public String url;
    /**
     * Overwritten in onCreateNew by the "type" extra, which may be null; only "help" and
     * "certification" change behaviour.
     */
    public String type = "Other";

    /**
     * Passed on to TxWebSkipActivity. start supplies "0", which is non-empty, so the share branch
     * in onCreateNew depends on shareType alone for such launches.
     */
    public String bannerId;
    public String shareType;

    /**
     * Created in initView rather than bound from the layout, and set back to null by
     * destroyWebView.
     */
    public WebView webView;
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

    /**
     * Written from a bridge thread by JsInterface.back and read on the UI thread in onResume.
     */
    public String reloadOnResume = "N";
    /**
     * Timestamp taken in onResume for certification pages and reused in onPause, so the enter and
     * leave reports carry the same value.
     */
    public String random;
    @BindView(R.id.ivLoading)
    public GifImageView ivLoading;
    @BindView(R.id.llEmptyView)
    public LinearLayout llEmptyView;
    /**
     * At most one pending chooser callback. Each one is answered exactly once, with a result or
     * with null, before it is dropped or replaced.
     */
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_web_page;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only url is refreshed. Title, type, bannerId and shareType keep the values of the first
        // launch, and the page reloads in the existing WebView with the token read anew.
        super.onNewIntent(intent);
        if (intent != null) {
            url = intent.getStringExtra("url");
            loadUrlWithToken();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Chooser results are handled only while the "first_agree_urle" preference is true;
        // otherwise the pending callback is left as it is.
        boolean b = ConfigPrefs.getBoolean("first_agree_urle", false);

        if (b) {
            // Request code 1 is the image chooser started by launchFileChooser. Any other code
            // answers the pending callback with null so the page's file input is released.
            if (requestCode == 1) {
                if (filePathCallback == null) {
                    return;
                }

                Uri result = null;

                if (null != data && resultCode == RESULT_OK) {
                    result = data.getData();
                }

                // A cancelled pick or an empty result answers null, which lets the page open the
                // chooser again later.
                if (null == result) {
                    clearFilePathCallback();
                    return;
                }

                // One picked image gives a one-element array. The field is cleared so the callback
                // cannot be answered twice.
                filePathCallback.onReceiveValue(new Uri[]{result});
                filePathCallback = null;

            } else {
                clearFilePathCallback();
            }
        }

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Views are already bound here. Order matters below: extras are read, the toolbar mode is
        // chosen, and then initView must run before loadUrlWithToken, which skips loading while
        // webView is null.
        setShowTitleBar(false);

        //显示loading
        loadLoadingGif();

        setColorStatue(R.color.black, true);

        mTvSubtitle.setVisibility(View.GONE);

        title = getIntent().getStringExtra("title");
        if (title == null) {
            title = "";
        }
        mTvTitle.setText(TitleFormatter.format(title, 0));
        url = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");

        bannerId = getIntent().getStringExtra("bannerId");
        shareType = getIntent().getStringExtra("shareType");


        if (!TextUtils.isEmpty(url) && url.contains("haveTitle=noTitle")) {
            mTitleBar.setVisibility(View.GONE);
            setImmersionStatue();
        } else if (!TextUtils.isEmpty(url) && url.contains("haveTitle=haveStatue")) {
            mTitleBar.setVisibility(View.GONE);
            setColorStatue(R.color.black, true);
        } else {
            mTitleBar.setVisibility(View.VISIBLE);
            setColorStatue(R.color.black, true);
        }


        // Help pages turn the subtitle into a feedback link. Otherwise the share icon appears only
        // for a non-empty bannerId with shareType "Y"; in every other case the subtitle stays GONE
        // as set above.
        if ("help".equals(type)) {
            mTvSubtitle.setText(R.string.feedback);
            mTvSubtitle.setVisibility(View.VISIBLE);
            mTvSubtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvSubtitle.setOnClickListener(this::openFeedback);
        } else if (!TextUtils.isEmpty(bannerId)) {
            if ("Y".equals(shareType)) {
                mTvSubtitle.setText("");
                mTvSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_web_share, 0, 0, 0);
                mTvSubtitle.setVisibility(View.VISIBLE);
                mTvSubtitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TxWebSkipActivity.luncher(HnWebServiceActivity.this, "invite_dialog", "", bannerId);
                    }
                });
            }
        }

        initView();
        mIvBack.setOnClickListener(this::onBackClick);
        mIvBackClose.setOnClickListener(this::onCloseClick);
        loadUrlWithToken();

    }

    public final void initView() {
        setShowBack(true);
        // The WebView is built with the activity as context and fills mFrame, so destroyWebView
        // can detach it from that parent.
        webView = new WebView(this);
        webView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ));
        mFrame.addView(webView);
        configureWebView();
    }

    public final void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        //适应内容缩放，不产生滚动条
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);


        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Caps the app cache at 1024 * 1024 * 8 = 8,388,608 bytes, stored under the application's
        // cache directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());

        // Every page loaded in this WebView can call JsInterface as window.android. getUserToken
        // alone also compares the page's origin against url.
        webView.addJavascriptInterface(new JsInterface(), "android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (isFinishing()) {
                    return;
                }

                // The empty view is hidden once progress reaches 80, before the load fully
                // completes. The isFinishing check above stops UI updates after finish.
                if (i >= 80) {
                    if (llEmptyView != null) {
                        llEmptyView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title01) {

                // An empty page title falls back to the title passed in the intent.
                if (TextUtils.isEmpty(title01)) {
                    if (title == null) {
                        title = "";
                    }
                    mTvTitle.setText(TitleFormatter.format(title, 0));
                } else {
                    mTvTitle.setText(TitleFormatter.format(title01, 0));
                }

                super.onReceivedTitle(webView, title01);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Any earlier pending callback is answered with null first. Returning true tells
                // the WebView that this activity will answer the new callback.
                clearFilePathCallback();
                HnWebServiceActivity.this.filePathCallback = filePathCallback;
                launchFileChooser();
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                // The toolbar mode is checked again with the finished URL, so navigation inside
                // the page can switch between the three modes.
                if (mTitleBar != null) {
                    if (!TextUtils.isEmpty(s) && s.contains("haveTitle=noTitle")) {
                        mTitleBar.setVisibility(View.GONE);
                        setImmersionStatue();
                    } else if (!TextUtils.isEmpty(s) && s.contains("haveTitle=haveStatue")) {
                        mTitleBar.setVisibility(View.GONE);
                        setColorStatue(R.color.black, true);
                    } else {
                        mTitleBar.setVisibility(View.VISIBLE);
                        setColorStatue(R.color.black, true);
                    }
                }

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // the default handling cancels the load on certificate errors
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
                return super.shouldOverrideKeyEvent(webView, keyEvent);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {

                if (mTitleBar != null) {
                    if (!TextUtils.isEmpty(s) && s.contains("haveTitle=noTitle")) {
                        mTitleBar.setVisibility(View.GONE);
                        setImmersionStatue();
                    } else if (!TextUtils.isEmpty(s) && s.contains("haveTitle=haveStatue")) {
                        mTitleBar.setVisibility(View.GONE);
                        setColorStatue(R.color.black, true);
                    } else {
                        mTitleBar.setVisibility(View.VISIBLE);
                        setColorStatue(R.color.black, true);
                    }
                }
                // The default result is kept, so the WebView loads the URL itself; this override
                // only adjusts the toolbar beforehand.
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });
        // Of the download details, only the URL is used.
        webView.setDownloadListener((s, s1, s2, s3, l) -> {
            openDownload(s, s1, s2, s3, l);
        });
    }

    public final void loadUrlWithToken() {
        // Does nothing when url is empty or webView is null. Both headers carry the same stored
        // token, or an empty string when none is stored.
        if (!TextUtils.isEmpty(url) && webView != null) {

            Map<String, String> map = new HashMap<>();
            map.put("access-token", ConfigPrefs.getString("TOKEN", ""));
            map.put("Authorization", ConfigPrefs.getString("TOKEN", ""));
            webView.loadUrl(url, map);
        }
    }

    @Override
    public void onReload(View v) {
        loadUrlWithToken();
    }

    @Override
    public void onResume() {
        if (webView != null) {
            // The WebView is resumed before the activity's own resume, and paused in the same way
            // in onPause.
            webView.onResume();
        }
        super.onResume();
        // The page is reloaded only when it set the flag to "Y" through the bridge.
        if ("Y".equals(reloadOnResume)) loadUrlWithToken();
        if ("certification".equals(type)) {
            this.random = PageTracker.INSTANCE.shortTimestamp();
            PageTracker.INSTANCE.reportEnter(PageIds.accessor.getMineHostAuthentication(), random);
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();

        if ("certification".equals(type)) {
            PageTracker.INSTANCE.reportLeave(PageIds.accessor.getMineHostAuthentication(), random);
        }

        // Teardown happens here, not in the empty onDestroy, so the WebView is destroyed as soon
        // as the activity is known to be finishing.
        if (isFinishing()) {
            destroyWebView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView history while it can, then finishes. Other keys return
        // false and get default handling.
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
        return false;
    }

    /**
     * The WebView calls these methods off the UI thread, which is why back hands its work to
     * runOnUiThread.
     */
    public class JsInterface {

        @android.webkit.JavascriptInterface
        public void back(String action, String extra, String reloadFlag) {

            // The flag is stored before the check on the UI thread, so even an action that
            // finishes the activity still records it.
            if (isFinishing()) {
                return;
            }
            // "Y" makes onResume reload the page
            reloadOnResume = reloadFlag;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the activity may have finished between the post and
                    // the run.
                    if (isFinishing()) {
                        return;
                    }
                    // "web_back" steps back or finishes and "recharge" switches to the recharge
                    // screen. Any other action string goes to TxWebSkipActivity together with
                    // extra and bannerId.
                    if ("web_back".equals(action)) {
                        WebView innerWebView = webView;
                        if (innerWebView == null) {
                            return;
                        }
                        if (innerWebView.canGoBack()) {
                            Logger.d("", "webback --- ");
                            innerWebView.goBack();
                            return;
                        } else {
                            Logger.d("", "webback --- finish");
                            finish();
                            return;
                        }

                    } else if ("recharge".equals(action)) {
                        // The WebView is destroyed before the recharge screen opens and this
                        // activity finishes. The later destroyWebView in onPause then finds
                        // webView null and does nothing.
                        destroyWebView();
                        RechargeMviActivity.launch(HnWebServiceActivity.this);
                        finish();
                    } else {
                        TxWebSkipActivity.luncher(HnWebServiceActivity.this, action, extra, bannerId);
                    }

                }
            });
        }

        @android.webkit.JavascriptInterface
        public String getUserId() {
            // Returns the user id from HnUserControl with no comparison of the page's origin.
            return HnUserControl.getInstance().getUserId();
        }

        @android.webkit.JavascriptInterface
        public String getUserToken() {
            if (!isTrustedPage()) {
                return "";
            }
            // Reads the "config" preferences file directly instead of going through ConfigPrefs.
            SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
            return preferences.getString("TOKEN", "");
        }

        private boolean isTrustedPage() {
            String page = currentPageUrl();
            // url is the field that onNewIntent replaces, so the comparison always uses the latest
            // requested page.
            String base = url;
            if (TextUtils.isEmpty(page) || TextUtils.isEmpty(base)) {
                return false;
            }
            Uri pageUri = Uri.parse(page);
            Uri baseUri = Uri.parse(base);
            // The host is compared without regard to case and the scheme exactly; port and path
            // are ignored. A URL with no host always fails.
            return baseUri.getHost() != null && baseUri.getHost().equalsIgnoreCase(pageUri.getHost())
                    && TextUtils.equals(baseUri.getScheme(), pageUri.getScheme());
        }

        /**
         * Bridge calls run on a background thread, so the page's URL is read on the UI thread, where
         * the WebView holds it once the page commits (onPageStarted comes later). Null after 1 s.
         */
        private String currentPageUrl() {
            WebView view = webView;
            if (view == null) {
                return null;
            }
            // getUrl runs on the view's message queue while this bridge thread blocks. A timeout
            // or interruption returns null, which makes isTrustedPage false.
            FutureTask<String> task = new FutureTask<>(view::getUrl);
            view.post(task);
            try {
                return task.get(1, TimeUnit.SECONDS);
            } catch (Exception e) {
                return null;
            }
        }
    }


    private void onBackClick(View view) {

        // Same behaviour as the hardware back key in onKeyDown.
        if (webView.canGoBack()) {
            Logger.d("", "webback --- back");
            webView.goBack();
            return;
        } else {
            Logger.d("", "webback --- finish");
            finish();
            return;
        }

    }


    private void onCloseClick(View view) {

        // Finishes at once, whatever history the WebView holds.
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public final void destroyWebView() {
        if (webView != null) {
            // Cache, content and history are cleared before the view is detached and destroyed.
            // Setting webView to null makes any later call a no-op and lets the other checks skip
            // it.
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

    // opens the download url in a browser
    private void openDownload(String url, String s1, String s2, String s3, long l) {
        if (isFinishing()) {
            return;
        }

        // A browsable VIEW intent for the download URL. If no installed app handles it, the
        // exception is swallowed and nothing happens.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        i.setData(uri);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException ignored) {
            // No installed app handles this url.
        }
    }

    private void openFeedback(View view) {
        openActivity(HnFeedbackActivity.class);
    }

    public static void start(Context context, String title, String url, String type) {
        // Supplies bannerId "0" and shareType "N", so no share icon is shown.
        startWithExtras(context, title, url, type, "0", "N");
    }

    public static void startWithExtras(Context context, String title, String url, String type,
                                       String bannerId, String shareType) {
        // Any running instance is finished first, so only one of these screens is open at a time.
        ActivityTracker.getInstance().finishActivity(HnWebServiceActivity.class);
        context.startActivity(new Intent(context, HnWebServiceActivity.class)
                .putExtra("title", title)
                .putExtra("url", url)
                .putExtra("type", type)
                .putExtra("bannerId", bannerId)
                .putExtra("shareType", shareType)
        );
    }

    // load gif
    public final void loadLoadingGif() {
        // The GIF is decoded on an io thread and set on the main thread. subscribeOn governs where
        // create runs no matter where it sits in the chain.
        Observable.create(new ObservableOnSubscribe<GifDrawable>() {
            @Override
            public void subscribe(ObservableEmitter<GifDrawable> e) throws Exception {
                e.onNext(new GifDrawable(getResources(), R.drawable.icon_def_refresh));
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(gifDrawable -> {
                    setLoadingDrawable(gifDrawable);
                });
    }

    private void setLoadingDrawable(GifDrawable gifDrawable) throws Exception {
        // ivLoading is checked because the result arrives asynchronously, possibly after the view
        // binding's unbind has cleared it.
        if (gifDrawable != null && ivLoading != null) {
            ivLoading.setImageDrawable(gifDrawable);
        }
    }


    public final void launchFileChooser() {
        // Requests the storage permission group. On grant, an image chooser opens with request
        // code 1, handled in onActivityResult. On denial, the pending callback gets null and a tip
        // is shown.
        PermissionManager.getInstance().setCallback(new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted() {
                if (isFinishing()) {
                    return;
                }
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);
            }

            @Override
            public void onDenied(String permission) {
                if (isFinishing()) {
                    return;
                }
                clearFilePathCallback();
                PermissionManager.getInstance().showDeniedTip(HnWebServiceActivity.this, permission);
            }

            @Override
            public void rationale(boolean respond) {

            }
        }).request(this, PermissionConstants.PermissionGroup.STORAGE);
    }


    public final void clearFilePathCallback() {
        if (null != filePathCallback) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }


}
