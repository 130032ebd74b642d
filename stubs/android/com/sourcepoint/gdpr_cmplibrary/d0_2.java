package com.sourcepoint.gdpr_cmplibrary;

/**
 * Stand-in for the consent-management library's user consent (the library is served by no
 * registry; written from the app's calls, under the shrunk name the app imports): the choice the
 * user made in the consent view, accept or reject.
 */
public class d0_2 {

    private final boolean accepted;

    public d0_2(boolean accepted) {
        this.accepted = accepted;
    }

    /** True when the user accepted the processing the consent view asked for. */
    public boolean isAccepted() {
        return accepted;
    }

    @Override
    public String toString() {
        return "UserConsent(accepted=" + accepted + ")";
    }
}
