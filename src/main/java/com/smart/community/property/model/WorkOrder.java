/*
 * Carries one repair or complaint work order between screens as a Parcelable. writeToParcel emits
 * the fields in a fixed sequence, and the Parcel constructor reads them back in that same
 * sequence. CREATOR is the entry point Android uses to rebuild the object. The nested Process
 * records travel as Serializable list elements, and once built the order is read only through
 * getters.
 */
package com.smart.community.property.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * <b> 工单（报修、投诉） </b>
 */

public class WorkOrder implements Parcelable {
    private String id;
    /**
     * 申请人
     */
    private String name;
    private String phone;
    private String address;
    /**
     * 工单类别名称
     */
    private String type;
    private String description;
    /**
     * 处理人
     */
    private String handler;
    private String closeReason;
    private String dealSuggestion;
    private String overDesc;
    /**
     * 待处理0，处理中1，已处理2，已关闭3
     */
    private int status;
    /**
     * 时间，毫秒数
     */
    private long createTime;
    private long modifyTime;
    private long handleTime;
    private String[] imgs;
    private String[] overImgs;
    private List<Process> process;

    /**
     * Android looks this static field up by name to rebuild a WorkOrder from a parcel; newArray
     * only allocates and leaves every slot null.
     */
    public static final Creator<WorkOrder> CREATOR = new Creator<WorkOrder>() {
        @Override
        public WorkOrder createFromParcel(Parcel in) {
            return new WorkOrder(in);
        }

        @Override
        public WorkOrder[] newArray(int size) {
            return new WorkOrder[size];
        }
    };

    /**
     * Read order must mirror writeToParcel one to one. A Parcel stores no field names, so adding,
     * dropping or moving a field on only one side shifts every later read onto the wrong value.
     */
    protected WorkOrder(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        address = in.readString();
        type = in.readString();
        description = in.readString();
        handler = in.readString();
        closeReason = in.readString();
        dealSuggestion = in.readString();
        overDesc = in.readString();
        status = in.readInt();
        createTime = in.readLong();
        modifyTime = in.readLong();
        handleTime = in.readLong();
        // createStringArray returns null when a null array was written, so imgs and overImgs come
        // back null rather than empty.
        imgs = in.createStringArray();
        overImgs = in.createStringArray();
        // readArrayList needs the Process class loader to deserialize the elements that writeList
        // wrote; the raw ArrayList is assigned unchecked to the typed field.
        process = in.readArrayList(Process.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(type);
        dest.writeString(description);
        dest.writeString(handler);
        dest.writeString(closeReason);
        dest.writeString(dealSuggestion);
        dest.writeString(overDesc);
        dest.writeInt(status);
        dest.writeLong(createTime);
        dest.writeLong(modifyTime);
        dest.writeLong(handleTime);
        dest.writeStringArray(imgs);
        dest.writeStringArray(overImgs);
        dest.writeList(process);
    }

    @Override
    public int describeContents() {
        // Zero states that the parcel holds no file descriptors.
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getHandler() {
        return handler;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public String getDealSuggestion() {
        return dealSuggestion;
    }

    public String getOverDesc() {
        return overDesc;
    }

    /**
     * Returned as stored: nothing here enforces the 0 to 3 range given in the field note.
     */
    public int getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public long getHandleTime() {
        return handleTime;
    }

    /**
     * Returns the stored array itself, so edits a caller makes change this order's image list.
     */
    public String[] getImgs() {
        return imgs;
    }

    public String[] getOverImgs() {
        return overImgs;
    }

    public List<Process> getProcess() {
        return process;
    }

    /**
     * <b> 工单处理记录 </b>
     */
    public static class Process implements Serializable {
        /**
         * 1派单，2接单
         */
        private int handleType;
        private String handler;
        private String receiver;
        /**
         * 处理时间，毫秒数
         */
        private long handleTime;

        /**
         * Returned as stored, with no check that the value is 1 or 2.
         */
        public int getHandleType() {
            return handleType;
        }

        public String getHandler() {
            return handler;
        }

        public String getReceiver() {
            return receiver;
        }

        public long getHandleTime() {
            return handleTime;
        }
    }
}
