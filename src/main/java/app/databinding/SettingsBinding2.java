/*
 * Binds a settings screen to a SettingsViewModel. The screen has seven included single-line rows
 * (privacy, order, feedback, faq, login, voucher, logout), two switches for notifications and
 * tracking, a divider and a version label. Row clicks arrive through ClickHandler source ids 1 to
 * 7 and become onDrawerItemSelected calls with the matching string resources, while switch changes
 * flow back to the view model through two inverse binding listeners. The view model's loggedIn
 * LiveData is observed as local field 0 and decides which of the login, voucher, divider and
 * logout views are shown. Bits in mDirtyFlags record what changed (0x1 the LiveData, 0x4 the view
 * model, 0x8 a full refresh), and executeBindings updates only the views each bit affects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.account2.RemoteConfigManager;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.settings.SettingsFragment;
import app.settings.SettingsViewModel;
import fi.calvavex.lataamo.model.TitleListOption;

public class SettingsBinding2 extends SettingsBinding implements ClickHandler.ClickCallback {

    /**
     * There are eighteen binding slots: the seven included rows take slots 6 to 12, and the
     * remaining slots hold the root and the other views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(18);
    private static final SparseIntArray viewIds;
    /**
     * Runs when the notifications switch is toggled and copies its checked state into the view
     * model; executeBindings attaches it on a full refresh.
     */
    private InverseBindingListener notificationsCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.notificationsEnabled
            //         is viewModel.setNotificationsEnabled((boolean) callbackArg_0)
            boolean callbackArg_0 = settingsNotificationsSwitch.isChecked();
            SettingsViewModel viewModel = SettingsBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // With no view model set, a toggle changes only the switch itself.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setNotificationsEnabled(callbackArg_0);
            }
        }
    };
    /**
     * Works like the notifications listener, but for the tracking switch and setTrackingEnabled.
     */
    private InverseBindingListener trackingCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.trackingEnabled
            //         is viewModel.setTrackingEnabled((boolean) callbackArg_0)
            boolean callbackArg_0 = settingsTrackingSwitch.isChecked();
            SettingsViewModel viewModel = SettingsBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setTrackingEnabled(callbackArg_0);
            }
        }
    };
    private final NestedScrollView scrollView;
    // privacy row
    private final TitleListBinding2 mboundView1;
    // order row
    private final TitleListBinding2 mboundView10;
    // feedback row
    private final TitleListBinding2 mboundView11;
    // faq row
    private final TitleListBinding2 mboundView12;
    // login row
    private final TitleListBinding2 mboundView2;
    // voucher row
    private final TitleListBinding2 mboundView3;
    // logout row
    private final TitleListBinding2 mboundView4;
    // divider shown together with the login and voucher rows
    private final View mboundView5;
    /**
     * There is one listener per row. The id each ClickHandler gets in the constructor is the case
     * onClick handles; for example, mCallback5 sits on the login row, sends id 5 and selects
     * drawer_login.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback5;

    static {
        // All seven rows use the same row layout inside the view at index 1 and fill slots 6 to 12
        // in order.
        includes.setIncludes(1, new String[] {"item_single_text_line_row2", "item_single_text_line_row2",
                "item_single_text_line_row2", "item_single_text_line_row2", "item_single_text_line_row2",
                "item_single_text_line_row2", "item_single_text_line_row2"}, new int[] {6, 7, 8, 9, 10, 11, 12},
                new int[] {fi.calvavex.lataamo.R.layout.item_single_text_line_row2,
                fi.calvavex.lataamo.R.layout.item_single_text_line_row2,
                fi.calvavex.lataamo.R.layout.item_single_text_line_row2,
                fi.calvavex.lataamo.R.layout.item_single_text_line_row2,
                fi.calvavex.lataamo.R.layout.item_single_text_line_row2,
                fi.calvavex.lataamo.R.layout.item_single_text_line_row2,
                fi.calvavex.lataamo.R.layout.item_single_text_line_row2});
        viewIds = new SparseIntArray();
        // These five views are found by resource id into slots 13 to 17 and passed up to the
        // superclass.
        viewIds.put(fi.calvavex.lataamo.R.id.notifications_cont, 13);
        viewIds.put(fi.calvavex.lataamo.R.id.settings_notifications_text, 14);
        viewIds.put(fi.calvavex.lataamo.R.id.tracking_cont, 15);
        viewIds.put(fi.calvavex.lataamo.R.id.settings_tracking_title, 16);
        viewIds.put(fi.calvavex.lataamo.R.id.settings_tracking_description, 17);
    }

    public SettingsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewIds));
    }

    private boolean onChangeLiveData(LiveData<Boolean> LiveData, int fieldId) {
        // The loggedIn LiveData is local field 0. A change with fieldId 0 sets bit 0x1, so only
        // the login-dependent visibility is recomputed on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included row gets the same lifecycle owner as this binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Id 8 stores the fragment and id 30 the view model; any other id returns false
            // without touching either.
            if (8 == variableId) {
                setSettings((SettingsFragment) variable);
            }
            else {
                if (30 != variableId) {
                    return false;
                }
                setViewModel((SettingsViewModel) variable);
            }
            return true;
    }

    public void setViewModel(SettingsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read loggedIn, every row option and both switch
            // states.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Each case forwards to onDrawerItemSelected with the row's string resource, but only when
        // a view model is set; the clicked view itself is not used.
        switch(sourceId) {
            case 1: {
                SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDrawerItemSelected(fi.calvavex.lataamo.R.string.drawer_privacy);
                }
                break;
            }
            case 2: {
                SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDrawerItemSelected(fi.calvavex.lataamo.R.string.drawer_order);
                }
                break;
            }
            case 3: {
                SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDrawerItemSelected(fi.calvavex.lataamo.R.string.drawer_feedback);
                }
                break;
            }
            case 4: {
                SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDrawerItemSelected(fi.calvavex.lataamo.R.string.drawer_faq);
                }
                break;
            }
            case 5: {
                SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDrawerItemSelected(fi.calvavex.lataamo.R.string.drawer_login);
                }
                break;
            }
            case 6: {
                SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDrawerItemSelected(fi.calvavex.lataamo.R.string.drawer_voucher);
                }
                break;
            }
            case 7: {
                SettingsViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDrawerItemSelected(fi.calvavex.lataamo.R.string.drawer_logout);
                }
                break;
            }
            // An unknown source id is ignored.
            default:
                break;
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        SettingsViewModel viewModel = this.viewModel;
        boolean VIEW_MODELNOTIFICATIONSENABLED = false;
        // Mask 0xd covers the LiveData (0x1), view model (0x4) and full-refresh (0x8) bits; any of
        // these can change which login rows are visible.
        long viewModelDirtyFlags = dirtyFlags & 0xdL;
        int logoutVisibility;
        int loginVisibility;
        TitleListOption VIEW_MODELLOGOUTOPTION;
        TitleListOption VIEW_MODELLOGINOPTION;
        TitleListOption VIEW_MODELORDEROPTION;
        TitleListOption VIEW_MODELFAQOPTION;
        TitleListOption VIEW_MODELFEEDBACKOPTION;
        TitleListOption VIEW_MODELPRIVACYOPTION;
        boolean VIEW_MODELTRACKINGENABLED;
        TitleListOption VIEW_MODELVOUCHEROPTION;

        if (viewModelDirtyFlags != 0) {
            LiveData<Boolean> liveData;
            if (viewModel != null) {
                // read viewModel.getLoggedIn()
                liveData = viewModel.getLoggedIn();
            } else {
                liveData = null;
            }
            // Re-registering on every pass follows the current view model's LiveData; with no view
            // model, null is registered and the earlier observation is dropped.
            updateLiveDataRegistration(0, liveData);
            // read viewModel.getLoggedIn().getValue()
            boolean LIVEDATAGetValue = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            if (viewModelDirtyFlags != 0) {
                if (LIVEDATAGetValue) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
            }
            // safeUnbox turns a null LiveData or a null value into false, so the screen is then
            // treated as logged out. For example, loggedIn true gives the logout row VISIBLE and
            // the login row GONE, while false or null gives the opposite.
            logoutVisibility = LIVEDATAGetValue ? View.VISIBLE : View.GONE;
            loginVisibility = LIVEDATAGetValue ? View.GONE : View.VISIBLE;
            // Options and switch states are read only when the view model was set or on a full
            // refresh (mask 0xc). A pass caused only by the LiveData (0x1) takes the else branch,
            // and the 0xc block below is skipped as well. With 0xc set but no view model, every
            // row receives a null option and both switches are set unchecked.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.logoutOption
                VIEW_MODELLOGOUTOPTION = viewModel.getLogoutOption();
                // read viewModel.orderOption
                VIEW_MODELORDEROPTION = viewModel.getOrderOption();
                // read viewModel.notificationsEnabled
                VIEW_MODELNOTIFICATIONSENABLED = viewModel.isNotificationsEnabled();
                // read viewModel.faqOption
                VIEW_MODELFAQOPTION = viewModel.getFaqOption();
                // read viewModel.feedbackOption
                VIEW_MODELFEEDBACKOPTION = viewModel.getFeedbackOption();
                // read viewModel.privacyOption
                VIEW_MODELPRIVACYOPTION = viewModel.getPrivacyOption();
                // read viewModel.trackingEnabled
                VIEW_MODELTRACKINGENABLED = viewModel.isTrackingEnabled();
                // read viewModel.voucherOption
                VIEW_MODELVOUCHEROPTION = viewModel.getVoucherOption();
                // read viewModel.loginOption
                VIEW_MODELLOGINOPTION = viewModel.getLoginOption();
            } else {
                VIEW_MODELLOGINOPTION = null;
                VIEW_MODELFAQOPTION = null;
                VIEW_MODELFEEDBACKOPTION = null;
                VIEW_MODELORDEROPTION = null;
                VIEW_MODELLOGOUTOPTION = null;
                VIEW_MODELPRIVACYOPTION = null;
                VIEW_MODELVOUCHEROPTION = null;
                VIEW_MODELTRACKINGENABLED = false;
            }
        } else {
            VIEW_MODELLOGINOPTION = null;
            VIEW_MODELFAQOPTION = null;
            VIEW_MODELFEEDBACKOPTION = null;
            VIEW_MODELORDEROPTION = null;
            VIEW_MODELLOGOUTOPTION = null;
            VIEW_MODELPRIVACYOPTION = null;
            VIEW_MODELVOUCHEROPTION = null;
            loginVisibility = 0;
            logoutVisibility = 0;
            VIEW_MODELTRACKINGENABLED = false;
        }
        long orderDirtyFlags = dirtyFlags & 0x8L;
        int orderVisibility;
        if (orderDirtyFlags != 0) {
            // The remote config flag is read only on a full refresh (0x8), so a later change to it
            // shows only after the next invalidateAll. True hides the order row and false shows
            // it.
            boolean orderHidden = RemoteConfigManager.INSTANCE.isInAppOrderingDisabled();
            if (orderDirtyFlags != 0) {
                dirtyFlags |= orderHidden ? 0x20L : 0x10L;
            }
            orderVisibility = orderHidden ? View.GONE : View.VISIBLE;
        } else {
            orderVisibility = 0;
        }
        // Click listeners, the switch inverse listeners, the order row's visibility and the
        // version text are set only on a full refresh; every listener object is created once and
        // never replaced.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.getRoot().setOnClickListener(mCallback1);
            this.mboundView10.getRoot().setOnClickListener(mCallback2);
            this.mboundView10.getRoot().setVisibility(orderVisibility);
            this.mboundView11.getRoot().setOnClickListener(mCallback3);
            this.mboundView12.getRoot().setOnClickListener(mCallback4);
            this.mboundView2.getRoot().setOnClickListener(mCallback5);
            this.mboundView3.getRoot().setOnClickListener(mCallback6);
            this.mboundView4.getRoot().setOnClickListener(mCallback7);
            CompoundButtonBindingAdapter.setListeners(this.settingsNotificationsSwitch, null, notificationsCheckedListener);
            CompoundButtonBindingAdapter.setListeners(this.settingsTrackingSwitch, null, trackingCheckedListener);
            // The version label is the app name resource followed by a fixed suffix.
            TextViewBindingAdapter.setText(this.version, this.version.getResources().getString(fi.calvavex.lataamo.R.string.app_name) + " 2.4.13 (255)");
        }
        // Rows receive their options, and the switches their checked state, whenever the view
        // model was set or on a full refresh.
        if ((0xcL & dirtyFlags) != 0) {
            this.mboundView1.setTitleListOption(VIEW_MODELPRIVACYOPTION);
            this.mboundView10.setTitleListOption(VIEW_MODELORDEROPTION);
            this.mboundView11.setTitleListOption(VIEW_MODELFEEDBACKOPTION);
            this.mboundView12.setTitleListOption(VIEW_MODELFAQOPTION);
            this.mboundView2.setTitleListOption(VIEW_MODELLOGINOPTION);
            this.mboundView3.setTitleListOption(VIEW_MODELVOUCHEROPTION);
            this.mboundView4.setTitleListOption(VIEW_MODELLOGOUTOPTION);
            CompoundButtonBindingAdapter.setChecked(this.settingsNotificationsSwitch, VIEW_MODELNOTIFICATIONSENABLED);
            CompoundButtonBindingAdapter.setChecked(this.settingsTrackingSwitch, VIEW_MODELTRACKINGENABLED);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The login row, the voucher row and the divider share loginVisibility, while the
            // logout row always takes the opposite value.
            this.mboundView2.getRoot().setVisibility(loginVisibility);
            this.mboundView3.getRoot().setVisibility(loginVisibility);
            this.mboundView4.getRoot().setVisibility(logoutVisibility);
            this.mboundView5.setVisibility(loginVisibility);
        }
        // The included rows run their own pending work after their options have been set above.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in this binding or in any of the seven rows counts; the rows are
            // checked in turn, and the first one with work returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 passes every mask in executeBindings, so a full refresh redoes
                // listeners, order visibility, version text, options, switches and login
                // visibility.
                mDirtyFlags = 0x8L;
        }
        mboundView1.invalidateAll();
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single loggedIn LiveData registered as field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (android.widget.TextView) bindings[5]
            );
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Slots go in include order: 6 to mboundView1, 7 to mboundView10, 8 to mboundView11, 9 to
        // mboundView12, 10 to mboundView2, 11 to mboundView3 and 12 to mboundView4. The
        // ClickHandler ids and the onClick cases depend on this order.
        this.mboundView1 = (TitleListBinding2) bindings[6];
        setContainedBinding(this.mboundView1);
        this.mboundView10 = (TitleListBinding2) bindings[7];
        setContainedBinding(this.mboundView10);
        this.mboundView11 = (TitleListBinding2) bindings[8];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (TitleListBinding2) bindings[9];
        setContainedBinding(this.mboundView12);
        this.mboundView2 = (TitleListBinding2) bindings[10];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (TitleListBinding2) bindings[11];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (TitleListBinding2) bindings[12];
        setContainedBinding(this.mboundView4);
        // The divider in slot 4 is a plain view rather than an included binding, so it is not
        // registered as contained.
        this.mboundView5 = (View) bindings[4];
        this.mboundView5.setTag(null);
        this.settingsNotificationsSwitch.setTag(null);
        this.settingsTrackingSwitch.setTag(null);
        this.settingsTrackingToggle.setTag(null);
        this.version.setTag(null);
        setRootTag(root);
        mCallback2 = new ClickHandler(this, 2);
        mCallback6 = new ClickHandler(this, 6);
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        mCallback7 = new ClickHandler(this, 7);
        mCallback1 = new ClickHandler(this, 1);
        mCallback5 = new ClickHandler(this, 5);
        // Sets the full-refresh bit, and the first pass then attaches every listener and loads
        // every value.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field 0 is registered, so any other local id returns false and causes no
                // rebind.
                return onChangeLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public void setSettings(SettingsFragment Settings) {
        // Only stores the fragment; no dirty bit is set, and executeBindings never reads this
        // field.
        this.settings = Settings;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
