/*
 * Binds one Article to a FrameLayout whose single include, block_articles_item, is driven by a
 * nested ArticleBinding3. setArticle and invalidateAll only set dirty bits and request a rebind.
 * executeBindings later takes and clears those bits under the lock, pushes the article into the
 * nested binding when either bit is set, and then flushes the nested binding. The article is not
 * observed, so changes inside it show only after setArticle is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fi.calvavex.lataamo.model.Article;

public class BlockArticlesBinding extends ArticleBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout container;
    /**
     * Bit 0x1 marks a new article and 0x2 a full refresh; after construction the bits are read and
     * written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final ArticleBinding3 articleItem;

    static {
        // Two binding slots: slot 0 is the root container, which declares the include that fills
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"block_articles_item"}, new int[]{1}, new int[]{fi.calvavex.lataamo.R.layout.block_articles_item});
        sViewsWithIds = null;
    }

    public BlockArticlesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BlockArticlesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.articleItem = (ArticleBinding3) bindings[1];
        setContainedBinding(this.articleItem);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the refresh bit, which the 0x3 mask in executeBindings treats like a new
            // article.
            mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so its own expressions are recomputed on the same
        // pass.
        articleItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (articleItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 31 is the same id setArticle announces through notifyPropertyChanged; any other id
        // returns false.
        if (31 == variableId) {
            setArticle((Article) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.articleItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    public void setArticle(Article article) {
        this.article = article;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = this.article;
        // 0x3 covers the article and refresh bits; after invalidateAll dirtyFlags is 0x2, and 0x2
        // & 0x3 = 0x2, so the current article, even null, is passed again.
        if ((dirtyFlags & 0x3L) != 0) {
            this.articleItem.setArticle(article);
        }
        // Runs on every pass, outside the mask, so the nested binding also applies changes it
        // gathered by itself.
        ViewDataBinding.executeBindingsOn(this.articleItem);
    }

    // flag mapping
    // flag 0 (0x1L): article
    // flag 1 (0x2L): null
}
