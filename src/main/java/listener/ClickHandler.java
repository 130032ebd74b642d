package listener;

import android.view.View;

/**
 * Generated-style click listener for a binding whose callback is onNavigationClick: hands the click
 * on with the source id the binding gave it.
 */
public final class ClickHandler implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onNavigationClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void onNavigationClick(int sourceId, View callbackArg_0);
    }
}
