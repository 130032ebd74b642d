/*
 * Wraps an included network_connection_missing layout in a FrameLayout and binds no data of its
 * own. Every binding call is passed on to the nested NetworkConnectionMissingBinding:
 * invalidation, the pending check, the lifecycle owner and the binding pass itself. The inner
 * layout therefore updates as part of this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import fi.calvavex.lataamo.R;

public class NetworkErrorBinding extends ContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The included layout goes into slot 1, inside the root at slot 0, and mapBindings places
        // its binding object there rather than a plain view.
        includes.setIncludes(0, new String[]{"network_connection_missing"}, new int[]{1}, new int[]{R.layout.network_connection_missing});
        viewsWithIds = null;
    }

    // views
    @NonNull
    private final FrameLayout container;
    @Nullable
    private final NetworkConnectionMissingBinding networkConnection;

    // data binding
    private long dirtyFlags = -1L;

    public NetworkErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private NetworkErrorBinding(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0);
        this.networkConnection = (NetworkConnectionMissingBinding) bindings[1];
        // Registering the child as contained ties its rebinds to this binding.
        setContainedBinding(this.networkConnection);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The child is invalidated as well, so the first pass rebinds both layouts.
        this.networkConnection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here because its bindings run from this
        // binding's pass.
        if (this.networkConnection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Every variable id is reported as set, although nothing is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so that the child can observe LiveData.
        this.networkConnection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings now instead of waiting for its own scheduled pass.
        ViewDataBinding.executeBindingsOn(this.networkConnection);
    }
}
