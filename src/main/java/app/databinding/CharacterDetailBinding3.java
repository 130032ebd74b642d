/*
 * Binds a character detail panel to a CharacterStoriesViewModel. executeBindings reads the model's
 * offline flag and Character LiveData, shows the character's name and description, and hides the
 * whole root layout while the flag is true. mDirtyFlags tracks four sources (0x1 offline flag, 0x2
 * character, 0x4 view model, 0x8 full rebind), and LiveData changes arrive through onFieldChange.
 * Two ClickHandler listeners on the footer and content layouts call back into onClick, which calls
 * showProgressBar or hideProgressBar on the model depending on the source id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import characters.browse.CharacterStoriesViewModel;
import fi.calvavex.lataamo.BR;
import fi.calvavex.lataamo.R;

public class CharacterDetailBinding3 extends ItemBaseBinding2 implements ClickHandler.ClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The description gradient has no binding expression, so it is found by id into slot 5,
        // which the constructor passes on as the superclass's image view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.character_detail_description_gradient, 5);
    }

    private final View.OnClickListener mFollowClickListener;
    private final View.OnClickListener mCategoriesClickListener;
    /**
     * It starts at all ones; the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public CharacterDetailBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // Six slots: root 0, title 1, count 2, two linear layouts 3 and 4, and the gradient image
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 1 is the character LiveData; only a whole-value change (BR._all) sets 0x2 and
     * asks for a rebind.
     */
    private boolean onChangeCharacter(@Nullable LiveData<fi.calvavex.lataamo.model.Character> character,
                                      int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is registered with the model's getOffline LiveData, so bit 0x1 drives the root
     * layout's visibility.
     */
    private boolean onChangeFollowed(@Nullable LiveData<Boolean> followed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown local ids return false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeFollowed((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeCharacter((LiveData<fi.calvavex.lataamo.model.Character>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CharacterStoriesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Bit 0x4 makes both read sections run again and re-register their LiveData; 30 is the id
        // setVariable accepts.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        CharacterStoriesViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;


        // Source 1 is the listener on contentLayout and source 2 the one on footerLayout, as
        // created in the constructor; other ids do nothing, and so does a click with no model.
        switch (sourceId) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hideProgressBar();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showProgressBar();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and reset under the lock, so changes arriving mid-bind set new bits for
        // a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharacterStoriesViewModel viewModel = this.viewModel;
        // contentVisibility starts at 0, which is View.VISIBLE, and only the offline branch
        // changes it, so a missing model or a null flag leaves the root shown.
        int contentVisibility = 0;
        String description = null;
        String name;
        if ((dirtyFlags & 0xfL) != 0) {
            long followedDirty = dirtyFlags & 0xdL;
            if (followedDirty != 0) {
                LiveData<Boolean> viewModelFollowed = viewModel != null ? viewModel.getOffline() : null;
                updateLiveDataRegistration(0, viewModelFollowed);
                // safeUnbox maps a null Boolean to false; for example, true gives GONE for the
                // root layout, while false or null keeps it VISIBLE.
                boolean followed = ViewDataBinding.safeUnbox(
                        viewModelFollowed != null ? viewModelFollowed.getValue() : null);
                if (followedDirty != 0) {
                    dirtyFlags |= followed ? 0x20L : 0x10L;
                }
                if (followed) {
                    contentVisibility = View.GONE;
                }
            }
            // 0xe covers the character, model and full-rebind bits; re-registering local field 1
            // follows a replaced model to its new LiveData.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<fi.calvavex.lataamo.model.Character> viewModelCharacter =
                        viewModel != null ? viewModel.getCharacter() : null;
                updateLiveDataRegistration(1, viewModelCharacter);
                fi.calvavex.lataamo.model.Character character =
                        viewModelCharacter != null ? viewModelCharacter.getValue() : null;
                // description starts as null, so a missing character clears both texts.
                if (character != null) {
                    name = character.getName();
                    description = character.getDescription();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
        } else {
            name = null;
        }
        // The description goes into countView and the name into titleView.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.countView, description);
            TextViewBindingAdapter.setText(this.titleView, name);
        }
        // Click listeners are attached only on a full rebind, because they never change after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.footerLayout.setOnClickListener(mFollowClickListener);
            this.contentLayout.setOnClickListener(mCategoriesClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.rootLayout.setVisibility(contentVisibility);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private CharacterDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Slot 5, the gradient, is passed as the ImageView and slots 3 and 4 as the two linear
        // layouts; 2 is the number of observed local fields.
        super(bindingComponent, root, 2, (TextView) bindings[2], (ImageView) bindings[5],
                (LinearLayout) bindings[4], (LinearLayout) bindings[3], (ConstraintLayout) bindings[0],
                (TextView) bindings[1]);
        this.countView.setTag(null);
        this.footerLayout.setTag(null);
        this.coverImage.setTag(null);
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Both listeners exist before invalidateAll schedules the first bind that attaches them.
        mFollowClickListener = new ClickHandler(this, 2);
        mCategoriesClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 30 sets the model; other ids return false.
        if (30 == variableId) {
            setViewModel((CharacterStoriesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
