/*
 * Base RxJava observer for network calls that leaves onNext to subclasses and turns failures into
 * UI reactions tied to an optional Activity. onComplete re-enables the shared AppState flag.
 * onError branches on the exception type: HTTP 401 opens the login screen, or only clears the user
 * in a reader showing an issue with required role 2. HTTP 503 shows a service-unavailable view
 * while AppState is enabled, and an UnknownHostException on a connected device shows a toast on
 * the UI thread. With the no-argument constructor, activity stays null, so login starts from the
 * application context and the 503 and toast branches are skipped.
 */
package app.network;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.attributes.AppState;

import logging.Logger;

import fi.calvavex.lataamo.LataamoApplication;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.activities.LoginActivity;
import fi.calvavex.lataamo.model.Issue;
import fi.calvavex.lataamo.ui.main.MainActivity;
import fi.calvavex.lataamo.ui.reading.ReaderActivity;

import app.util.ConnectivityMonitor;
import app.util.ViewUtils;

import io.reactivex.observers.DisposableObserver;

import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class ErrorHandlingObserver<T> extends DisposableObserver<T> {

    /**
     * Null when built through the no-argument constructor; each use in onError either checks for
     * null or goes through instanceof, which is false for null.
     */
    private Activity activity;

    public ErrorHandlingObserver(Activity activity) {
        this.activity = activity;
    }

    public ErrorHandlingObserver() {}

    @Override
    public abstract void onNext(T t);

    /**
     * Only MainActivity has a service-unavailable view here; any other activity gets no message.
     */
    private void showErrorMessage() {
        if(activity instanceof MainActivity) {
            ((MainActivity) activity).showServiceUnavailable();
        }
    }

    @Override
    public void onComplete() {
        Logger.debug("Network call completed");
        AppState appState = AppState.getInstance();
        // Sets the shared flag back to true after a finished stream; the 503 branch in onError
        // reads this same flag.
        appState.setEnabled(true);
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, "Network call failed");

        if(e instanceof HttpException) {
            if(((HttpException) e).code() == 401) {

                if(this.activity instanceof ReaderActivity) {
                    Issue issue = ((ReaderActivity) this.activity).getIssue();
                    // A 401 for a logged-in user on an issue whose required role is 2 only clears
                    // the user and returns, so no login screen opens and the 503 check is skipped.
                    if(AppState.getInstance().getUser() != null && issue != null && issue.getRequiredRole() == 2) {
                        AppState.getInstance().setUser(null);
                        return;
                    }
                }

                Intent intent;
                if (activity == null) {
                    intent = new Intent(LataamoApplication.getAppContext(), LoginActivity.class);
                } else {
                    intent = new Intent(activity, LoginActivity.class);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                if (activity == null) {
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK, or Android throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LataamoApplication.getAppContext().startActivity(intent);
                } else {
                    // The request code 10000 lets the calling activity recognise the login result
                    // in onActivityResult.
                    activity.startActivityForResult(intent, 10000);
                }
                ViewUtils.showMessage(R.string.error_login_needed);
            }

            // Checked separately from the 401 block, so a 401 never reaches showErrorMessage.
            if(((HttpException) e).code() == 503 && activity != null && AppState.getInstance().isEnabled()) {
                showErrorMessage();
            }


        } else if(e instanceof UnknownHostException) {

            // The toast appears only when the device reports a connection, so a lookup failure
            // while offline stays silent.
            if(activity != null && ConnectivityMonitor.isNetworkConnected(activity)) {

                // onError may run off the main thread, and a Toast must be shown from it.
                activity.runOnUiThread(() -> {
                    if (this.activity instanceof ReaderActivity) {
                        // Inside the reader, subscribers get no toast; non-subscribers do.
                        if(!((ReaderActivity)this.activity).isSubscriber()) {
                            Toast.makeText(this.activity, R.string.network_error_title, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this.activity, R.string.network_error_title, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        } else {
            Logger.e(e, "Network call failed");
        }
    }
}
