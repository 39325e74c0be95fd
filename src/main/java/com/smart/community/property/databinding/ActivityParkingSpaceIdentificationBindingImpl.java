/*
 * Keeps six views in step with three LiveData fields of the view model. Setters and LiveData
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, re-reads just the fields whose masks match, and re-registers
 * observers on the LiveData the current model returns. It then writes the results into the views.
 * With a null model or a null LiveData value, the affected texts and the avatar url become null.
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

/**
 * Binds a ParkingSpaceIdentificationViewModel to the parking space identification layout. The
 * avatar and three texts follow viewModel.data, one text follows viewModel.date and one follows
 * viewModel.useState.
 */
public class ActivityParkingSpaceIdentificationBindingImpl extends ActivityParkingSpaceIdentificationBinding {

    /**
     * Pending work as bits: 0x1 date changed, 0x2 data changed, 0x4 useState changed, 0x8 view
     * model replaced, 0x10 full rebind.
     */
    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIntArray = null;

    /**
     * Each view is taken from its binding slot in the constructor and never changes: the root is
     * slot 0, the avatar slot 1 and the texts slots 2 to 6.
     */
    private final LinearLayout rootLayout;
    private final RoundedImageView avatarImage;
    private final TextView nameText;
    private final TextView phoneText;
    private final TextView parkingSpaceNoText;
    private final TextView dateText;
    private final TextView useStateText;

    public ActivityParkingSpaceIdentificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root holds six bound views, all found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sparseIntArray));
    }

    private ActivityParkingSpaceIdentificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: slot 0 is viewModel.date, slot 1 viewModel.data and slot 2
        // viewModel.useState, matching the switch in onFieldChange.
        super(bindingComponent, root, 3);
        // Slot indexes must follow the tag order that mapBindings used. A wrong index either
        // throws a ClassCastException or, between two TextViews, binds the wrong text.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        avatarImage = (RoundedImageView) bindings[1];
        avatarImage.setTag(null);
        nameText = (TextView) bindings[2];
        nameText.setTag(null);
        phoneText = (TextView) bindings[3];
        phoneText.setTag(null);
        parkingSpaceNoText = (TextView) bindings[4];
        parkingSpaceNoText.setTag(null);
        dateText = (TextView) bindings[5];
        dateText.setTag(null);
        useStateText = (TextView) bindings[6];
        useStateText.setTag(null);
        setRootTag(root);
        // Sets bit 0x10, which lies in every mask of executeBindings, so the first pass reads all
        // three fields and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough here, because 0x10 alone already matches every mask and
            // no earlier bit would change what the pass does.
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
            setViewModel((com.smart.community.property.identification.ParkingSpaceIdentificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.smart.community.property.identification.ParkingSpaceIdentificationViewModel viewModel) {
        // A null model is accepted: the next pass unregisters all three observers and sets the
        // five texts to null.
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 lies in every field mask, so a new view model re-reads all three LiveData values
            // and moves the registrations to it.
            dirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that property 2 changed; requestRebind then schedules
        // the pass that reads the new model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings.
        // Returning true asks the binding for a rebind, while an unknown slot returns false and
        // asks for none.
        switch (localFieldId) {
            case 0 :
                return onDateChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onDataChanged((androidx.lifecycle.MutableLiveData<com.smart.community.property.model.IdentificationPersonItem>) object, fieldId);
            case 2 :
                return onUseStateChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onDateChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Date, int fieldId) {
        // Only fieldId 0, a change of the LiveData value as a whole, marks bit 0x1; any other id
        // is ignored. The data and useState handlers follow the same rule with bits 0x2 and 0x4.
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
    private boolean onUseStateChanged(androidx.lifecycle.MutableLiveData<java.lang.String> UseState, int fieldId) {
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
        // Copying and zeroing the flags in one locked step means a change that lands during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataAvatar = null;
        java.lang.String date = null;
        java.lang.String dataPhone = null;
        java.lang.String dataParkingSpaceNo = null;
        java.lang.String useState = null;
        com.smart.community.property.identification.ParkingSpaceIdentificationViewModel viewModel = mViewModel;
        java.lang.String dataName = null;
        androidx.lifecycle.MutableLiveData<com.smart.community.property.model.IdentificationPersonItem> viewModelData = null;
        com.smart.community.property.model.IdentificationPersonItem dataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDate = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUseState = null;

        // 0x1f is all five bits together; with none of them set, the pass writes nothing.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is date, model replaced and full rebind. Example: a date change alone leaves
            // flags at 0x1, which matches 0x19 but neither 0x1a nor 0x1c, so only dateText is
            // rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                }
                // Runs even when viewModelDate is null, so a replaced or missing model drops the
                // observer on the old LiveData. Slot 0 here must match case 0 of onFieldChange.
                updateLiveDataRegistration(0, viewModelDate);


                if (viewModelDate != null) {
                    // read viewModel.date.getValue()
                    date = viewModelDate.getValue();
                }
            }
            // 0x1a is data, model replaced and full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.getData();
                }
                updateLiveDataRegistration(1, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.getValue()
                    dataGetValue = viewModelData.getValue();
                }


                // An empty data LiveData leaves all four values null, so the three texts get null
                // and loadImage gets a null url.
                if (dataGetValue != null) {
                    // read viewModel.data.getValue().avatar
                    dataAvatar = dataGetValue.getAvatar();
                    // read viewModel.data.getValue().phone
                    dataPhone = dataGetValue.getPhone();
                    // read viewModel.data.getValue().name
                    dataName = dataGetValue.getName();
                    // read viewModel.data.getValue().parkingSpaceNo
                    dataParkingSpaceNo = dataGetValue.getParkingSpaceNo();
                }
            }
            // 0x1c is useState, model replaced and full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.useState
                    viewModelUseState = viewModel.getUseState();
                }
                updateLiveDataRegistration(2, viewModelUseState);


                if (viewModelUseState != null) {
                    // read viewModel.useState.getValue()
                    useState = viewModelUseState.getValue();
                }
            }
        }
        // Each write block uses the same mask as its read block. A view is therefore written only
        // in a pass that re-read its value, and never gets null just because the read was skipped.
        if ((dirtyFlags & 0x1aL) != 0) {

            // The same placeholder drawable is passed for both image arguments.
            ImageViewBindingAdapter.loadImage(this.avatarImage, dataAvatar, getDrawableFromResource(this.avatarImage, R.drawable.default_image_place_holder), getDrawableFromResource(this.avatarImage, R.drawable.default_image_place_holder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, dataPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parkingSpaceNoText, dataParkingSpaceNo);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, date);
        }
        // Example: flags 0x4 from a useState change match only 0x1c, so useStateText alone is
        // rewritten.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.useStateText, useState);
        }
    }
}
