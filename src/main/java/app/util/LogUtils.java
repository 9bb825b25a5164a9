package app.util;

import app.log.Logger2;

/**
 * The app's logger under the name some files use.
 */
public class LogUtils extends Logger2 {
}
