/*
 * Binds a BrowseStoriesViewModel to a story browsing screen: title, subtitle and footer filter
 * texts, activated states for author and character selection, and the visibility of a progress
 * bar, list and scroll view. Each of the view model's seven LiveData values is observed at its own
 * local id, 0 to 6, and owns one dirty bit, 0x1 to 0x40. Bit 0x80 marks a new view model and 0x100
 * a full rebind. executeBindings handles each value under a mask of its own bit plus 0x180, so a
 * single LiveData change re-reads and re-applies only that value. Clicks on three layouts go
 * through ClickHandler ids 1 to 3 to the view model's sort, character and author selection
 * methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.browse2.BrowseStoriesViewModel;
import app.browse2.LoadState2;
import app.callback.ClickHandler;
import fi.calvavex.lataamo.model.Author;
import app.reader.LayoutUtilsKt;

public class BrowseStoriesBinding extends ContentLayoutBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids mapped to slots 10 to 17 cover untagged views such as the guideline, icons, barrier and
     * no-results views. This lets the constructor pass those views to its superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.browse_stories_guideline_center, 10);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.browse_stories_sort_icon, 11);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.browse_stories_filter_character_icon, 12);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.browse_stories_filter_author_icon, 13);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.browse_stories_filter_barrier, 14);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.browse_stories_no_results_image, 15);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.browse_stories_no_results_title, 16);
        sViewsWithIds.put(fi.calvavex.lataamo.R.id.browse_stories_no_results_text, 17);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final NestedScrollView scrollView;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener thirdClickListener;

    public BrowseStoriesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 18 slots, indexes 0 to 17. Slots 0 to 9 are the views whose tags are
        // cleared below; slots 10 to 17 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private BrowseStoriesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are seven local field slots, one for each observed LiveData.
        super(bindingComponent, root, 7
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[13]
            , (TextView) bindings[6]
            , (Barrier) bindings[14]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[12]
            , (TextView) bindings[4]
            , (Guideline) bindings[10]
            , (ImageView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (ProgressBar) bindings[8]
            , (RecyclerView) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[11]
            , (TextView) bindings[2]
            );
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.headerLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.footerLayout.setTag(null);
        this.footerText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[9];
        this.scrollView.setTag(null);
        setRootTag(root);
        // These are the source ids onClick switches on. executeBindings gives id 1 to
        // footerLayout, id 2 to headerLayout and id 3 to container.
        firstClickListener = new ClickHandler(this, 1);
        secondClickListener = new ClickHandler(this, 2);
        thirdClickListener = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 lies in every mask of executeBindings, so this pass re-reads all seven
                // LiveData values and re-attaches the listeners. Dropping other pending bits
                // therefore loses nothing.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id returns false.
        if (30 == variableId) {
            setViewModel((BrowseStoriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x80, which is part of every per-field mask in executeBindings(), so every LiveData is re-read from
     * the new view model.
     */
    public void setViewModel(BrowseStoriesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Local ids follow the updateLiveDataRegistration calls in executeBindings: 0 title, 1
     * selectedCharacter, 2 filterLabel, 3 selectedAuthor, 4 loading, 5 contentVisible, 6 subtitle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCharacter((androidx.lifecycle.LiveData<fi.calvavex.lataamo.model.Character>) object, fieldId);
            case 2 :
                return onChangeFilter((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeAuthor((androidx.lifecycle.LiveData<fi.calvavex.lataamo.model.Author>) object, fieldId);
            case 4 :
                return onChangeLoadingState((androidx.lifecycle.LiveData<LoadState2>) object, fieldId);
            case 5 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method sets its field's single bit and returns true, which requests a rebind,
     * only for field id 0; any other field id returns false.
     */
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCharacter(androidx.lifecycle.LiveData<fi.calvavex.lataamo.model.Character> Character, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFilter(androidx.lifecycle.LiveData<java.lang.String> Filter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAuthor(androidx.lifecycle.LiveData<fi.calvavex.lataamo.model.Author> Author, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 makes executeBindings recompute the progress bar and list visibility together.
     */
    private boolean onChangeLoadingState(androidx.lifecycle.LiveData<LoadState2> LoadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Receives changes of contentVisible, which is registered at local id 5. Its bit 0x20 drives
     * the scroll view's visibility.
     */
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.LiveData<java.lang.String> Subtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshot and cleared under the lock, so a change that arrives during
            // binding sets a fresh bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrowseStoriesViewModel viewModel = this.viewModel;
        int recyclerViewVisibility = 0;
        int progressBarVisibility = 0;
        String filterLabelValue = null;
        String subtitleValue = null;
        boolean selectedCharacterJavaLangObjectNull = false;
        boolean selectedAuthorJavaLangObjectNull = false;
        String titleValue = null;
        int scrollViewVisibility = 0;
        LiveData<String> title = null;
        LiveData selectedCharacter = null;
        LiveData<String> filterLabel = null;
        LiveData selectedAuthor = null;
        LiveData<LoadState2> loadingState = null;
        boolean loadingStateIsLoading = false;
        LiveData<Boolean> contentVisible = null;
        boolean contentVisibleValue = false;
        LiveData<String> subtitle = null;

        // 0x1ff covers all seven field bits, the view model bit and the full-rebind bit.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Example: a title change sets 0x1. Since 0x1 & 0x181 is non-zero while 0x1 & 0x182 is
            // zero, only the title is re-read. A new view model (0x80) matches every mask.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        title = viewModel.getTitle();
                    }
                // Registering on each matching pass moves the observer to the current view model's
                // LiveData; a null view model registers null.
                updateLiveDataRegistration(0, title);


                if (title != null) {
                    // read viewModel.title.getValue()
                    titleValue = title.getValue();
                }
            }


            // Only whether a character is selected matters here; the character itself is not
            // written to any view.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedCharacter
                        selectedCharacter = viewModel.getSelectedCharacter();
                    }
                updateLiveDataRegistration(1, selectedCharacter);


                // read viewModel.selectedCharacter.getValue() != null
                selectedCharacterJavaLangObjectNull = (selectedCharacter != null ? (fi.calvavex.lataamo.model.Character) selectedCharacter.getValue() : null) != (null);
            }


            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.filterLabel
                        filterLabel = viewModel.getFilterLabel();
                    }
                updateLiveDataRegistration(2, filterLabel);


                if (filterLabel != null) {
                    // read viewModel.filterLabel.getValue()
                    filterLabelValue = filterLabel.getValue();
                }
            }


            // As with the character, only the null check of the selected author is kept, and it
            // drives container's activated state.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedAuthor
                        selectedAuthor = viewModel.getSelectedAuthor();
                    }
                updateLiveDataRegistration(3, selectedAuthor);


                // read viewModel.selectedAuthor.getValue() != null
                selectedAuthorJavaLangObjectNull = (selectedAuthor != null ? (Author) selectedAuthor.getValue() : null) != (null);
            }


            // A null LiveData or a null value compares unequal to LOADING, so it counts as not
            // loading.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        loadingState = viewModel.getLoading();
                    }
                updateLiveDataRegistration(4, loadingState);


                // read viewModel.loading.getValue() == LoadState2.LOADING
                loadingStateIsLoading = (loadingState != null ? loadingState.getValue() : null) == (LoadState2.LOADING);
            if((dirtyFlags & 0x190L) != 0) {
                if(loadingStateIsLoading) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read viewModel.loading.getValue() == LoadState2.LOADING ? View.INVISIBLE : View.VISIBLE
                recyclerViewVisibility = (loadingStateIsLoading) ? (View.INVISIBLE) : (View.VISIBLE);
                // read viewModel.loading.getValue() == LoadState2.LOADING ? View.VISIBLE : View.GONE
                progressBarVisibility = (loadingStateIsLoading) ? (View.VISIBLE) : (View.GONE);
            }


            // safeUnbox turns a missing value into false, so with no view model or no value the
            // scroll view is GONE.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentVisible
                        contentVisible = viewModel.getContentVisible();
                    }
                updateLiveDataRegistration(5, contentVisible);


                // read viewModel.contentVisible.getValue(), unboxed safely
                contentVisibleValue = ViewDataBinding.safeUnbox(contentVisible != null ? contentVisible.getValue() : null);
            if((dirtyFlags & 0x1a0L) != 0) {
                if(contentVisibleValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read viewModel.contentVisible.getValue() ? View.VISIBLE : View.GONE
                scrollViewVisibility = (contentVisibleValue) ? (View.VISIBLE) : (View.GONE);
            }


            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        subtitle = viewModel.getSubtitle();
                    }
                updateLiveDataRegistration(6, subtitle);


                if (subtitle != null) {
                    // read viewModel.subtitle.getValue()
                    subtitleValue = subtitle.getValue();
                }
            }
        }
        // Listeners are attached only on a full pass. Each one reads this.viewModel at click time,
        // so a later setViewModel needs no re-attach.
        if ((dirtyFlags & 0x100L) != 0) {

            this.container.setOnClickListener(thirdClickListener);
            this.headerLayout.setOnClickListener(secondClickListener);
            this.footerLayout.setOnClickListener(firstClickListener);
        }
        // Each apply step uses the same mask as its read step, so locals left at their defaults on
        // a partial pass are never written to views. container is activated while an author is
        // selected.
        if ((dirtyFlags & 0x188L) != 0) {

            LayoutUtilsKt.setActivatedState(this.container, selectedAuthorJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        // headerLayout is activated while a character is selected.
        if ((dirtyFlags & 0x182L) != 0) {

            LayoutUtilsKt.setActivatedState(this.headerLayout, selectedCharacterJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }
        // Example: LOADING makes the progress bar VISIBLE and the list INVISIBLE, which keeps the
        // list's layout space. Any other state makes them GONE and VISIBLE.
        if ((dirtyFlags & 0x190L) != 0) {

            this.progressBar.setVisibility(progressBarVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, filterLabelValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.scrollView.setVisibility(scrollViewVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {

        // Any id outside 1 to 3 does nothing. In every case, a null view model makes the click a
        // no-op.
        switch(sourceId) {
            case 3: {
        BrowseStoriesViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Reached by clicks on container, which has id 3.
            viewModel.openAuthorSelection();
        }
                break;
            }
            case 2: {
        BrowseStoriesViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Reached by clicks on headerLayout, which has id 2.
            viewModel.openCharacterSelection();
        }
                break;
            }
            case 1: {
        BrowseStoriesViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Reached by clicks on footerLayout, which has id 1.
            viewModel.openSortSelection();
        }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
