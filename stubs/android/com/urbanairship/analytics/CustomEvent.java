/* Part of the push-library stand-in (see UAirship): a named event, recorded when tracked. */
package com.urbanairship.analytics;

import com.urbanairship.UAirship;

public class CustomEvent {

    private final String name;

    private CustomEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void track() {
        UAirship.shared().getAnalytics().addEvent(name);
    }

    public static class Builder {
        private final String name;

        public Builder(String name) {
            this.name = name;
        }

        public CustomEvent build() {
            return new CustomEvent(name);
        }
    }
}
