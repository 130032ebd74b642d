/*
 * Lets the user rate the app from 1 to 5 by tapping one of five avatar images, then reveals
 * message and email fields and sends the feedback. The chosen rating lives in the rating field and
 * is mirrored into a FeedbackViewModel scoped to this fragment. That ViewModel's rating, message
 * and email LiveData refill the view whenever it is created again. Tapping send checks
 * connectivity, disables the button and posts the feedback through Retrofit on the io scheduler,
 * handling the reply on the main thread. On a "success" status it records that feedback was given,
 * then tells the listener whether the rating was negative (1–3) or positive (4–5).
 */
package app.feedback;

import logging.Logger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import app.attributes.AppState;

import analytics.AnalyticsTracker;
import analytics.UserTagManager;

import app.util.AppPreferences;
import app.util.ConnectivityMonitor;

import app.network.ErrorHandlingObserver;
import app.network.NetworkClient;

import app.reader.LayoutUtilsKt;

import app.databinding.FeedbackFragmentBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Feedback;
import fi.calvavex.lataamo.model.FeedbackResponce;
import fi.calvavex.lataamo.network.LataamoService;
import fi.calvavex.lataamo.ui.feedback.FeedbackActivity;
import fi.calvavex.lataamo.ui.feedback.FeedbackViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class RatingFragment
        extends Fragment
        implements View.OnClickListener {

    /**
     * -1 means no avatar has been chosen yet. selectRating sets it to 1..5 from the tapped
     * avatar's position.
     */
    private int rating = -1;

    private EditText messageField;
    private EditText emailField;
    private Button submitButton;
    private FeedbackActivity.FeedbackCallback listener;

    /**
     * Index i holds the avatar for rating i + 1. The array is filled in onCreateView, so every
     * method that reads it needs the view to exist first.
     */
    private CircleImageView[] ratingViews = new CircleImageView[5];
    private FeedbackViewModel viewModel;
    /**
     * The send request in flight; cleared with the view, so no reply reaches a detached fragment.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    private Feedback buildFeedback() {
        final String group = "feedbackandroid";
        final String title = "Feedback Android " + rating;
        String content = "Email:" + emailField.getText().toString() + "\nRank:" + rating + "\n" + messageField.getText().toString() + "\n" + getAppVersionText();

        final Feedback feedback = new Feedback();
        feedback.setGroup(group);
        feedback.setTitle(title);
        feedback.setContent(content);

        Logger.log(feedback.toString());
        return feedback;
    }

    /**
     * Stores a flag in the app preferences, using the application context. requireActivity()
     * throws if the fragment is detached, which is why replies are cut off in onDestroyView.
     */
    private void onFeedbackSent() {
        UserTagManager.instance.tagFeedbackGiven();
        AppPreferences.setFeedbackSent(requireActivity().getApplicationContext(), true);
    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Observer for the rating LiveData. It maps the 1-based rating to an array index and ignores
     * anything outside 1..5. Example: 3 gives index 2, which selects avatar3.
     */
    private void onRatingChanged(Integer newRating) {
        int index = newRating - 1;
        if (index < ratingViews.length && index >= 0) {
            selectRating(ratingViews[index]);
        }
    }

    /**
     * The tapped button is disabled before sending so repeated taps cannot start duplicate
     * requests. The reply handlers re-enable it. When offline, only a toast is shown and the
     * button stays enabled.
     */
    private void onSendClicked(View view) {
        if(ConnectivityMonitor.isNetworkConnected(requireContext())) {
            view.setEnabled(false);
            hideKeyboard(requireActivity());
            sendFeedback();
        } else {
            LayoutUtilsKt.showFeedbackToast(requireContext(), R.drawable.ic_feedback, R.string.network_connection_required);
        }

    }

    private void sendFeedback() {
        final Feedback feedback = buildFeedback();
        // Added to the composite so onDestroyView can drop the request.
        requests.add(NetworkClient.getRetrofit()
                .create(LataamoService.class)
                .sendFeedBack(feedback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ErrorHandlingObserver<FeedbackResponce>(null) {
                    @Override
                    public void onError(Throwable e) {
                        // Re-enabled before delegating to the shared error handling, so the user
                        // can retry after a failure.
                        submitButton.setEnabled(true);
                        super.onError(e);
                    }

                    @Override
                    public void onNext(final FeedbackResponce feedbackResponce) {
                        // Re-enabled for every reply, so a non-success status also lets the user
                        // send again.
                        submitButton.setEnabled(true);
                        // Only the exact status "success" counts. Any other status shows the
                        // failure toast and leaves the listener uncalled.
                        if (feedbackResponce.getStatus().equals("success")) {
                            onFeedbackSent();
                            AnalyticsTracker.instance.trackEventWithLabel("application", "feedback", "RATING " + rating);
                            if (listener != null) {
                                // Example: ratings 1–3 call onNegativeFeedback, and 4 or 5 call
                                // onPositiveFeedback.
                                if (rating < 4) {
                                    listener.onNegativeFeedback();
                                } else {
                                    listener.onPositiveFeedback();
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(),
                                    R.string.failed_to_send_feedback,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * Shows the tapped avatar at full opacity and dims the other four to 0.4. The rating is taken
     * from the position, so tapping ratingViews[2] sets rating 3. It also enables send.
     */
    private void selectRating(View view) {
        submitButton.setEnabled(true);
        for (int i = 0; i < ratingViews.length; i++) {
            if (ratingViews[i] != view) {
                ratingViews[i].setAlpha(0.4f);
            } else {
                ratingViews[i].setAlpha(1.0f);
                rating = i + 1;
            }
        }
        Logger.log("ratingImageClicked rank: %s", rating);

        // The update is skipped when the stored value already matches. This stops the round trip
        // through onRatingChanged, which calls selectRating again, from repeating.
        if (viewModel.getRatingLiveData().getValue() == null || viewModel.getRatingLiveData().getValue() != rating) {
            viewModel.setRating(rating);
        }

        // For ratings 1–4 the message and email fields fade in, and the message field gets focus
        // and the keyboard. A 5 leaves them as they were, which on a fresh view is hidden.
        if (rating < 5) {
            fadeIn(messageField, true);
            fadeIn(emailField, false);
        }
    }
    /**
     * Null-checked because it is called from an animation callback through getActivity(), which is
     * null once the fragment is detached.
     */
    private static void showKeyboard(Activity activity) {
        if(activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.log("onCreate");
        final FeedbackFragmentBinding binding = FeedbackFragmentBinding.inflate(inflater, container, false);
        // The ViewModel is scoped to this fragment, so its LiveData outlives each view it fills
        // in.
        final SavedStateViewModelFactory factory = new SavedStateViewModelFactory(requireActivity().getApplication(), this);
        viewModel = new ViewModelProvider(this, factory).get(FeedbackViewModel.class);
        ratingViews[0] = binding.viewModel.avatar1;

        ratingViews[1] = binding.viewModel.avatar2;
        ratingViews[2] = binding.viewModel.avatar3;
        ratingViews[3] = binding.viewModel.avatar4;
        ratingViews[4] = binding.viewModel.avatar5;
        submitButton = binding.sendButton;
        messageField = binding.messageInput;
        emailField = binding.emailInput;
        // Both fields start hidden. Only selectRating, for ratings below 5, brings them back.
        messageField.setVisibility(View.GONE);
        emailField.setVisibility(View.GONE);

        // Observers are tied to the view lifecycle, so they stop with this view and are registered
        // again for the next one.
        viewModel.getMessageLiveData().observe(this.getViewLifecycleOwner(), this::setMessageText);
        messageField.setText(viewModel.getMessageLiveData().getValue());

        viewModel.getEmailLiveData().observe(this.getViewLifecycleOwner(), this::setEmailText);

        // For a logged-in user, the username replaces any stored email. Otherwise the stored email
        // is restored into the field.
        if (AppState.getInstance().getUserData() != null) {
            viewModel.setEmail(Objects.requireNonNull(AppState.getInstance().getUser().getUsername()));
        } else {
            emailField.setText(viewModel.getEmailLiveData().getValue());
        }

        viewModel.getRatingLiveData().observe(this.getViewLifecycleOwner(), this::onRatingChanged);
        Logger.log("onCreate rank: %s", viewModel.getRatingLiveData().getValue());
        // The restored rating is set again so the observer applies it, through onRatingChanged, to
        // the newly inflated avatars.
        if (viewModel.getRatingLiveData().getValue() != null) {
            viewModel.setRating(this.viewModel.getRatingLiveData().getValue());
        }

        submitButton.setOnClickListener(this::onSendClicked);

        // The fragment handles the avatar taps itself, and onClick routes each tap to
        // selectRating.
        for (int i = 0; i < 5; i++) {
            ratingViews[i].setOnClickListener(this);
        }

        AnalyticsTracker.instance.trackScreen(new AnalyticsTracker.PageInfo("Feedback", "/feedback/start"));
        return binding.getRoot();
    }

    /**
     * Animates alpha to 1 over 300 ms. Visibility, focus and the keyboard are applied only when
     * the animation ends.
     */
    private void fadeIn(final View view, final boolean showKeyboard) {
        view.animate()
                .setDuration(300)
                .alpha(1.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.VISIBLE);
                        if (showKeyboard) {
                            view.requestFocus();
                            RatingFragment.showKeyboard(getActivity());
                        }
                    }
                });
    }

    /**
     * Example: the result is the app_name string followed by " 2.4.13 (255)". It is appended to
     * the end of the feedback content.
     */
    private String getAppVersionText() {
        String versionName = "2.4.13";
        int versionCode = 255;
        String appName = getString(R.string.app_name);
        return appName + " " + versionName+ " (" + versionCode + ")";
    }

    private void setMessageText(String msg) {
        messageField.setText(msg);
    }

    private void setEmailText(String email) {
        emailField.setText(email);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        selectRating(view);
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the pending request but keeps the container usable, so a new view can
        // add requests again.
        requests.clear();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * With no listener set, a successful send still records the feedback flag but triggers no
     * screen change.
     */
    public void setListener(final FeedbackActivity.FeedbackCallback listener) {
        this.listener = listener;
    }

}
