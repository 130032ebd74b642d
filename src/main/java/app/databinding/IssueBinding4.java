package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Issue;

/**
 * Holds the cover, badge, title and progress views of an issue item. mIssue is kept for a subclass
 * that binds it.
 */
public abstract class IssueBinding4 extends ViewDataBinding {

    // views
    public final ImageView coverImage;
    public final ImageView badgeImage;
    public final TextView titleText;
    public final ProgressBar progressBar;
    // variables
    protected Issue mIssue;

    protected IssueBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView coverImage
        , android.widget.ImageView badgeImage
        , android.widget.TextView titleText
        , android.widget.ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.progressBar = progressBar;
    }
}
