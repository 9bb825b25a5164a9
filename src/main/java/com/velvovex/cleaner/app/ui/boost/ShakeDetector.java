/*
 * Detects shakes from the accelerometer and reports them to one ShakeListener. The constructor
 * registers for sensor events at once. onSensorChanged samples at most every 100 ms, counts
 * samples whose estimated speed beats a sensitivity-based threshold, and fires onShake once enough
 * of them accumulate; stop unregisters and start registers again.
 */
package com.velvovex.cleaner.app.ui.boost;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import bs.settings.AppSettings;

import com.velvovex.cleaner.StringDecryptor;

public class ShakeDetector implements SensorEventListener {

  private long lastSampleTime;
  private long lastEventTime;
  private long lastShakeTime;
  private SensorManager sensorManager;
  private Sensor accelerometer;
  private ShakeListener listener = null;
  private int shakeCount = 0;
  private float lastX = -1.0f, lastY = -1.0f, lastZ = -1.0f;
  private Context context;

  public ShakeDetector(Context context) {
    this.context = context;
    this.start();
  }

  /**
   * Maps the stored sensitivity setting to a threshold: 0 gives 500, 2 gives 3000, and any other
   * value, including text that fails to parse, gives 1500.
   */
  private int getShakeThreshold() {
    int type = 1;
    try {
      type = Integer.parseInt(AppSettings.getInstance().getShakeSensitivity());
    } catch (Exception ignored) {
    }
    if (type == 0) {
      return 500;
    } else if (type == 2) {
      return 3000;
    } else {
      return 1500;
    }
  }

  public void stop() {
    if (sensorManager != null) {
      sensorManager.unregisterListener(this);
      sensorManager = null;
    }
  }

  public void setListener(ShakeListener listener) {
    this.listener = listener;
  }

  public void start() {
    sensorManager = context.getSystemService(SensorManager.class);
    if (sensorManager != null) {
      accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }
    if (accelerometer != null) {
      sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (!AppSettings.getInstance().isShakeEnabled()) {
      return;
    }
    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
      long now = System.currentTimeMillis();
      // More than 5000 ms since the last strong sample restarts the count, so strong samples must
      // arrive in a burst.
      if (now - lastEventTime > 5000) {
        shakeCount = 0;
      }
      if ((now - lastSampleTime) > 100) {
        // Speed is the change in the sum of the three axes divided by the elapsed milliseconds,
        // times 10000; for example, a change of 20 over 120 ms gives about 1667, which is above
        // the default 1500.
        final float speed = Math.abs(event.values[0] + event.values[1] + event.values[2] - lastX
                - lastY - lastZ)
                / (now - lastSampleTime) * 10000;
        int threshold = getShakeThreshold();
        if (speed > threshold) {
          shakeCount += 1;
          final int requiredCount = getRequiredCount(threshold);
          // Another shake is reported only after 3000 ms have passed since the last one; the count
          // and timestamp reset even when no listener is set.
          if (shakeCount >= requiredCount && now - lastShakeTime > 3000) {
            lastShakeTime = now;
            shakeCount = 0;
            if (listener != null) {
              listener.onShake();
            }
          }
          lastEventTime = now;
        }
        lastSampleTime = now;
        lastX = event.values[0];
        lastY = event.values[1];
        lastZ = event.values[2];
      }
    }
  }

  /**
   * Strong samples needed for each threshold: 500 needs 2, 3000 needs 6, and any other value needs
   * 4; these cases must match the values getShakeThreshold returns.
   */
  private int getRequiredCount(int threshold) {
    switch (threshold) {
      case 500:
        return 2;
      case 3000:
        return 6;
      default:
        return 4;
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  public interface ShakeListener {

    void onShake();
  }
}
