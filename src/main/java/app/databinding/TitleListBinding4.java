/*
 * Shows a presenter's options in a ListView and forwards item clicks to that presenter.
 * setPresenter marks the presenter bit. The presenter's observable options list is registered as
 * local field 0, so list changes come back through onFieldChange and set the options bit.
 * executeBindings refills the list through BindingAdapters.setListItems and installs a cached
 * ItemSelectedListener that passes clicks on to the current presenter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.attributes.AppState;
import app.attributes.BindingAdapters;
import fi.calvavex.lataamo.R;
import fi.calvavex.lataamo.model.TitleListOption;
import presenter.TitleListPresenter;

/**
 * Binds the presenter's options list and item-click handler to the list view. Dirty bits: 1
 * options list, 2 presenter, 8 full invalidate.
 */
public class TitleListBinding4 extends GuidelinesListBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray viewIds;
    @NonNull
    private final ConstraintLayout root;
    private ItemSelectedListener itemListenerAppWidgetsPresenter;
    private long dirtyFlags;

    private TitleListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, for the options list; slot 1 is the ListView and slots 2 to 4 are
        // guidelines.
        super(bindingComponent, root, 1, (Guideline)bindings[2], (Guideline)bindings[3], (Guideline)bindings[4], (ListView)bindings[1]);
        dirtyFlags = -1;
        listView.setTag(null);
        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // No includes, so mapBindings needs only the id map.
        INCLUDES = null;
        viewIds = new SparseIntArray();
        TitleListBinding4.viewIds.put(R.id.guide_left_10, 2);
        TitleListBinding4.viewIds.put(R.id.guide_right_10, 3);
        TitleListBinding4.viewIds.put(R.id.guide_vertical_60, 4);
    }

    public TitleListBinding4(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, the list view and three guidelines.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (TitleListBinding4.INCLUDES), (TitleListBinding4.viewIds)));
    }

    /**
     * Only fieldId 0 sets bit 1; other ids return false, so no rebind is scheduled.
     */
    private boolean onChangeOptions(ObservableList<TitleListOption> options, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 20 goes to setAdapterModel and id 8 to setPresenter; other ids return false.
        if (20 == variableId) {
            setAdapterModel((AppState)variable);
        } else if (8 == variableId) {
            setPresenter((TitleListPresenter)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOptions((ObservableList)object, fieldId);
        }
        return false;
    }

    /**
     * Bit 2 is in both mask 11 and mask 10, so a new presenter refreshes both the list items and
     * the click listener.
     */
    @Override
    public void setPresenter(TitleListPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ItemSelectedListener oldValueCache;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TitleListPresenter presenter = this.presenter;
        // Both stay null when the presenter is null, which clears the list items and removes the
        // click listener below.
        ItemSelectedListener itemSelectedListener = null;
        ObservableList<TitleListOption> mOptions = null;
        if ((dirtyFlags & 11) != 0) {
            // The listener is reused across passes and only its presenter reference is swapped, so
            // at most one listener object is created per binding.
            if ((dirtyFlags & 10) != 0 && presenter != null) {
                oldValueCache = this.itemListenerAppWidgetsPresenter;
                if (oldValueCache == null) {
                    oldValueCache = new ItemSelectedListener();
                    this.itemListenerAppWidgetsPresenter = oldValueCache;
                }
                itemSelectedListener = oldValueCache.setValue(presenter);
            }
            // Options are re-read on every matching pass so that a presenter holding a new list is
            // picked up; updateRegistration moves the observer to the current list.
            mOptions = presenter != null ? presenter.options : null;
            updateRegistration(0, mOptions);
        }
        // Example: an options-only change sets bit 1, so mask 11 matches and the items are reset,
        // but mask 10 does not, so the click listener is left as is.
        if ((dirtyFlags & 11) != 0) {
            BindingAdapters.setListItems(this.listView, mOptions);
        }
        if ((dirtyFlags & 10) != 0) {
            this.listView.setOnItemClickListener(itemSelectedListener);
        }
    }

    /**
     * No included bindings, so only this binding's own bits count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the value only: no dirty bit is set and no rebind is requested, so nothing in
     * executeBindings depends on it.
     */
    @Override
    public void setAdapterModel(@Nullable AppState adapterModel) {
        this.adapterModel = adapterModel;
    }

    /**
     * Bit 8 alone satisfies both masks in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Click adapter holding one presenter; setValue returns null for a null presenter, so in that
     * case callers install no listener.
     */
    public static class ItemSelectedListener implements AdapterView.OnItemClickListener {
        private TitleListPresenter value;

        @Nullable
        public ItemSelectedListener setValue(TitleListPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onItemClick(AdapterView adapterView, View itemView, int position, long id) {
            this.value.onItemClick(adapterView, itemView, position, id);
        }
    }
}
