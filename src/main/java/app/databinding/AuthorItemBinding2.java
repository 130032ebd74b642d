/*
 * Binds one author row: the name, an avatar from the listing image URL, a formatted story count,
 * and a root click listener that forwards to the Author. setAuthor stores the author and sets bit
 * 0x1. executeBindings re-reads every value when that bit or the full-refresh bit 0x2 is set. No
 * observables are registered, so changes inside an Author show only after setAuthor or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.model.Author;
import fi.calvavex.lataamo.model.page.Image;

public class AuthorItemBinding2 extends AbstractAuthorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No includes and no id-only views; mapBindings fills 4 slots, indexes 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mRoot;
    private final TextView mStoryCountView;
    // listeners
    private AuthorClickListener mOAuthorClickListenerKtKotlinLangUnitInvoke0;

    public AuthorItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AuthorItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mStoryCountView = (TextView) bindings[3];
        this.mStoryCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; mask 0x3 in executeBindings treats it like a new
            // author.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 31 is accepted, routed to setAuthor; any other id returns false.
            case 31:
                setAuthor((Author) variable);
                return true;
        }
        return false;
    }

    public void setAuthor(Author Author) {
        this.mAuthor = Author;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change applies.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // storyCountText
        String storyCountText = null;
        // author
        Author author = mAuthor;
        // authorImages
        Image authorImages = null;
        // url
        String url = null;
        // name
        String name = null;
        // storyCount
        int storyCount = 0;
        // mOAuthorClickListenerKtKotlinLangUnitInvoke01
        AuthorClickListener mOAuthorClickListenerKtKotlinLangUnitInvoke01 = null;


        // 0x3 matches either a new author or a full refresh; both rebind every view.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null author, name and url stay null, storyCount stays 0 and the listener
            // stays null, so the root's previous listener is cleared.
            if (author != null) {

                // One listener instance is created lazily and re-pointed at each new author, so
                // rebinding a row does not allocate a new one.
                if (mOAuthorClickListenerKtKotlinLangUnitInvoke0 == null) {
                    mOAuthorClickListenerKtKotlinLangUnitInvoke0 = new AuthorClickListener();
                }
                mOAuthorClickListenerKtKotlinLangUnitInvoke01 = mOAuthorClickListenerKtKotlinLangUnitInvoke0.bind(author) ;


                authorImages = author.getImages();


                name = author.getName();


                storyCount = author.getStoryCount();
            }
            // Example: an author with 3 stories gives storycount_format formatted with 3; a null
            // author gives it formatted with 0.
            if (authorImages != null) {
                // read author.getImages().getListing()
                url = authorImages.getListing();
            }


            // read resources.getString(R.string.storycount_format, author != null ? author.getStoryCount() : 0)
            storyCountText = mStoryCountView.getResources().getString(fi.calvavex.lataamo.R.string.storycount_format, Integer.valueOf(storyCount));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.avatarImage.setContentDescription(name);
            }
            // getDimension gives the image_shadow_width dimension in pixels as a float.
            BindingAdapters.loadCenteredImage(this.avatarImage, url, true, this.avatarImage.getResources().getDimension(fi.calvavex.lataamo.R.dimen.image_shadow_width));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
            this.mRoot.setOnClickListener(mOAuthorClickListenerKtKotlinLangUnitInvoke01);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mStoryCountView, storyCountText);
        }
    }
    // Listener Stub Implementations
    public static class AuthorClickListener implements View.OnClickListener{
        /**
         * The author this listener forwards clicks to; bind returns null for a null author, so
         * executeBindings installs no listener in that case.
         */
        private Author value;
        public AuthorClickListener bind(Author value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The click is handed to the Author itself, with the clicked view.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): author
        flag 1 (0x2L): null
    flag mapping end*/
}
