/*
 * Binds one list row to an Annual model: the name goes into a text view and the image view's
 * content description, an image is loaded through BindingAdapters.loadImage from the model's
 * listing string, and a click on the whole row is forwarded to Annual.onClick. setAnnual registers
 * the model as observable local field 0, so a change notification on it reaches onFieldChange,
 * sets bit 0x1 and schedules a rebind. executeBindings reads all values in one block and writes
 * all views in a second, both gated by 0x3.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public class AnnualItemBinding extends app.databinding.AnnualImageBinding  {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final android.util.SparseIntArray sViewsWithIds = null;
    
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2.
     */
    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created lazily on the first non-null model and reused afterwards; only its target Annual
     * changes.
     */
    private ClickHandler clickHandler;
    private final android.widget.TextView nameText;
    /**
     * Three slots and no includes or ID lookups: root layout at 0, image view at 1, name text at
     * 2.
     */
    public  AnnualItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() { long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelImagesListing = null;
        java.lang.String viewModelName = null;
        ClickHandler clickHandlerAndroidViewViewOnClickListenerNull = null;
        fi.calvavex.lataamo.model.Annual viewModel = this.annual;
        fi.calvavex.lataamo.model.page.Image viewModelImages = null;
        // With a null Annual every local keeps its null default, so the name and description
        // become null, loadImage receives null and the row's click listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {
            // viewModel is non-null here, so setValue returns the shared handler rather than null.
            if (viewModel != null) {
                // read viewModel.onClick(android.view.View)
                clickHandlerAndroidViewViewOnClickListenerNull = ((clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler).setValue(viewModel);
                // read viewModel.getImages()
                viewModelImages = viewModel.getImages();
                // read viewModel.name
                viewModelName = viewModel.getName();
            }
            // Covers an Annual whose getImages() returns null; the listing string then stays null.
            if (viewModelImages != null) {
                // read viewModel.getImages().listing
                viewModelImagesListing = viewModelImages.getListing();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content description is only set from API level 4 upward.
            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(viewModelName);
            }
            app.attributes.BindingAdapters.loadImage(this.imageView, viewModelImagesListing);
            this.rootLayout.setOnClickListener(clickHandlerAndroidViewViewOnClickListenerNull);
            TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
    }
    // Listener Stub Implementations

    public static class ClickHandler implements android.view.View.OnClickListener{
        private fi.calvavex.lataamo.model.Annual value;
        public ClickHandler setValue(fi.calvavex.lataamo.model.Annual value) {
            this.value = value;
            // Returning null for a null value lets the result go straight into setOnClickListener
            // to clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // In this file setValue is only given a non-null Annual, so value is set whenever this
            // listener is attached.
            this.value.onClick(arg0); 
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes both 0x3 checks, so a full invalidation reruns the read and
                // write blocks.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private boolean onChangeAnnual(fi.calvavex.lataamo.model.Annual Annual, int fieldId) {
        // Only fieldId 0 marks the row dirty; any other property notification is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAnnual((fi.calvavex.lataamo.model.Annual) object, fieldId);
        }
        return false;
    }
    private  AnnualItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable ID 31 is accepted; others return false.
        if (31 == variableId) {
            setAnnual((fi.calvavex.lataamo.model.Annual) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnnual(@Nullable fi.calvavex.lataamo.model.Annual annual) {
        // Moves observation from the previous Annual to this one as local field 0, so the new
        // object's notifications reach onFieldChange.
        updateRegistration(0, annual);
        this.annual = annual;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
}
