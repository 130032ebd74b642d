/*
 * Holds the views of a story row: four guidelines, an image, the container and the title, subtitle
 * and time texts. A subclass constructor passes them once, and they are exposed as final fields. A
 * concrete subclass stores the story and its StoryPresenter handler in protected fields through
 * the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.presenter.StoryPresenter;
import fi.calvavex.lataamo.model.Story;

public abstract class StoryItemBinding3 extends ViewDataBinding {

    public final Guideline guidelineTop;
    public final Guideline guidelineBottom;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final AppCompatImageView image;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView timeText;
    protected Story story;
    protected StoryPresenter handler;

    protected StoryItemBinding3(Object bindingComponent, View root_view, int intElements,
            Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineStart,
            Guideline guidelineEnd, AppCompatImageView image, ConstraintLayout container,
            TextView titleText, TextView subtitleText, TextView timeText) {
        // intElements is passed to ViewDataBinding as the number of observable field slots the
        // subclass may register.
        super(bindingComponent, root_view, intElements);
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.image = image;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    public abstract void setStory(@Nullable Story story);

    public abstract void setHandler(@Nullable StoryPresenter handler);
}
