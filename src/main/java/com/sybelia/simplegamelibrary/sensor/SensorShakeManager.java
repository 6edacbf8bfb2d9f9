/*
 * Detects shakes with the accelerometer and calls one listener once per shake. Each reading's
 * total acceleration is divided by Earth's gravity, and a reading above SHAKE_G_FORCE counts only
 * if at least SHAKE_INTERVAL_MS have passed since the last counted one. A single shake's burst of
 * readings therefore fires once. start and stop register and unregister with SensorManager, and
 * the last-shake time is kept across them.
 */
package com.sybelia.simplegamelibrary.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * 摇一摇检测
 * 监听加速度传感器，加速度超过重力的 SHAKE_G_FORCE 倍时算作一次摇晃
 */
public class SensorShakeManager implements SensorEventListener {

    /**
     * 触发摇晃的加速度，单位为重力加速度的倍数
     */
    private static final float SHAKE_G_FORCE = 2.5f;
    /**
     * 两次摇晃之间的最短间隔，一次摇晃中的多次读数只算一次
     */
    private static final long SHAKE_INTERVAL_MS = 1000;

    private final SensorManager mSensorManager;
    private OnShakeListener mOnShakeListener;
    /**
     * elapsedRealtime of the last counted shake; 0 means none yet.
     */
    private long mLastShakeTime;

    public SensorShakeManager(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * 开始监听
     */
    public void start() {
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * 停止监听
     */
    public void stop() {
        mSensorManager.unregisterListener(this);
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        mOnShakeListener = onShakeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // At rest the magnitude is about 9.81 m/s², about 1 g; a reading of 30 m/s² gives 30 /
        // 9.80665 ≈ 3.06 g, over the 2.5 limit.
        double gForce = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        long now = SystemClock.elapsedRealtime();
        // A zero time lets the first shake through at once; after a shake at 5000 ms, one at 5600
        // ms is ignored and one at 6000 ms counts.
        if (gForce > SHAKE_G_FORCE && (mLastShakeTime == 0 || now - mLastShakeTime >= SHAKE_INTERVAL_MS)) {
            // The time is recorded even with no listener set, so the spacing still holds.
            mLastShakeTime = now;
            if (mOnShakeListener != null) {
                mOnShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface OnShakeListener {
        /**
         * 摇晃了一次
         */
        void onShake();
    }
}
