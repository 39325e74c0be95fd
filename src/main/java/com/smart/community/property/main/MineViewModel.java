/*
 * Wraps MessageRepo calls for the profile screen, each publishing its result to its own LiveData.
 * getBook and getBookLoadMore send the same getContacts request and differ only in which LiveData
 * receives the response. This lets MineFragment replace the list for a refresh and append for
 * load-more.
 */
package com.smart.community.property.main;

import androidx.lifecycle.MutableLiveData;

import com.pritania.android.architecture.viewmodel.BaseViewModel;
import com.smart.community.common.retrofit.SimpleCallback;
import com.smart.community.property.repo.MessageRepo;
import com.smart.community.property.model.AddressBookBean;
import com.smart.community.property.model.PersonInfoBean;

public class MineViewModel extends BaseViewModel {
    private MessageRepo mineRepo = new MessageRepo();

    private MutableLiveData<PersonInfoBean> personInfo = new MutableLiveData<>();
    private MutableLiveData<AddressBookBean> book = new MutableLiveData<>();
    private MutableLiveData<AddressBookBean> bookLoadMore = new MutableLiveData<>();

    public MutableLiveData<PersonInfoBean> getPersonInfoData() {
        return personInfo;
    }

    public MutableLiveData<AddressBookBean> getBookData() {
        return book;
    }

    public MutableLiveData<AddressBookBean> getBookLoadMoreData() {
        return bookLoadMore;
    }

    /**
     * Publishes the response cast to PersonInfoBean into personInfo.
     */
    public void personInfo(String userId) {
        mineRepo.getPersonInfo(userId, new SimpleCallback("person_info", this) {
            @Override
            public void onSuccess(Object data) {
                publish((PersonInfoBean) data);
            }

            public void publish(PersonInfoBean result) {
                personInfo.setValue(result);
            }

        });
    }

    /**
     * p is the page number, with 1 as the first page in MineFragment's use, and size is the page
     * length. The result goes to book, which triggers a list replacement.
     */
    public void getBook(int p, int size) {
        mineRepo.getContacts(p, size, new SimpleCallback("book", this) {
            @Override
            public void onSuccess(Object data) {
                publish((AddressBookBean) data);
            }

            public void publish(AddressBookBean result) {
                book.setValue(result);
            }

        });
    }

    public void getBookLoadMore(int p, int size) {
        // Same request and tag as getBook; only the target LiveData differs.
        mineRepo.getContacts(p, size, new SimpleCallback("book", this) {
            @Override
            public void onSuccess(Object data) {
                publish((AddressBookBean) data);
            }

            public void publish(AddressBookBean result) {
                bookLoadMore.setValue(result);
            }

        });
    }
}
