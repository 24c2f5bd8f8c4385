/*
 * A base for bridge plugins that keeps the PluginManager and a main-looper Handler, and gives
 * subclasses helpers to read string parameters, move work to the main thread and send asynchronous
 * results. notifyResult forms the event name as getName() + "." + method, for example
 * "album.saveImage", the same form EventNameMapper uses as keys.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

import com.belmelix.top.web.game.plugin.PluginManager;

import java.util.Map;
import java.util.Objects;

/** 插件基类：调度主线程、桥接事件名前缀 */
public abstract class BasePlugin implements PluginHandler {

    public final PluginManager pluginManager;
    public final Handler handler;

    public BasePlugin(PluginManager pm) {
        this.pluginManager = pm;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public PluginManager getPluginManager() { return pluginManager; }

    /** 异步结果通知 JS */
    public final void notifyResult(String method, AsyncResult result, String requestId) {
        getPluginManager().notify(getName() + "." + method, result, requestId);
    }

    /** 从参数中提取 requestId */
    public final String getRequestId(Map<String, ?> data) {
        return stringParam(data, "requestId", "");
    }

    /** 确保在主线程执行 */
    public final void runOnMainThread(Runnable runnable) {
        // Already on the main thread, the runnable runs synchronously, so its exceptions reach the
        // caller; otherwise it is queued and runs later.
        if (Objects.equals(Looper.myLooper(), Looper.getMainLooper())) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /** 从参数 Map 获取 String 参数 */
    public final String stringParam(Map<String, ?> data, String key, String default_) {
        Object v = data != null ? data.get(key) : null;
        // Values that are not Strings, such as numbers, fall back to default_ just like missing
        // keys.
        String s = v instanceof String ? (String) v : null;
        return s != null ? s : default_;
    }
}
