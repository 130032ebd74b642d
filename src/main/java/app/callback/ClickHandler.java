package app.callback;

import android.view.View;

/**
 * Generated-style click listener: forwards a click to its callback together with the source id the
 * binding gave it, so one binding can tell its clickable views apart in onClick.
 * Serves every binding whose callback method is onClick (those importing callback, click,
 * app.click, listeners and app.util ClickHandler point at this class).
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
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View callbackArg_0);
    }

    public interface Listener extends ClickCallback {
    }
}
