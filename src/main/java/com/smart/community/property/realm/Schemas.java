package com.smart.community.property.realm;

import com.smart.community.property.database.Account;

import io.realm.annotations.RealmModule;

/**
 * <b> 数据库表信息 </b>
 */
@RealmModule(classes = {Account.class})
public class Schemas {
}
