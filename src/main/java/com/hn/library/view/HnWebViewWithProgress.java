/*
 * Wraps a WebView that fills a RelativeLayout and is created in the constructor. Its client lets
 * the WebView load links itself and cancels any page whose SSL check fails. destroyWebView tears
 * down whichever WebView it is given.
 */
package com.hn.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.hn.library.R;

public class HnWebViewWithProgress extends RelativeLayout
{
    public Context context;
    public WebView webView = null;

    public HnWebViewWithProgress(Context context,AttributeSet attrs)
    {
        super(context,attrs);

        this.context = context;

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WebViewWithProgress);
        // The styled attributes are recycled without any value being read from them.
        attributes.recycle();

        initWebView();
    }

    public void destroyWebView(WebView webView)
    {
        if (webView != null)
        {
            webView.onPause();
            // Loading an empty page clears what is on screen before the history is wiped and the
            // view destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            webView.clearHistory();

            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null)
            {
                // Detaching comes before destroy(), since a WebView should be out of the view
                // hierarchy when it is destroyed.
                parent.removeView(webView);
            }
            webView.destroy();
        }
    }

    public final void initWebView()
    {
        webView = new WebView(context);
        addView(webView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // The default result is false, so the WebView loads the URL itself instead of
                // passing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (handler != null)
                {
                    // Cancelling stops the load, so pages with certificate errors are never shown.
                    handler.cancel();
                }

                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    public WebView getWebView()
    {
        return webView;
    }
}
