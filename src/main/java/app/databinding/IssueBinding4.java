package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Issue;

/**
 * Holds the cover, badge, title and progress views of an issue item. issue is kept for a subclass
 * that binds it.
 */
public abstract class IssueBinding4 extends ViewDataBinding {

    // views
    public final ImageView freemiumBadge;
    public final ImageView coverImage;
    public final TextView nameText;
    public final ProgressBar progressBar;
    // variables
    protected Issue issue;

    protected IssueBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView freemiumBadge
        , android.widget.ImageView coverImage
        , android.widget.TextView nameText
        , android.widget.ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.freemiumBadge = freemiumBadge;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.progressBar = progressBar;
    }
}
