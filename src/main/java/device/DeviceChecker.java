/*
 * A singleton with two checks. isEmulator matches the lowercased build fingerprint and model, and
 * the hardware name, against known emulator markers. isNotRealDevice also counts a device as not
 * real when it has no sensor service or no light sensor.
 */
package device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

/**
 * Tells an emulator from a phone by the build's names and the sensors it has.
 */
public final class DeviceChecker {
    private static final DeviceChecker INSTANCE = new DeviceChecker();

    public static DeviceChecker getInstance() {
        return INSTANCE;
    }

    /** The build names an emulator image. */
    public boolean isEmulator(Context context) {
        // String.valueOf turns a null field into "null", so the checks below cannot throw.
        String fp = String.valueOf(Build.FINGERPRINT).toLowerCase();
        String model = String.valueOf(Build.MODEL).toLowerCase();
        return fp.startsWith("generic") || fp.contains("emulator") || fp.contains("robolectric")
                || model.contains("emulator") || model.contains("android sdk built for")
                || String.valueOf(Build.HARDWARE).contains("goldfish") || String.valueOf(Build.HARDWARE).contains("ranchu");
    }

    /** An emulator, or a device without a light sensor, as phones have. */
    public boolean isNotRealDevice(Context context) {
        if (isEmulator(context)) return true;
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing sensor service gives true, the same answer as a missing light sensor.
        return sm == null || sm.getDefaultSensor(Sensor.TYPE_LIGHT) == null;
    }
}
