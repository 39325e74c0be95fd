/*
 * Binds a work-order view model to a sixteen-view form: a creation time, labels that depend on the
 * type, five work-order fields, two editable inputs and a submit button. Each of the five observed
 * LiveData values owns one dirty bit, with 0x20 for a new view model and 0x40 for a full
 * invalidation. executeBindings takes the bits and recomputes only the groups whose masks they
 * hit. The two inputs are two-way: text watchers installed on the first full bind write typed text
 * back into the view model's LiveData, which marks the binding dirty again. The submit button is
 * enabled only while both inputs hold text.
 */
package com.smart.community.property.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.community.property.R;
import com.smart.community.property.model.WorkOrder;
import com.smart.community.property.workorder.ResolveWorkOrderViewModel;

public class ActivityResolveWorkOrderBindingImpl extends ActivityResolveWorkOrderBinding {

    /**
     * Bits: 0x1 createTime, 0x2 type, 0x4 workOrder, 0x8 overDesc, 0x10 dealSuggestion, 0x20 new
     * view model, 0x40 full invalidation. The constructor replaces the all-set start value with
     * 0x40.
     */
    private long dirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        // These three views are found by id and placed at indices 13 to 15 of the bindings array;
        // the views at indices 0 to 12 are found by their binding tags.
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.status_label, 13);
        sparseIntArray.put(R.id.content_image_list, 14);
        sparseIntArray.put(R.id.resolve_image_list, 15);
    }

    private final LinearLayout rootLayout;
    private final TextView applyPeopleText;
    private final EditText overDescInput;
    private final Button submitButton;
    private final TextView addressText;
    private final TextView typeText;
    private final TextView contentLabel;
    private final TextView descriptionText;
    private final TextView nameText;
    private final TextView phoneText;
    private final EditText dealSuggestionInput;
    private final TextView typeLabel;

    public ActivityResolveWorkOrderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, sparseIntArray));
    }

    private ActivityResolveWorkOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes bindings 14, 15, 13 and 1 in the base constructor's order. The 5 reserves one
        // observed local field for each LiveData, numbered as in onFieldChange.
        super(bindingComponent, root, 5, (RecyclerView) bindings[14], (RecyclerView) bindings[15], (TextView) bindings[13], (TextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        applyPeopleText = (TextView) bindings[2];
        applyPeopleText.setTag(null);
        overDescInput = (EditText) bindings[10];
        overDescInput.setTag(null);
        submitButton = (Button) bindings[12];
        submitButton.setTag(null);
        addressText = (TextView) bindings[4];
        addressText.setTag(null);
        typeText = (TextView) bindings[7];
        typeText.setTag(null);
        contentLabel = (TextView) bindings[8];
        contentLabel.setTag(null);
        descriptionText = (TextView) bindings[9];
        descriptionText.setTag(null);
        nameText = (TextView) bindings[3];
        nameText.setTag(null);
        phoneText = (TextView) bindings[5];
        phoneText.setTag(null);
        dealSuggestionInput = (EditText) bindings[11];
        dealSuggestionInput.setTag(null);
        typeLabel = (TextView) bindings[6];
        typeLabel.setTag(null);
        // createTimeText is the base-class field filled from bindings[1], so its tag is cleared
        // through the inherited field.
        createTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 alone selects every group in executeBindings, and it is the only bit that
            // installs the text watchers.
            dirtyFlags = 0x40L;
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
            setViewModel((ResolveWorkOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ResolveWorkOrderViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 re-reads all five LiveData values and moves the observers, but it does not
            // reinstall the watchers; they read mViewModel at the moment they fire, so they follow
            // the new view model anyway.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 map to createTime, type, workOrder, overDesc and dealSuggestion, in the
        // same order as the bits 0x1 to 0x10.
        switch (localFieldId) {
            case 0 :
                return onCreateTimeChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onTypeChanged((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onWorkOrderChanged((MutableLiveData<WorkOrder>) object, fieldId);
            case 3 :
                return onOverDescChanged((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onDealSuggestionChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onCreateTimeChanged(MutableLiveData<String> CreateTime, int fieldId) {
        // Only fieldId 0 sets a bit; any other id returns false without touching dirtyFlags. The
        // four handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTypeChanged(MutableLiveData<Integer> Type, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onWorkOrderChanged(MutableLiveData<WorkOrder> WorkOrder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onOverDescChanged(MutableLiveData<String> OverDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onDealSuggestionChanged(MutableLiveData<String> DealSuggestion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so an edit made while
            // views are being updated sets fresh bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCreateTime = null;
        boolean viewModelOverDescHasText = false;
        java.lang.String contentLabelAndroidStringComplaintContentContentLabelAndroidStringRepairmentContent = null;
        java.lang.String createTimeText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOverDesc = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDealSuggestion = null;
        java.lang.String typeLabelAndroidStringComplaintTypeTypeLabelAndroidStringRepairmentType = null;
        androidx.lifecycle.MutableLiveData<com.smart.community.property.model.WorkOrder> viewModelWorkOrder = null;
        boolean viewModelDealSuggestionHasText = false;
        boolean viewModelTypeGetValueInt0 = false;
        java.lang.Integer viewModelTypeGetValue = null;
        java.lang.String viewModelOverDescGetValue = null;
        com.smart.community.property.model.WorkOrder viewModelWorkOrderGetValue = null;
        java.lang.String viewModelWorkOrderAddress = null;
        java.lang.String viewModelWorkOrderPhone = null;
        java.lang.String viewModelWorkOrderName = null;
        java.lang.String viewModelWorkOrderType = null;
        java.lang.String viewModelWorkOrderDescription = null;
        java.lang.String viewModelDealSuggestionGetValue = null;
        java.lang.String applyPeopleTextAndroidStringComplaintPeopleApplyPeopleTextAndroidStringRepairmentApplyPeople = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelType = null;
        boolean submitEnabled = false;
        com.smart.community.property.workorder.ResolveWorkOrderViewModel viewModel = mViewModel;

        // Each group mask combines one LiveData bit with 0x20 and 0x40: 0x61 createTime, 0x62
        // type, 0x64 workOrder, 0x70 dealSuggestion. The overDesc group uses 0x78, which also
        // includes the dealSuggestion bit, because the submit state depends on both inputs.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.createTime
                        viewModelCreateTime = viewModel.getCreateTime();
                    }
                    // With a null view model this passes null, which unregisters slot 0; the
                    // creation-time text is then set to null.
                    updateLiveDataRegistration(0, viewModelCreateTime);


                    if (viewModelCreateTime != null) {
                        // read viewModel.createTime.getValue()
                        createTimeText = viewModelCreateTime.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelType = viewModel.getType();
                    }
                    // Moves the slot-1 observer to the current type LiveData; a null view model or
                    // value leaves viewModelTypeGetValue null.
                    updateLiveDataRegistration(1, viewModelType);


                    if (viewModelType != null) {
                        // read viewModel.type.getValue()
                        viewModelTypeGetValue = viewModelType.getValue();
                    }


                    // read viewModel.type.getValue() == 2 (complaint), a missing value counting as 0
                    viewModelTypeGetValueInt0 = ViewDataBinding.safeUnbox(viewModelTypeGetValue) == 2;
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelTypeGetValueInt0) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // complaint_content for type 2, else repairment_content
                contentLabelAndroidStringComplaintContentContentLabelAndroidStringRepairmentContent = ((viewModelTypeGetValueInt0) ? (contentLabel.getResources().getString(R.string.complaint_content)) : (contentLabel.getResources().getString(R.string.repairment_content)));
                // complaint_type for type 2, else repairment_type
                typeLabelAndroidStringComplaintTypeTypeLabelAndroidStringRepairmentType = ((viewModelTypeGetValueInt0) ? (typeLabel.getResources().getString(R.string.complaint_type)) : (typeLabel.getResources().getString(R.string.repairment_type)));
                // complaint_people for type 2, else repairment_apply_people
                applyPeopleTextAndroidStringComplaintPeopleApplyPeopleTextAndroidStringRepairmentApplyPeople = ((viewModelTypeGetValueInt0) ? (applyPeopleText.getResources().getString(R.string.complaint_people)) : (applyPeopleText.getResources().getString(R.string.repairment_apply_people)));
            }
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.workOrder
                        viewModelWorkOrder = viewModel.getWorkOrder();
                    }
                    // Moves the slot-2 observer to the current work-order LiveData.
                    updateLiveDataRegistration(2, viewModelWorkOrder);


                    if (viewModelWorkOrder != null) {
                        // read viewModel.workOrder.getValue()
                        viewModelWorkOrderGetValue = viewModelWorkOrder.getValue();
                    }


                    // A null work order leaves all five strings null, so the five texts are
                    // cleared rather than showing an earlier order's values.
                    if (viewModelWorkOrderGetValue != null) {
                        // read viewModel.workOrder.getValue().address
                        viewModelWorkOrderAddress = viewModelWorkOrderGetValue.getAddress();
                        // read viewModel.workOrder.getValue().phone
                        viewModelWorkOrderPhone = viewModelWorkOrderGetValue.getPhone();
                        // read viewModel.workOrder.getValue().name
                        viewModelWorkOrderName = viewModelWorkOrderGetValue.getName();
                        // read viewModel.workOrder.getValue().type
                        viewModelWorkOrderType = viewModelWorkOrderGetValue.getType();
                        // read viewModel.workOrder.getValue().description
                        viewModelWorkOrderDescription = viewModelWorkOrderGetValue.getDescription();
                    }
            }
            if ((dirtyFlags & 0x78L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.overDesc
                        viewModelOverDesc = viewModel.getOverDesc();
                    }
                    updateLiveDataRegistration(3, viewModelOverDesc);


                    if (viewModelOverDesc != null) {
                        // read viewModel.overDesc.getValue()
                        viewModelOverDescGetValue = viewModelOverDesc.getValue();
                    }


                    // read !TextUtils.isEmpty(viewModel.overDesc.getValue())
                    viewModelOverDescHasText = !TextUtils.isEmpty(viewModelOverDescGetValue);
                // 0x400 records that overDesc has text and 0x200 that it is empty. Only 0x400
                // leads to reading dealSuggestion below, so when overDesc is empty the
                // suggestion's emptiness is never evaluated.
                if((dirtyFlags & 0x78L) != 0) {
                    if(viewModelOverDescHasText) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }

            if ((dirtyFlags & 0x70L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.dealSuggestion
                        viewModelDealSuggestion = viewModel.getDealSuggestion();
                    }
                    // Moves the slot-4 observer to the current dealSuggestion LiveData; its value
                    // feeds the suggestion input.
                    updateLiveDataRegistration(4, viewModelDealSuggestion);


                    if (viewModelDealSuggestion != null) {
                        // read viewModel.dealSuggestion.getValue()
                        viewModelDealSuggestionGetValue = viewModelDealSuggestion.getValue();
                    }
            }
        }

        // Example: with overDesc "done" and dealSuggestion "", 0x400 is set,
        // viewModelDealSuggestionHasText becomes false and submit is disabled. With overDesc "",
        // 0x200 is set instead, this block is skipped and submit stays disabled whatever the
        // suggestion holds.
        if ((dirtyFlags & 0x400L)!= 0) {

                if (viewModel != null) {
                    // read viewModel.dealSuggestion
                    viewModelDealSuggestion = viewModel.getDealSuggestion();
                }
                updateLiveDataRegistration(4, viewModelDealSuggestion);


                if (viewModelDealSuggestion != null) {
                    // read viewModel.dealSuggestion.getValue()
                    viewModelDealSuggestionGetValue = viewModelDealSuggestion.getValue();
                }


                // read !TextUtils.isEmpty(viewModel.dealSuggestion.getValue())
                viewModelDealSuggestionHasText = !TextUtils.isEmpty(viewModelDealSuggestionGetValue);
        }

        // Uses the same mask that computed the overDesc bits, so both HasText values are current
        // whenever the button is updated.
        if ((dirtyFlags & 0x78L) != 0) {

                // submitting needs both an over description and a deal suggestion
                submitEnabled = ((viewModelOverDescHasText) ? (viewModelDealSuggestionHasText) : (false));
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The library setText adapter skips text equal to the input's current content, so
            // writing back the value a watcher just stored does not start another round.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.overDescInput, viewModelOverDescGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on a full invalidation, so each input gets its watcher once, at
            // construction; every later edit calls the matching inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.overDescInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, overDescInputandroidTextAttrTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dealSuggestionInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dealSuggestionInputandroidTextAttrTextAttrChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dealSuggestionInput, viewModelDealSuggestionGetValue);
        }
        if ((dirtyFlags & 0x78L) != 0) {

            this.submitButton.setEnabled(submitEnabled);
        }
        // Labels change only with type. Type 2 selects the complaint strings, and any other value
        // selects the repairment strings.
        if ((dirtyFlags & 0x62L) != 0) {

            // On a full pass with a null view model, safeUnbox turns the missing type into 0, so
            // the repairment strings are shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.applyPeopleText, applyPeopleTextAndroidStringComplaintPeopleApplyPeopleTextAndroidStringRepairmentApplyPeople);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentLabel, contentLabelAndroidStringComplaintContentContentLabelAndroidStringRepairmentContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeLabel, typeLabelAndroidStringComplaintTypeTypeLabelAndroidStringRepairmentType);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelWorkOrderAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, viewModelWorkOrderType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelWorkOrderDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelWorkOrderName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelWorkOrderPhone);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The local createTimeText shadows the field, so this.createTimeText is the view and
            // createTimeText is the string read from the LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, createTimeText);
        }
    }

    /**
     * On each edit, copies the input's current text into viewModel.overDesc; if there is no view
     * model or no LiveData, the edit is dropped. The setValue reaches onOverDescChanged through
     * the slot-3 observer and sets bit 0x8, which recomputes the submit state.
     */
    private InverseBindingListener overDescInputandroidTextAttrTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.overDesc.getValue()
            java.lang.String overDescInputandroidTextAttrTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(overDescInput);
            // viewModel
            com.smart.community.property.workorder.ResolveWorkOrderViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.overDesc != null
            boolean viewModelOverDescJavaLangObjectNull = false;
            // viewModel.overDesc
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOverDesc = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOverDesc = viewModel.getOverDesc();

                viewModelOverDescJavaLangObjectNull = (viewModelOverDesc) != (null);
                if (viewModelOverDescJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, which is where text watcher
                    // callbacks are delivered.
                    viewModelOverDesc.setValue(((java.lang.String) (overDescInputandroidTextAttrTextAttrChanged)));
                }
            }
        }
    };
    /**
     * Does the same for dealSuggestion. Its write sets bit 0x10, which falls inside the 0x78 mask,
     * so a change to the suggestion also re-evaluates the submit button.
     */
    private InverseBindingListener dealSuggestionInputandroidTextAttrTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dealSuggestion.getValue()
            java.lang.String dealSuggestionInputandroidTextAttrTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dealSuggestionInput);
            // viewModel
            com.smart.community.property.workorder.ResolveWorkOrderViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.dealSuggestion
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDealSuggestion = null;
            // viewModel.dealSuggestion != null
            boolean viewModelDealSuggestionJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelDealSuggestion = viewModel.getDealSuggestion();

                viewModelDealSuggestionJavaLangObjectNull = (viewModelDealSuggestion) != (null);
                if (viewModelDealSuggestionJavaLangObjectNull) {




                    viewModelDealSuggestion.setValue(((java.lang.String) (dealSuggestionInputandroidTextAttrTextAttrChanged)));
                }
            }
        }
    };
}
