/*
 * Shows the negative-feedback screen. It inflates the layout, records a screen view with the
 * analytics tracker, and closes the hosting activity when the send button is tapped.
 */
package app.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;
import analytics.ScreenProvider;

import app.databinding.FeedbackNegativeBinding;

import fi.calvavex.lataamo.ui.feedback.FeedbackActivity;

public class NegativeFeedbackFragment extends Fragment implements ScreenProvider {

    private FeedbackActivity.FeedbackCallback listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FeedbackNegativeBinding binding = FeedbackNegativeBinding.inflate(inflater, container, false);

        // Tapping send only finishes the hosting activity. Nothing is built or sent from this
        // screen.
        binding.sendButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 getActivity().finish();
             }
         });
        // Tracked inside onCreateView, so each time the view is recreated the screen is logged
        // again.
        AnalyticsTracker.instance.trackScreen(new AnalyticsTracker.PageInfo("Feedback", "/feedback/negative"));

        return binding.getRoot();
    }

    /**
     * Gives analytics this screen's identity through ScreenProvider.
     */
    @Override
    public Screen getScreen() {
        return Screen.FEEDBACK_NEGATIVE;
    }

    public void setListener(final FeedbackActivity.FeedbackCallback listener) {
        this.listener = listener;
    }
}
