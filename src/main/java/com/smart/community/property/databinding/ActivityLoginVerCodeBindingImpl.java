/*
 * Binds the verification code login screen to a LoginViewModel. Five LiveData values are observed:
 * phone, counting-down flag, count-down text, error message and ver code. Each maps to one dirty
 * bit, and executeBindings rewrites only the views whose inputs changed. Text typed into the phone
 * and ver code fields flows back into the model through two InverseBindingListener fields. Two
 * enable rules are derived: sendButton needs a non-empty phone and ver code, and the count-down
 * view needs an 11-character phone while the counting-down flag is not true.
 */
package com.smart.community.property.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.bindingadapter.CommonEditTextBindingAdapters;
import com.smart.community.common.widget.AutoCompleteFormEditText;
import com.smart.community.common.widget.FormEditText;
import com.smart.community.property.login.LoginViewModel;

public class ActivityLoginVerCodeBindingImpl extends ActivityLoginVerCodeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Dirty bits are 0x1 phone, 0x2 counting down, 0x4 count-down text, 0x8 error message, 0x10
     * ver code, 0x20 model replaced and 0x40 full rebind. Bits 0x80 to 0x1000 are set only on the
     * local copy in executeBindings, as branch markers. All access is guarded by
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final ScrollView scrollView;
    /**
     * Shows the count-down text, and its enabled state follows the phone length and counting-down
     * rule.
     */
    private final TextView countDownView;
    private final TextView errorText;

    /**
     * Copies the phone field's text into viewModel.phone. The observer on slot 0 then sets bit
     * 0x1. Without a model, or with a null LiveData, the text is dropped.
     */
    private InverseBindingListener phoneListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            String phoneGetPhone = CommonEditTextBindingAdapters.getTextString(phoneEdit);

            LoginViewModel viewModel = mViewModel;

            if ((viewModel != null)) {
                MutableLiveData<String> phone = viewModel.getPhone();

                if ((phone != null)) {
                    phone.setValue(phoneGetPhone);
                }
            }


        }
    };
    /**
     * Copies the ver code field's text into viewModel.verCode. The observer on slot 4 then sets
     * bit 0x10.
     */
    private InverseBindingListener verCodeListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.verCode
            String verCodeGetVerCode = CommonEditTextBindingAdapters.getTextString(verCodeEdit);

            LoginViewModel viewModel = mViewModel;

            if ((viewModel != null)) {
                MutableLiveData<String> verCode = viewModel.getVerCode();

                if ((verCode != null)) {
                    verCode.setValue(verCodeGetVerCode);
                }
            }


        }
    };

    static {
        sIncludes = null;

        // No view is located by resource id; mapBindings fills all six indices from the layout's
        // binding tags.
        sViewsWithIds = null;
    }


    /**
     * Going by the casts, index 0 is the scroll view, 1 the phone field, 2 the ver code field, 3
     * the count-down view, 4 the error text and 5 the send button. The count of 5 observed slots
     * matches cases 0 to 4 in onFieldChange.
     */
    private ActivityLoginVerCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (Button) bindings[5]
                , (AutoCompleteFormEditText) bindings[1]
                , (FormEditText) bindings[2]
        );
        this.sendButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.countDownView = (TextView) bindings[3];
        this.countDownView.setTag(null);
        this.errorText = (TextView) bindings[4];
        this.errorText.setTag(null);
        this.phoneEdit.setTag(null);
        this.verCodeEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ActivityLoginVerCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Bit 0x40 appears in every mask, so a full rebind reads all values and attaches the
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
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

    /**
     * Only id 1 is accepted; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.smart.community.property.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 makes the next pass re-read the new model's LiveData and move every observer onto
     * them.
     */
    @Override
    public void setViewModel(com.smart.community.property.login.LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Slots 0 to 4 map to bits 0x1, 0x2, 0x4, 0x8 and 0x10. Slot 1 holds a Boolean. Only fieldId
     * 0, a change of the whole value, sets a bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onCountingDownChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onCountDownTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onErrorMessageChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onVerCodeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onPhoneChanged(MutableLiveData<String> ViewModelPhone, int fieldId) {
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
    private boolean onCountingDownChanged(MutableLiveData<Boolean> ViewModelCountingDown, int fieldId) {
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
    private boolean onCountDownTextChanged(MutableLiveData<String> ViewModelCountDownText, int fieldId) {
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
    private boolean onErrorMessageChanged(MutableLiveData<String> ViewModelErrorMessage, int fieldId) {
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
    private boolean onVerCodeChanged(MutableLiveData<String> ViewModelVerCode, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so changes made during this pass set
        // fresh bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<String> ViewModelPhone = null;
        String ViewModelPhoneGetValue = null;
        boolean phoneNotEmpty = false;
        MutableLiveData<Boolean> ViewModelCountingDown = null;
        Boolean ViewModelCountingDownGetValue = null;
        boolean notCountingDown = false;
        MutableLiveData<String> ViewModelCountDownText = null;
        String ViewModelCountDownTextGetValue = null;
        MutableLiveData<String> ViewModelErrorMessage = null;
        String ViewModelErrorMessageGetValue = null;
        MutableLiveData<String> ViewModelVerCode = null;
        String ViewModelVerCodeGetValue = null;
        boolean verCodeNotEmpty = false;
        boolean phoneAndVerCodeNotEmpty = false;
        LoginViewModel ViewModel = mViewModel;
        boolean phoneNotEmptyAndNotCountingDown = false;
        boolean phoneLengthIs11 = false;
        boolean countDownViewEnabled = false;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x73 is the union of both rules' inputs, so the phone is read once and shared. Each
            // rule's branch bit is decided only when one of its own inputs is dirty: 0x71 for the
            // send button and 0x63 for the count-down view.
            if ((dirtyFlags & 0x73L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.phone
                        ViewModelPhone = ViewModel.getPhone();
                    }
                    updateLiveDataRegistration(0, ViewModelPhone);


                    if (ViewModelPhone != null) {
                        // read ViewModel.phone.getValue()
                        ViewModelPhoneGetValue = ViewModelPhone.getValue();
                    }


                    // read !TextUtils.isEmpty(ViewModel.phone.getValue())
                    phoneNotEmpty = !TextUtils.isEmpty(ViewModelPhoneGetValue);
                // 0x100: phone filled in, the ver code is checked next; 0x80: phone empty
                if((dirtyFlags & 0x71L) != 0) {
                    if(phoneNotEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // 0x1000: phone filled in, the count down state is checked next; 0x800: phone empty
                if((dirtyFlags & 0x63L) != 0) {
                    if(phoneNotEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.countDownText
                        ViewModelCountDownText = ViewModel.getCountDownText();
                    }
                    updateLiveDataRegistration(2, ViewModelCountDownText);


                    if (ViewModelCountDownText != null) {
                        // read ViewModel.countDownText.getValue()
                        ViewModelCountDownTextGetValue = ViewModelCountDownText.getValue();
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.errorMessage
                        ViewModelErrorMessage = ViewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(3, ViewModelErrorMessage);


                    if (ViewModelErrorMessage != null) {
                        // read ViewModel.errorMessage.getValue()
                        ViewModelErrorMessageGetValue = ViewModelErrorMessage.getValue();
                    }
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.verCode
                        ViewModelVerCode = ViewModel.getVerCode();
                    }
                    updateLiveDataRegistration(4, ViewModelVerCode);


                    if (ViewModelVerCode != null) {
                        // read ViewModel.verCode.getValue()
                        ViewModelVerCodeGetValue = ViewModelVerCode.getValue();
                    }
                }
        }
        // The counting-down flag is read only when the phone is non-empty. safeUnbox turns a null
        // Boolean into false, so a missing flag counts as not counting down.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.countingDown
                    ViewModelCountingDown = ViewModel.getCountingDown();
                }
                updateLiveDataRegistration(1, ViewModelCountingDown);


                if (ViewModelCountingDown != null) {
                    // read ViewModel.countingDown.getValue()
                    ViewModelCountingDownGetValue = ViewModelCountingDown.getValue();
                }


                // read !safeUnbox(ViewModel.countingDown.getValue())
                notCountingDown = !ViewDataBinding.safeUnbox(ViewModelCountingDownGetValue);
        }
        // The ver code is re-read here because the 0x70 block is skipped when only the phone
        // changed, which would leave its value null.
        if ((dirtyFlags & 0x100L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.verCode
                    ViewModelVerCode = ViewModel.getVerCode();
                }
                updateLiveDataRegistration(4, ViewModelVerCode);


                if (ViewModelVerCode != null) {
                    // read ViewModel.verCode.getValue()
                    ViewModelVerCodeGetValue = ViewModelVerCode.getValue();
                }


                // read !TextUtils.isEmpty(ViewModel.verCode.getValue())
                verCodeNotEmpty = !TextUtils.isEmpty(ViewModelVerCodeGetValue);
        }
        // Example: phone "abc" with ver code "" gives 0x100, verCodeNotEmpty false, and so false
        // here.
        if ((dirtyFlags & 0x71L) != 0) {

                // read (!TextUtils.isEmpty(ViewModel.phone.getValue())) && (!TextUtils.isEmpty(ViewModel.verCode.getValue()))
                phoneAndVerCodeNotEmpty = ((phoneNotEmpty) ? (verCodeNotEmpty) : (false));
        }
        if ((dirtyFlags & 0x63L) != 0) {

                // read (!TextUtils.isEmpty(ViewModel.phone.getValue())) && !safeUnbox(ViewModel.countingDown.getValue())
                phoneNotEmptyAndNotCountingDown = ((phoneNotEmpty) ? (notCountingDown) : (false));
            // 0x400: the phone length is checked next; 0x200: it is not needed
            if(phoneNotEmptyAndNotCountingDown) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        // Runs only for a non-empty phone while not counting down. A null phone counts as length
        // 0. Example: a 10-character phone gives false, and one more character gives true.
        if ((dirtyFlags & 0x400L) != 0) {

                // read ViewModel.phone.getValue().length() == 11
                phoneLengthIs11 = ((ViewModelPhoneGetValue != null) ? (ViewModelPhoneGetValue.length()) : (0)) == 11;
        }
        // Example: an 11-character phone with the counting-down flag true gives notCountingDown
        // false and sets 0x200, so phoneLengthIs11 stays false and the view is disabled.
        if ((dirtyFlags & 0x63L) != 0) {

                // the count down view is enabled for an 11 digit phone while not counting down
                countDownViewEnabled = ((phoneNotEmptyAndNotCountingDown) ? (phoneLengthIs11) : (false));
        }
        // The send button depends only on the phone and ver code; the counting-down flag and the
        // phone length play no part.
        if ((dirtyFlags & 0x71L) != 0) {

            this.sendButton.setEnabled(phoneAndVerCodeNotEmpty);
        }
        // The count-down view's enabled state is recomputed for bits 0x63: phone, counting down,
        // model or full rebind.
        if ((dirtyFlags & 0x63L) != 0) {

            this.countDownView.setEnabled(countDownViewEnabled);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.countDownView, ViewModelCountDownTextGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.errorText, ViewModelErrorMessageGetValue);
        }
        // The phone text is written only for bits 0x61, so a ver code or count-down change leaves
        // the phone field untouched.
        if ((dirtyFlags & 0x61L) != 0) {

            CommonEditTextBindingAdapters.setText(this.phoneEdit, ViewModelPhoneGetValue);
        }
        // The listeners are attached only on a full rebind. They read mViewModel when they fire,
        // so replacing the model needs no new listeners.
        if ((dirtyFlags & 0x40L) != 0) {

            CommonEditTextBindingAdapters.setListener(this.phoneEdit, phoneListener);
            CommonEditTextBindingAdapters.setListener(this.verCodeEdit, verCodeListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            CommonEditTextBindingAdapters.setText(this.verCodeEdit, ViewModelVerCodeGetValue);
        }
    }
}
