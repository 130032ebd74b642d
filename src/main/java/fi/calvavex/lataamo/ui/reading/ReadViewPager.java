/*
 * ViewPager whose swiping can be turned off with setPagingEnabled, while touches on the last page
 * still reach the pager's own touch handling. Both touch hooks catch IllegalArgumentException from
 * ViewPager, log it and report the event as not handled.
 */
package fi.calvavex.lataamo.ui.reading;

import logging.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ReadViewPager extends ViewPager {

    /**
     * isEnabled also returns this value, so turning paging off makes the whole view report itself
     * as disabled.
     */
    private boolean pagingEnabled = true;

    public ReadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With paging off the pager never intercepts, so child views receive every touch.
        if (pagingEnabled) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException exception) {
                Logger.logException(exception, "Touch event intercept failed");
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches still pass on the last page even when paging is disabled
        if (pagingEnabled || (getAdapter() != null && getCurrentItem() == getAdapter().getCount() - 1)) {
            try {
                return super.onTouchEvent(event);
            } catch (IllegalArgumentException exception) {
                Logger.logException(exception, "Touch event failed");
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        return pagingEnabled;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
