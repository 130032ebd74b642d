/*
 * Binds a web page screen to a StoryViewModel by giving the image view a click listener that asks
 * the current model to refresh. The toolbar, title, web view and progress bar are only located by
 * id and passed to the superclass; nothing here sets their content. No observable fields are
 * watched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import app.account.StoryViewModel;

public class WebPageBinding2 extends WebViewBinding2 implements app.callback.ClickHandler.ClickCallback {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;

    static {
        // Ids map the toolbar, title, web view and progress bar to indices 2 to 5. Indices 0
        // (root) and 1 (image) come from binding tags.
        viewIds = new SparseIntArray();
        viewIds.put(fi.calvavex.lataamo.R.id.web_toolbar, 2);
        viewIds.put(fi.calvavex.lataamo.R.id.web_title, 3);
        viewIds.put(fi.calvavex.lataamo.R.id.web_webView, 4);
        viewIds.put(fi.calvavex.lataamo.R.id.web_progress, 5);
    }

    private final CoordinatorLayout rootView;

    private final View.OnClickListener clickListener;

    /**
     * 0x1 marks a new view model, 0x2 a full invalidate. The constructor's invalidateAll replaces
     * the initial -1 with 0x2.
     */
    private long dirtyFlags = -1L;

    public WebPageBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    public void setViewModel(StoryViewModel viewModel) {
        this.mModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(30);
        super.requestRebind();

    }

    @Override
    public final void onClick(int flag, View view) {
        StoryViewModel viewModel = mModel;

        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {

            viewModel.refresh();
        }
    }

    @Override
    protected void executeBindings() {
        long bindingDirtyFlags;
        synchronized (this) {
            bindingDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        // Set only on a full invalidate, since the listener reads mModel at click time and needs
        // no rebind when the model changes.
        if ((bindingDirtyFlags & 0x2L) != 0) {
            pageImage.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((StoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private WebPageBinding2(DataBindingComponent bindingComponent, View root, Object[] buffer) {
        // Zero local fields. The five views are passed in the superclass's argument order, which
        // differs from their index order.
        super(bindingComponent, root, 0, (AppCompatImageView) buffer[1], (ProgressBar) buffer[5], (TextView) buffer[3], (Toolbar) buffer[2], (WebView) buffer[4]);
        this.rootView = (CoordinatorLayout) buffer[0];
        this.rootView.setTag(null);
        this.pageImage.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.callback.ClickHandler(this, 1);
        invalidateAll();
    }

}
