/*
 * Keeps the reader top bar's views as public final fields filled once through the constructor,
 * plus the ReaderViewModel that a subclass binds through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.reading.ReaderViewModel;

/**
 * Base binding of the reader's top bar (view_topbar_reader): back and share buttons, title and
 * subtitle. A subclass binds the ReaderViewModel.
 */
public abstract class ReaderNavBinding extends ViewDataBinding {
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final AppCompatImageView shareButton;
    @NonNull
    public final TextView titleText;

    /**
     * No getter is declared here, so code outside subclasses cannot read the bound model back from
     * this type.
     */
    protected ReaderViewModel mViewModel;

    /**
     * Views must be passed in the same order as the fields they fill, subtitle first.
     */
    protected ReaderNavBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView subtitleText
        , AppCompatImageView backButton
        , ConstraintLayout layout
        , AppCompatImageView shareButton
        , TextView titleText
    ) {
        // The first three arguments go to ViewDataBinding untouched.
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.backButton = backButton;
        this.layout = layout;
        this.shareButton = shareButton;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable ReaderViewModel viewModel);

}
