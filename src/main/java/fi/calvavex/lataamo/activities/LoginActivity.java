/*
 * Hosts LoginFragment and returns its outcome to the caller. launch starts this activity for a
 * result with request code 10000. On success the login-required preference is cleared and
 * RESULT_OK is returned with the caller's story, issue and page extras; closing returns
 * RESULT_CANCELED. Both paths also send an analytics event.
 */
package fi.calvavex.lataamo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import analytics.AnalyticsTracker;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.fragments.LoginFragment;

import app.util.AppPreferences;

public class LoginActivity extends AppCompatActivity implements LoginFragment.LoginListener {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, 10000);
    }

    @Override
    public void onLoginSuccess() {
        AppPreferences.setLoginRequired(this, false);
        Intent returnIntent = new Intent();
        // The extras are echoed back so the caller can resume where login was requested; any
        // missing extra comes back as -1.
        returnIntent.putExtra("story", getIntent().getIntExtra("story", -1));
        returnIntent.putExtra("issue", getIntent().getIntExtra("issue", -1));
        returnIntent.putExtra("page", getIntent().getIntExtra("page", -1));
        setResult(RESULT_OK, returnIntent);
        finish();
        AnalyticsTracker.instance.trackEvent("settings - main", "login");

    }

    @Override
    public void onLoginClosed() {
        setResult(RESULT_CANCELED);
        finish();
        AnalyticsTracker.instance.trackEvent("settings - main", "login canceled");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar back icon finishes without calling setResult, so the caller gets
        // RESULT_CANCELED, but no analytics event is sent.
        findViewById(R.id.toolbar_top_back_icon).setOnClickListener(view -> finish());
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A voucher login opened from the login page (request 11000) signs the user in as well.
        if (requestCode == 11000 && resultCode == RESULT_OK) {
            onLoginSuccess();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button.
        onBackPressed();
        return true;
    }
}
