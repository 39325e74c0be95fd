package backend;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the property backend server: the records it keeps in memory, in the shape of
 * seed.json (read with Gson). Times are "yyyy-MM-dd HH:mm:ss" text; images are file keys.
 */
class Seed {
    List<Project> projects = new ArrayList<>();
    List<Staff> staff = new ArrayList<>();
    List<WorkOrder> workOrders = new ArrayList<>();
    List<Place> buildings = new ArrayList<>();
    List<Place> garages = new ArrayList<>();
    List<Application> residents = new ArrayList<>();
    List<Application> carports = new ArrayList<>();
    List<MessageType> messageTypes = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    Version version;

    static class Project {
        String id;
        String name;
    }

    /**
     * A staff member; each one is also an account (phone + password). orderTypes holds the work
     * order type ids (34 complaint, 35 repair) the member may be sent.
     */
    static class Staff {
        String id;
        String phone;
        String password;
        String name;
        String dept;
        String post;
        String companyName;
        String icon;
        boolean admin;
        List<String> projects = new ArrayList<>();
        String defaultProject;
        List<Integer> orderTypes = new ArrayList<>();
    }

    /**
     * type 1 repair, 2 complaint; status 0 pending, 1 in progress, 2 done, 3 closed.
     */
    static class WorkOrder {
        String id;
        String projectId;
        int type;
        /** The category name the app shows as the order's type. */
        String category;
        int status;
        String assigneeId;
        String name;
        String phone;
        String address;
        String description;
        List<String> imgs = new ArrayList<>();
        List<String> overImgs = new ArrayList<>();
        String overDesc;
        String dealSuggestion;
        String closeReason;
        String createTime;
        String modifyTime;
        String handleTime;
        List<Process> process = new ArrayList<>();
    }

    /**
     * handleType is the operation: 1 dispatch (receiverId set), 2 accept, 3 resolve, 4 close.
     */
    static class Process {
        int handleType;
        String handlerId;
        String receiverId;
        String handleTime;
    }

    /**
     * A building (resident identification) or a parking lot (parking identification).
     */
    static class Place {
        String id;
        String projectId;
        String name;
    }

    /**
     * A resident or parking identification request; status 0 pending, 1 refused, 2 approved.
     * state is the parking space's use ("自用", "租用").
     */
    static class Application {
        String id;
        String placeId;
        int status;
        String name;
        String avatar;
        String phone;
        String cardId;
        String house;
        String parkingSpaceNo;
        String state;
        String date;
        String desc;
    }

    static class MessageType {
        String id;
        String projectId;
        String name;
    }

    /**
     * msgType 1 notice, 2 activity, 3 vote, 4 message. scheduleTime, when set, is the time the
     * message shows from; readBy and deletedBy hold staff ids.
     */
    static class Message {
        String id;
        String projectId;
        int msgType;
        String subTypeId;
        String title;
        String abst;
        String content;
        List<String> pictures = new ArrayList<>();
        String createTime;
        String scheduleTime;
        int scope;
        String receiver;
        String authorId;
        Set<String> readBy = new LinkedHashSet<>();
        Set<String> deletedBy = new LinkedHashSet<>();
    }

    static class Version {
        int versionCode;
        String versionName;
        String updateInfo;
        String apk;
    }
}
