/*
 * Keeps the password login screen and a LoginViewModel in sync in both directions. Four
 * MutableLiveData values of the model are observed: phone, error message, password and graph code.
 * Each change sets one bit in mDirtyFlags and asks for a rebind, and executeBindings later takes
 * those bits and rewrites only the views that depend on them. Text typed into the account,
 * password and graph code fields flows back into the matching LiveData through three
 * InverseBindingListener fields. The login button is enabled only when phone, password and graph
 * code are all non-empty, and each later check runs only when the earlier ones pass.
 */
package com.smart.community.property.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.bindingadapter.CommonEditTextBindingAdapters;
import com.pritania.community.property.R;
import com.smart.community.common.widget.AutoCompleteFormEditText;
import com.smart.community.common.widget.FormEditText;
import com.smart.community.property.login.LoginViewModel;

public class ActivityLoginPassBindingImpl extends ActivityLoginPassBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Dirty bits are 0x1 phone, 0x2 error message, 0x4 password, 0x8 graph code, 0x10 model
     * replaced and 0x20 full rebind. Bits 0x40 to 0x200 are only ever set on the local copy in
     * executeBindings, as branch markers. The field is guarded by synchronized(this) because
     * setters and LiveData callbacks set bits while executeBindings reads and clears them. The -1
     * start value is overwritten with 0x20 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * These views are bound by the layout but not exposed by the base class, so they are kept here
     * after being taken from the bindings array by position.
     */
    private final ScrollView scrollView;
    private final FormEditText graphCodeEdit;
    private final TextView errorText;

    /**
     * Copies the graph code field's text into viewModel.graphCodeString after each edit. It is
     * attached only during a full rebind (bit 0x20). When there is no model, or its LiveData is
     * null, the typed text is dropped.
     */
    private InverseBindingListener graphCodeListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.graphCodeString
            String graphCodeGetGraphCode = CommonEditTextBindingAdapters.getTextString(graphCodeEdit);

            // The field is read once so that the null check and the use below see the same model
            // object.
            LoginViewModel viewModel = mViewModel;

            if ((viewModel != null)) {
                MutableLiveData<String> graphCodeString = viewModel.getGraphCodeString();

                if ((graphCodeString != null)) {
                    // LiveData.setValue must be called on the main thread. The observer registered
                    // in slot 3 then sets bit 0x8, so the field's text is written back on the next
                    // pass.
                    graphCodeString.setValue(graphCodeGetGraphCode);
                }
            }


        }
    };
    /**
     * Same as the graph code listener, but for the account field: its text goes into
     * viewModel.phone, whose observer sets bit 0x1.
     */
    private InverseBindingListener phoneListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            String phoneGetPhone = CommonEditTextBindingAdapters.getTextString(accountEdit);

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
     * Same pattern for the password field: its text goes into viewModel.password, whose observer
     * sets bit 0x4.
     */
    private InverseBindingListener passwordListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.password
            String passwordGetPassword = CommonEditTextBindingAdapters.getTextString(passwordEdit);

            LoginViewModel viewModel = mViewModel;

            if ((viewModel != null)) {
                MutableLiveData<String> password = viewModel.getPassword();

                if ((password != null)) {
                    password.setValue(passwordGetPassword);
                }
            }


        }
    };

    static {
        sIncludes = null;

        // Only graph_code is located by its resource id, at bindings index 6; mapBindings fills
        // indices 0 to 5 from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.graph_code, 6);
    }


    /**
     * Index 6 is handed to the base class as its ImageView, and 4 is the number of observed
     * LiveData slots, matching cases 0 to 3 in onFieldChange. Setting each bound view's tag to
     * null clears the binding tag once the view has been found. The closing invalidateAll
     * schedules the first full bind, which also attaches the three text listeners.
     */
    private ActivityLoginPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (ImageView) bindings[6]
                , (Button) bindings[5]
                , (AutoCompleteFormEditText) bindings[1]
                , (FormEditText) bindings[2]
        );
        this.loginButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.graphCodeEdit = (FormEditText) bindings[3];
        this.graphCodeEdit.setTag(null);
        this.errorText = (TextView) bindings[4];
        this.errorText.setTag(null);
        this.accountEdit.setTag(null);
        this.passwordEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ActivityLoginPassBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The bindings array holds 7 entries, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Replaces all pending bits with 0x20. Every mask tested in executeBindings includes 0x20, so
     * the next pass reads every value and rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
     * Only variable id 1, the view model, is accepted; any other id returns false and changes
     * nothing. The cast throws ClassCastException if the object is not a LoginViewModel.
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
     * Sets bit 0x10, which is in every read mask, so the next pass re-reads the new model's four
     * LiveData and moves the observers onto them. notifyPropertyChanged uses the same id 1 that
     * setVariable accepts.
     */
    @Override
    public void setViewModel(com.smart.community.property.login.LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Each slot number given to updateLiveDataRegistration maps to one dirty bit: 0 phone to 0x1,
     * 1 error message to 0x2, 2 password to 0x4 and 3 graph code to 0x8. Only fieldId 0, a change
     * of the whole value, sets a bit. Returning true makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onErrorMessageChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onPasswordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onGraphCodeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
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
    private boolean onErrorMessageChanged(MutableLiveData<String> ViewModelErrorMessage, int fieldId) {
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
    private boolean onPasswordChanged(MutableLiveData<String> ViewModelPassword, int fieldId) {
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
    private boolean onGraphCodeChanged(MutableLiveData<String> ViewModelGraphCodeString, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving while this pass
        // runs sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<String> ViewModelPhone = null;
        String ViewModelPhoneGetValue = null;
        boolean phoneNotEmpty = false;
        MutableLiveData<String> ViewModelErrorMessage = null;
        String ViewModelErrorMessageGetValue = null;
        MutableLiveData<String> ViewModelPassword = null;
        String ViewModelPasswordGetValue = null;
        boolean passwordNotEmpty = false;
        boolean phoneAndPasswordNotEmpty = false;
        LoginViewModel ViewModel = mViewModel;
        MutableLiveData<String> ViewModelGraphCodeString = null;
        String ViewModelGraphCodeStringGetValue = null;
        boolean graphCodeNotEmpty = false;
        boolean loginEnabled = false;

        // Nothing is read unless at least one of the six input bits is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x3d covers every input the button depends on (phone, password, graph code, model,
            // full rebind) but not the error message bit 0x2. The phone is read first because the
            // password is only tested when the phone is non-empty.
            if ((dirtyFlags & 0x3dL) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.phone
                        ViewModelPhone = ViewModel.getPhone();
                    }
                    // Registering slot 0 moves the observer onto the current phone LiveData. With
                    // a null model the phone text stays null and TextUtils.isEmpty treats it as
                    // empty.
                    updateLiveDataRegistration(0, ViewModelPhone);


                    if (ViewModelPhone != null) {
                        // read ViewModel.phone.getValue()
                        ViewModelPhoneGetValue = ViewModelPhone.getValue();
                    }


                    // read !TextUtils.isEmpty(ViewModel.phone.getValue())
                    phoneNotEmpty = !TextUtils.isEmpty(ViewModelPhoneGetValue);
                // 0x200: phone filled in, the password is checked next; 0x100: phone empty
                if(phoneNotEmpty) {
                        // The branch bits are set only on the local copy and are never written
                        // back to mDirtyFlags, so they last for this pass alone.
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // The error message is read only when it, the model or a full rebind is dirty
                // (0x32), since nothing else uses it.
                if ((dirtyFlags & 0x32L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.errorMessage
                        ViewModelErrorMessage = ViewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(1, ViewModelErrorMessage);


                    if (ViewModelErrorMessage != null) {
                        // read ViewModel.errorMessage.getValue()
                        ViewModelErrorMessageGetValue = ViewModelErrorMessage.getValue();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.password
                        ViewModelPassword = ViewModel.getPassword();
                    }
                    updateLiveDataRegistration(2, ViewModelPassword);


                    if (ViewModelPassword != null) {
                        // read ViewModel.password.getValue()
                        ViewModelPasswordGetValue = ViewModelPassword.getValue();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.graphCodeString
                        ViewModelGraphCodeString = ViewModel.getGraphCodeString();
                    }
                    updateLiveDataRegistration(3, ViewModelGraphCodeString);


                    if (ViewModelGraphCodeString != null) {
                        // read ViewModel.graphCodeString.getValue()
                        ViewModelGraphCodeStringGetValue = ViewModelGraphCodeString.getValue();
                    }
                }
        }
        // This block runs only when the phone was non-empty. Otherwise passwordNotEmpty stays
        // false, which gives the same result as a full AND. For example, phone "" sets 0x100 and
        // this block is skipped.
        if ((dirtyFlags & 0x200L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.password
                    ViewModelPassword = ViewModel.getPassword();
                }
                updateLiveDataRegistration(2, ViewModelPassword);


                if (ViewModelPassword != null) {
                    // read ViewModel.password.getValue()
                    ViewModelPasswordGetValue = ViewModelPassword.getValue();
                }


                // read !TextUtils.isEmpty(ViewModel.password.getValue())
                passwordNotEmpty = !TextUtils.isEmpty(ViewModelPasswordGetValue);
        }
        // Example: with phone "abc" and password "x", bit 0x200 is set and passwordNotEmpty is
        // true, so this yields true and sets 0x80.
        if ((dirtyFlags & 0x3dL) != 0) {

                // read (!TextUtils.isEmpty(ViewModel.phone.getValue())) && (!TextUtils.isEmpty(ViewModel.password.getValue()))
                phoneAndPasswordNotEmpty = ((phoneNotEmpty) ? (passwordNotEmpty) : (false));
            // 0x80: phone and password filled in, the graph code is checked next; 0x40: not both
            if(phoneAndPasswordNotEmpty) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // The graph code is re-read here because the 0x38 block is skipped when, for example, only
        // the phone changed (flags 0x1), which would leave the value null.
        if ((dirtyFlags & 0x80L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.graphCodeString
                    ViewModelGraphCodeString = ViewModel.getGraphCodeString();
                }
                updateLiveDataRegistration(3, ViewModelGraphCodeString);


                if (ViewModelGraphCodeString != null) {
                    // read ViewModel.graphCodeString.getValue()
                    ViewModelGraphCodeStringGetValue = ViewModelGraphCodeString.getValue();
                }


                // read !TextUtils.isEmpty(ViewModel.graphCodeString.getValue())
                graphCodeNotEmpty = !TextUtils.isEmpty(ViewModelGraphCodeStringGetValue);
        }

        // Example: with phone "abc", password "x" and graph code "", graphCodeNotEmpty is false,
        // so loginEnabled is false and the button stays disabled.
        if ((dirtyFlags & 0x3dL) != 0) {
            // the login button needs phone, password and graph code
            loginEnabled = ((phoneAndPasswordNotEmpty) ? (graphCodeNotEmpty) : (false));
        }
        if ((dirtyFlags & 0x3dL) != 0) {

            this.loginButton.setEnabled(loginEnabled);
        }
        // The graph code text is also written back after the user's own edit, since the inverse
        // listener's setValue marks bit 0x8.
        if ((dirtyFlags & 0x38L) != 0) {

            CommonEditTextBindingAdapters.setText(this.graphCodeEdit, ViewModelGraphCodeStringGetValue);
        }
        // The listeners are attached only on a full rebind. They read mViewModel when they fire,
        // so replacing the model does not require attaching them again.
        if ((dirtyFlags & 0x20L) != 0) {

            CommonEditTextBindingAdapters.setListener(this.graphCodeEdit, graphCodeListener);
            CommonEditTextBindingAdapters.setListener(this.accountEdit, phoneListener);
            CommonEditTextBindingAdapters.setListener(this.passwordEdit, passwordListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.errorText, ViewModelErrorMessageGetValue);
        }
        // The account text is written only for bits 0x31, so a password or graph code change
        // leaves the account field untouched.
        if ((dirtyFlags & 0x31L) != 0) {

            CommonEditTextBindingAdapters.setText(this.accountEdit, ViewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            CommonEditTextBindingAdapters.setText(this.passwordEdit, ViewModelPasswordGetValue);
        }
    }
}
