/*
 * Handles the bridge's "exitApp" and "back" calls. Both schedule their work through
 * runOnMainThread and return success "ok" without waiting for the activity or process to close.
 * Any other method gets an invalid result.
 */
package app.bridge;

import com.belmelix.top.web.game.plugin.PluginManager;

import java.util.Map;
import java.util.Objects;

import app.fenvoria.EmbeddedNavigator;
import app.logging.AppLogger;

/** 退出插件。
 * - exitApp：直接退出整个 app
 * - back：返回上一页，无导航时关闭 Activity */
public final class ExitPlugin extends BasePlugin {

    public final String pluginName;

    public ExitPlugin(PluginManager pm) {
        super(pm);
        this.pluginName = "exit";
    }

    @Override
    public String getName() {
        return pluginName;
    }

    @Override
    public PluginResult dispatch(String method, Map<String, ?> data) {
        if (Objects.equals(method, "exitApp")) {
            return handleExitApp(data);
        }
        if (Objects.equals(method, "back")) {
            return handleBack(data);
        }
        return PluginResult.factory.invalid("");
    }

    public final PluginResult handleExitApp(Map<String, ?> data) {
        try {
            ExitPlugin self = this;
            runOnMainThread(() -> exitProcess(self));
            return PluginResult.factory.success("ok");
        } catch (Exception e) {
            return PluginResult.factory.fail("退出失败: " + e.getMessage());
        }
    }

    public final PluginResult handleBack(Map<String, ?> data) {
        try {
            ExitPlugin self = this;
            runOnMainThread(() -> finishActivity(self));
            return PluginResult.factory.success("ok");
        } catch (Exception e) {
            return PluginResult.factory.fail("返回失败: " + e.getMessage());
        }
    }

    /**
     * finishAffinity closes this task's activities, then System.exit(0) ends the process; the
     * throw after it is reached only if exit returns.
     */
    public static void exitProcess(ExitPlugin self) {
        self.getPluginManager().getActivity().finishAffinity();
        System.exit(0);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

    public static void finishActivity(ExitPlugin self) {
        // With a navigator, back navigation is delegated to it and tagged with the H5_JS_BRIDGE
        // entry point; without one, the activity is simply finished.
        EmbeddedNavigator nav = self.getPluginManager().getListener();
        if (nav != null) {
            nav.handleBack(EmbeddedNavigator.EntryPoint.H5_JS_BRIDGE);
        } else {
            AppLogger.INSTANCE.warn("Exit", "back: navController null, finish");
            self.getPluginManager().getActivity().finish();
        }
    }
}
