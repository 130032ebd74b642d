/*
 * Binds a login screen with an included toolbar. An EditText is two-way bound to
 * viewModel.inputText, a TextView shows viewModel.message, and two buttons forward their clicks to
 * the view model. Setters and LiveData callbacks only set bits in mDirtyFlags and request a
 * rebind; executeBindings later consumes those bits and updates just the views whose masks match.
 * The included toolbar binding is invalidated together with this one, gets the same lifecycle
 * owner, and is executed in the same pass. Edits in the text field flow back into the same
 * LiveData through an inverse-binding listener.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.callback.ClickHandler;
import app.login.LoginViewModel;

public class LoginBinding extends TitleBarBaseBinding implements ClickHandler.ClickCallback {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are six bound objects, and the included toolbar_reader_top layout sits inside the root
    // (index 0) and receives binding slot 5.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
      new String[] {"toolbar_reader_top"},
      new int[] {5},
      new int[] {fi.calvavex.lataamo.R.layout.toolbar_reader_top});
    sViewsWithIds = null;
  }
  @androidx.annotation.NonNull
  private final android.widget.Button mboundView3;
  @androidx.annotation.NonNull
  private final android.widget.Button mboundView4;
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout mboundView0;
  @androidx.annotation.NonNull
  private final android.widget.EditText titleInput;
  @androidx.annotation.NonNull
  private final android.widget.TextView mboundView2;
  @androidx.annotation.NonNull
  private final ToolbarBindingBase mboundView5;
  private final View.OnClickListener mCallback7;
  private final View.OnClickListener mCallback6;
  // writes the edited text back into viewModel.inputText
  private InverseBindingListener titleandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          java.lang.String stringXml = null;
          // viewModel.inputText
          androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitles = null;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          LoginViewModel viewModel = mViewModel;



          // Reads the current field text and stores it in viewModel.inputText; if the view model
          // or its LiveData is null, the edit is dropped.
          stringXml = TextViewBindingAdapter.getTextString(titleInput);

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {




              viewModelTitles = viewModel.getInputText();

              if (viewModelTitles != null) {
                  viewModelTitles.setValue(((java.lang.String) (stringXml)));
              }
          }
      }
  };

  public LoginBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // mapBindings walks the root and fills six slots: 0 is the root layout, 1 the text field, 2
    // the message text, 3 and 4 the buttons, and 5 the included toolbar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are reserved, one for the inputText LiveData observer and one for the
    // message LiveData observer.
    super(bindingComponent, root, 2);
    this.mboundView5 = (ToolbarBindingBase) bindings[5];
    // Marks the included toolbar as owned by this binding, so the toolbar's rebind requests go
    // through this one.
    setContainedBinding(this.mboundView5);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleInput = (android.widget.EditText) bindings[1];
    this.titleInput.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.Button) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.Button) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // listeners
    mCallback7 = new ClickHandler(this, 2);
    mCallback6 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x8 is enough because every mask in executeBindings includes it; the
        // toolbar is invalidated separately because it keeps its own flags.
        mDirtyFlags = 0x8L;
    }
    mboundView5.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending toolbar work also counts, because executeBindings ends by running it.
    if (mboundView5.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // The toolbar needs the same owner so that its own LiveData bindings are observed.
      this.mboundView5.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelTitles((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeViewModelSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitles(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitles, int fieldId) {
    // Only field id 0 marks the LiveData dirty; any other id schedules no rebind.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    if (30 == variableId) {
      setViewModel((LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  public void setViewModel(@androidx.annotation.Nullable LoginViewModel ViewModel) {
    // The view model itself is not observed; only its LiveData fields are, once executeBindings
    // registers them.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel.inputText value
    java.lang.String viewModelTitlesAndroidText = null;
    // viewModel.message value
    java.lang.String viewModelSubtitleAndroidText = null;
    // viewModel.inputText
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitles = null;
    // viewModel
    LoginViewModel viewModel = mViewModel;
    // viewModel.message
    androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is 0x1|0x4|0x8, so the input text is reread when its LiveData fires, when the view
        // model is replaced, or on a full rebind.
        if ((dirtyFlags & 0xdL) != 0) {

                // read viewModel.inputText
                viewModelTitles = (viewModel != null) ? viewModel.getInputText() : null;
                // Registration moves the observer to the current LiveData, or drops it when
                // viewModel is null.
                updateLiveDataRegistration(0, viewModelTitles);


                // read viewModel.inputText value
                viewModelTitlesAndroidText = (viewModelTitles != null) ? viewModelTitles.getValue() : null;
        }
        // 0xe is 0x2|0x4|0x8, which applies the same rule to the message. For example, a message
        // change alone sets 0x2: that passes this mask but fails 0xd and 0xc, so only the message
        // text is updated.
        if ((dirtyFlags & 0xeL) != 0) {

                // read viewModel.message
                viewModelSubtitle = (viewModel != null) ? viewModel.getMessage() : null;
                updateLiveDataRegistration(1, viewModelSubtitle);


                // read viewModel.message value
                viewModelSubtitleAndroidText = (viewModelSubtitle != null) ? viewModelSubtitle.getValue() : null;
        }
    }
    // The title, text watcher and click listeners depend on no variable, so they are set only on a
    // full rebind.
    if ((dirtyFlags & 0x8L) != 0) {
        this.mboundView5.setTitle(getRoot().getResources().getString(fi.calvavex.lataamo.R.string.voucher_login_title));
        TextViewBindingAdapter.setTextWatcher(titleInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, titleandroidTextAttrChanged);
        this.mboundView3.setOnClickListener(mCallback6);
        this.mboundView4.setOnClickListener(mCallback7);
    }
    // 0xc is 0x4|0x8, so the toolbar receives the view model when it is replaced or on a full
    // rebind.
    if ((dirtyFlags & 0xcL) != 0) {
        this.mboundView5.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // Writing the text back here can follow an edit made through the inverse listener; the
        // library's setText adapter skips text equal to what the view already shows, which keeps
        // that round trip from looping.
        TextViewBindingAdapter.setText(this.titleInput, viewModelTitlesAndroidText);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        TextViewBindingAdapter.setText(this.mboundView2, viewModelSubtitleAndroidText);
    }
    // Runs the toolbar's pending bindings now, so it updates in the same pass as this layout.
    ViewDataBinding.executeBindingsOn(mboundView5);
  }
  @Override
  public final void onClick(int _internalCallbackViewId, View view) {
      switch(_internalCallbackViewId) {
          case 1: {
              LoginViewModel viewModel = mViewModel;
              // viewModel != null
              boolean viewModelJavaLangObjectNull = false;



              viewModelJavaLangObjectNull = (viewModel) != (null);
              // With no view model, the click is ignored.
              if (viewModelJavaLangObjectNull) {


                  viewModel.onFirstButtonClick();
              }
              break;
          }
          case 2: {
              LoginViewModel viewModel = mViewModel;
              // viewModel != null
              boolean viewModelJavaLangObjectNull = false;



              viewModelJavaLangObjectNull = (viewModel) != (null);
              if (viewModelJavaLangObjectNull) {


                  viewModel.onSecondButtonClick();
              }
              break;
          }
      }
  }
  // dirty flag: 0x1 viewModel.inputText, 0x2 viewModel.message, 0x4 viewModel, 0x8 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
