/*
 * Holds a guideline, a divider, and start and end image views for a layout that works with an
 * OnboardingViewModel kept in mViewModel; it has no binding logic, which is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.account.OnboardingViewModel;

public abstract class GuidelineImageBinding extends ViewDataBinding {
    /**
     * Marked nullable, so code that uses it must handle its absence.
     */
    @Nullable
    public final Guideline guideline;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView startImage;
    @NonNull
    public final ImageView endImage;
    @Nullable
    protected OnboardingViewModel mViewModel;


    protected GuidelineImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    Guideline guideline, View divider, ImageView startImage, ImageView endImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.divider = divider;
        this.startImage = startImage;
        this.endImage = endImage;
    }

}
