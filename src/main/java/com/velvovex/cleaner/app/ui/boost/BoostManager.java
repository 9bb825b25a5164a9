/*
 * Keeps one shared list of running apps for the boost screens: callers add or replace entries, and
 * reading an empty list refills it from MemoryManager's current running apps.
 */
package com.velvovex.cleaner.app.ui.boost;

import com.velvovex.cleaner.data.memorymodel.MemoryManager;
import com.velvovex.cleaner.data.memorymodel.RunningAppInfo;

import java.util.ArrayList;
import java.util.List;

public class BoostManager {

  private static BoostManager instance;

  public static BoostManager getInstance() {
    if (instance == null) {
      instance = new BoostManager();
    }
    return instance;
  }

  private List<RunningAppInfo> runningApps = new ArrayList<>();

  public void addApp(RunningAppInfo info) {
    if (runningApps != null && !runningApps.contains(info)) {
      runningApps.add(info);
    }
  }

  public void clear() {
    if (runningApps != null) {
      runningApps.clear();
    }
  }

  /**
   * Returns the live internal list, not a copy, so callers that change it change the shared state;
   * after clear() the next call reloads from MemoryManager instead of returning an empty list.
   */
  public List<RunningAppInfo> getRunningApps() {
    if (runningApps == null || runningApps.size() == 0) {
      runningApps = new ArrayList<>(MemoryManager.INSTANCE.getRunningApps());
    }
    return runningApps;
  }

  public void setRunningApps(List<RunningAppInfo> runningApps) {
    this.runningApps = new ArrayList<>(runningApps);
  }
}
