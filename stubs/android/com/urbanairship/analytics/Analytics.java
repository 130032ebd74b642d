/* Part of the push-library stand-in (see UAirship): screens and events the app reports. */
package com.urbanairship.analytics;

import java.util.ArrayList;
import java.util.List;

public class Analytics {

    private final List<String> screens = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    public synchronized void trackScreen(String screen) {
        screens.add(screen);
    }

    synchronized void addEvent(String name) {
        events.add(name);
    }

    public synchronized List<String> getScreens() {
        return new ArrayList<>(screens);
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
