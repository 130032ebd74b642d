/*
 * Routes all logging through static methods that forward straight to Timber. Several names are
 * aliases for the same call: warn, warning, warnException and logWarning log at warning level, and
 * error, e, exception, logError and logException log at error level.
 */
package logging;

import timber.log.Timber;

/**
 * The app's logging facade. Messages go to the trees planted with {@link #plant(Tree)}.
 */
public final class Logger {

    private Logger() {
    }

    /** A destination for log messages, planted with {@link #plant(Tree)}. */
    public abstract static class Tree extends Timber.Tree {
    }

    /**
     * Nothing is written until a tree is planted; Timber hands each message to every planted tree.
     */
    public static void plant(Tree tree) {
        Timber.plant(tree);
    }

    /**
     * Logs at debug level, exactly as debug and d do; with args the message is formatted, so
     * d("Loaded %d issues", 3) gives "Loaded 3 issues".
     */
    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    /**
     * The priority is an android.util.Log level such as Log.INFO.
     */
    public static void log(int priority, String message, Object... args) {
        Timber.log(priority, message, args);
    }

    public static void verbose(String message, Object... args) {
        Timber.v(message, args);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void i(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    /**
     * The throwable's stack trace is logged along with the message.
     */
    public static void warn(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public static void warning(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void warnException(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public static void logWarning(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void error(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    /**
     * Logs the throwable alone, with no message of its own.
     */
    public static void e(Throwable t) {
        Timber.e(t);
    }

    public static void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void exception(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void logError(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void logException(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }
}
