/*
 * Binds the community home fragment to its view model: five text views show the community name,
 * the latest announcement and three pending-task counts read from LiveData held by the model. Each
 * LiveData is registered as a local field, so a change arrives in onFieldChange, which sets that
 * field's dirty bit. setViewModel sets a shared model bit and invalidateAll sets another.
 * executeBindings then takes and clears the bit word under the instance lock, recomputes only the
 * values whose masks intersect it, re-registers the observed LiveData and writes the results to
 * the views.
 */
package com.smart.community.property.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritania.community.property.R;

public class FragmentCommunityBindingImpl extends FragmentCommunityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // Views with plain ids take slots 6 to 15. Slots 1 to 5 are the bound text views, found
        // without an id entry, and slot 0 is the refresh layout at the root, 16 slots in all.
        viewIdMap.put(R.id.switch_community, 6);
        viewIdMap.put(R.id.banner, 7);
        viewIdMap.put(R.id.more_announcement, 8);
        viewIdMap.put(R.id.complaint_management, 9);
        viewIdMap.put(R.id.repairment_management, 10);
        viewIdMap.put(R.id.identification_management, 11);
        viewIdMap.put(R.id.announcement_management, 12);
        viewIdMap.put(R.id.patrol, 13);
        viewIdMap.put(R.id.epidemic_statistics, 14);
        viewIdMap.put(R.id.exposure, 15);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public FragmentCommunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }
    private FragmentCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per observed LiveData, numbered as in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[12]
            , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // The refresh layout is the root (slot 0) and, like the bound text views, has its tag
        // cleared after mapping.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is the invalidate bit. Every mask tested in executeBindings includes
                // it, so a full invalidation recomputes all five values.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.smart.community.property.main.CommunityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.smart.community.property.main.CommunityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is also in every mask, so a new model, or null, makes every LiveData be
            // re-read and re-registered.
            dirtyFlags |= 0x20L;
        }
        // Tells listeners of the bindable view model property (id 1) that it changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Each case marks one dirty
        // bit, and returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onPendingTaskIdentificationChanged((androidx.lifecycle.MutableLiveData<com.smart.community.property.model.PendingTask>) object, fieldId);
            case 1 :
                return onPendingTaskComplaintChanged((androidx.lifecycle.MutableLiveData<com.smart.community.property.model.PendingTask>) object, fieldId);
            case 2 :
                return onPendingTaskRepairmentChanged((androidx.lifecycle.MutableLiveData<com.smart.community.property.model.PendingTask>) object, fieldId);
            case 3 :
                return onCommunityChanged((androidx.lifecycle.MutableLiveData<com.smart.community.property.model.Community>) object, fieldId);
            case 4 :
                return onLatestAnnouncementChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onPendingTaskIdentificationChanged(androidx.lifecycle.MutableLiveData<com.smart.community.property.model.PendingTask> PendingTaskIdentification, int fieldId) {
        // fieldId 0 is the value-changed notification used for LiveData; any other id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPendingTaskComplaintChanged(androidx.lifecycle.MutableLiveData<com.smart.community.property.model.PendingTask> PendingTaskComplaint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPendingTaskRepairmentChanged(androidx.lifecycle.MutableLiveData<com.smart.community.property.model.PendingTask> PendingTaskRepairment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCommunityChanged(androidx.lifecycle.MutableLiveData<com.smart.community.property.model.Community> community, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLatestAnnouncementChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LatestAnnouncement, int fieldId) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.smart.community.property.main.CommunityViewModel viewModel = this.viewModel;
        com.smart.community.property.model.PendingTask viewModelPendingTaskIdentificationGetValue = null;
        com.smart.community.property.model.PendingTask viewModelPendingTaskComplaintGetValue = null;
        java.lang.String stringValueOfViewModelPendingTaskComplaintGetValueGetPendingCount = null;
        com.smart.community.property.model.PendingTask viewModelPendingTaskRepairmentGetValue = null;
        java.lang.String stringValueOfViewModelPendingTaskRepairmentGetValueGetPendingCount = null;
        java.lang.String viewModelCommunityNameGet = null;
        java.lang.String viewModelLatestAnnouncementGetValue = null;
        java.lang.String stringValueOfViewModelPendingTaskIdentificationGetValuePendingCount = null;
        androidx.lifecycle.MutableLiveData<com.smart.community.property.model.PendingTask> viewModelPendingTaskIdentification = null;
        androidx.lifecycle.MutableLiveData<com.smart.community.property.model.PendingTask> viewModelPendingTaskComplaint = null;
        androidx.lifecycle.MutableLiveData<com.smart.community.property.model.PendingTask> viewModelPendingTaskRepairment = null;
        androidx.lifecycle.MutableLiveData<com.smart.community.property.model.Community> viewModelCommunity = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLatestAnnouncement = null;
        com.smart.community.property.model.Community viewModelCommunityGetValue = null;

        // 0x7f covers all seven bits. With none set, nothing is read and the setters below are
        // skipped too.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is the identification bit plus the model bit and the invalidate bit.
            if ((dirtyFlags & 0x61L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.pendingTaskIdentification
                            viewModelPendingTaskIdentification = viewModel.getPendingTaskIdentification();
                        }
                        // Registers the LiveData under slot 0, replacing any earlier one. When the
                        // model is null this passes null, so the old source is no longer observed.
                        updateLiveDataRegistration(0, viewModelPendingTaskIdentification);


                        if (viewModelPendingTaskIdentification != null) {
                            // read viewModel.pendingTaskIdentification.getValue()
                            viewModelPendingTaskIdentificationGetValue = viewModelPendingTaskIdentification.getValue();
                        }


                        // pending count with its unit suffix, 0 while no task is loaded
                        stringValueOfViewModelPendingTaskIdentificationGetValuePendingCount = java.lang.String.valueOf(viewModelPendingTaskIdentificationGetValue != null ? viewModelPendingTaskIdentificationGetValue.getPendingCount() : 0) + "\u6761";
            }
            // Worked example: after the complaint LiveData changes, onFieldChange sets 0x2. Since
            // 0x2 & 0x62 is non-zero, only this block and the mboundView3 setter run, while the
            // other four views keep their text.
            if ((dirtyFlags & 0x62L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.pendingTaskComplaint
                            viewModelPendingTaskComplaint = viewModel.getPendingTaskComplaint();
                        }
                        updateLiveDataRegistration(1, viewModelPendingTaskComplaint);


                        if (viewModelPendingTaskComplaint != null) {
                            // read viewModel.pendingTaskComplaint.getValue()
                            viewModelPendingTaskComplaintGetValue = viewModelPendingTaskComplaint.getValue();
                        }


                        // Same rule as the identification count: a pending count of 3 gives "3"
                        // plus the suffix, and a missing model or value gives "0" plus the suffix.
                        stringValueOfViewModelPendingTaskComplaintGetValueGetPendingCount = java.lang.String.valueOf(viewModelPendingTaskComplaintGetValue != null ? viewModelPendingTaskComplaintGetValue.getPendingCount() : 0) + "\u6761";
            }
            if ((dirtyFlags & 0x64L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.pendingTaskRepairment
                            viewModelPendingTaskRepairment = viewModel.getPendingTaskRepairment();
                        }
                        updateLiveDataRegistration(2, viewModelPendingTaskRepairment);


                        if (viewModelPendingTaskRepairment != null) {
                            // read viewModel.pendingTaskRepairment.getValue()
                            viewModelPendingTaskRepairmentGetValue = viewModelPendingTaskRepairment.getValue();
                        }


                        stringValueOfViewModelPendingTaskRepairmentGetValueGetPendingCount = java.lang.String.valueOf(viewModelPendingTaskRepairmentGetValue != null ? viewModelPendingTaskRepairmentGetValue.getPendingCount() : 0) + "\u6761";
            }
            // The name needs two null checks, one on the LiveData and one on its Community value.
            // If either is missing, the name stays null and the view text is set from null.
            if ((dirtyFlags & 0x68L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.community
                            viewModelCommunity = viewModel.getCommunity();
                        }
                        updateLiveDataRegistration(3, viewModelCommunity);


                        if (viewModelCommunity != null) {
                            // read viewModel.community.getValue()
                            viewModelCommunityGetValue = viewModelCommunity.getValue();
                        }


                        if (viewModelCommunityGetValue != null) {
                            // read viewModel.community.getValue().name
                            viewModelCommunityNameGet = viewModelCommunityGetValue.getName();
                        }
            }
            if ((dirtyFlags & 0x70L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.latestAnnouncement
                            viewModelLatestAnnouncement = viewModel.getLatestAnnouncement();
                        }
                        // The announcement string goes to its view unchanged, possibly as null.
                        updateLiveDataRegistration(4, viewModelLatestAnnouncement);

                    if (viewModelLatestAnnouncement != null) {
                        // read viewModel.latestAnnouncement.getValue()
                        viewModelLatestAnnouncementGetValue = viewModelLatestAnnouncement.getValue();
                    }
            }
        }
        // Each setter uses the same mask as its compute block above, so a view is written only
        // when its value was recomputed in this pass.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCommunityNameGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLatestAnnouncementGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfViewModelPendingTaskComplaintGetValueGetPendingCount);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValueOfViewModelPendingTaskRepairmentGetValueGetPendingCount);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, stringValueOfViewModelPendingTaskIdentificationGetValuePendingCount);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pendingTaskIdentification
        flag 1 (0x2L): viewModel.pendingTaskComplaint
        flag 2 (0x4L): viewModel.pendingTaskRepairment
        flag 3 (0x8L): viewModel.community
        flag 4 (0x10L): viewModel.latestAnnouncement
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
