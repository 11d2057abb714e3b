package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer while started: a reading past the threshold on any axis (gravity
 * alone is 9.8) is a shake, and runs the shake effect, at most once a second.
 */
public final class ShakeDetector implements SensorEventListener {

    private static final float THRESHOLD = 15F;

    private SensorManager sensorManager;
    private ShakeEffect effect;
    private long lastShake;

    public ShakeDetector(Context context, ShakeEffect effect) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.effect = effect;
    }

    public void start() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (Math.abs(event.values[0]) > THRESHOLD || Math.abs(event.values[1]) > THRESHOLD || Math.abs(event.values[2]) > THRESHOLD) {
            long now = System.currentTimeMillis();
            if (now - lastShake > 1000) {
                lastShake = now;
                effect.performShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
