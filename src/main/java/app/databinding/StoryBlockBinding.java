/*
 * Abstract base that collects the sixteen views of a story block layout, together with the data
 * fields that a concrete binding fills in. The constructor only stores each view it is given. No
 * binding logic or dirty tracking lives here, so subclasses own all updates.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import fi.calvavex.lataamo.model.Story;
import fi.calvavex.lataamo.model.page.StoriesBlock;
import fi.calvavex.lataamo.ui.util.CustomAkuRatingBar;

public abstract class StoryBlockBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.Button actionButton;
    public final CustomAkuRatingBar ratingBar;
    public final androidx.appcompat.widget.AppCompatImageView firstImage;
    public final androidx.appcompat.widget.AppCompatImageView secondImage;
    public final android.widget.TextView headerText;
    public final androidx.appcompat.widget.AppCompatImageView thirdImage;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView bodyText;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final View divider;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView authorText;
    public final android.widget.TextView dateText;
    public final android.widget.ImageView avatarImage;
    /**
     * Five StoriesBlock slots and one Story are declared for subclasses; this class never reads or
     * writes them.
     */
    protected StoriesBlock firstBlock;
    protected StoriesBlock secondBlock;
    protected StoriesBlock thirdBlock;
    protected StoriesBlock fourthBlock;
    protected StoriesBlock fifthBlock;
    protected Story story;

    /**
     * Parameter order must match the caller exactly. Five TextViews, three AppCompatImageViews and
     * three LinearLayouts share types, so swapping two of them still compiles but wires the wrong
     * view.
     */
    protected StoryBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Button actionButton, CustomAkuRatingBar ratingBar,
            androidx.appcompat.widget.AppCompatImageView firstImage,
            androidx.appcompat.widget.AppCompatImageView secondImage, android.widget.TextView headerText,
            androidx.appcompat.widget.AppCompatImageView thirdImage, android.widget.TextView subtitleText,
            android.widget.TextView bodyText, LinearLayout firstLayout, LinearLayout secondLayout,
            LinearLayout thirdLayout, View divider, android.widget.ScrollView scrollView,
            android.widget.TextView authorText, android.widget.TextView dateText, android.widget.ImageView avatarImage) {
        // Nothing is registered here; the count passed through sets how many observed objects a
        // subclass may track.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.ratingBar = ratingBar;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.headerText = headerText;
        this.thirdImage = thirdImage;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.divider = divider;
        this.scrollView = scrollView;
        this.authorText = authorText;
        this.dateText = dateText;
        this.avatarImage = avatarImage;
    }
}
