/*
 * Stores one local account record in Realm, keyed by phone number, with profile fields, a session
 * token, a login flag and a timestamp. AccountRepository queries these records by the field names
 * "phone", "login" and "timestamp" as strings, so renaming those fields breaks its queries. The
 * repository sorts on timestamp to pick the newest record and flips login on sign-in and sign-out.
 */
package com.smart.community.property.database;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Account implements RealmModel {
    /**
     * Primary key: saving another Account with the same phone through copyToRealmOrUpdate
     * overwrites this record instead of adding a second one.
     */
    @PrimaryKey
    private String phone;
    private String id;
    private String name;
    private String token;
    private String companyName;
    private String department;
    private String post;
    private boolean login;
    /**
     * AccountRepository sets this to System.currentTimeMillis() on each saveLogin, so a higher
     * value ranks first in its descending sorts.
     */
    private long timestamp;

    public Account() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
