/*
 * Loads the home tab's data for the current community. requestDefaultCommunity is the entry point.
 * It publishes the community and writes its id and name into App's static fields. When the
 * community is not null, it then requests the announcements and pending tasks for that id. Pending
 * tasks go into complaint, repair and identification slots by keywords in their names. Push tags
 * are merged from the community and user tags into one set.
 */
package com.smart.community.property.main;

import androidx.collection.ArraySet;
import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.App;
import com.smart.community.property.repo.CommunityRepo;
import com.smart.community.property.model.Announcement;
import com.smart.community.property.model.Community;
import com.smart.community.property.model.PendingTask;
import com.smart.community.property.model.PushTags;

import java.util.List;
import java.util.Set;

public class CommunityViewModel extends BaseViewModel {

    private final MutableLiveData<List<Announcement>> announcements = new MutableLiveData<>();
    private final MutableLiveData<Community> community = new MutableLiveData<>();
    private final MutableLiveData<String> latestAnnouncement = new MutableLiveData<>();
    /**
     * Only requestPendingTasks fills these three slots, by matching on the task name.
     */
    private final MutableLiveData<PendingTask> pendingTaskComplaint = new MutableLiveData<>();
    private final MutableLiveData<PendingTask> pendingTaskRepairment = new MutableLiveData<>();
    private final MutableLiveData<PendingTask> pendingTaskIdentification = new MutableLiveData<>();
    private final MutableLiveData<Set<String>> pushTags = new MutableLiveData<>();

    public MutableLiveData<List<Announcement>> getAnnouncements() {
        return announcements;
    }

    public MutableLiveData<Community> getCommunity() {
        return community;
    }

    public MutableLiveData<String> getLatestAnnouncement() {
        return latestAnnouncement;
    }

    public MutableLiveData<PendingTask> getPendingTaskComplaint() {
        return pendingTaskComplaint;
    }

    public MutableLiveData<PendingTask> getPendingTaskRepairment() {
        return pendingTaskRepairment;
    }

    public MutableLiveData<PendingTask> getPendingTaskIdentification() {
        return pendingTaskIdentification;
    }

    public MutableLiveData<Set<String>> getPushTags() {
        return pushTags;
    }

    private CommunityRepo communityRepo = new CommunityRepo();

    public void requestAnnouncements(String communityId) {
        communityRepo.getAnnouncements(communityId, new SimpleCallback<List<Announcement>>(this) {
            @Override
            public void onSuccess(List<Announcement> announcements) {
                CommunityViewModel.this.announcements.setValue(announcements);
                if (announcements == null || announcements.isEmpty()) {
                    // Sets empty text instead of null when there are no announcements, which
                    // clears the latest-announcement field.
                    latestAnnouncement.setValue("");
                } else {
                    latestAnnouncement.setValue(announcements.get(0).getTitle());
                }
            }
        });
    }

    public void requestDefaultCommunity() {
        communityRepo.getDefaultCommunity(new SimpleCallback<Community>(this) {
            @Override
            public void onSuccess(Community community) {
                // Published even when null, so the fragment can send the user to pick a community.
                CommunityViewModel.this.community.setValue(community);
                if (community != null) {
                    // Global current-community values, written before the dependent requests are
                    // made.
                    App.communityId = community.getId();
                    App.communityName = community.getName();

                    requestAnnouncements(community.getId());
                    requestPendingTasks(community.getId());
                }
            }
        });
    }

    public void requestPendingTasks(String communityId) {
        communityRepo.getPendingTasks(communityId, new SimpleCallback<List<PendingTask>>(this) {
            @Override
            public void onSuccess(List<PendingTask> tasks) {
                // Checks run in the order complaint, repair, identification. A name with several
                // keywords fills only the first slot it matches. A later task in the same category
                // overwrites an earlier one, and a slot with no match keeps its previous value.
                for (PendingTask task : tasks) {
                    if (task.getName().contains("投诉")) {
                        CommunityViewModel.this.pendingTaskComplaint.setValue(task);
                    } else if (task.getName().contains("报修")) {
                        CommunityViewModel.this.pendingTaskRepairment.setValue(task);
                    } else if (task.getName().contains("认证")) {
                        CommunityViewModel.this.pendingTaskIdentification.setValue(task);
                    }
                }
            }
        });
    }

    public void requestPushTags(String registrationId) {
        communityRepo.getPushTags(registrationId, new SimpleCallback<PushTags>(this) {
            @Override
            public void onSuccess(PushTags pushTags) {
                if (pushTags != null) {
                    // The set drops a duplicate when the user tag is also a community tag, and
                    // either part may be missing. A null response leaves pushTags untouched, so no
                    // tags are applied.
                    Set<String> tags = new ArraySet<>();
                    if (pushTags.getCommunityTags() != null) {
                        tags.addAll(pushTags.getCommunityTags());
                    }
                    if (pushTags.getUserTag() != null) {
                        tags.add(pushTags.getUserTag());
                    }
                    CommunityViewModel.this.pushTags.setValue(tags);
                }
            }
        });
    }
}
