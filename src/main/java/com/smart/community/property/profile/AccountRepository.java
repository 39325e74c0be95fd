/*
 * Reads and writes Account records through the Realm held by a RealmManager tied to the given
 * LifecycleOwner. The three finders return null when the Realm is missing or closed, or when no
 * record matches. saveLogin and logout build on those finders and then write inside one
 * transaction, so the Realm must be open when they run. Several records may be marked logged in at
 * once; the newest timestamp decides which one counts.
 */
package com.smart.community.property.profile;

import androidx.lifecycle.LifecycleOwner;

import com.smart.community.common.realm.RealmManager;
import com.smart.community.property.database.Account;

import io.realm.Realm;
import io.realm.Sort;

public final class AccountRepository {
    private RealmManager realmManager;

    public AccountRepository(LifecycleOwner lifecycleOwner) {
        realmManager = new RealmManager(lifecycleOwner);
    }

    public Account findLatestAccount() {
        final Realm realm = realmManager.getRealm();
        if (realm != null && !realm.isClosed()) {
            // Returns the newest record regardless of login state; findFirst gives null on an
            // empty table.
            return realm.where(Account.class).sort("timestamp", Sort.DESCENDING).findFirst();
        }

        return null;
    }

    public Account findLoggedInAccount() {
        final Realm realm = realmManager.getRealm();
        if (realm != null && !realm.isClosed()) {
            return realm.where(Account.class)
                    .equalTo("login", true)
                    .sort("timestamp", Sort.DESCENDING)
                    .findFirst();
        }
        return null;
    }

    public Account findAccountByPhone(String phone) {
        final Realm realm = realmManager.getRealm();
        if (realm != null && !realm.isClosed()) {
            return realm.where(Account.class).equalTo("phone", phone).findFirst();
        }

        return null;
    }

    public boolean isLoggedIn() {
        return findLoggedInAccount() != null;
    }

    public Account saveLogin(String phone, String token) {
        // Reuses the stored record for this phone so its name, company and other profile fields
        // survive. Otherwise it starts an unmanaged record with only the phone set.
        Account existingAccount = findAccountByPhone(phone);
        if (existingAccount == null) {
            existingAccount = new Account();
            existingAccount.setPhone(phone);
        }

        Realm realm = realmManager.getRealm();
        // The setters run inside the transaction because a record found in Realm is managed and
        // can only be changed during a write.
        realm.beginTransaction();
        existingAccount.setToken(token);
        existingAccount.setTimestamp(System.currentTimeMillis());
        existingAccount.setLogin(true);

        // Inserts or overwrites by the phone primary key. The method returns existingAccount,
        // which is the managed record when one was found and otherwise the unmanaged instance
        // built above.
        realm.copyToRealmOrUpdate(existingAccount);
        realm.commitTransaction();

        return existingAccount;
    }

    public void logout() {
        // Clears only the newest logged-in record. Any older record still marked logged in stays
        // so, and isLoggedIn then still returns true.
        Account loggedInAccount = findLoggedInAccount();
        if (loggedInAccount != null) {
            Realm realm = realmManager.getRealm();
            realm.beginTransaction();
            loggedInAccount.setLogin(false);

            realm.copyToRealmOrUpdate(loggedInAccount);
            realm.commitTransaction();
        }
    }


}
