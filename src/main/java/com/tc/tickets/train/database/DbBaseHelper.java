/*
 * Each helper opens its own default Realm in the constructor and owns it until close();
 * saveOrUpdate writes one bean in its own transaction.
 */
package com.tc.tickets.train.database;

import com.tc.tickets.train.HanzhanApplication;

import io.realm.Realm;

/**
 * 本地数据库（Realm）：用完须close()
 */
public class DbBaseHelper<T> {

    private final Realm mRealm;

    public DbBaseHelper() {
        Realm.init(HanzhanApplication.getInstance());
        mRealm = Realm.getDefaultInstance();
    }

    public Realm getRealm() {
        return mRealm;
    }

    /** 按主键保存，已有则更新 */
    public void saveOrUpdate(T bean) {
        mRealm.beginTransaction();
        // Realm needs a primary key for this call, such as StationHistoryBean.station; a bean with
        // an existing key replaces the stored one.
        mRealm.copyToRealmOrUpdate(bean);
        mRealm.commitTransaction();
    }

    public void close() {
        mRealm.close();
    }
}
