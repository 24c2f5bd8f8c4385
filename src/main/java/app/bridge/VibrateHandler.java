/*
 * Plugin named "vibrate" that vibrates the device once, for a duration taken from the payload.
 * dispatch sends the "vibrate" method to vibrate and answers other methods with an empty success.
 * vibrate clamps the duration and gets the vibrator from getVibrator, which picks the system
 * service by Android version. A missing vibrator, a security exception or any other exception
 * becomes a failure result rather than a thrown exception.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.belmelix.top.web.game.plugin.PluginManager;

import kotlin.ranges.RangesKt;

import java.util.Map;

import app.logging.AppLogger;

public final class VibrateHandler extends BasePlugin {
    public final String name;

    public VibrateHandler(PluginManager pm) {
        super(pm);
        Intrinsics.checkNotNullParameter(pm, "pm");
        this.name = "vibrate";
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public PluginResult dispatch(String method, Map<String, ? extends Object> payload) {
        Intrinsics.checkNotNullParameter(method, "method");
        return Intrinsics.areEqual(method, "vibrate") ? vibrate(payload) : PluginResult.ResultFactory.successDefault(PluginResult.factory, null, 1, null);
    }

    public final PluginResult vibrate(Map<String, ? extends Object> payload) {
        long durationMs;
        Object rawDuration = payload != null ? payload.get("duration") : null;
        // Only numeric values count; a string such as "300" is ignored and the 500 ms default
        // applies.
        Number num = rawDuration instanceof Number ? (Number) rawDuration : null;
        if (num != null) {
            // Clamped to 1..5000 ms: 8000 becomes 5000, 0 or a negative value becomes 1, and 2.9
            // truncates to 2 through longValue.
            durationMs = RangesKt.coerceIn(num.longValue(), 1L, 5000L);
        } else {
            durationMs = 500;
        }
        PluginResult result = null;
        try {
            Vibrator vibrator = getVibrator();
            if (vibrator == null || !vibrator.hasVibrator()) {
                AppLogger.INSTANCE.warn("Vib", "vibrate: no vibrator");
                return PluginResult.factory.fail("设备不支持震动");
            }
            // API 26 and later use a one-shot VibrationEffect, where -1 requests the default
            // amplitude; older versions use the plain millisecond overload.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(durationMs, -1));
            } else {
                vibrator.vibrate(durationMs);
            }
            result = PluginResult.factory.success("ok");
        } catch (SecurityException e) {
            AppLogger.INSTANCE.error("Vib", "vibrate denied", e);
            result = PluginResult.factory.fail("震动失败：权限被系统拦截");
        } catch (Exception e) {
            AppLogger.INSTANCE.error("Vib", "vibrate error", e);
            result = PluginResult.factory.fail("震动失败: " + e.getMessage());
        }
        return result;
    }

    public final Vibrator getVibrator() {
        // From API 31 the default vibrator is reached through the VibratorManager service; earlier
        // versions read the vibrator service directly. Null is returned when the service is absent
        // or of another type, and vibrate reports that as unsupported.
        if (Build.VERSION.SDK_INT >= 31) {
            Object service = getPluginManager().getActivity().getSystemService("vibrator_manager");
            VibratorManager manager = service instanceof VibratorManager ? (VibratorManager) service : null;
            if (manager != null) {
                return manager.getDefaultVibrator();
            }
            return null;
        }
        Object service = getPluginManager().getActivity().getSystemService("vibrator");
        return service instanceof Vibrator ? (Vibrator) service : null;
    }
}
