/*
 * Plugin named "webview" that lets page scripts change the embedded view's chrome state and open a
 * game page, and lets native code tell the page that embedded mode ended. dispatch routes
 * "operationWebViewStatus" to setWebViewStatus and "openWebViewApi" to openWebView, and answers
 * other methods with an empty success. Both calls read the EmbeddedNavigator from the plugin
 * manager and post the navigator call to the main thread, so they return before it runs.
 * notifyEmbeddedExit builds a JSON payload from the exit reason and delivers it twice: as an async
 * result and as a direct call to the page's onNativeMessage function.
 */
package app.bridge;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.belmelix.top.web.game.plugin.PluginManager;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import app.logging.AppLogger;

import app.fenvoria.EmbeddedNavigator;
import app.fenvoria.ExitReason;

public final class WebViewHandler extends BasePlugin {

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    public final String name;

    public WebViewHandler(PluginManager pm) {
        super(pm);
        Intrinsics.checkNotNullParameter(pm, "pm");
        this.name = "webview";
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public PluginResult dispatch(String method, Map<String, ? extends Object> payload) {
        Intrinsics.checkNotNullParameter(method, "method");
        if (Intrinsics.areEqual(method, "operationWebViewStatus")) {
            return setWebViewStatus(payload);
        }
        return Intrinsics.areEqual(method, "openWebViewApi") ? openWebView(payload) : PluginResult.ResultFactory.successDefault(PluginResult.factory, null, 1, null);
    }

    public final void notifyEmbeddedExit(ExitReason reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        String payload = buildExitPayload(reason);
        AppLogger.INSTANCE.info("WUI", "notifyEmbeddedExit: reason=" + reason + " payload=" + payload);
        // Sent with an empty requestId, as an unsolicited message rather than a reply to a
        // request.
        notifyResult("onNativeMessage", AsyncResult.Companion.success(MapsKt.mapOf(kotlin.TuplesKt.to("json", payload))), "");
        // The same payload is also pushed straight into the page, for pages that define a global
        // onNativeMessage.
        dispatchNativeMessage(payload);
    }

    public final String buildExitPayload(ExitReason reason) {
        // Example: a reason constant named X produces {"reason":"X"}. Enum names are Java
        // identifiers and cannot contain quotes, so no JSON escaping is needed.
        return "{\"reason\":\"" + reason.name() + "\"}";
    }

    public final void dispatchNativeMessage(String payload) {
        // Escape the payload for a single-quoted JavaScript string literal.
        String payloadValue = StringsKt.replace(StringsKt.replace(payload, "\\", "\\\\", false), "'", "\\'", false);
        // Backslashes are doubled before quotes are escaped. In the reverse order, the backslash
        // inserted before a quote would itself be doubled, leaving the quote unescaped; for
        // example, a'b becomes a\'b. The typeof check and the try/catch stop a missing or throwing
        // handler from raising an error in the page.
        final String script = "try{if(typeof onNativeMessage==='function'){onNativeMessage('" + payloadValue + "');}}catch(e){console.log('[JsBridge] onNativeMessage error:',e);}";
        runOnMainThread(() -> WebViewHandler.evaluateScript(WebViewHandler.this, script));
    }

    public final PluginResult setWebViewStatus(Map<String, ? extends Object> payload) {
        Object rawType = payload != null ? payload.get("type") : null;
        // Numbers are truncated by intValue, so 2.7 gives 2; strings are parsed, so "3" gives 3,
        // while "abc" or any other type gives null and an invalid result.
        Integer targetType = rawType instanceof Number ? Integer.valueOf(((Number) rawType).intValue()) : rawType instanceof String ? StringsKt.toIntOrNull((String) rawType) : null;
        if (targetType == null) {
            return PluginResult.factory.invalid("type required");
        }
        final int type = targetType.intValue();
        final EmbeddedNavigator navController = getPluginManager().getListener();
        // Without a navigator the call still reports success with the type; the type is simply not
        // applied.
        if (navController == null) {
            AppLogger.INSTANCE.warn("WUI", "operationWebViewStatus: navController null");
            return PluginResult.factory.success(String.valueOf(type));
        }
        // applyChrome runs later on the main thread, so the success returned below does not
        // confirm that it was applied.
        runOnMainThread(() -> WebViewHandler.callNavigate(navController, type));
        return PluginResult.factory.success(String.valueOf(type));
    }

    public final PluginResult openWebView(Map<String, ? extends Object> payload) {
        // Both parameters are trimmed, and a blank URL becomes null, so the navigator receives no
        // URL rather than an empty one.
        final String gameName = StringsKt.trim(stringParam(payload, "gameName", "")).toString();
        String rawUrl = StringsKt.trim(stringParam(payload, "gameUrl", "")).toString();
        final String gameUrl = rawUrl.length() == 0 ? null : rawUrl;
        final EmbeddedNavigator navController = getPluginManager().getListener();
        if (navController == null) {
            AppLogger.INSTANCE.warn("WUI", "openWebViewApi: navController null");
            return PluginResult.ResultFactory.successDefault(PluginResult.factory, null, 1, null);
        }
        runOnMainThread(() -> WebViewHandler.openGame(navController, gameName, gameUrl));
        return PluginResult.ResultFactory.successDefault(PluginResult.factory, null, 1, null);
    }

    public static final void callNavigate(EmbeddedNavigator navController, int type) {
        navController.applyChrome(type);
    }

    public static final void evaluateScript(WebViewHandler handler, String script) {
        Intrinsics.checkNotNullParameter(handler, "this$0");
        Intrinsics.checkNotNullParameter(script, "$script");
        // evaluateJavascript has to run on the main thread, which is why dispatchNativeMessage
        // posts this call through runOnMainThread.
        handler.getPluginManager().getWebView().evaluateJavascript(script, null);
    }

    public static final void openGame(EmbeddedNavigator navController, String gameName, String gameUrl) {
        Intrinsics.checkNotNullParameter(gameName, "$gameName");
        navController.enterEmbedded(new EmbeddedNavigator.EnterRequest(gameName, gameUrl));
    }
}
