/*
 * Routes the page's bridge calls by plugin name to registered handlers, and carries results and
 * Activity events back. Handlers go into a name-keyed map. callNative looks one up and dispatches
 * synchronously, and a handler that answers later goes through notify, which builds a callback
 * script and runs it on the UI thread. The hosting Activity forwards its lifecycle, results and
 * permission answers, which fan out in registration order to the handlers that implement the
 * matching interface. onActivityDestroyed ends the manager's use by emptying the map and dropping
 * the listener.
 */
package com.belmelix.top.web.game.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.bridge.ActivityLifecycle;
import app.bridge.ActivityResultListener;
import app.bridge.AsyncResult;
import app.bridge.EventNameMapper;
import app.bridge.PermissionCallback;
import app.bridge.PluginHandler;
import app.bridge.PluginResult;
import app.fenvoria.EmbeddedNavigator;
import app.logging.AppLogger;

/**
 * The game page's plugins by name: JsBridge's calls are dispatched to them, their asynchronous
 * results go back to the page, and the Activity's results, permission answers and lifecycle reach
 * the plugins that take them.
 */
public final class PluginManager {

    public final Activity activity;
    public final WebView webView;
    public EmbeddedNavigator listener;
    /**
     * Insertion-ordered and keyed by getName(), so every fan-out below visits plugins in the order
     * they were registered.
     */
    public final Map<String, PluginHandler> plugins = new LinkedHashMap<>();

    public PluginManager(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public Activity getActivity() { return activity; }

    public WebView getWebView() { return webView; }

    public EmbeddedNavigator getListener() { return listener; }

    public void setListener(EmbeddedNavigator listener) { this.listener = listener; }

    public void register(PluginHandler plugin) {
        // A second plugin with the same name replaces the first and keeps the first one's place in
        // iteration order.
        plugins.put(plugin.getName(), plugin);
    }

    /**
     * Calls a plugin's method; an empty plugin name is the page's own web view ("webview").
     * Null when no plugin has that name, or when the plugin answers later through notify.
     */
    public PluginResult callNative(String pluginName, String method, Map<String, ? extends Object> params) {
        // A null name is treated like an empty one, so both reach the plugin registered as
        // webview; the log lines below still print the name as it was passed.
        PluginHandler plugin = plugins.get(pluginName == null || pluginName.isEmpty() ? "webview" : pluginName);
        AppLogger.INSTANCE.info("PM", "h5->native " + pluginName + "." + method);
        if (plugin == null) {
            AppLogger.INSTANCE.warn("PM", "no plugin: " + pluginName);
            return null;
        }
        try {
            return plugin.dispatch(method, params);
        } catch (Exception e) {
            AppLogger.INSTANCE.error("PM", pluginName + "." + method + " failed", e);
            // A throwing plugin becomes a failed result instead of an exception at the bridge.
            // When the exception has no message, its toString is used; for example, a bare
            // NullPointerException gives java.lang.NullPointerException.
            return PluginResult.factory.fail(e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    /** The script that hands an asynchronous result to the page's onNativeCallback. */
    public static String callbackScript(String event, AsyncResult result, String requestId) {
        JsonObject payload = new JsonObject();
        // The event name goes through EventNameMapper before it reaches the page, so the page may
        // see a different name from the one the plugin used.
        payload.addProperty("event", EventNameMapper.INSTANCE.mapEvent(event));
        // A missing requestId is sent as an empty string, so the field is always present in the
        // payload.
        payload.addProperty("requestId", requestId == null ? "" : requestId);
        payload.addProperty("success", result.getSuccess());
        payload.addProperty("code", result.getCode());
        payload.addProperty("message", result.getMessage());
        payload.addProperty("data", result.getData());
        // The JsonObject's string form is a valid script literal. The typeof check and the
        // try/catch keep a page without onNativeCallback, or with a handler that throws, from
        // raising a script error.
        return "try{if(typeof onNativeCallback==='function'){onNativeCallback(" + payload
                + ");}}catch(e){console.log('[JsBridge] onNativeCallback error:',e);}";
    }

    /** Sends a plugin's result for event ("plugin.method") to the page, on the main thread. */
    public void notify(String event, AsyncResult result, String requestId) {
        String script = callbackScript(event, result, requestId);
        AppLogger.INSTANCE.info("PM", "native->h5 " + event + " " + result);
        // evaluateJavascript has to run on the UI thread, while notify may be called from any
        // thread. The destroyed check skips results that arrive after the Activity is gone.
        activity.runOnUiThread(() -> {
            if (!activity.isDestroyed()) webView.evaluateJavascript(script, null);
        });
    }

    public void onActivityCreated(Bundle bundle) {
        // Each fan-out iterates a copy of the values, so a plugin that registers another plugin
        // during its callback does not break the loop.
        for (PluginHandler plugin : new ArrayList<>(plugins.values())) {
            if (plugin instanceof ActivityLifecycle) ((ActivityLifecycle) plugin).onActivityCreated(activity, bundle);
        }
    }

    public void onActivityStarted() {
        for (PluginHandler plugin : new ArrayList<>(plugins.values())) {
            if (plugin instanceof ActivityLifecycle) ((ActivityLifecycle) plugin).onActivityStarted();
        }
    }

    public void onActivityPaused() {
        for (PluginHandler plugin : new ArrayList<>(plugins.values())) {
            if (plugin instanceof ActivityLifecycle) ((ActivityLifecycle) plugin).onActivityPaused();
        }
    }

    public void onActivityDestroyed() {
        for (PluginHandler plugin : new ArrayList<>(plugins.values())) {
            if (plugin instanceof ActivityLifecycle) ((ActivityLifecycle) plugin).onActivityDestroyed();
        }
        // The map is cleared only after every plugin has seen onActivityDestroyed; from then on,
        // callNative finds nothing and returns null.
        plugins.clear();
        listener = null;
    }

    /** To the plugins whose request codes hold requestCode. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (PluginHandler plugin : new ArrayList<>(plugins.values())) {
            // A plugin gets the result only if its getRequestCodes() contains this code; when
            // several plugins share a code, each of them receives it.
            if (plugin instanceof ActivityResultListener
                    && ((ActivityResultListener) plugin).getRequestCodes().contains(requestCode)) {
                ((ActivityResultListener) plugin).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /** To the plugins that asked with requestCode (PermissionCallback.getGrantResults). */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        List<PluginHandler> all = new ArrayList<>(plugins.values());
        for (PluginHandler plugin : all) {
            // Matching works as in onActivityResult: every PermissionCallback whose collection
            // contains requestCode gets the same grantResults array.
            if (plugin instanceof PermissionCallback
                    && ((PermissionCallback) plugin).getGrantResults().contains(requestCode)) {
                ((PermissionCallback) plugin).onRequestPermissionsResult(requestCode, grantResults);
            }
        }
    }
}
