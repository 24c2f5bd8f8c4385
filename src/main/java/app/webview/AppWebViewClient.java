/*
 * Forwards page lifecycle events and errors to one optional WebEventListener and lets a
 * ResourceInterceptor answer resource requests. onPageStarted and onPageFinished pass URLs to the
 * listener, and firstPageLoad marks only the first finished page until resetFirstPage sets it
 * again. Both shouldOverrideUrlLoading overloads keep tel:, sms: and mailto: links out of the
 * WebView and let other URLs load. The error callbacks for each API level funnel into notifyError,
 * which logs first and then calls the listener.
 */
package app.webview;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.logging.AppLogger;
import app.resource.ResourceInterceptor;
import kotlin.text.StringsKt;

/**
 * 简单的 WebViewClient：
 *  - 首次页面完成回调
 *  - 拦截资源请求
 *  - 外部 Scheme 不在 WebView 内加载
 *  - 统一错误回调
 */
public final class AppWebViewClient extends WebViewClient {

    public WebEventListener listener;
    public ResourceInterceptor interceptor;
    /**
     * Starts true and is cleared by the first onPageFinished that has a non-null URL.
     */
    public boolean firstPageLoad = true;

    public interface WebEventListener {
        void onPageStarted(String url);
        void onUrlLoading(String url, boolean first);
        void onError(int errorCode, String description, String failingUrl);
        void onRenderGone(boolean crashed);
    }

    public void setListener(WebEventListener l) { this.listener = l; }

    public void setInterceptor(ResourceInterceptor interceptor) { this.interceptor = interceptor; }

    public void resetFirstPage() { this.firstPageLoad = true; }
    
    public final void notifyError(int code, String desc, String url) {
        AppLogger.INSTANCE.info("WVC", "onError code=" + code + " desc=" + desc + " url=" + url);
        if (listener != null) listener.onError(code, desc, url);
    }
    
    public final boolean isExternalScheme(String url) {
        // The third argument is ignoreCase=false, so the test is case-sensitive and "TEL:" is not
        // treated as external.
        return StringsKt.startsWith(url, "tel:", false) ||
               StringsKt.startsWith(url, "sms:", false) ||
               StringsKt.startsWith(url, "mailto:", false);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (url != null) {
            if (listener != null) listener.onUrlLoading(url, firstPageLoad);
            firstPageLoad = false;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (request == null) return null;
        if (interceptor != null) {
            // When the interceptor returns null, the request falls through to the default
            // handling, which loads it normally.
            WebResourceResponse resp = interceptor.intercept(request);
            if (resp != null) return resp;
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (url != null && listener != null) listener.onPageStarted(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true for an external scheme stops the WebView from loading it; nothing in this
        // class opens it elsewhere.
        String url = request != null && request.getUrl() != null ? request.getUrl().toString() : null;
        if (url != null) {
            // 只拦截外部scheme
            return isExternalScheme(url);
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) return false;
        return isExternalScheme(url);
    }

    // Old signature (below API 23)
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Returns early on API 23 and up, where the request-based overload reports the error, so
        // one error is not reported twice.
        if (Build.VERSION.SDK_INT >= 23) return;
        if (failingUrl != null) notifyError(errorCode, description != null ? description : "", failingUrl);
    }

    // New signature (API 23+)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (Build.VERSION.SDK_INT < 23) return;
        // Only main-frame failures are reported; failed subresources such as images are ignored.
        if (request == null || !request.isForMainFrame()) return;
        // The code is -1 when the error object is null. An empty URL suppresses the report.
        int code = error != null ? error.getErrorCode() : -1;
        String desc = (error != null && error.getDescription() != null) ? error.getDescription().toString() : "";
        String failingUrl = (request.getUrl() != null) ? request.getUrl().toString() : "";
        if (failingUrl.length() > 0) notifyError(code, desc, failingUrl);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (Build.VERSION.SDK_INT < 23) return;
        if (request == null || !request.isForMainFrame()) return;
        int code = errorResponse != null ? errorResponse.getStatusCode() : 0;
        // Codes below 400 are not reported, including 0 from a null response; for example, 404
        // becomes notifyError(404, "HTTP 404", url).
        if (code < 400) return;
        String failingUrl = (request.getUrl() != null) ? request.getUrl().toString() : "";
        if (failingUrl.length() > 0) notifyError(code, "HTTP " + code, failingUrl);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Below API 26 the detail cannot be read, so the loss counts as a crash. Returning true
        // tells the system the app handled the loss, so the app process is not killed.
        boolean crashed = Build.VERSION.SDK_INT >= 26 ? (detail != null && detail.didCrash()) : true;
        if (listener != null) listener.onRenderGone(crashed);
        return true;
    }
}
