package bs.log;

import app.log.Logger2;

/**
 * The app's logger under the name some files use.
 */
public class LogUtil extends Logger2 {
}
