/*
 * Holds the views of a content screen as public final fields set once by the constructor:
 * constraint containers, images, text views, a barrier, a guideline, a progress bar and a
 * RecyclerView. Subclasses read the BrowseStoriesViewModel field when they bind and use these
 * fields to push values into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.browse2.BrowseStoriesViewModel;

public abstract class ContentLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final ImageView coverImage;

    public final TextView titleText;

    public final Barrier titleBarrier;

    public final ConstraintLayout headerLayout;

    public final ImageView badgeImage;

    public final TextView subtitleText;

    public final Guideline guideline;

    public final ImageView iconImage;

    public final TextView infoText;

    public final TextView countText;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final ConstraintLayout footerLayout;

    public final ImageView footerIcon;

    public final TextView footerText;

    /**
     * Stays null until a subclass or caller assigns it; nothing in this class reads it.
     */
    protected BrowseStoriesViewModel viewModel;

    /**
     * Each view argument is stored as given, with no null checks. Subclasses must therefore pass
     * the views in exactly this parameter order, or a view lands in the wrong field.
     */
    protected ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, ImageView coverImage, TextView titleText,
            Barrier titleBarrier, ConstraintLayout headerLayout, ImageView badgeImage,
            TextView subtitleText, Guideline guideline, ImageView iconImage, TextView infoText,
            TextView countText, ProgressBar progressBar, RecyclerView recyclerView,
            ConstraintLayout footerLayout, ImageView footerIcon, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.titleBarrier = titleBarrier;
        this.headerLayout = headerLayout;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.guideline = guideline;
        this.iconImage = iconImage;
        this.infoText = infoText;
        this.countText = countText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.footerIcon = footerIcon;
        this.footerText = footerText;
    }

}
