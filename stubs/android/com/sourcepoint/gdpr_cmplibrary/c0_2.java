package com.sourcepoint.gdpr_cmplibrary;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the consent-management library's client (the library is served by no registry;
 * written from the app's calls, under the shrunk names the app imports: K = new builder, C/B/A/D =
 * on consent view ready / view finished / consent ready / error, h = build, V = run, d0 = show the
 * privacy manager). Its consent view is a plain message with accept and reject buttons; the
 * user's choice is kept in the activity's preferences per property, and given again by run() once
 * made.
 */
public class c0_2 {

    public interface ViewCallback {
        void run(View view);
    }

    public interface ConsentCallback {
        void run(d0_2 consent);
    }

    public interface ErrorCallback {
        void run(k_2 error);
    }

    private static final String PREFS = "consent_library";

    private final Builder config;

    private c0_2(Builder config) {
        this.config = config;
    }

    public static Builder K(int accountId, String propertyName, int propertyId, String pmId,
                            Activity activity) {
        return new Builder(accountId, propertyName, propertyId, pmId, activity);
    }

    /**
     * Shows the consent view only while the user has made no choice; otherwise hands the stored
     * choice to the consent callback at once.
     */
    public void V() {
        d0_2 stored = storedConsent();
        if (stored == null) {
            showConsentView("Käytämme tietoja palvelun kehittämiseen ja mittaamiseen. Hyväksytkö?");
        } else if (config.onConsentReady != null) {
            config.onConsentReady.run(stored);
        }
    }

    /** Shows the privacy manager: the same choice, whatever was chosen before. */
    public void d0() {
        d0_2 stored = storedConsent();
        String state = stored == null ? "Et ole vielä valinnut."
                : stored.isAccepted() ? "Olet hyväksynyt." : "Olet kieltäytynyt.";
        showConsentView("Tietosuoja-asetukset. " + state);
    }

    private void showConsentView(String message) {
        if (config.propertyName == null || config.propertyName.isEmpty()) {
            if (config.onError != null) {
                config.onError.run(new k_2("No consent property configured"));
            }
            return;
        }

        Activity activity = config.activity;
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);

        TextView text = new TextView(activity);
        text.setText(message);
        view.addView(text);

        Button accept = new Button(activity);
        accept.setText("Hyväksy");
        accept.setOnClickListener(v -> choose(view, true));
        view.addView(accept);

        Button reject = new Button(activity);
        reject.setText("Hylkää");
        reject.setOnClickListener(v -> choose(view, false));
        view.addView(reject);

        if (config.onUiReady != null) {
            config.onUiReady.run(view);
        }
    }

    private void choose(View view, boolean accepted) {
        preferences().edit().putBoolean(key(), accepted).apply();
        if (config.onConsentReady != null) {
            config.onConsentReady.run(new d0_2(accepted));
        }
        if (config.onUiFinished != null) {
            config.onUiFinished.run(view);
        }
    }

    private d0_2 storedConsent() {
        SharedPreferences prefs = preferences();
        return prefs.contains(key()) ? new d0_2(prefs.getBoolean(key(), false)) : null;
    }

    private SharedPreferences preferences() {
        return config.activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
    }

    private String key() {
        return config.accountId + "/" + config.propertyId + "/accepted";
    }

    public static class Builder {
        private final int accountId;
        private final String propertyName;
        private final int propertyId;
        private final String pmId;
        private final Activity activity;
        private ViewCallback onUiReady;
        private ViewCallback onUiFinished;
        private ConsentCallback onConsentReady;
        private ErrorCallback onError;

        Builder(int accountId, String propertyName, int propertyId, String pmId, Activity activity) {
            this.accountId = accountId;
            this.propertyName = propertyName;
            this.propertyId = propertyId;
            this.pmId = pmId;
            this.activity = activity;
        }

        public Builder C(ViewCallback callback) {
            onUiReady = callback;
            return this;
        }

        public Builder B(ViewCallback callback) {
            onUiFinished = callback;
            return this;
        }

        public Builder A(ConsentCallback callback) {
            onConsentReady = callback;
            return this;
        }

        public Builder D(ErrorCallback callback) {
            onError = callback;
            return this;
        }

        public c0_2 h() {
            return new c0_2(this);
        }
    }
}
