/*
 * Binds a resident's details from a view model to seven views: an avatar image, four texts taken
 * from one person item, and a separate date text. Setting the view model, or a change in either of
 * its two observed LiveData values, sets bits in dirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose inputs changed. The date and
 * the person item have separate bits, so a new date never rewrites the avatar or the four person
 * texts, and a new person item never touches the date.
 */
package com.smart.community.property.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.smart.community.common.R;
import com.smart.community.common.bindingadapter.ImageViewBindingAdapter;

public class ActivityResidentIdentificationBindingImpl extends ActivityResidentIdentificationBinding {

    /**
     * Bit 0x1 marks a change in the date LiveData, 0x2 in the person-item LiveData, 0x4 a new view
     * model and 0x8 a full invalidation. Every bit starts set, and the constructor narrows this to
     * 0x8 through invalidateAll.
     */
    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIntArray = null;

    private final LinearLayout rootLayout;
    private final RoundedImageView avatarImage;
    private final TextView nameText;
    private final TextView cardIdText;
    private final TextView phoneText;
    private final TextView houseText;
    private final TextView dateText;

    public ActivityResidentIdentificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Finds seven views under the root and places them at indices 0 to 6 of the bindings
        // array; with no included layouts and no id map, each view is located by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sparseIntArray));
    }

    private ActivityResidentIdentificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves two observed local fields: slot 0 for the date LiveData and slot 1
        // for the person-item LiveData, matching the ids used in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        avatarImage = (RoundedImageView) bindings[1];
        avatarImage.setTag(null);
        nameText = (TextView) bindings[2];
        nameText.setTag(null);
        cardIdText = (TextView) bindings[3];
        cardIdText.setTag(null);
        phoneText = (TextView) bindings[4];
        phoneText.setTag(null);
        houseText = (TextView) bindings[5];
        houseText.setTag(null);
        dateText = (TextView) bindings[6];
        dateText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view shows the view model's state, or is
        // cleared, before any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x8 on its own already selects both the date path
            // and the person-item path in executeBindings.
            dirtyFlags = 0x8L;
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
        // 1 is the id of the view model variable
        if (1 == variableId) {
            setViewModel((com.smart.community.property.identification.ResidentIdentificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.smart.community.property.identification.ResidentIdentificationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read both LiveData fields from the new view model and
            // move the observers onto them.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDateChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onDataChanged((androidx.lifecycle.MutableLiveData<com.smart.community.property.model.IdentificationPersonItem>) object, fieldId);
        }
        return false;
    }
    private boolean onDateChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Date, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other id returns false and leaves dirtyFlags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDataChanged(androidx.lifecycle.MutableLiveData<com.smart.community.property.model.IdentificationPersonItem> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a change that
            // arrives while views are being updated sets fresh bits and causes another pass rather
            // than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataAvatar = null;
        java.lang.String date = null;
        java.lang.String dataHouse = null;
        java.lang.String dataPhone = null;
        com.smart.community.property.identification.ResidentIdentificationViewModel viewModel = mViewModel;
        java.lang.String dataName = null;
        androidx.lifecycle.MutableLiveData<com.smart.community.property.model.IdentificationPersonItem> viewModelData = null;
        com.smart.community.property.model.IdentificationPersonItem dataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDate = null;
        java.lang.String dataCardId = null;

        // 0xd is the date bit 0x1 plus 0x4 and 0x8, and 0xe is the person bit 0x2 plus 0x4 and
        // 0x8. For example, when only the date LiveData posts a value, dirtyFlags is 0x1: 0x1 &
        // 0xd is nonzero and 0x1 & 0xe is zero, so only dateText is set.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                }
                // Moves the slot-0 observer to the view model's current date LiveData; with a null
                // view model this passes null, and the date text is then set to null.
                updateLiveDataRegistration(0, viewModelDate);


                if (viewModelDate != null) {
                    // read viewModel.date.getValue()
                    date = viewModelDate.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                // Does the same for slot 1. A null view model, LiveData or item leaves all five
                // person values null, so the views are cleared rather than keeping earlier values.
                updateLiveDataRegistration(1, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    dataGetValue = viewModelData.getValue();
                }


                if (dataGetValue != null) {
                    // read viewModel.data.getValue().avatar
                    dataAvatar = dataGetValue.getAvatar();
                    // read viewModel.data.getValue().house
                    dataHouse = dataGetValue.getHouse();
                    // read viewModel.data.getValue().phone
                    dataPhone = dataGetValue.getPhone();
                    // read viewModel.data.getValue().name
                    dataName = dataGetValue.getName();
                    // read viewModel.data.getValue().cardId
                    dataCardId = dataGetValue.getCardId();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The same placeholder drawable is passed for both drawable arguments of loadImage.
            ImageViewBindingAdapter.loadImage(this.avatarImage, dataAvatar, getDrawableFromResource(this.avatarImage, R.drawable.default_image_place_holder), getDrawableFromResource(this.avatarImage, R.drawable.default_image_place_holder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardIdText, dataCardId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, dataPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.houseText, dataHouse);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, date);
        }
    }
}
