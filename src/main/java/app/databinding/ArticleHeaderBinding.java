/*
 * Binds an Article to a header layout made of a constraint root, an image and two text views.
 * Setting the article or invalidating sets bits in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock, reads the article's
 * title, pre-title text and story-highlight image, and pushes them into the views. A single
 * reusable ArticleClickListener holds the current article, so a tap on the root is forwarded to
 * Article.onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.Article;
import fi.calvavex.lataamo.model.page.Image;

public class ArticleHeaderBinding extends ArticleBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout root;
    /**
     * Created lazily on the first bind with a non-null article and reused afterwards; only the
     * article it targets changes.
     */
    private ArticleClickListener listener;


    /**
     * Bit 0x1 means the article changed and 0x2 means everything was invalidated. The field starts
     * with all bits set, but the constructor's invalidateAll replaces that with 0x2.
     */
    private long dirtyFlags = -1L;
    public ArticleHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // The layout holds four bound views, so mapBindings fills a four-slot array: the root at
        // 0, the image at 1 and the two text views at 2 and 3.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setArticle(Article article) {
        this.article = article;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Uses the same variable id that setVariable accepts for the article, so observers of that
        // property are notified.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a set that arrives during binding marks fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Article article = this.article;
        String subtitle = null;
        CharSequence title = null;
        String highlight = null;
        ArticleHeaderBinding.ArticleClickListener articleOnClickAndroidViewViewOnClickListener = null;
        // Mask 3 covers both the article bit and the invalidate bit, so either one refreshes every
        // view.
        long z = dirtyFlags & 3L;
        if (z != 0) {
            // With a null article every value stays null, so both texts are cleared, the image
            // loader gets a null source and the root's click listener is removed.
            if(article != null) {
                if (listener == null) {
                    listener = new ArticleHeaderBinding.ArticleClickListener();
                }
                articleOnClickAndroidViewViewOnClickListener = listener.setValue(article);
                // The values cross over: the article's title goes into descriptionView and its
                // pre-title text goes into titleView.
                subtitle = article.getTitle();
                title = article.getPreTitleAsText();
                Image images = article.getImages();
                if (images != null) {
                    highlight = images.getStoryHighlight();
                }
            }
        }

        if (z != 0) {
            BindingAdapters.loadTopCornersImage(this.imageView, highlight, true, this.imageView.getResources().getDimension(R.dimen.image_shadow_width));
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.descriptionView, subtitle);
            this.root.setOnClickListener(articleOnClickAndroidViewViewOnClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ArticleHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setArticle((Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public static class ArticleClickListener implements android.view.View.OnClickListener{
        private Article value;
        public ArticleHeaderBinding.ArticleClickListener setValue(Article value) {
            this.value = value;
            // Returning null for a null article lets the caller clear the click listener instead
            // of installing one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
