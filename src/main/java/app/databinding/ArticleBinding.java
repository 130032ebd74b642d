/*
 * Binds a reader navigation bar to a reader view model. The title and subtitle come from the
 * model's header-state live data, and the back and share buttons call the model's back and info
 * click methods. Bit 0x1 marks a new header value, 0x2 a new view model and 0x4 a full refresh.
 * executeBindings re-reads the header on any of them but rebinds the buttons only on 0x2 or 0x4.
 * The live data is observed through local field slot 0, which onFieldChange maps back to bit 0x1.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ArticleBinding extends ReaderNavBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Listener wrappers are created once and reused, with setValue swapping in the current view
     * model.
     */
    private BackClickListener backClickListener;
    private ShareClickListener shareClickListener;
    public ArticleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the header-state live data.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.backButton.setTag(null);
        this.layout.setTag(null);
        this.shareButton.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (26 == variableId) {
            setViewModel((app.reading.ReaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the header-state live data; no other slot is handled, so any other
                // index returns false.
                return onChangeViewModelHeaderState((androidx.lifecycle.LiveData<app.readerstate.ArticleInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHeaderState(androidx.lifecycle.LiveData<app.readerstate.ArticleInfo> ViewModelHeaderState, int fieldId) {
        // Only field id 0 marks the header dirty; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.reading.ReaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BackClickListener viewModelBackClickJavaLangObjectViewModel = null;
        java.lang.String viewModelHeaderStateGetValueSubtitle = null;
        ShareClickListener viewModelShareClickJavaLangObjectViewModel = null;
        androidx.lifecycle.LiveData<app.readerstate.ArticleInfo> viewModelHeaderState = null;
        app.reading.ReaderViewModel viewModel = mViewModel;
        app.readerstate.ArticleInfo viewModelHeaderStateGetValue = null;
        java.lang.String viewModelHeaderStateGetValueTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model leaves both listeners null, so the buttons are cleared rather than
            // left pointing at a stale model.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel::onBackClick
                viewModelBackClickJavaLangObjectViewModel = (((backClickListener == null) ? (backClickListener = new BackClickListener()) : backClickListener).setValue(viewModel));
                // read viewModel::onInfoClick
                viewModelShareClickJavaLangObjectViewModel = (((shareClickListener == null) ? (shareClickListener = new ShareClickListener()) : shareClickListener).setValue(viewModel));
            }

                if (viewModel != null) {
                    // read viewModel.headerState
                    viewModelHeaderState = viewModel.getHeaderState();
                }
                // This moves the slot 0 observer to the current live data, or drops it when the
                // view model or its header state is null.
                updateLiveDataRegistration(0, viewModelHeaderState);


                if (viewModelHeaderState != null) {
                    // read viewModel.headerState.getValue()
                    viewModelHeaderStateGetValue = viewModelHeaderState.getValue();
                }


                // With no header value both texts stay null, so the title and subtitle are
                // cleared. Example: a header update alone sets 0x1, which passes the 0x7 test but
                // fails the 0x6 test below, so only the texts change.
                if (viewModelHeaderStateGetValue != null) {
                    // read viewModel.headerState.getValue().title
                    viewModelHeaderStateGetValueTitle = viewModelHeaderStateGetValue.getHeaderTitle();
                    // read viewModel.headerState.getValue().subtitle
                    viewModelHeaderStateGetValueSubtitle = viewModelHeaderStateGetValue.getHeaderText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelHeaderStateGetValueSubtitle);
            TextViewBindingAdapter.setText(this.titleText, viewModelHeaderStateGetValueTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.backButton.setOnClickListener(viewModelBackClickJavaLangObjectViewModel);
            // Visibility is forced on together with the listeners, on each model change or full
            // refresh.
            this.backButton.setVisibility(android.view.View.VISIBLE);
            this.shareButton.setOnClickListener(viewModelShareClickJavaLangObjectViewModel);
        }
    }
    public static class BackClickListener implements android.view.View.OnClickListener{
        private app.reading.ReaderViewModel value;
        /**
         * Returns null for a null model, so the caller installs no listener and onClick never runs
         * against a null value.
         */
        public BackClickListener setValue(app.reading.ReaderViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's back handler.
            this.value.onBackClick(arg0); 
        }
    }
    public static class ShareClickListener implements android.view.View.OnClickListener{
        private app.reading.ReaderViewModel value;
        public ShareClickListener setValue(app.reading.ReaderViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The share button is routed to the model's info click handler.
            this.value.onInfoClick(arg0); 
        }
    }
    // bits of pending changes; all set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
