package com.sourcepoint.gdpr_cmplibrary;

/**
 * Stand-in for the consent-management library's error (the library is served by no registry;
 * written from the app's calls, under the shrunk name the app imports). Handed to the client's
 * error callback when the consent view cannot be shown.
 */
public class k_2 extends Exception {

    public k_2(String message) {
        super(message);
    }
}
