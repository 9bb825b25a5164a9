/*
 * Keeps the latest CPU temperature in a process-wide singleton by polling on the ThreadManager
 * worker every two seconds and posting each result as a TempEvent. init attaches the application
 * context and starts the loop; pollTask returns without rescheduling if no context is attached
 * yet. Once a poll scanning tempPaths finds a usable file, that path is stored in AppSettings and
 * later polls read only it. getCpuTemp returns the cached value, substituting another when it is
 * out of range.
 */
package com.velvovex.cleaner.app.ui.cool;

import android.content.Context;

import app.log.Logger2;
import bs.settings.AppSettings;
import app.thread.ThreadManager;
import com.velvovex.cleaner.StringDecryptor;
import com.velvovex.cleaner.utils.FileDoubleReader;
import com.velvovex.cleaner.utils.UnitUtils;

import org.greenrobot.eventbus.EventBus;

public class CoolManager {
  private static CoolManager instance;

  static {
    // Result is not used.
    StringDecryptor.decrypt("");
  }

  /**
   * Candidate files tried in order when AppSettings has no stored path; the first one yielding a
   * usable value is kept.
   */
  static final String[] tempPaths = {
      StringDecryptor.decrypt(""),
      StringDecryptor.decrypt(""),

      StringDecryptor.decrypt(""),
      StringDecryptor.decrypt(""),
      StringDecryptor.decrypt(""),
      StringDecryptor.decrypt(""),
      StringDecryptor.decrypt(""),
      StringDecryptor.decrypt(""),
      StringDecryptor.decrypt(""),

      StringDecryptor.decrypt(""),
      StringDecryptor.decrypt(""),
      StringDecryptor.decrypt(""),
      StringDecryptor.decrypt(""),
      StringDecryptor.decrypt(""),
      StringDecryptor.decrypt(""),
      StringDecryptor.decrypt(""),
      StringDecryptor.decrypt("")
  };

  private Context context;
  /**
   * Guards against posting pollTask twice; the task never checks this flag itself.
   */
  private boolean running = false;
  private boolean contextAttached = false;
  /**
   * 0.0 means no reading yet, or none in range after scaling.
   */
  private Double cpuTemp = 0.0;



  private CoolManager() {
  }

  private boolean isValidTemp(Double d) {
    // Accepts -30 to 250 inclusive, so a millidegree value such as 45000 fails here and is retried
    // after dividing by 1000.
    return d != null && d >= -30 && d <= 250;
  }

  public static CoolManager getInstance() {
    if (instance == null) {
      instance = new CoolManager();
    }
    return instance;
  }

  public synchronized float getCpuTemp() {
    float temperature = 0;
    temperature = (float) (double) cpuTemp;
    // A cached value at or below 0, or at or above 100, is replaced by UnitUtils.randomInt(25)
    // plus 28; before the first poll cpuTemp is 0.0, so this branch is taken.
    if (temperature <= 0 || temperature >= 100) {
      temperature = UnitUtils.randomInt(25) + 28;
    }
    return temperature;
  }

  public void init(Context context) {
    attachContext(context);
    startMonitoring();
  }

  public synchronized void attachContext(Context context) {
    if (!contextAttached) {
      // Only the first context is kept, and only its application context.
      this.context = context.getApplicationContext();
      contextAttached = true;
    }
  }

  public synchronized void startMonitoring() {
    if (!running) {
      running = true;
      // Removing first leaves at most one pending post of pollTask on the worker.
      ThreadManager.removeFromWorker(pollTask);
      ThreadManager.postToWorker(pollTask);
    }
  }

  public synchronized void stopMonitoring() {
    if (running) {
      running = false;
      // Cancels a pending delayed post; a run already in progress still reschedules itself.
      ThreadManager.removeFromWorker(pollTask);
    }
  }

  private Runnable pollTask = new Runnable() {
    @Override
    public void run() {
      try {
        if (context == null) {
          return;
        }
        AppSettings settings = AppSettings.getInstance();
        String tempPath = null;
        if (settings != null) {
          tempPath = settings.getCpuTempPath();
        }

        // Stored-path branch: a reading of 45000 fails the range check, becomes 45.0 after
        // dividing by 1000, and is cached; a value still out of range after scaling caches 0.0.
        if (tempPath != null) {
          try {
            Double d = FileDoubleReader.readDoubleFromFile(tempPath);
            // If the stored file gives null or throws, control falls through to the end of the
            // task, which reschedules and posts 0.
            if (d != null) {
              if (isValidTemp(d)) {
                cpuTemp = d;
              } else {
                d = d / 1000.0D;
                if (isValidTemp(d)) {
                  cpuTemp = d;
                } else {
                  cpuTemp = 0.0d;
                }
              }
              // Every successful return reschedules first, which is what keeps the polling loop
              // alive.
              ThreadManager.postToWorkerDelayed(this, 2000L);

              EventBus.getDefault().post(new TempEvent(cpuTemp));
              return;
            }
          } catch (Exception e) {
          }
        } else {
          // Discovery branch: null or unreadable files are skipped, and a file valid as-is or
          // after dividing by 1000 is saved as the stored path.
          for (String path : tempPaths) {
            Double d;
            try {
              d = FileDoubleReader.readDoubleFromFile(path);
              if (d == null) {
                continue;
              }
            } catch (Exception e) {
              Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + path);
              continue;
            }

            if (isValidTemp(d)) {
              if (settings != null) {
                settings.setCpuTempPath(path);
              }
              Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + path);
              cpuTemp = d;
              ThreadManager.postToWorkerDelayed(this, 2000L);

              EventBus.getDefault().post(new TempEvent(cpuTemp));
              return;
            } else {
              Double scaled = d / 1000.0D;
              if (isValidTemp(scaled)) {
                if (settings != null) {
                  settings.setCpuTempPath(path);
                }
                Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + path);
                cpuTemp = scaled;
                ThreadManager.postToWorkerDelayed(this, 2000L);

                EventBus.getDefault().post(new TempEvent(cpuTemp));
                return;
              }
            }

            // Reached only when neither the raw nor the scaled value is in range; the loop moves
            // on to the next candidate.
            Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + d + StringDecryptor.decrypt("") + path);
          }
        }

        // No usable reading: retry in two seconds and post 0, which CoolFragment answers by asking
        // getCpuTemp.
        ThreadManager.postToWorkerDelayed(this, 2000L);

        EventBus.getDefault().post(new TempEvent(0f));
      } catch (Exception e) {
      }
    }
  };
}
