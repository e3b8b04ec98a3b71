/*
 * Combines accelerometer and magnetometer readings into azimuth, pitch and roll in degrees and
 * hands them to an orientation callback. It also watches roll for a quick swing near ±180 degrees
 * and reports it to a shake callback. There is one instance from getInstance. At least one
 * callback must be set before register, which subscribes to both sensors at UI rate. unregister
 * only stops events. release also drops the sensor manager, the callbacks and the singleton, so
 * the next getInstance builds a new listener.
 */
package com.galretec.sdk.e;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

/**
 * 检测屏幕旋转的工具类
 */
public final class OrientationListener implements SensorEventListener {

    public static OrientationListener instance;

    private SensorManager sensorManager;
    private Sensor accelerometer;     //加速度
    private Sensor magnetometer;     //磁场

    /**
     * Filled by getOrientation with radians, then converted in place to degrees before being
     * passed on.
     */
    float[] orientation = new float[3];
    float[] rotationMatrix = new float[9];

    /**
     * Each holds the latest values array from its sensor, replaced on every event of that type.
     */
    float[] gravity = new float[3];
    float[] geomagnetic = new float[3];

    private OrientationCallback callback = null;

    /**
     * Time and absolute roll of the previous reading, used as the shake baseline.
     */
    private long lastTime;
    private float lastAngle;
    private ShakeCallback shakeCallback = null;

    private OrientationListener(Context context) {

        // The sensor service is taken from the application context.
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public OrientationCallback getCallback() {
        return callback;
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    public ShakeCallback getShakeCallback() {
        return shakeCallback;
    }

    public void setShakeCallback(ShakeCallback shakeCallback) {
        this.shakeCallback = shakeCallback;
    }

    public static synchronized OrientationListener getInstance(Context context) {
        if (instance == null) {
            instance = new OrientationListener(context);
        }
        return instance;
    }

    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void register() {
        // With neither callback set this returns without subscribing, so callbacks must be set
        // first. It also does nothing after release has nulled sensorManager.
        if ((callback == null && shakeCallback == null) || sensorManager == null) {
            return;
        }
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        Log.e("OrientationTag", "");
    }

    public void release() {
        // Nulling sensorManager makes later register and unregister calls no-ops.
        sensorManager.unregisterListener(this);
        sensorManager = null;
        instance = null;
        callback = null;
        shakeCallback = null;
    }

    private void updateOrientation() {
        // Orientation is computed only when getRotationMatrix accepts the current gravity and
        // field vectors; otherwise the reading is dropped.
        if (SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
            orientation = SensorManager.getOrientation(rotationMatrix, orientation);
            if (orientation != null) {
                orientation[0] = (float) Math.toDegrees(orientation[0]);//rotate z

                orientation[1] = (float) Math.toDegrees(orientation[1]);//rotate x

                orientation[2] = (float) Math.toDegrees(orientation[2]);//rotate y

                if (callback != null) {
                    callback.onOrientationChanged(orientation);
                }
                if (shakeCallback != null) {
                    long current = System.currentTimeMillis();
                    long offset = current - lastTime;
                    // A gap of more than 200 ms since the last reading only resets the baseline.
                    if (offset > 200) {
                        lastTime = current;
                        lastAngle = Math.abs(orientation[2]);
                        return;
                    }
                    // Readings with |roll| more than 25 degrees from 180 also just reset the
                    // baseline.
                    if (Math.abs(180 - Math.abs(orientation[2])) > 25) {
                        lastTime = System.currentTimeMillis();
                        lastAngle = Math.abs(orientation[2]);
                        return;
                    }
                    // Example: a baseline of 175 followed within 200 ms by 155 passes both checks
                    // (|180 − 155| = 25) and differs by 20, so onShake fires. Every reading resets
                    // the baseline, so only consecutive readings are compared.
                    if (Math.abs(Math.abs(orientation[2]) - lastAngle) >= 20) {
                        shakeCallback.onShake();
                    }
                    lastTime = System.currentTimeMillis();
                    lastAngle = Math.abs(orientation[2]);
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // 检测传感器类型
        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) { // 磁场
            // An event updates only its own sensor's vector and then recomputes, so orientation is
            // produced once per event from either sensor.
            geomagnetic = sensorEvent.values;
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {  //加速度
            gravity = sensorEvent.values;
        }
        updateOrientation();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    public interface OrientationCallback {
        public void onOrientationChanged(float[] values);
    }

    public interface ShakeCallback {
        public void onShake();
    }
}
