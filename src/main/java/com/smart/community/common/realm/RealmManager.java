/*
 * Ties one Realm instance to a lifecycle owner: an observer opens the default Realm on create and
 * closes it on destroy, while getRealm opens one lazily if none is held. With a null owner no
 * observer is registered, so the Realm that getRealm opens is never closed here.
 */
package com.smart.community.common.realm;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.realm.Realm;

public class RealmManager {

    private Realm mRealm;
    private LifecycleOwner mLifecycleOwner;

    public RealmManager(LifecycleOwner owner) {
        mLifecycleOwner = owner;
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onCreate(@NonNull LifecycleOwner owner) {
                    if (mRealm == null) {
                        mRealm = Realm.getDefaultInstance();
                    }
                }

                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    // The isClosed check avoids closing an instance twice if it was already closed
                    // elsewhere.
                    if (mRealm != null && !mRealm.isClosed()) {
                        mRealm.close();
                        mRealm = null;
                    }
                }
            });
        }
    }

    public Realm getRealm() {
        // Returning null after destruction stops a fresh Realm being opened that the already-fired
        // onDestroy would never close.
        if (mLifecycleOwner != null && mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return null;
        }

        if (mRealm == null) {
            mRealm = Realm.getDefaultInstance();
        }

        return mRealm;
    }
}
