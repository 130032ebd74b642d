/*
 * Keeps the title, subtitle and container views of a story layout in public final fields set once
 * by a subclass constructor. A protected Story field holds the story the subclass binds from.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.Story;

public  abstract class AbstractStoryBinding extends ViewDataBinding {
    protected Story mStory;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final FrameLayout container;


    protected AbstractStoryBinding(Object _bindingComponent, View _root, int localFieldCount
        , TextView titleView
        , TextView subtitleView
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
    }
}
