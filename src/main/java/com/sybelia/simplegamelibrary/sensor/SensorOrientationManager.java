/*
 * Turns accelerometer readings into a left-right tilt angle and reports every reading to one
 * listener as tipped or not. start registers for the default accelerometer at UI rate and stop
 * unregisters. Between the two, each sensor event calls onOverflow, so the listener gets repeated
 * true or false values, not only changes.
 */
package com.sybelia.simplegamelibrary.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 手机倾斜检测
 * 由加速度传感器得到重力方向，手机向左或向右倾斜超过 OVERFLOW_DEGREES 度时算作倾倒（溢出）
 */
public class SensorOrientationManager implements SensorEventListener {

    /**
     * 倾倒的角度
     */
    private static final double OVERFLOW_DEGREES = 45;

    private final SensorManager mSensorManager;
    /**
     * Only one listener is held; setting another replaces it.
     */
    private OnOverflowListener mOnOverflowListener;

    public SensorOrientationManager(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * 开始监听
     */
    public void start() {
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * 停止监听
     */
    public void stop() {
        mSensorManager.unregisterListener(this);
    }

    public void setOnOverflowListener(OnOverflowListener onOverflowListener) {
        mOnOverflowListener = onOverflowListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Acceleration in m/s² along the device axes; x runs left to right across the screen.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // 重力在手机左右方向（x 轴）上的分量与整体的夹角
        double tilt = Math.toDegrees(Math.atan2(Math.abs(x), Math.sqrt(y * y + z * z)));
        // Using |x| makes left and right tilt count alike: lying flat gives 0°, and on its side
        // with x = 9.8 and y = z = 0 gives 90°. Equal |x| and √(y²+z²) gives exactly 45°, which
        // the strict > reports as not tipped. With no listener set, the reading is dropped.
        if (mOnOverflowListener != null) {
            mOnOverflowListener.onOverflow(tilt > OVERFLOW_DEGREES);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface OnOverflowListener {
        /**
         * 每次读数都会回调
         *
         * @param isDizziness 手机是否倾斜到倾倒的角度
         */
        void onOverflow(boolean isDizziness);
    }
}
