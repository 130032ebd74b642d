/*
 * Abstract binding holder for a list screen laid out against three guidelines. It keeps the
 * guidelines and the ListView. It declares setters for an AppState adapter model and a
 * TitleListPresenter, which a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.attributes.AppState;
import presenter.TitleListPresenter;

public abstract class GuidelinesListBinding extends ViewDataBinding {
    @NonNull
    public final Guideline centerGuideline;
    @NonNull
    public final Guideline leftGuideline;
    @NonNull
    public final ListView listView;
    @NonNull
    public final Guideline rightGuideline;
    protected AppState adapterModel;
    protected TitleListPresenter presenter;

    /**
     * Arguments come in center, left, right, list order. A subclass must pass its mapped
     * guidelines in exactly this order, because swapping two of them still compiles.
     */
    protected GuidelinesListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline centerGuideline, Guideline leftGuideline, Guideline rightGuideline
        , ListView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerGuideline = centerGuideline;
        this.leftGuideline = leftGuideline;
        this.listView = listView;
        this.rightGuideline = rightGuideline;
    }

    public abstract void setAdapterModel(@Nullable AppState adapterModel);

    public abstract void setPresenter(@Nullable TitleListPresenter presenter);

}
