/*
 * Keeps the phone and verification-code inputs in two-way sync with LoginViewModel's phone and
 * verCode LiveData. It also shows countDownText on the countdown view and enables the submit
 * button and countdown view from the current values. Changes arrive through onFieldChange, which
 * sets one dirty bit per LiveData, or through setViewModel and invalidateAll. requestRebind then
 * runs executeBindings, which reads only the values the dirty bits call for and writes only the
 * affected views. User typing travels the other way through the two InverseBindingListener fields,
 * which executeBindings attaches on the invalidate-all pass.
 */
package com.smart.community.property.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityForgotPassStep1BindingImpl extends ActivityForgotPassStep1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table, so all five slots come from views tagged for binding in the layout
        // rather than from R.id lookups.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Not exposed in the base class; only this binding reads and writes the phone input.
     */
    @NonNull
    private final com.smart.community.common.widget.AutoCompleteFormEditText etPhone;
    @NonNull
    private final android.widget.TextView tvCountDown;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener phoneChangeListener = new androidx.databinding.InverseBindingListener() {
        // Fires when the phone input's text changes. It reads the text with getTextString and
        // writes it into viewModel.phone. If the view model or its phone LiveData is null, the
        // typed text is dropped. The setValue then reaches onPhoneChanged, which marks phone dirty
        // and schedules executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.getValue()
            //         is viewModel.phone.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = com.pritania.android.architecture.bindingadapter.CommonEditTextBindingAdapters.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel
            com.smart.community.property.login.LoginViewModel viewModel = mViewModel;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // These two checks cover a view model not yet set and a phone LiveData the view model
            // returned as null.
            if (viewModelJavaLangObjectNull) {


                // viewModel.phone
                viewModelPhone = viewModel.getPhone();

                // viewModel.phone != null
                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {
                    viewModelPhone.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * Follows the same path as phoneChangeListener, but from etVerCode into viewModel.verCode.
     * Setting verCode makes the next pass recompute whether submit is enabled.
     */
    private androidx.databinding.InverseBindingListener verCodeChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verCode.getValue()
            //         is viewModel.verCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = com.pritania.android.architecture.bindingadapter.CommonEditTextBindingAdapters.getTextString(etVerCode);
            // localize variables for thread safety
            // viewModel
            com.smart.community.property.login.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verCode != null
            boolean viewModelVerCodeJavaLangObjectNull = false;
            // viewModel.verCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerCode = null;


            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.verCode
                viewModelVerCode = viewModel.getVerCode();

                // viewModel.verCode != null
                viewModelVerCodeJavaLangObjectNull = (viewModelVerCode) != (null);
                if (viewModelVerCodeJavaLangObjectNull) {
                    viewModelVerCode.setValue(callbackArg0);
                }
            }
        }
    };

    public ActivityForgotPassStep1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root ScrollView, phone input, code input, countdown view and submit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPassStep1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per observed LiveData: 0 phone, 1 countingDown, 2 countDownText
        // and 3 verCode. These match the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[4]
            , (com.smart.community.common.widget.FormEditText) bindings[2]
            );
        // Clears the binding tag on each mapped view now that this binding holds the references.
        this.btnSubmit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.etPhone = (com.smart.community.common.widget.AutoCompleteFormEditText) bindings[1];
        this.etPhone.setTag(null);
        this.tvCountDown = (android.widget.TextView) bindings[3];
        this.tvCountDown.setTag(null);
        this.etVerCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Each guarded block in executeBindings includes 0x20 in its mask, so this bit
                // alone forces every block to run. It is also the only bit that attaches the text
                // listeners.
                mDirtyFlags = 0x20L;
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
        // In this layout the viewModel variable is id 1, unlike the other bindings here, which use
        // id 2.
        if (1 == variableId) {
            setViewModel((com.smart.community.property.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.smart.community.property.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every source mask, so a new view model makes the next pass
            // re-read and re-register all the LiveData it uses.
            mDirtyFlags |= 0x10L;
        }
        // Notifies property 1 so that anything observing this binding's viewModel sees the swap.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. An unknown slot
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onCountingDownChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onCountDownTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onVerCodeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onPhoneChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Phone, int fieldId) {
        // fieldId 0 means the LiveData's value itself changed; returning true tells the base class
        // to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountingDownChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CountingDown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountDownTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> CountDownText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onVerCodeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> VerCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // written then sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCountDownText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCountingDown = null;
        boolean viewModelPhoneNotEmpty = false;
        boolean btnSubmitEnabled = false;
        int phoneLength = 0;
        java.lang.String viewModelVerCodeValue = null;
        boolean tvCountDownEnabled = false;
        java.lang.Boolean viewModelCountingDownValue = null;
        boolean notCountingDown = false;
        java.lang.String viewModelCountDownTextValue = null;
        com.smart.community.property.login.LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelPhoneValue = null;

        // 0x3f covers all six source bits. 0x3b selects phone, countingDown, verCode, viewModel
        // and invalidate-all, which are the inputs to the two enabled states that depend on the
        // phone value.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x3bL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateLiveDataRegistration(0, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneValue = viewModelPhone.getValue();
                    }


                    // read !TextUtils.isEmpty(viewModel.phone.getValue())
                    viewModelPhoneNotEmpty = !android.text.TextUtils.isEmpty(viewModelPhoneValue);
                // Records which phone branch the submit button takes: 0x80 if phone is non-empty,
                // otherwise 0x40. The code value feeds the button only under 0x80.
                if((dirtyFlags & 0x39L) != 0) {
                    if(viewModelPhoneNotEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Makes the same split for the countdown view: 0x800 lets countingDown be read,
                // while 0x400 skips it.
                if((dirtyFlags & 0x33L) != 0) {
                    if(viewModelPhoneNotEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.countDownText
                        viewModelCountDownText = viewModel.getCountDownText();
                    }
                    updateLiveDataRegistration(2, viewModelCountDownText);


                    if (viewModelCountDownText != null) {
                        // read viewModel.countDownText.getValue()
                        viewModelCountDownTextValue = viewModelCountDownText.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.verCode
                        viewModelVerCode = viewModel.getVerCode();
                    }
                    updateLiveDataRegistration(3, viewModelVerCode);


                    if (viewModelVerCode != null) {
                        // read viewModel.verCode.getValue()
                        viewModelVerCodeValue = viewModelVerCode.getValue();
                    }
            }
        }
        // countingDown is read, and its observer updated, only when phone is non-empty. safeUnbox
        // turns a null value into false, so notCountingDown is true when no countdown state has
        // been set yet.
        if ((dirtyFlags & 0x800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.countingDown
                    viewModelCountingDown = viewModel.getCountingDown();
                }
                updateLiveDataRegistration(1, viewModelCountingDown);


                if (viewModelCountingDown != null) {
                    // read viewModel.countingDown.getValue()
                    viewModelCountingDownValue = viewModelCountingDown.getValue();
                }


                // read !safeUnbox(viewModel.countingDown.getValue())
                notCountingDown = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountingDownValue);
        }
        // Submit is enabled by a non-empty code, but this block runs only when phone is non-empty.
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.verCode
                    viewModelVerCode = viewModel.getVerCode();
                }
                updateLiveDataRegistration(3, viewModelVerCode);


                if (viewModelVerCode != null) {
                    // read viewModel.verCode.getValue()
                    viewModelVerCodeValue = viewModelVerCode.getValue();
                }


                // read !TextUtils.isEmpty(viewModel.verCode.getValue())
                btnSubmitEnabled = !android.text.TextUtils.isEmpty(viewModelVerCodeValue);
        }

        // btnSubmit: phone and verification code both filled in
        if ((dirtyFlags & 0x39L) == 0 || !viewModelPhoneNotEmpty) {
                // Forces false when phone is empty. For example, an empty phone with code "1234"
                // still leaves submit disabled. When 0x39 is clear, the button is not written at
                // all, so the forced value has no effect.
                btnSubmitEnabled = false;
        }
        // Folds "phone non-empty" and "not counting down" into 0x200 when both hold, or 0x100
        // otherwise; an empty phone always lands on 0x100.
        if ((dirtyFlags & 0x33L) != 0) {
                if (!viewModelPhoneNotEmpty) {
                        notCountingDown = false;
                }
                if (notCountingDown) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
        }
        else {
                notCountingDown = false;
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // read Phone.length()
                phoneLength = (viewModelPhoneValue != null) ? viewModelPhoneValue.length() : 0;
                // Enables the countdown view only at exactly 11 characters. For example,
                // "12345678901" with no countdown running gives true, while "1234" gives false.
                tvCountDownEnabled = phoneLength == 11;
        }
        // tvCountDown: phone filled in, not counting down and 11 characters long
        if ((dirtyFlags & 0x33L) == 0 || !notCountingDown) {
                tvCountDownEnabled = false;
        }
        if ((dirtyFlags & 0x39L) != 0) {

            this.btnSubmit.setEnabled(btnSubmitEnabled);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Writes the phone text back only when phone, viewModel or invalidate-all changed. A
            // change to verCode or the countdown alone leaves the input untouched.
            com.pritania.android.architecture.bindingadapter.CommonEditTextBindingAdapters.setText(this.etPhone, viewModelPhoneValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners are attached only on the invalidate-all pass. They read mViewModel each
            // time they fire, so they follow a later setViewModel without being re-attached.
            com.pritania.android.architecture.bindingadapter.CommonEditTextBindingAdapters.setListener(this.etPhone, phoneChangeListener);
            com.pritania.android.architecture.bindingadapter.CommonEditTextBindingAdapters.setListener(this.etVerCode, verCodeChangeListener);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            this.tvCountDown.setEnabled(tvCountDownEnabled);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // A null countDownText is passed to TextViewBindingAdapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountDown, viewModelCountDownTextValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.pritania.android.architecture.bindingadapter.CommonEditTextBindingAdapters.setText(this.etVerCode, viewModelVerCodeValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.countingDown
        flag 2 (0x4L): viewModel.countDownText
        flag 3 (0x8L): viewModel.verCode
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null (invalidate all)
        flag 6 (0x40L): !TextUtils.isEmpty(viewModel.phone.getValue()) is false
        flag 7 (0x80L): !TextUtils.isEmpty(viewModel.phone.getValue()) is true
        flag 8 (0x100L): phone filled in and not counting down is false
        flag 9 (0x200L): phone filled in and not counting down is true
        flag 10 (0x400L): !TextUtils.isEmpty(viewModel.phone.getValue()) is false
        flag 11 (0x800L): !TextUtils.isEmpty(viewModel.phone.getValue()) is true
    flag mapping end*/
}
