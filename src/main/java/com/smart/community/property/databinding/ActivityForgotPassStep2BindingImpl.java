/*
 * Keeps the two password fields and the submit button of the second forgot-password screen in step
 * with a LoginViewModel. Text typed into either field is pushed into the model's password or
 * passwordConfirm LiveData through the two InverseBindingListener fields. Changes to that LiveData
 * come back through onFieldChange, which sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and redoes only the updates each bit touches:
 * 0x1 password changed, 0x2 confirmation changed, 0x4 view model replaced, 0x8 full refresh.
 */
package com.smart.community.property.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.bindingadapter.CommonEditTextBindingAdapters;
import com.smart.community.property.login.LoginViewModel;

public class ActivityForgotPassStep2BindingImpl extends ActivityForgotPassStep2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.smart.community.common.widget.FormEditText mboundView1;
    @NonNull
    private final com.smart.community.common.widget.FormEditText mboundView2;

    /**
     * Runs when the first field's text changes: reads it with getTextString and stores it into the
     * model's password LiveData; with no model or no LiveData the typed text is simply dropped.
     */
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = CommonEditTextBindingAdapters.getTextString(mboundView1);
            LoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = viewModel != null;
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelPassword = viewModel.getPassword();
                boolean viewModelPasswordJavaLangObjectNull = viewModelPassword != null;
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModelPassword.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * Same as passwordListener, but for the second field and passwordConfirm.
     */
    private InverseBindingListener passwordConfirmListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = CommonEditTextBindingAdapters.getTextString(mboundView2);
            LoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = viewModel != null;
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelPasswordConfirm = viewModel.getPasswordConfirm();
                boolean viewModelPasswordConfirmJavaLangObjectNull = viewModelPasswordConfirm != null;
                if (viewModelPasswordConfirmJavaLangObjectNull) {
                    viewModelPasswordConfirm.setValue(callbackArg0);
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityForgotPassStep2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table, all four views are found by their tags: index 0 is the ScrollView
        // root, 1 and 2 are the two FormEditText fields, 3 is the submit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPassStep2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 for password and slot 1 for
        // passwordConfirm, matching onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            );
        this.btnSubmit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.smart.community.common.widget.FormEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.smart.community.common.widget.FormEditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because 0x8 alone falls inside every mask
                // tested in executeBindings.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the view model, is accepted; any other id returns false, and a value
        // of the wrong type fails the cast.
        if (1 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read both LiveData objects from the new model and
            // re-register observers on them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPasswordChange((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onPasswordConfirmChange((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onPasswordChange(MutableLiveData<String> PasswordItem, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks 0x1 and returns true so a
        // rebind is scheduled.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPasswordConfirmChange(MutableLiveData<String> PasswordConfirmItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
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
            // Copied and cleared under the lock, so a change that arrives while views are being
            // updated sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.smart.community.property.login.LoginViewModel viewModel = mViewModel;
        boolean viewModelPasswordNotEmpty = false;
        java.lang.String viewModelPasswordValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordConfirmValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasswordConfirm = null;

        if ((dirtyFlags & 0xfL) != 0) {


                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                // Points observer slot 0 at the current password LiveData, so a replaced model is
                // followed and its later changes reach onPasswordChange.
                updateLiveDataRegistration(0, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.getValue()
                    viewModelPasswordValue = viewModelPassword.getValue();
                }


                // read !TextUtils.isEmpty(viewModel.password.getValue())
                viewModelPasswordNotEmpty = !android.text.TextUtils.isEmpty(viewModelPasswordValue);
            // Records which way the enabled test goes: 0x20 when the password is filled, so the
            // confirmation must be checked below; 0x10 when it is empty, and the confirmation is
            // not needed for it.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelPasswordNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Runs for 0x2, 0x4 or 0x8; a password-only change (0x1) skips reading the confirmation
        // here.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.passwordConfirm
                    viewModelPasswordConfirm = viewModel.getPasswordConfirm();
                }
                updateLiveDataRegistration(1, viewModelPasswordConfirm);


                if (viewModelPasswordConfirm != null) {
                    // read viewModel.passwordConfirm.getValue()
                    viewModelPasswordConfirmValue = viewModelPasswordConfirm.getValue();
                }
        }
        boolean viewModelPasswordConfirmNotEmpty = false;
        boolean btnSubmitEnabled = false;

        // Reached only when the password is non-empty; reads the confirmation again, since the
        // block above is skipped when only 0x1 was set.
        if ((dirtyFlags & 0x20L) != 0) {


                if (viewModel != null) {
                    // read viewModel.passwordConfirm
                    viewModelPasswordConfirm = viewModel.getPasswordConfirm();
                }
                updateLiveDataRegistration(1, viewModelPasswordConfirm);


                if (viewModelPasswordConfirm != null) {
                    // read viewModel.passwordConfirm.getValue()
                    viewModelPasswordConfirmValue = viewModelPasswordConfirm.getValue();
                }


                // read !TextUtils.isEmpty(viewModel.passwordConfirm.getValue())
                viewModelPasswordConfirmNotEmpty = !android.text.TextUtils.isEmpty(viewModelPasswordConfirmValue);
        }

        // For example, password "abc" with confirmation "" gives 0x20 and an empty confirmation,
        // so the button is disabled; password "" gives 0x10 and disables it whatever the
        // confirmation holds.
        if ((dirtyFlags & 0xfL) != 0) {

                // submit is enabled only when both password fields are filled in
                btnSubmitEnabled = (viewModelPasswordNotEmpty) ? (viewModelPasswordConfirmNotEmpty) : false;
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.btnSubmit.setEnabled(btnSubmitEnabled);
        }
        // 0xd covers 0x1, 0x4 and 0x8, so the first field is rewritten when its own value or the
        // model changes, but not when only the confirmation changed.
        if ((dirtyFlags & 0xdL) != 0) {

            CommonEditTextBindingAdapters.setText(this.mboundView1, viewModelPasswordValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only on a full refresh (0x8), after construction or
            // invalidateAll, not on every change.
            CommonEditTextBindingAdapters.setListener(this.mboundView1, passwordListener);
            CommonEditTextBindingAdapters.setListener(this.mboundView2, passwordConfirmListener);
        }
        // 0xe matches the read block above, so the text written here is the value just read.
        if ((dirtyFlags & 0xeL) != 0) {

            CommonEditTextBindingAdapters.setText(this.mboundView2, viewModelPasswordConfirmValue);
        }
    }
}
