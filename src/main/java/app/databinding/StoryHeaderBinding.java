/*
 * Abstract base holding the title, subtitle and extra text views, a container layout and the bound
 * Story for a concrete binding to fill.
 */
package app.databinding;

import android.view.View;

import fi.calvavex.lataamo.model.Story;

public abstract class StoryHeaderBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView extraText;
    public final android.widget.FrameLayout containerLayout;
    protected Story mStory;

    /**
     * The three TextView parameters share a type, so their order alone decides which field each
     * view lands in.
     */
    protected StoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView titleText, android.widget.TextView subtitleText,
            android.widget.TextView extraText, android.widget.FrameLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.extraText = extraText;
        this.containerLayout = containerLayout;
    }
}
