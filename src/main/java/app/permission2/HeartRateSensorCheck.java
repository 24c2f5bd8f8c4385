/*
 * Verifies body-sensor access by registering a no-op listener on the default heart-rate sensor and
 * then unregistering it at once. A Throwable from getSystemService, which runs outside the try,
 * reaches the caller.
 */
package app.permission2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class HeartRateSensorCheck implements FeatureCheck
{
    /**
     * Shared no-op listener that exists only so that registration can be attempted.
     */
    public static final SensorEventListener emptyListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public Context context;

    public HeartRateSensorCheck(Context context)
    {
        this.context = context;
    }

    @Override
    public boolean test() throws Throwable
    {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        try {
            Sensor heartRateSensor = sensorManager.getDefaultSensor(Sensor.TYPE_HEART_RATE);
            sensorManager.registerListener(emptyListener, heartRateSensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.unregisterListener(emptyListener, heartRateSensor);
            return true;
        } catch (Throwable e) {
            // A failure counts as a pass only when the device lacks the heart-rate sensor feature;
            // on a device that has the feature, the exception makes the check fail.
            return !context.getPackageManager().hasSystemFeature("android.hardware.sensor.heartrate");
        }
    }
}
