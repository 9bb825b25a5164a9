package bs.autolock;

/**
 * The app lock's timing (kept in memory): the chosen lock delay and the last unlock, which
 * together say whether a locked app may open again without its pattern.
 */
public class AutoLockScheduler {
    private static long lockDelay;
    private static boolean lockEnabled;
    private static long lastUnlockTime;
    private static String lastUnlockedPackage;

    public static void setLockDelay(long delay) {
        lockDelay = delay;
    }

    public static void setLockEnabled(boolean enabled) {
        lockEnabled = enabled;
    }

    public static void setLastUnlockTime(long time) {
        lastUnlockTime = time;
    }

    public static void setLastUnlockedPackage(String packageName) {
        lastUnlockedPackage = packageName;
    }

    /** True while the package unlocked last stays open: the delay is on and has not run out. */
    public static boolean isStillUnlocked(String packageName, long now) {
        return lockEnabled && packageName != null && packageName.equals(lastUnlockedPackage)
                && now - lastUnlockTime < lockDelay;
    }
}
