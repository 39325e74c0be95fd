package com.smart.community.property.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.community.property.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.community.property.workorder.StaffListViewModel;

/**
 * Binds StaffListViewModel to the staff list screen. The search input is bound both ways to
 * searchText; the mask (emptyView) shows while showMask is true and the cancel button
 * (searchButton) while showCancelButton is true.
 */
public class ActivityStaffListBindingImpl extends ActivityStaffListBinding {

    /**
     * Pending bits: 0x1 searchText, 0x2 showMask, 0x4 showCancelButton, 0x8 view model replaced,
     * 0x10 full rebind.
     */
    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        // The refresh layout and the list have ids but no expressions, so they are found by id
        // into slots 4 and 5.
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.refresh_layout, 4);
        sparseIntArray.put(R.id.staff_recycler_view, 5);
    }

    private final LinearLayout rootLayout;

    public ActivityStaffListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, the three tagged views at 1 to 3 and the two id-mapped views
        // at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sparseIntArray));
    }

    private ActivityStaffListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: slot 0 is searchText, slot 1 showMask and slot 2
        // showCancelButton.
        super(bindingComponent, root, 3, (Button) bindings[2], (View) bindings[3], (RecyclerView) bindings[5], (SmartRefreshLayout) bindings[4], (EditText) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        searchInput.setTag(null);
        searchButton.setTag(null);
        emptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is inside every mask tested in executeBindings, and it is the only bit that
            // attaches the text watcher.
            dirtyFlags = 0x10L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((StaffListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(StaffListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 lies in every field mask (0x19, 0x1a, 0x1c), so a new view model re-reads all
            // three LiveData values and moves the registrations to it.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSearchTextChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onShowMaskChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onShowCancelButtonChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onSearchTextChanged(MutableLiveData<String> SearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowMaskChanged(MutableLiveData<Boolean> ShowMask, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowCancelButtonChanged(MutableLiveData<Boolean> ShowCancelButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StaffListViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelSearchText = null;
        java.lang.String viewModelSearchTextGetValue = null;
        MutableLiveData<Boolean> viewModelShowMask = null;
        java.lang.Boolean viewModelShowMaskGetValue = null;
        int viewModelShowMaskViewVISIBLEViewGONE = 0;
        MutableLiveData<Boolean> viewModelShowCancelButton = null;
        java.lang.Boolean viewModelShowCancelButtonGetValue = null;
        int viewModelShowCancelButtonViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelSearchText = viewModel.getSearchText();
                }
                updateLiveDataRegistration(0, viewModelSearchText);


                if (viewModelSearchText != null) {
                    // read viewModel.searchText.getValue()
                    viewModelSearchTextGetValue = viewModelSearchText.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.showMask
                    viewModelShowMask = viewModel.getShowMask();
                }
                updateLiveDataRegistration(1, viewModelShowMask);


                if (viewModelShowMask != null) {
                    // read viewModel.showMask.getValue()
                    viewModelShowMaskGetValue = viewModelShowMask.getValue();
                }
                // A null value counts as false and hides the mask.
                viewModelShowMaskViewVISIBLEViewGONE = safeUnbox(viewModelShowMaskGetValue) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.showCancelButton
                    viewModelShowCancelButton = viewModel.getShowCancelButton();
                }
                updateLiveDataRegistration(2, viewModelShowCancelButton);


                if (viewModelShowCancelButton != null) {
                    // read viewModel.showCancelButton.getValue()
                    viewModelShowCancelButtonGetValue = viewModelShowCancelButton.getValue();
                }
                viewModelShowCancelButtonViewVISIBLEViewGONE = safeUnbox(viewModelShowCancelButtonGetValue) ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // setText leaves the input alone when it already holds the same text, so the watcher
            // below does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelSearchTextGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.emptyView.setVisibility(viewModelShowMaskViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.searchButton.setVisibility(viewModelShowCancelButtonViewVISIBLEViewGONE);
        }
    }

    /**
     * Writes the typed text back to viewModel.searchText, which is observed as slot 0.
     */
    private InverseBindingListener searchInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.getValue()
            java.lang.String searchInputandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            // viewModel
            StaffListViewModel viewModel = mViewModel;
            // viewModel.searchText
            MutableLiveData<String> viewModelSearchText = null;

            if (viewModel != null) {

                viewModelSearchText = viewModel.getSearchText();

                if (viewModelSearchText != null) {

                    viewModelSearchText.setValue(((java.lang.String) (searchInputandroidTextAttrChanged)));
                }
            }
        }
    };
}
