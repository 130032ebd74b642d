package lifecycle;

/**
 * Told when the app is opened, comes to the foreground and leaves it.
 */
public interface ForegroundListener {

    /** The first activity of this process was created. */
    void onAppOpened();

    /** An activity became visible while none was. */
    void onAppStarted();

    /** The last visible activity was stopped. */
    void onAppStopped();
}
