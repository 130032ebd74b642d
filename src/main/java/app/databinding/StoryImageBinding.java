/*
 * Maps a story page layout made of a linear layout root and a top-cropped image view, and updates
 * no view from data. setVariable accepts one id and stores the StoryPage. executeBindings only
 * clears the dirty flag, so hasPendingBindings is true from construction until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.StoryPage;
import fi.calvavex.lataamo.ui.util.TopCropImageView;

public class StoryImageBinding extends StoryPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no includes. The image is found by id in slot 1 and the root layout is slot 0.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.story_image, 1);
    }

    public StoryImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StoryImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observed object can call onFieldChange.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TopCropImageView) bindings[1]
            );
        // Clears the tag that mapBindings used to find this view.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 31 routes to setStoryPage; any other id returns false.
        if (31 == variableId) {
            setStoryPage((StoryPage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStoryPage(@Nullable StoryPage page) {
        this.storyPage = page;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
