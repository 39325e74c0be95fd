/*
 * Fetches one person's details through MessageRepo and publishes them in a LiveData that the
 * activity observes. Failures go to SimpleCallback, tagged "person_info" and bound to this view
 * model.
 */
package com.smart.community.property.mine;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.repo.MessageRepo;
import com.smart.community.property.model.PersonInfoBean;

public class AddressBookViewModel extends BaseViewModel {
    private MessageRepo mineRepo = new MessageRepo();

    private MutableLiveData<PersonInfoBean> personInfo = new MutableLiveData<>();

    public MutableLiveData<PersonInfoBean> getPersonInfoData() {
        return personInfo;
    }

    public void personInfo(String id ) {

        mineRepo.getPersonInfo( id,  new SimpleCallback<PersonInfoBean>("person_info", this) {

            @Override
            public void onSuccess(PersonInfoBean data) {
               setPersonInfo(data) ;
            }

            private void setPersonInfo(PersonInfoBean data) {
                // setValue requires the main thread, so this relies on onSuccess being delivered
                // there.
                personInfo.setValue(data) ;
            }
        });
    }
}
