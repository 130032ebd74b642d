/* Part of the push-library stand-in (see UAirship): the push flag and the messages handed over. */
package com.urbanairship.push;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PushManager {

    private boolean userNotificationsEnabled;
    private int tokenRefreshCount;
    private final List<Map<String, String>> messages = new ArrayList<>();

    public synchronized boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public synchronized void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public synchronized void onPushReceived(Map<String, String> data) {
        messages.add(data);
    }

    public synchronized void onTokenRefreshed() {
        tokenRefreshCount++;
    }

    /** The data of each push message handed over, oldest first. */
    public synchronized List<Map<String, String>> getReceivedMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getTokenRefreshCount() {
        return tokenRefreshCount;
    }
}
