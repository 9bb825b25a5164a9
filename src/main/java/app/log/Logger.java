package app.log;

/**
 * The app's logger under the name some files use.
 */
public class Logger extends Logger2 {
}
