/*
 * Abstract base binding for a story page layout holding a linear layout and a top-cropped cover
 * image, plus a protected story page field for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.model.StoryPage;
import fi.calvavex.lataamo.ui.util.TopCropImageView;

public abstract class StoryPageBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layout;
    /**
     * Annotated nullable, so code using the cover image should check it first.
     */
    @Nullable
    public final TopCropImageView coverImage;
    protected StoryPage storyPage;

    protected StoryPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout layout, TopCropImageView coverImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.coverImage = coverImage;
    }
}
