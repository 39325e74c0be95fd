/*
 * Holds the community list as LiveData, filled by requestCommunities from CommunityRepo.
 * changeDefaultCommunity passes the caller's callback straight to the repo, so its success does
 * not touch communities. The activity reloads the list itself after a switch.
 */
package com.smart.community.property.main;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.repo.CommunityRepo;
import com.smart.community.property.model.Community;

import java.util.List;

public class SwitchCommunityViewModel extends BaseViewModel {
    private final MutableLiveData<List<Community>> communities = new MutableLiveData<>();

    private CommunityRepo communityRepo = new CommunityRepo();

    public MutableLiveData<List<Community>> getCommunities() {
        return communities;
    }

    public void requestCommunities() {
        communityRepo.getCommunityList(new SimpleCallback(this) {
            @Override
            public void onSuccess(Object data) {
                // Unchecked cast: the success data is assumed to be a list of Community.
                publish((List<Community>) data);
            }

            public void publish(List<Community> result) {
                communities.setValue(result);
            }
        });
    }

    /**
     * The caller supplies the callback, so the activity handles success, such as updating
     * App.communityId and broadcasting the refresh.
     */
    public void changeDefaultCommunity(Community community, SimpleCallback callback) {
        // Delegates directly; nothing in this view model changes on success.
        communityRepo.changeDefaultCommunity(community, callback);
    }
}
