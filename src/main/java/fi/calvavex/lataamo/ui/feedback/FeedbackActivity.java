/*
 * Runs a feedback flow whose current step is held in FeedbackViewModel's state LiveData. Each
 * state change is rendered as a rating, positive or negative fragment in the content container.
 * Every fragment receives the shared FeedbackCallback, which posts the next state back to the view
 * model through the main handler. Opening the screen resets the stored feedback counter to zero
 * and plays an open animation, and the close button finishes with a matching exit animation.
 * getScreen reports Screen.FEEDBACK through ScreenProvider.
 */
package fi.calvavex.lataamo.ui.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import logging.Logger;

import analytics.ScreenProvider;

import app.feedback.NegativeFeedbackFragment;
import app.feedback.PositiveFeedbackFragment;
import app.feedback.RatingFragment;

import app.util.AppPreferences;

import fi.calvavex.lataamo.R;

public class FeedbackActivity extends AppCompatActivity implements ScreenProvider {
    private TextView titleView;
    private AppCompatImageView closeButton;
    /**
     * This is assigned at the end of onCreate. renderState runs from the LiveData observer, and
     * LiveData notifies observers only once the activity is started, so the fragments receive this
     * non-null callback.
     */
    private FeedbackCallback feedbackCallback;
    private FeedbackViewModel feedbackViewModel;

    /**
     * Created in onCreate, so it posts to the main thread's looper.
     */
    private Handler mainHandler;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }



    /**
     * commit only schedules the transaction. Until it runs, getCurrentFragment may still return
     * the previous fragment, or null on first show.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Put the fragment into the content container
        transaction.replace(R.id.contentFragment, fragment);

        transaction.commit();
    }

    /**
     * Implemented in onCreate. Fragments call it to move the flow to the negative or positive
     * step.
     */
    public interface FeedbackCallback {
        void onNegativeFeedback();

        void onPositiveFeedback();
    }

    /**
     * A fragment is built for the state, and any other value falls back to the rating step. It is
     * shown only when no fragment is present or the present one is of another class. When the
     * class matches, for example when the fragment manager has restored it after recreation, the
     * existing fragment stays in place and only gets the current callback.
     */
    public void renderState(FeedbackViewModel.FeedbackState feedbackState) {
        Logger.debug("showState");
        Fragment fragment = null;
        switch (feedbackState) {
            case FEEDBACK_ASK:
                RatingFragment ratingFragment = new RatingFragment();
                fragment = ratingFragment;
                ratingFragment.setListener(feedbackCallback);
                break;
            case FEEDBACK_POSITIVE:
                PositiveFeedbackFragment positiveFeedbackFragment = new PositiveFeedbackFragment();
                fragment=positiveFeedbackFragment;
                positiveFeedbackFragment.setListener(feedbackCallback);
                break;
            case FEEDBACK_NEGATIVE:
                NegativeFeedbackFragment negativeFeedbackFragment = new NegativeFeedbackFragment();
                fragment=negativeFeedbackFragment;
                negativeFeedbackFragment.setListener(feedbackCallback);
                break;
            default:
                RatingFragment ratingFragment2 = new RatingFragment();
                fragment = ratingFragment2;
                ratingFragment2.setListener(feedbackCallback);
                break;
        }
        // Example: FEEDBACK_NEGATIVE while a RatingFragment is shown replaces it. A second
        // FEEDBACK_NEGATIVE finds a NegativeFeedbackFragment and only sets its listener again.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment == null || currentFragment.getClass() != fragment.getClass()) {
            showFragment(fragment);
        } else if (currentFragment instanceof RatingFragment) {
            ((RatingFragment) currentFragment).setListener(feedbackCallback);
        } else if (currentFragment instanceof PositiveFeedbackFragment) {
            ((PositiveFeedbackFragment) currentFragment).setListener(feedbackCallback);
        } else if (currentFragment instanceof NegativeFeedbackFragment) {
            ((NegativeFeedbackFragment) currentFragment).setListener(feedbackCallback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this activity, so the same view model and its state are returned again after a
        // configuration change.
        feedbackViewModel = new ViewModelProvider(this, new SavedStateViewModelFactory(getApplication(), this)).get(FeedbackViewModel.class);
        feedbackViewModel.getState().observe(this, new Observer<FeedbackViewModel.FeedbackState>() {
            @Override
            public void onChanged(FeedbackViewModel.FeedbackState feedbackState) {
                Logger.debug("feedbackState changed");
                renderState(feedbackState);
            }
        });
        mainHandler = new Handler();

        // Setting an existing state again keeps a recreated activity on its current step. A view
        // model with no state starts at FEEDBACK_ASK.
        if (feedbackViewModel.getState().getValue() != null) {
            feedbackViewModel.setState((FeedbackViewModel.FeedbackState) feedbackViewModel.getState().getValue());
        } else {
            feedbackViewModel.setState(FeedbackViewModel.FeedbackState.FEEDBACK_ASK);
        }

        setContentView(R.layout.activity_feedback);

        AppPreferences.setFeedbackCounter(this.getApplicationContext(), 0);

        overridePendingTransition(R.anim.appear_from_center, R.anim.none);

        titleView = findViewById(R.id.toolbar_top_title);
        closeButton = findViewById(R.id.toolbar_top_left_icon);

        titleView.setText(R.string.give_feedback);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden only when the rating step is on screen. The exit
                // animation is set right after finish so that it applies to this closing.
                finish();
                if (getCurrentFragment() instanceof RatingFragment) {
                    RatingFragment.hideKeyboard(FeedbackActivity.this);
                }
                overridePendingTransition(R.anim.none, R.anim.dissappear_to_center);
            }
        });
        // Both methods post the state change instead of setting it directly. The fragment swap
        // therefore happens after the fragment's own listener call has returned.
        feedbackCallback = new FeedbackCallback() {
            @Override
            public void onNegativeFeedback() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        feedbackViewModel.setState(FeedbackViewModel.FeedbackState.FEEDBACK_NEGATIVE);
                    }
                });
            }

            @Override
            public void onPositiveFeedback() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        feedbackViewModel.setState(FeedbackViewModel.FeedbackState.FEEDBACK_POSITIVE);
                    }
                });
            }
        };
    }

    @Override
    public Screen getScreen() {
        return Screen.FEEDBACK;
    }

    /**
     * Returns null before the first transaction has run.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.contentFragment);
    }
}
