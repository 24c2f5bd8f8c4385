/*
 * Handles the router plugin's openUrl and openNative calls. Each handler validates its input first
 * and reports errors right away through notifyResult under the caller's requestId. Otherwise it
 * posts the real work to the main thread, and that work reports success or failure the same way
 * later. dispatch therefore returns null for every method, and results reach the caller only
 * through these notifications. openNative needs a Navigator injected with setNavigator before it
 * is called.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;

import com.belmelix.top.web.game.plugin.PluginManager;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

// Handles routing/navigation actions: opening external URLs and native pages of the host app.
// The host implements Navigator to map event types to Activities.
public final class RouterPlugin extends BasePlugin {
    public final String name;
    public Navigator navigator;

    public RouterPlugin(PluginManager plugin) {
        super(plugin);
        // JsBridge's navigateToPage and openUrl pass this same name, together with the method
        // names that dispatch accepts.
        Intrinsics.checkNotNullParameter(plugin, "");
        // 插件名称，作为调用时的命名空间标识。
        this.name = "router";
    }

    public final void setNavigator(Navigator navigator2) {
        // 供宿主注入导航能力。
        this.navigator = navigator2;
    }

    public final PluginResult handleOpenUrl(Map<String, ? extends Object> map) {
        String url = stringParam(map, "url", "");
        String requestId = getRequestId(map);
        // 收到空链接时立即返回错误。
        if (url.length() == 0) {
            // Reports error 24001, and nothing is posted to the main thread.
            notifyResult("openUrl", AsyncResult.Companion.failure(24001, "empty url"), requestId);
            return null;
        }
        // 跳转在主线程执行。
        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                RouterPlugin.openUrlInBrowser(url, RouterPlugin.this, requestId);
            }
        });
        return null;
    }

    public static final void openUrlInBrowser(String url, RouterPlugin plugin, String requestId) {
        Intrinsics.checkNotNullParameter(url, "");
        Intrinsics.checkNotNullParameter(plugin, "");
        Intrinsics.checkNotNullParameter(requestId, "$requestId");
        try {
            // 交给系统浏览器或能处理该 Intent 的应用打开。
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // Adding the BROWSABLE category and clearing component and selector keeps the Intent
            // implicit, so the system picks the target only from the action, the category and the
            // URI.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            plugin.getPluginManager().getActivity().startActivity(intent);
            // Success is reported only after startActivity returns without throwing. Any
            // exception, such as no app being able to handle the URI, becomes error 24002 with the
            // exception message, or "open failed" when the message is null.
            plugin.notifyResult("openUrl", AsyncResult.Companion.success(MapsKt.mapOf(TuplesKt.to("url", url))), requestId);
        } catch (Exception e) {
            AsyncResult.Companion companion = AsyncResult.Companion;
            String message = e.getMessage();
            if (message == null) {
                message = "open failed";
            }
            plugin.notifyResult("openUrl", companion.failure(24002, message), requestId);
        }
    }

    public final PluginResult handleOpenNative(Map<String, ? extends Object> map) {
        // 宿主可以通过 event_type 映射到具体的原生页面或功能。
        final String eventType = StringsKt.trim(stringParam(map, "event_type", "")).toString();
        final String requestId = getRequestId(map);
        // 没有 event_type 无法定位到跳转目标，直接告知调用方参数缺失。
        if (eventType.length() == 0) {
            notifyResult("openNative", AsyncResult.Companion.failure(25001, "event_type is empty"), requestId);
            return null;
        }
        // The navigator is copied to a local variable before posting, so the runnable uses the one
        // present at call time even if setNavigator replaces it later. When none is set, the
        // caller gets error 25004.
        final Navigator navigator = this.navigator;
        if (navigator == null) {
            // Navigator 未注入时返回错误提示。
            notifyResult("openNative", AsyncResult.Companion.failure(25004, "native navigator not configured"), requestId);
            return null;
        }
        // 跳转在主线程执行。
        runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                RouterPlugin.navigateNative(navigator, RouterPlugin.this, eventType, requestId);
            }
        });
        return null;
    }

    public static final void navigateNative(Navigator navigator2, RouterPlugin plugin, String eventType, String requestId) {
        Intrinsics.checkNotNullParameter(plugin, "");
        Intrinsics.checkNotNullParameter(eventType, "$eventType");
        Intrinsics.checkNotNullParameter(requestId, "$requestId");
        try {
            // 由宿主的 Navigator 决定实际跳转逻辑。
            Result navigate = navigator2.navigate(plugin.getPluginManager().getActivity(), eventType);
            // A Success reports the event type back, and a Failure forwards the navigator's own
            // code and message. A null result matches neither branch, so nothing is reported.
            if (navigate instanceof Result.Success) {
                plugin.notifyResult("openNative", AsyncResult.Companion.success(MapsKt.mapOf(TuplesKt.to("event_type", eventType))), requestId);
            } else if (navigate instanceof Result.Failure) {
                plugin.notifyResult("openNative", AsyncResult.Companion.failure(((Result.Failure) navigate).getCode(), ((Result.Failure) navigate).getMessage()), requestId);
            }
        } catch (Exception e) {
            AsyncResult.Companion companion = AsyncResult.Companion;
            String message = e.getMessage();
            if (message == null) {
                message = "navigate failed";
            }
            // Exceptions thrown by the navigator become error 25003, with "navigate failed" used
            // when the exception has no message.
            plugin.notifyResult("openNative", companion.failure(25003, message), requestId);
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public PluginResult dispatch(String method, Map<String, ? extends Object> params) {
        Intrinsics.checkNotNullParameter(method, "method");
        // 按方法名分发到 openUrl / openNative。
        if (Intrinsics.areEqual(method, "openUrl")) {
            return handleOpenUrl(params);
        }
        if (Intrinsics.areEqual(method, "openNative")) {
            return handleOpenNative(params);
        }
        // Unknown method names also return null, and no notification is sent for them.
        return null;
    }
}
