/*
 * Shows a bottom sheet, full screen width and 60% of its height, holding a WebView that loads the
 * URL passed to newInstance and exposes a JavaScript bridge named android. Pages call back through
 * the bridge to go back, open recharge or another web screen, and read the user id and login
 * token. The token is handed out only when the current page's scheme, host and port match the
 * loaded URL. A static field holds the single shared instance; newInstance reuses it and dismissal
 * clears it.
 */
package com.bellenor.live.ui.gift.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.util.ConfigPrefs;
import app.util.Logger;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.HnWebViewWithProgress;
import com.teamgame.top.R;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.web.TxWebSkipActivity;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class HnBoxRuleDialog extends AppCompatDialogFragment {

    @BindView(R.id.mWebPro)
    public HnWebViewWithProgress mWebPro;
    @BindView(R.id.mLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;
    private BaseActivity mActivity;
    private String mUrl;
    private Unbinder mUnbinder;
    private WebView webView;
    /**
     * Shared instance: newInstance reuses it and only replaces its arguments; dismiss,
     * dialogDismiss and onDismiss clear it.
     */
    private static HnBoxRuleDialog sDialog;

    public HnBoxRuleDialog() {

    }

    /**
     * Dismisses through the shared instance while allowing state loss, so it can be called from
     * the bridge's UI-thread callback.
     */
    private void dialogDismiss() {
        if (sDialog != null) {
            sDialog.dismissAllowingStateLoss();
            sDialog = null;
        }
    }

    /**
     * Bridge methods run off the UI thread, while WebView methods such as getUrl must run on it.
     * The read is therefore posted to the view and awaited for up to one second; a timeout,
     * interruption or missing WebView gives null. If called on the UI thread, the posted task
     * cannot run while get blocks, so it returns null after the full second.
     */
    private String currentPageUrl() {
        final WebView view = webView;
        if (view == null) {
            return null;
        }
        FutureTask<String> task = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                return view.getUrl();
            }
        });
        view.post(task);
        try {
            return task.get(1, TimeUnit.SECONDS);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Compares the shown page with mUrl by scheme and host, ignoring case, and by port. An absent
     * port reads as -1, so an explicit default port differs from none. A null URL, or a null
     * scheme or host on the page side, gives false.
     */
    private boolean isPageFromLoadedOrigin() {
        String pageUrl = currentPageUrl();
        if (pageUrl == null || mUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(mUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    /**
     * Needs mWebPro bound first. It sets the webView field that loadUrl, the bridge and dismiss
     * use. The loading layout stays in its loading state until progress reaches 100.
     */
    private void initWebView() {
        mHnLoadingLayout.setStatus(HnLoadingLayout.Loading);

        webView = mWebPro.getWebView();
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 8 MB app cache, stored in the activity's cache directory.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
        webView.addJavascriptInterface(new JsInteration(), "android");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    if (mHnLoadingLayout != null) {
                        mHnLoadingLayout.setStatus(HnLoadingLayout.Success);
                    }
                }
            }
        });

    }

    /**
     * Repeated calls return the same instance with its url argument replaced.
     */
    public static HnBoxRuleDialog newInstance(String url) {
        Bundle bundle = new Bundle();
        if (sDialog == null){
            sDialog = new HnBoxRuleDialog();
        }
        bundle.putString("url", url);
        sDialog.setArguments(bundle);
        return sDialog;
    }

    /**
     * Destroys the WebView before the fragment is dismissed, then clears both the view reference
     * and the shared instance.
     */
    @Override
    public void dismiss() {
        if (mWebPro != null){
            mWebPro.destroyWebView(webView);
        }
        super.dismiss();
        webView = null;
        sDialog = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Order matters here: views are bound before initWebView, which sets webView before
        // loadUrl uses it.
        mUrl = getArguments().getString("url");
        View view = View.inflate(mActivity, R.layout.dialog_box_rule, null);
        mUnbinder = ButterKnife.bind(this, view);
        initWebView();
        webView.loadUrl(mUrl);

        Dialog dialog = new Dialog(mActivity, R.style.PXBottomTraDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        // Height is 60% of the display height; for example, 1920 px gives 1152.
        lp.height = (int) (mActivity.getWindowManager().getDefaultDisplay().getHeight() * 0.6);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the shared field only if it still points here, so a newer instance is left alone.
        if (sDialog == this) {
            sDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Removes this fragment, then shows it under the fixed tag boxRule and ignores the tag
     * argument. Any exception is printed rather than thrown, and the dialog is then not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "boxRule");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Bridge object registered as android; JavaScript calls its annotated methods on a WebView
     * thread, not the UI thread.
     */
    public class JsInteration {
        @JavascriptInterface
        public void back(String type, String id, String url) {
            // The resumed state is checked again inside the runnable because it can change before
            // the UI thread runs it.
            if (isResumed() && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isResumed() && getActivity() != null) {
                                // web_back steps back in history, or dismisses when there is none
                                // left. recharge tears down the WebView, opens recharge and
                                // dismisses. Any other type opens a web screen with type and id.
                                if ("web_back".equals(type)) {
                                    if (webView == null) return;
                                    if (webView.canGoBack()) {
                                        Logger.debug("", "webback --- ");
                                        webView.goBack();
                                    } else {
                                        Logger.debug("", "webback --- finish");
                                        dialogDismiss();
                                    }
                                } else if ("recharge".equals(type)) {
                                    if (mWebPro != null){
                                        mWebPro.destroyWebView(webView);
                                    }
                                    RechargeMviActivity.launch(getActivity());
                                    dialogDismiss();
                                } else {
                                    TxWebSkipActivity.luncher(getActivity(), type, id,"");
                                }
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public String getUserToken() {
            // Returns an empty string unless the shown page shares the loaded URL's origin; the
            // URL lookup can block for up to a second.
            if (!isPageFromLoadedOrigin()) {
                return "";
            }
            return ConfigPrefs.getString("TOKEN", "");
        }

        @JavascriptInterface
        public String getUserId(){
            return HnUserControl.getInstance().getUserId();
        }
    }
}
