/*
 * Binds a five-layout bottom bar to a BottomBarActivity: four tab layouts get an alpha from
 * model.getTabAlpha and one shared click handler that forwards to model.bottomBarClick. setModel
 * stores the activity, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2; executeBindings
 * applies both under the 0x3 mask. No observable fields or LiveData are registered, so the
 * activity's state reaches the views only through setModel or invalidateAll. The root layout,
 * firstLayout, gets neither alpha nor listener.
 */
package app.databinding;

import android.view.View;

import app.reader.BottomBarActivity;

public class BottomBarBinding extends app.databinding.BottomNavigationBinding  {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final android.util.SparseIntArray sViewsWithIds = null;
    
    private long dirtyFlags = -1;
    private ClickHandler clickHandler;
    public  BottomBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots and no includes; the base constructor receives slots 0, 2, 1, 3, 4 in that
        // order, so slot order and parameter order differ.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setModel(BottomBarActivity model) {
        // Writes the base class's field directly, then sets bit 0x1 so the next pass re-reads the
        // tabs.
        super.mModel = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float tab_android_3 = 0.0F;
        float tab_android_1 = 0.0F;
        float tab_android_4 = 0.0F;
        float tab_android_2 = 0.0F;
        ClickHandler modelClickHandler = null;
        app.reader.BottomBarActivity model = this.mModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the locals keep their defaults, so the four tabs get alpha 0.0 and
            // their click listeners are removed.
            if (model != null) {
                // read model.bottomBarClick(android.view.View)
                modelClickHandler = ((clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler).setValue(model);
                // read model.getTabAlpha(3)
                tab_android_3 = model.getTabAlpha(3);
                // read model.getTabAlpha(1)
                tab_android_1 = model.getTabAlpha(1);
                // read model.getTabAlpha(4)
                tab_android_4 = model.getTabAlpha(4);
                // read model.getTabAlpha(2)
                tab_android_2 = model.getTabAlpha(2);
            }
        }
        // Tabs are not in layout order: secondLayout takes tab 2, thirdLayout tab 1, fourthLayout
        // tab 3 and fifthLayout tab 4.
        if (((dirtyFlags & 0x3L) != 0)) {
            // setAlpha needs API level 11, so older builds only receive the listeners.
            if (getBuildSdkInt() >= 11) {
                this.secondLayout.setAlpha(tab_android_2);
                this.thirdLayout.setAlpha(tab_android_1);
                this.fourthLayout.setAlpha(tab_android_3);
                this.fifthLayout.setAlpha(tab_android_4);
            }
            this.secondLayout.setOnClickListener(modelClickHandler);
            this.thirdLayout.setOnClickListener(modelClickHandler);
            this.fourthLayout.setOnClickListener(modelClickHandler);
            this.fifthLayout.setOnClickListener(modelClickHandler);
        }
    }
    // Listener Stub Implementations

    public static class ClickHandler implements android.view.View.OnClickListener{
        private app.reader.BottomBarActivity value;
        public ClickHandler setValue(app.reader.BottomBarActivity value) {
            this.value = value;
            // Null return lets a null model clear the listener directly.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.bottomBarClick(arg0); 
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
                // 0x2 alone passes the 0x3 check, so a full invalidation re-reads all four alphas
                // and reattaches the listeners.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private  BottomBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.thirdLayout.setTag(null);
        this.fourthLayout.setTag(null);
        this.fifthLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are no changes to react to.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ID 1 is the only one accepted; any other returns false.
        if (1 == variableId) {
            setModel((app.reader.BottomBarActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
