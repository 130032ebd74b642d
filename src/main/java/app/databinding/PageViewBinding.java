/*
 * Holds the views of a page layout: a zoomable SubsamplingScaleImageView, a progress bar, top and
 * bottom RelativeLayouts and four overlay views. The fields are assigned once in the constructor
 * and exposed as final references. No variables or binding logic are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public abstract class PageViewBinding extends ViewDataBinding {

    @NonNull
    public final SubsamplingScaleImageView pageImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final View overlayBottom;

    @NonNull
    public final View overlayExtra;

    @NonNull
    public final View overlayMiddle;

    @NonNull
    public final View overlayTop;

    /**
     * The parameter order differs from the field order: the progress bar comes before the image,
     * and the overlays run top, middle, bottom, extra. Callers must pass views in exactly this
     * order.
     */
    protected PageViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, SubsamplingScaleImageView pageImage, RelativeLayout layoutTop, RelativeLayout layoutBottom, View overlayTop, View overlayMiddle, View overlayBottom, View overlayExtra) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.pageImage = pageImage;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.overlayTop = overlayTop;
        this.overlayMiddle = overlayMiddle;
        this.overlayBottom = overlayBottom;
        this.overlayExtra = overlayExtra;
    }
}
