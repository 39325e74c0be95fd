/*
 * Binds a work order detail layout to a WorkOrderDetailViewModel, filling text fields and showing
 * or hiding sections from sixteen LiveData values. Each LiveData is observed in its own slot 0 to
 * 15, and a change in slot n sets bit 1 << n in mDirtyFlags through onFieldChange and requests a
 * rebind. executeBindings then takes and clears the flags, re-reads only the LiveData whose mask
 * matches, and writes only the affected views. Setting a new view model sets bit 16, and
 * invalidateAll sets bit 17; both bits sit in every block mask, so either one refreshes every
 * view. The two status layouts need both isSend and the work order's status, so they are computed
 * after both have been read.
 */
package com.smart.community.property.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.community.property.R;
import com.smart.community.property.model.WorkOrder;
import com.smart.community.property.workorder.WorkOrderDetailViewModel;

/**
 * Unpacks a 32-slot view array into typed fields; slot numbers used here and in sViewsWithIds must
 * match the array that mapBindings builds for this layout, or the casts fail.
 */
public class ActivityWorkOrderDetailBindingImpl extends ActivityWorkOrderDetailBinding  {

    /**
     * Null means the layout pulls in no other binding layouts, so mapBindings has nothing extra to
     * resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are mapped by id to fixed slots 29, 30
        // and 31; the constructor passes them to the superclass instead of keeping them here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_label, 29);
        sViewsWithIds.put(R.id.content_image_list, 30);
        sViewsWithIds.put(R.id.resolve_image_list, 31);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each field is named by its slot in the binding array; the LinearLayouts only ever get a
     * visibility and the TextViews only ever get text.
     */
    private final android.widget.LinearLayout mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.LinearLayout mboundView13;
    private final android.widget.TextView mboundView14;
    private final android.widget.TextView mboundView15;
    private final android.widget.LinearLayout mboundView16;
    private final android.widget.TextView mboundView17;
    private final android.widget.TextView mboundView18;
    private final android.widget.LinearLayout mboundView19;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView20;
    private final android.widget.TextView mboundView21;
    private final android.widget.LinearLayout mboundView22;
    private final android.widget.TextView mboundView23;
    private final android.widget.TextView mboundView24;
    private final android.widget.TextView mboundView25;
    private final android.widget.TextView mboundView26;
    private final android.widget.LinearLayout mboundView27;
    private final android.widget.LinearLayout mboundView28;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;

    public ActivityWorkOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and returns an array of 32 entries, slots 0 to 31, which
        // the private constructor then unpacks into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityWorkOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observed local fields, matching slots 0 to 15 in onFieldChange and
        // updateLiveDataRegistration; the views in slots 30, 31, 29 and 1 go to the superclass.
        super(bindingComponent, root, 16
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[1]
            );
        // Each view is cast from its slot and its tag is cleared once it has been located; if the
        // layout puts a different view type in a slot, this throws ClassCastException during
        // construction.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // statusText is the superclass field filled from slot 1 and gets the same tag clearing as
        // the views held here.
        this.statusText.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces the first full pass: bit 17 is in every block mask in executeBindings, so every
        // view is filled once the rebind runs, even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending bits; nothing is lost because
                // bit 17 alone already selects every block.
                mDirtyFlags = 0x20000L;
        }
        // Only schedules executeBindings; the views change when that pass runs, not during this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value; the read
            // takes the same lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than 1 so the caller can tell the variable was not
        // accepted; an object of the wrong type for id 1 throws ClassCastException in the cast.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.smart.community.property.workorder.WorkOrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.smart.community.property.workorder.WorkOrderDetailViewModel viewModel) {
        // The reference is stored before the bit is raised so that the rebind requested below
        // reads the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 16 is in every block mask, since each one carries the 0x30000 prefix, so a new
            // view model makes every block fetch its LiveData again and move its observer to the
            // new instance.
            mDirtyFlags |= 0x10000L;
        }
        // Tells listeners of property id 1 that the view model changed; redrawing the views is
        // handled separately by requestRebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so case n goes to the
        // handler for whatever LiveData was registered in slot n; an unknown slot returns false
        // and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onShowReceiverLayoutChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onShowSendToLayoutChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onShowSenderLayoutChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onReceiveDateChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onShowCloseLayoutChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onIsSendChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onCreateTimeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onTypeChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onWorkOrderChanged((androidx.lifecycle.MutableLiveData<com.smart.community.property.model.WorkOrder>) object, fieldId);
            case 9 :
                return onShowResolvorLayoutChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onSendToNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onResolveDateChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onSenderNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onReceiverNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onSendDateChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onSendToDateChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onShowReceiverLayoutChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowReceiverLayout, int fieldId) {
        // A LiveData change arrives with fieldId 0, meaning the whole value changed; each handler
        // sets bit 1 << localFieldId, here 1 << 0 = 0x1, and returns true so a rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowSendToLayoutChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowSendToLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowSenderLayoutChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowSenderLayout, int fieldId) {
        // Slot 2 sets 0x4, which only the 0x30004 block and the mboundView10 visibility write test
        // for.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onReceiveDateChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReceiveDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowCloseLayoutChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowCloseLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onIsSendChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSend, int fieldId) {
        // Slot 5 sets 0x20, one of the two field bits in the status mask 0x30120.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onCreateTimeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCreateTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onTypeChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onWorkOrderChanged(androidx.lifecycle.MutableLiveData<com.smart.community.property.model.WorkOrder> ViewModelWorkOrder, int fieldId) {
        // Slot 8 sets 1 << 8 = 0x100; that bit is in both the text mask 0x30100 and the status
        // mask 0x30120, so a new work order refreshes the nine text fields and both status
        // layouts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onShowResolvorLayoutChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowResolvorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onSendToNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendToName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onResolveDateChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelResolveDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onSenderNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSenderName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onReceiverNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelReceiverName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onSendDateChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendDate, int fieldId) {
        // Slot 14 sets 0x4000, which only drives mboundView12.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onSendToDateChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendToDate, int fieldId) {
        // Slot 15 is the last one: 1 << 15 = 0x8000, the highest field bit below the view model
        // bit 0x10000.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local; a null view model leaves every LiveData reference null, so
        // strings end up null and flags false.
        WorkOrderDetailViewModel viewModel = mViewModel;
        MutableLiveData<WorkOrder> viewModelWorkOrder = null;
        WorkOrder viewModelWorkOrderGetValue = null;
        // Each visibility int is assigned in the block whose mask also guards its setVisibility
        // call, so this 0 default, which equals View.VISIBLE, never reaches a view.
        int viewModelShowReceiverLayoutViewVISIBLEViewGONE = 0;
        int viewModelShowSendToLayoutViewVISIBLEViewGONE = 0;
        int viewModelShowSenderLayoutViewVISIBLEViewGONE = 0;
        int viewModelShowCloseLayoutViewVISIBLEViewGONE = 0;
        int viewModelShowResolvorLayoutViewVISIBLEViewGONE = 0;
        boolean viewModelIsSendNot = false;
        // A string stays null when its LiveData or the view model is null, and that null is then
        // written to its TextView, leaving it empty.
        String viewModelReceiveDateGetValue = null;
        String viewModelCreateTimeGetValue = null;
        String viewModelSendToNameGetValue = null;
        String viewModelResolveDateGetValue = null;
        String viewModelSenderNameGetValue = null;
        String viewModelReceiverNameGetValue = null;
        String viewModelSendDateGetValue = null;
        String viewModelSendToDateGetValue = null;
        String typePeopleString = null;
        String typeTypeString = null;
        String typeContentString = null;
        String viewModelCloseReason = null;
        String viewModelDealSuggestion = null;
        String viewModelPhone = null;
        String viewModelName = null;
        String viewModelWorkOrderType = null;
        String viewModelHandler = null;
        String viewModelAddress = null;
        String viewModelOverDesc = null;
        String viewModelDescription = null;
        // Both status flags start false and only become true in the 0x2800000 block, which runs
        // only when the order is not sent.
        boolean viewModelWorkOrderStatusInt0 = false;
        boolean viewModelWorkOrderStatusInt1 = false;
        int viewModelWorkOrderStatusInt0ViewVISIBLEViewGONE = 0;
        int viewModelWorkOrderStatusInt1ViewVISIBLEViewGONE = 0;

        // 0x3ffff covers bits 0 to 17: the sixteen field bits, the view model bit and the
        // invalidate-all bit. The status block further down sits outside because its gating bits
        // are set inside this one.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            // Each mask is the field's own bit plus 0x30000. Example: a showReceiverLayout change
            // sets only 0x1, and 0x1 & 0x30001 is nonzero, so only this block and the mboundView16
            // visibility write run.
            if ((dirtyFlags & 0x30001L) != 0) {
                MutableLiveData<Boolean> viewModelShowReceiverLayout = null;
                if (viewModel != null) {
                    // read viewModel.showReceiverLayout
                    viewModelShowReceiverLayout = viewModel.getShowReceiverLayout();
                }
                // Registers this LiveData in slot 0 in place of whatever was observed there, and
                // passing null drops the old observer; doing this on every pass keeps the slot on
                // the current view model's instance.
                updateLiveDataRegistration(0, viewModelShowReceiverLayout);

                // read viewModel.showReceiverLayout.getValue()
                boolean viewModelShowReceiverLayoutGetValue = ViewDataBinding.safeUnbox(viewModelShowReceiverLayout != null ? viewModelShowReceiverLayout.getValue() : null);
                if((dirtyFlags & 0x30001L) != 0) {
                    if(viewModelShowReceiverLayoutGetValue) {
                            dirtyFlags |= 0x2_0000_0000L;
                    }
                    else {
                            dirtyFlags |= 0x1_0000_0000L;
                    }
                }
                // safeUnbox turns a null LiveData or a null value into false, so a missing value
                // hides mboundView16 rather than showing it.
                viewModelShowReceiverLayoutViewVISIBLEViewGONE = viewModelShowReceiverLayoutGetValue ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x30002L) != 0) {
                MutableLiveData<Boolean> viewModelShowSendToLayout = null;
                if (viewModel != null) {
                    // read viewModel.showSendToLayout
                    viewModelShowSendToLayout = viewModel.getShowSendToLayout();
                }
                updateLiveDataRegistration(1, viewModelShowSendToLayout);

                // read viewModel.showSendToLayout.getValue()
                boolean viewModelShowSendToLayoutGetValue = ViewDataBinding.safeUnbox(viewModelShowSendToLayout != null ? viewModelShowSendToLayout.getValue() : null);
                if((dirtyFlags & 0x30002L) != 0) {
                    if(viewModelShowSendToLayoutGetValue) {
                            dirtyFlags |= 0x2000_0000L;
                    }
                    else {
                            dirtyFlags |= 0x1000_0000L;
                    }
                }
                viewModelShowSendToLayoutViewVISIBLEViewGONE = viewModelShowSendToLayoutGetValue ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x30004L) != 0) {
                MutableLiveData<Boolean> viewModelShowSenderLayout = null;
                if (viewModel != null) {
                    // read viewModel.showSenderLayout
                    viewModelShowSenderLayout = viewModel.getShowSenderLayout();
                }
                // Slot 2 here must match case 2 in onFieldChange, or this block would stop
                // rerunning when showSenderLayout changes.
                updateLiveDataRegistration(2, viewModelShowSenderLayout);

                // read viewModel.showSenderLayout.getValue()
                boolean viewModelShowSenderLayoutGetValue = ViewDataBinding.safeUnbox(viewModelShowSenderLayout != null ? viewModelShowSenderLayout.getValue() : null);
                if((dirtyFlags & 0x30004L) != 0) {
                    if(viewModelShowSenderLayoutGetValue) {
                            dirtyFlags |= 0x80_0000_0000L;
                    }
                    else {
                            dirtyFlags |= 0x40_0000_0000L;
                    }
                }
                viewModelShowSenderLayoutViewVISIBLEViewGONE = viewModelShowSenderLayoutGetValue ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x30008L) != 0) {
                MutableLiveData<String> viewModelReceiveDate = null;
                if (viewModel != null) {
                    // read viewModel.receiveDate
                    viewModelReceiveDate = viewModel.getReceiveDate();
                }
                // Text values are passed on unchanged; a null String reaches mboundView18 as it
                // is.
                updateLiveDataRegistration(3, viewModelReceiveDate);

                if (viewModelReceiveDate != null) {
                    // read viewModel.receiveDate.getValue()
                    viewModelReceiveDateGetValue = viewModelReceiveDate.getValue();
                }
            }

            if ((dirtyFlags & 0x30010L) != 0) {
                MutableLiveData<Boolean> viewModelShowCloseLayout = null;
                if (viewModel != null) {
                    // read viewModel.showCloseLayout
                    viewModelShowCloseLayout = viewModel.getShowCloseLayout();
                }
                updateLiveDataRegistration(4, viewModelShowCloseLayout);

                // read viewModel.showCloseLayout.getValue()
                boolean viewModelShowCloseLayoutGetValue = ViewDataBinding.safeUnbox(viewModelShowCloseLayout != null ? viewModelShowCloseLayout.getValue() : null);
                if((dirtyFlags & 0x30010L) != 0) {
                    if(viewModelShowCloseLayoutGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // mboundView19 follows this value, and null counts as false, so it is hidden.
                viewModelShowCloseLayoutViewVISIBLEViewGONE = viewModelShowCloseLayoutGetValue ? View.VISIBLE : View.GONE;
            }

            // Mask 0x30120 holds isSend (bit 5) and workOrder (bit 8), so a new work order also
            // reads isSend again; the status visibility needs both values in the same pass.
            if ((dirtyFlags & 0x30120L) != 0) {
                MutableLiveData<Boolean> viewModelIsSend = null;
                if (viewModel != null) {
                    // read viewModel.isSend
                    viewModelIsSend = viewModel.getIsSend();
                }
                updateLiveDataRegistration(5, viewModelIsSend);

                // read !viewModel.isSend.getValue()
                viewModelIsSendNot = !ViewDataBinding.safeUnbox(viewModelIsSend != null ? viewModelIsSend.getValue() : null);
                if((dirtyFlags & 0x30120L) != 0) {
                    // When not sent, 0x800000 and 0x2000000 are added to the local copy; together
                    // they make up the 0x2800000 test below that reads the work order status. When
                    // sent, neither bit is set and both status flags stay false.
                    if(viewModelIsSendNot) {
                            dirtyFlags |= 0x80_0000L;
                            dirtyFlags |= 0x200_0000L;
                    }
                    else {
                            dirtyFlags |= 0x40_0000L;
                            dirtyFlags |= 0x100_0000L;
                    }
                }
            }

            if ((dirtyFlags & 0x30040L) != 0) {
                MutableLiveData<String> viewModelCreateTime = null;
                if (viewModel != null) {
                    // read viewModel.createTime
                    viewModelCreateTime = viewModel.getCreateTime();
                }
                updateLiveDataRegistration(6, viewModelCreateTime);

                if (viewModelCreateTime != null) {
                    // read viewModel.createTime.getValue()
                    viewModelCreateTimeGetValue = viewModelCreateTime.getValue();
                }
            }

            if ((dirtyFlags & 0x30080L) != 0) {
                MutableLiveData<Integer> viewModelType = null;
                if (viewModel != null) {
                    // read viewModel.type
                    viewModelType = viewModel.getType();
                }
                updateLiveDataRegistration(7, viewModelType);

                // read viewModel.type.getValue() == 2 (complaint)
                boolean viewModelTypeInt0 = ViewDataBinding.safeUnbox(viewModelType != null ? viewModelType.getValue() : null) == 2;
                if((dirtyFlags & 0x30080L) != 0) {
                    if(viewModelTypeInt0) {
                            dirtyFlags |= 0x20_0000L;
                            dirtyFlags |= 0x800_0000L;
                            dirtyFlags |= 0x200_0000_0000L;
                    }
                    else {
                            dirtyFlags |= 0x10_0000L;
                            dirtyFlags |= 0x400_0000L;
                            dirtyFlags |= 0x100_0000_0000L;
                    }
                }
                // The three labels are looked up through each target view's Resources. For
                // example, type 2 gives complaint_content, complaint_type and complaint_people,
                // and any other value gives the repairment strings.
                typeContentString = this.mboundView8.getResources().getString(viewModelTypeInt0 ? R.string.complaint_content : R.string.repairment_content);
                typeTypeString = viewModelTypeInt0 ? this.mboundView6.getResources().getString(R.string.complaint_type)
                        : this.mboundView6.getResources().getString(R.string.repairment_type);
                typePeopleString = this.mboundView2.getResources().getString(viewModelTypeInt0 ? R.string.complaint_people : R.string.repairment_apply_people);
            }

            // Only the text fields are read here; status is read in the 0x2800000 block because
            // whether it is used depends on isSend.
            if ((dirtyFlags & 0x30100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.workOrder
                    viewModelWorkOrder = viewModel.getWorkOrder();
                }
                updateLiveDataRegistration(8, viewModelWorkOrder);

                if (viewModelWorkOrder != null) {
                    // read viewModel.workOrder.getValue()
                    viewModelWorkOrderGetValue = viewModelWorkOrder.getValue();
                }

                // If the LiveData or its value is null, all nine strings stay null and each of the
                // nine TextViews written under 0x30100 is left empty.
                if (viewModelWorkOrderGetValue != null) {
                    // read viewModel.workOrder.getValue().closeReason
                    viewModelCloseReason = viewModelWorkOrderGetValue.getCloseReason();
                    // read viewModel.workOrder.getValue().dealSuggestion
                    viewModelDealSuggestion = viewModelWorkOrderGetValue.getDealSuggestion();
                    // read viewModel.workOrder.getValue().phone
                    viewModelPhone = viewModelWorkOrderGetValue.getPhone();
                    // read viewModel.workOrder.getValue().name
                    viewModelName = viewModelWorkOrderGetValue.getName();
                    // read viewModel.workOrder.getValue().type
                    viewModelWorkOrderType = viewModelWorkOrderGetValue.getType();
                    // read viewModel.workOrder.getValue().handler
                    viewModelHandler = viewModelWorkOrderGetValue.getHandler();
                    // read viewModel.workOrder.getValue().address
                    viewModelAddress = viewModelWorkOrderGetValue.getAddress();
                    // read viewModel.workOrder.getValue().overDesc
                    viewModelOverDesc = viewModelWorkOrderGetValue.getOverDesc();
                    // read viewModel.workOrder.getValue().description
                    viewModelDescription = viewModelWorkOrderGetValue.getDescription();
                }
            }

            if ((dirtyFlags & 0x30200L) != 0) {
                MutableLiveData<Boolean> viewModelShowResolvorLayout = null;
                if (viewModel != null) {
                    // read viewModel.showResolvorLayout
                    viewModelShowResolvorLayout = viewModel.getShowResolvorLayout();
                }
                updateLiveDataRegistration(9, viewModelShowResolvorLayout);

                // read viewModel.showResolvorLayout.getValue()
                boolean viewModelShowResolvorLayoutGetValue = ViewDataBinding.safeUnbox(viewModelShowResolvorLayout != null ? viewModelShowResolvorLayout.getValue() : null);
                if((dirtyFlags & 0x30200L) != 0) {
                    if(viewModelShowResolvorLayoutGetValue) {
                            dirtyFlags |= 0x8000_0000L;
                    }
                    else {
                            dirtyFlags |= 0x4000_0000L;
                    }
                }
                // mboundView22 follows this value; as with the other flags, null means hidden.
                viewModelShowResolvorLayoutViewVISIBLEViewGONE = viewModelShowResolvorLayoutGetValue ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x30400L) != 0) {
                MutableLiveData<String> viewModelSendToName = null;
                if (viewModel != null) {
                    // read viewModel.sendToName
                    viewModelSendToName = viewModel.getSendToName();
                }
                updateLiveDataRegistration(10, viewModelSendToName);

                if (viewModelSendToName != null) {
                    // read viewModel.sendToName.getValue()
                    viewModelSendToNameGetValue = viewModelSendToName.getValue();
                }
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                MutableLiveData<String> viewModelResolveDate = null;
                if (viewModel != null) {
                    // read viewModel.resolveDate
                    viewModelResolveDate = viewModel.getResolveDate();
                }
                updateLiveDataRegistration(11, viewModelResolveDate);

                if (viewModelResolveDate != null) {
                    // read viewModel.resolveDate.getValue()
                    viewModelResolveDateGetValue = viewModelResolveDate.getValue();
                }
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                MutableLiveData<String> viewModelSenderName = null;
                if (viewModel != null) {
                    // read viewModel.senderName
                    viewModelSenderName = viewModel.getSenderName();
                }
                updateLiveDataRegistration(12, viewModelSenderName);

                if (viewModelSenderName != null) {
                    // read viewModel.senderName.getValue()
                    viewModelSenderNameGetValue = viewModelSenderName.getValue();
                }
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                MutableLiveData<String> viewModelReceiverName = null;
                if (viewModel != null) {
                    // read viewModel.receiverName
                    viewModelReceiverName = viewModel.getReceiverName();
                }
                updateLiveDataRegistration(13, viewModelReceiverName);

                if (viewModelReceiverName != null) {
                    // read viewModel.receiverName.getValue()
                    viewModelReceiverNameGetValue = viewModelReceiverName.getValue();
                }
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                MutableLiveData<String> viewModelSendDate = null;
                if (viewModel != null) {
                    // read viewModel.sendDate
                    viewModelSendDate = viewModel.getSendDate();
                }
                updateLiveDataRegistration(14, viewModelSendDate);

                if (viewModelSendDate != null) {
                    // read viewModel.sendDate.getValue()
                    viewModelSendDateGetValue = viewModelSendDate.getValue();
                }
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                MutableLiveData<String> viewModelSendToDate = null;
                if (viewModel != null) {
                    // read viewModel.sendToDate
                    viewModelSendToDate = viewModel.getSendToDate();
                }
                // Slot 15 here matches case 15 and bit 0x8000; the value goes only to
                // mboundView15.
                updateLiveDataRegistration(15, viewModelSendToDate);

                if (viewModelSendToDate != null) {
                    // read viewModel.sendToDate.getValue()
                    viewModelSendToDateGetValue = viewModelSendToDate.getValue();
                }
            }
        }
        // Runs only when the isSend block found the order not sent in this pass. Example: an
        // unsent order with status 1 makes Int1 true and Int0 false, so mboundView28 shows and
        // mboundView27 is hidden.
        if ((dirtyFlags & 0x2800000L) != 0) {
            // The fallback is viewModelWorkOrder, which is still null whenever viewModel is null,
            // so with no view model this yields null.
            MutableLiveData<WorkOrder> viewModelWorkOrder1 = viewModel != null ? viewModel.getWorkOrder() : viewModelWorkOrder;
            // The text block also registers slot 8; registering here keeps the observer on the
            // current instance when only isSend changed and the text block did not run.
            updateLiveDataRegistration(8, viewModelWorkOrder1);

            if (viewModelWorkOrder1 != null) {
                // read viewModel.workOrder.getValue()
                viewModelWorkOrderGetValue = viewModelWorkOrder1.getValue();
            }
            // With no work order the status stays 0, so an unsent order without a work order shows
            // mboundView27.
            int viewModelWorkOrderStatus = 0;
            if (viewModelWorkOrderGetValue != null) {
                // read viewModel.workOrder.getValue().status
                viewModelWorkOrderStatus = viewModelWorkOrderGetValue.getStatus();
            }
            // read viewModel.workOrder.getValue().status == 0
            viewModelWorkOrderStatusInt0 = (dirtyFlags & 0x2000000L) != 0 && viewModelWorkOrderStatus == 0;
            // read viewModel.workOrder.getValue().status == 1
            viewModelWorkOrderStatusInt1 = (dirtyFlags & 0x800000L) != 0 && viewModelWorkOrderStatus == 1;
        }
        // Placed after the status read so it sees the final status flags; the two visibilities are
        // written together near the end.
        if ((dirtyFlags & 0x30120L) != 0) {
            // the status layouts only show while the order has not been sent
            if (!viewModelIsSendNot) {
                viewModelWorkOrderStatusInt1 = false;
            }
            if (!viewModelIsSendNot) {
                viewModelWorkOrderStatusInt0 = false;
            }
            if((dirtyFlags & 0x30120L) != 0) {
                if(viewModelWorkOrderStatusInt1) {
                        dirtyFlags |= 0x8_0000_0000L;
                }
                else {
                        dirtyFlags |= 0x4_0000_0000L;
                }
            }
            if((dirtyFlags & 0x30120L) != 0) {
                if(viewModelWorkOrderStatusInt0) {
                        dirtyFlags |= 0x20_0000_0000L;
                }
                else {
                        dirtyFlags |= 0x10_0000_0000L;
                }
            }
            // Both ints are derived after a sent order has forced the flags to false, so a sent
            // order hides both mboundView27 and mboundView28.
            viewModelWorkOrderStatusInt1ViewVISIBLEViewGONE = viewModelWorkOrderStatusInt1 ? View.VISIBLE : View.GONE;
            viewModelWorkOrderStatusInt0ViewVISIBLEViewGONE = viewModelWorkOrderStatusInt0 ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x30004L) != 0) {
            // From here on, views are written only for blocks whose bits were set; views for
            // values that did not change are left alone.
            this.mboundView10.setVisibility(viewModelShowSenderLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text has not changed, so
            // sending the same value again does not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelSenderNameGetValue);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelSendDateGetValue);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            this.mboundView13.setVisibility(viewModelShowSendToLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelSendToNameGetValue);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelSendToDateGetValue);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            this.mboundView16.setVisibility(viewModelShowReceiverLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelReceiverNameGetValue);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelReceiveDateGetValue);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            this.mboundView19.setVisibility(viewModelShowCloseLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            // One type bit drives all three labels, so they are always rewritten together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, typePeopleString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, typeTypeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, typeContentString);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            // All nine work order fields share one bit, so any change to the work order rewrites
            // every one of them, even fields that stayed the same.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, viewModelCloseReason);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, viewModelOverDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, viewModelDealSuggestion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, viewModelHandler);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelWorkOrderType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelDescription);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            // The resolve date is written to both mboundView21 and mboundView26.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, viewModelResolveDateGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, viewModelResolveDateGetValue);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            this.mboundView22.setVisibility(viewModelShowResolvorLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30120L) != 0) {
            // Both status layouts are gated by the isSend mask, which also includes the work order
            // bit, so a change to either updates them.
            this.mboundView27.setVisibility(viewModelWorkOrderStatusInt0ViewVISIBLEViewGONE);
            this.mboundView28.setVisibility(viewModelWorkOrderStatusInt1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            // statusText shows the createTime value, under bit 0x40.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelCreateTimeGetValue);
        }
    }
    // dirty flag
    // bits 0-15: live data fields, bit 16: view model, bit 17: invalidate all,
    // higher bits record the branches taken while binding
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
