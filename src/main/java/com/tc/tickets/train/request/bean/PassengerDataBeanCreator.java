/*
 * Parcelable creator for PassengerDataBean: createFromParcel rebuilds a bean through its Parcel
 * constructor, and newArray returns an array of nulls of the requested size.
 */
package com.tc.tickets.train.request.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PassengerDataBeanCreator implements Parcelable.Creator<PassengerDataBean> {

    @Override
    public PassengerDataBean createFromParcel(Parcel source) {
        return new PassengerDataBean(source);
    }

    @Override
    public PassengerDataBean[] newArray(int size) {
        return new PassengerDataBean[size];
    }
}
