/*
 * Applies one fixed set of WebView settings; privateMode turns off automatic window opening,
 * database storage and the app cache. Call applySettings on each WebView before it loads content.
 * It also tells the shared CookieManager to accept third-party cookies for that view. The static
 * factory builds normal or private instances.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebViewConfig {
    public final boolean privateMode;
    
    public WebViewConfig(boolean privateMode) {
        this.privateMode = privateMode;
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    public void applySettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        // 基础配置
        settings.setJavaScriptEnabled(true);
        // In private mode, scripts cannot open windows automatically, and database and app cache
        // storage are off; DOM storage stays on in both modes.
        settings.setJavaScriptCanOpenWindowsAutomatically(!privateMode);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(!privateMode);
        settings.setAppCacheEnabled(!privateMode);
        
        // 文件 / 资源访问
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setLoadsImagesAutomatically(true);
        
        // 视口 / 缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        
        // 缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        
        // Mixed Content
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        
        // 文件 URL 跨源访问
        settings.setAllowFileAccessFromFileURLs(false);
        // File URLs still load, because file access is on, but their scripts cannot reach other
        // file or web origins.
        settings.setAllowUniversalAccessFromFileURLs(false);

        // Safe Browsing
        if (Build.VERSION.SDK_INT >= 26) {
            settings.setSafeBrowsingEnabled(true);
        }
        // 第三方 Cookie
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptThirdPartyCookies(webView, true);
        cm.acceptCookie();
    }
    
    public static final class WebViewConfigFactory {
        public WebViewConfigFactory() {}
        
        public WebViewConfig createNormal() {
            return new WebViewConfig(false);
        }
        
        public WebViewConfig createPrivate() {
            return new WebViewConfig(true);
        }
    }
    
    /**
     * A single shared factory; each of its create calls returns a new WebViewConfig.
     */
    public static final WebViewConfigFactory factory = new WebViewConfigFactory();
}
