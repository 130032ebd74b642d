/*
 * Shows the positive-feedback screen, which offers two exits. The positive button only closes the
 * hosting activity. The negative button logs an analytics event, closes the activity and opens
 * this app's store listing. The screen view is tracked when the layout is inflated, and the
 * listener is only stored.
 */
package app.feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;
import analytics.ScreenProvider;

import app.databinding.FeedbackPositiveBinding;

import fi.calvavex.lataamo.ui.feedback.FeedbackActivity;

public class PositiveFeedbackFragment extends Fragment implements ScreenProvider {

    private FeedbackActivity.FeedbackCallback listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FeedbackPositiveBinding binding = FeedbackPositiveBinding.inflate(inflater, container, false);

        // Tapping this button only finishes the hosting activity, with no event logged.
        binding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // Leads the user to the app's store page. The event is logged first so it is recorded even
        // if opening the store fails.
        binding.negativeButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 AnalyticsTracker.instance.trackEventWithLabel("application", "feedback", "to application store");
                 // finish() only asks for the activity to close, so the fragment is still attached
                 // for the getActivity() and startActivity calls below.
                 getActivity().finish();
                 // The market: scheme is handled by an installed store app. If no app can handle
                 // it, ActivityNotFoundException is thrown and the web URL below is opened
                 // instead.
                 try {
                     startActivity(new Intent(Intent.ACTION_VIEW, Uri
                             .parse("market://details?id=" + getActivity().getPackageName())));
                 } catch (android.content.ActivityNotFoundException anfe) {
                     // The fallback uses the same package name, so the browser shows the same
                     // listing.
                     startActivity(new Intent(Intent.ACTION_VIEW, Uri
                             .parse("http://play.google.com/store/apps/details?id="
                                     + getActivity().getPackageName())));
                 }
             }
        });
        AnalyticsTracker.instance.trackScreen(new AnalyticsTracker.PageInfo("Feedback", "/feedback/positive"));

        return binding.getRoot();
    }

    @Override
    public Screen getScreen() {
        return Screen.FEEDBACK_POSITIVE;
    }

    public void setListener(final FeedbackActivity.FeedbackCallback listener) {
        this.listener = listener;
    }
}
