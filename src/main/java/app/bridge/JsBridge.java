/*
 * Exposes native features to page JavaScript through WebView-callable methods. Each one packs its
 * arguments into a parameter map and forwards it to PluginManager.callNative under a plugin name
 * and a method name, and most of them attach a fresh random requestId to that map. callPlugin
 * turns the returned PluginResult into the string handed back to JavaScript. openWebViewApi and
 * operationWebViewStatus instead read the result as a boolean or an integer. The bridge keeps no
 * state of its own beyond the plugin manager passed to its constructor.
 */
package app.bridge;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.webkit.JavascriptInterface;

import com.belmelix.top.web.game.plugin.PluginManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import app.logging.AppLogger;

// JavaScript 与原生交互桥梁，@JavascriptInterface 标注的方法供 H5 调用。
public final class JsBridge {
    public final PluginManager plugin;

    static {
        new Companion(null);
    }

    public JsBridge(PluginManager plugin) {
        Intrinsics.checkNotNullParameter(plugin, "");
        this.plugin = plugin;
    }

    /**
     * The success value or the error message is returned as is, and a null plugin result becomes
     * an empty string. Any other PluginResult subtype throws NoWhenBranchMatchedException back
     * into the JavaScript call.
     */
    public final String callPlugin(String pluginName, String method, Map<String, ? extends Object> params) {
        PluginResult result = this.plugin.callNative(pluginName, method, params);
        if (result instanceof PluginResult.SuccessResult) {
            return ((PluginResult.SuccessResult) result).getValue();
        }
        if (result instanceof PluginResult.ErrorResult) {
            return ((PluginResult.ErrorResult) result).getMessage();
        }
        if (result == null) {
            return "";
        }
        throw new NoWhenBranchMatchedException();
    }

    @JavascriptInterface
    public final String copyText2Clipboard(String text) {
        // A null text sends null params rather than a map holding a null entry.
        return callPlugin("clipboard", "copyText2Clipboard", text != null ? MapsKt.mapOf(TuplesKt.to("text", text)) : null);
    }

    @JavascriptInterface
    public final String exitApp() {
        return callPlugin("exit", "back", null);
    }

    @JavascriptInterface
    public final String navigateToPage(String eventType) {
        // Throws when JavaScript passes null. The generated requestId travels with the event type
        // so that the asynchronous result sent later can be matched to this call.
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        String requestId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(requestId, "randomUUID().toString()");
        return callPlugin("router", "openNative", MapsKt.mapOf(TuplesKt.to("event_type", eventType), TuplesKt.to("requestId", requestId)));
    }

    @JavascriptInterface
    public final String openUrl(String url) {
        // Throws when JavaScript passes null.
        Intrinsics.checkNotNullParameter(url, "params");
        String requestId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(requestId, "randomUUID().toString()");
        return callPlugin("router", "openUrl", MapsKt.mapOf(TuplesKt.to("url", url), TuplesKt.to("requestId", requestId)));
    }

    @JavascriptInterface
    public final boolean openWebViewApi(String gameName, String gameUrl) {
        Map<String, ? extends Object> params;
        Pair[] pairArr = new Pair[2];
        // Null arguments become empty strings and the URL is trimmed, so a gameUrl of "  abc  " is
        // sent as "abc".
        Pair pair = TuplesKt.to("gameName", gameName == null ? "" : gameName);
        String trimmedUrl = null;
        pairArr[0] = pair;
        if (gameUrl != null) {
            trimmedUrl = StringsKt.trim(gameUrl).toString();
        }
        pairArr[1] = TuplesKt.to("gameUrl", trimmedUrl != null ? trimmedUrl : "");
        params = MapsKt.mapOf(pairArr);
        // Only a SuccessResult yields true. An ErrorResult or a null result yields false, and any
        // other subtype throws.
        PluginResult result = this.plugin.callNative("", "openWebViewApi", params);
        if (result instanceof PluginResult.SuccessResult) {
            return true;
        }
        if (!(result instanceof PluginResult.ErrorResult) && result != null) {
            throw new NoWhenBranchMatchedException();
        }
        return false;
    }

    @JavascriptInterface
    public final int operationWebViewStatus(int type) {
        try {
            // The string result is parsed as an int. If it is not numeric, or the call throws, the
            // requested type is echoed back: type 3 with result "7" returns 7, while type 3 with
            // result "" (for example from a null plugin result) returns 3.
            Integer status = StringsKt.toIntOrNull(callPlugin("", "operationWebViewStatus", MapsKt.mapOf(TuplesKt.to("type", Integer.valueOf(type)))));
            return status != null ? status.intValue() : type;
        } catch (Exception e) {
            AppLogger.INSTANCE.error("", "operationWebViewStatus error", e);
            return type;
        }
    }

    @JavascriptInterface
    public final String playNativeVoice(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        String requestId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(requestId, "randomUUID().toString()");
        return callPlugin("voice", "playNativeVoice", MapsKt.mapOf(TuplesKt.to("url", url), TuplesKt.to("requestId", requestId)));
    }

    @JavascriptInterface
    public final String readTextFromClipboard() {
        return callPlugin("clipboard", "readTextFromClipboard", null);
    }

    @JavascriptInterface
    public final String setSaveScreenshot(String pictureName, String buffer) {
        StringBuilder sb = new StringBuilder();
        sb.append("setSaveScreenshot: name=");
        sb.append(pictureName);
        sb.append(" len=");
        // Only the buffer length is logged, 0 for null, never the buffer content itself.
        sb.append(buffer != null ? buffer.length() : 0);
        AppLogger.INSTANCE.info("", sb.toString());
        String requestId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(requestId, "randomUUID().toString()");
        // An empty buffer and the literal strings "undefined" and "null" from JavaScript are all
        // treated as absent.
        if (buffer != null && (buffer.length() <= 0 || Intrinsics.areEqual(buffer, "undefined") || Intrinsics.areEqual(buffer, "null"))) {
            buffer = null;
        }
        Map linkedHashMap = new LinkedHashMap();
        // An empty or "undefined" picture name is dropped, while the literal string "null" is kept
        // as a name.
        if ((pictureName == null || pictureName.length() <= 0 || Intrinsics.areEqual(pictureName, "undefined")) && pictureName != null) {
            pictureName = null;
        }
        // Only present values go into the map, so the plugin sees missing keys instead of null
        // values; requestId is always added.
        if (pictureName != null) {
            linkedHashMap.put("pictureName", pictureName);
        }
        if (buffer != null) {
            linkedHashMap.put("buffer", buffer);
        }
        linkedHashMap.put("requestId", requestId);
        return callPlugin("album", "saveImage", linkedHashMap);
    }

    @JavascriptInterface
    public final String setShareNative(String title, String text) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        String requestId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(requestId, "randomUUID().toString()");
        return callPlugin("share", "share", MapsKt.mapOf(TuplesKt.to("title", title), TuplesKt.to("text", text), TuplesKt.to("requestId", requestId)));
    }

    @JavascriptInterface
    public final String startRecord() {
        String requestId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(requestId, "randomUUID().toString()");
        return callPlugin("voice", "startRecord", MapsKt.mapOf(TuplesKt.to("requestId", requestId)));
    }

    @JavascriptInterface
    public final String stopAndSend(String upLoadUrl) {
        Intrinsics.checkNotNullParameter(upLoadUrl, "upLoadUrl");
        String requestId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(requestId, "randomUUID().toString()");
        return callPlugin("voice", "stopAndSend", MapsKt.mapOf(TuplesKt.to("uploadUrl", upLoadUrl), TuplesKt.to("requestId", requestId)));
    }

    @JavascriptInterface
    public final String vibrate() {
        return callPlugin("vibrate", "vibrate", null);
    }

    /**
     * Member-less holder, created once by the static initializer.
     */
    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
