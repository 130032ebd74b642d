/*
 * Shows a consent screen through a client built from the values stored in AppPreferences, and
 * places the client's view full size in the activity's content frame. On each resume, if the shown
 * flag is not set, it calls V() on a newly built client and sets the flag; once the flag is set it
 * calls d0() instead. The method references handed to the client do three things: they finish the
 * activity, pass a d0_2 to ConsentViewModel, or log a k_2, show a toast and finish. Back presses
 * are ignored.
 */
package fi.calvavex.lataamo.ui.consent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.sourcepoint.gdpr_cmplibrary.c0_2;
import com.sourcepoint.gdpr_cmplibrary.d0_2;
import com.sourcepoint.gdpr_cmplibrary.k_2;

import logging.Logger;

import app.util.AppPreferences;

import fi.calvavex.lataamo.R;

import consent.ConsentViewModel;

public class ConsentActivity extends AppCompatActivity {

    private ConsentViewModel consentViewModel;
    private ViewGroup contentContainer;


    /**
     * The four IDs are read from AppPreferences on every call, so each call yields a new object.
     * The activity's handlers are chained through C, B, A and D before h() produces the result.
     */
    private c0_2 buildConsentClient() throws Exception {
        return c0_2.K(
                AppPreferences.getConsentAccountId(this),
                AppPreferences.getConsentPropertyName(this),
                AppPreferences.getConsentPropertyId(this),
                AppPreferences.getPrivacyManagerId(this),
                this
        ).C(this::attachFullscreenView)
        .B(this::onCloseClicked)
        .A(this::onConsentAction)
        .D(this::onCmpError)
        .h();
    }

    private void onCmpError(k_2 error) {
        Logger.error("CMP error: %s", error);
        showErrorAndFinish(getBaseContext(), "Failed to load GDPR Consent");
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ConsentActivity.class);
        activity.startActivity(intent);
    }

    public static void open(Activity activity) {
        Intent intent = new Intent(activity, ConsentActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A view that already has a parent is skipped, because addView throws for a view that has a
     * parent. Otherwise the view gets match-parent size in both directions and is added on top of
     * the inflated layout.
     */
    private void attachFullscreenView(View view) {
        if (view.getParent() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(0,0));
            view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.bringToFront();
            view.requestLayout();

            contentContainer.addView(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        consentViewModel = new ViewModelProvider(this).get(ConsentViewModel.class);
        setContentView(R.layout.activity_consent);
        // android.R.id.content is the framework's content frame, which holds the inflated layout,
        // so views added to it are stacked above that layout.
        contentContainer = findViewById(android.R.id.content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The flag is set as soon as V() returns, not when a consent action arrives. Any later
            // resume therefore takes the d0() branch.
            if (shouldLoadConsent()) {
                buildConsentClient().V();
                markConsentShown();
            } else {
                buildConsentClient().d0();
            }
        } catch (Exception e) {
            String text = "Verkkoyhteyttä ei ole, ei voida näyttää.";

            showErrorAndFinish(this, text);
            finish();
        }
    }

    /**
     * Not calling super keeps the system from finishing the activity on back.
     */
    @Override
    public void onBackPressed() {
        // stay here - blocked
    }

    /**
     * The toast uses the given context, but it is always this activity that is finished.
     */
    protected void showErrorAndFinish(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
        finish();
    }

    private boolean shouldLoadConsent() {
        return !AppPreferences.isConsentShown(this);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onConsentAction(d0_2 consentAction) {
        consentViewModel.onConsentReady(consentAction, this);
    }

    private void markConsentShown() {
        AppPreferences.setConsentShown(this, true);
    }

}
