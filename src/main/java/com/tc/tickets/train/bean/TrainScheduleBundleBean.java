/*
 * Serializable holder for the parameters of a train-schedule query: the origin and destination
 * cities, a travel date, a pre-sale period, a calendar notice, student and high-speed flags, and a
 * chosen train number. The setters store values with no checks, so any string or the date may be
 * null and the int and booleans default to 0 and false. Fields are package-private, so
 * same-package code can also write them directly. The class is marked deprecated.
 */
package com.tc.tickets.train.bean;

import java.io.Serializable;
import java.util.Date;

@Deprecated
public class TrainScheduleBundleBean implements Serializable {
    String fromCity;
    String toCity;
    Date date;
    /**
     * Plain int with no range check; it stays 0 until setPreSalePeriod is called.
     */
    int preSalePeriod;
    String calendarNotice;
    boolean isStudent;
    boolean isHighSpeedRailway;
    String selectTrainNo;

    public String getCalendarNotice() {
        return calendarNotice;
    }

    public Date getDate() {
        return date;
    }

    public String getFromCity() {
        return fromCity;
    }

    public int getPreSalePeriod() {
        return preSalePeriod;
    }

    public String getSelectTrainNo() {
        return selectTrainNo;
    }


    public String getToCity() {
        return toCity;
    }

    public boolean isHighSpeedRailway() {
        return isHighSpeedRailway;
    }

    public boolean isStudent() {
        return isStudent;
    }

    public void setCalendarNotice(String calendarNotice) {
        this.calendarNotice = calendarNotice;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    /**
     * Writes the isHighSpeedRailway field; the getter keeps the field's "is" prefix while the
     * setter drops it.
     */
    public void setHighSpeedRailway(boolean highSpeedRailway) {
        isHighSpeedRailway = highSpeedRailway;
    }

    public void setPreSalePeriod(int preSalePeriod) {
        this.preSalePeriod = preSalePeriod;
    }

    public void setSelectTrainNo(String selectTrainNo) {
        this.selectTrainNo = selectTrainNo;
    }

    public void setStudent(boolean student) {
        isStudent = student;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    @Override
    public String toString() {
        // Null strings print inside the quotes, for example fromCity='null', and the date prints
        // through Date.toString, so the output is for logging rather than parsing.
        return "TrainScheduleBundleBean{" +
                "fromCity='" + fromCity + '\'' +
                ", toCity='" + toCity + '\'' +
                ", date=" + date +
                ", preSalePeriod=" + preSalePeriod +
                ", calendarNotice='" + calendarNotice + '\'' +
                ", isStudent=" + isStudent +
                ", isHighSpeedRailway=" + isHighSpeedRailway +
                ", selectTrainNo='" + selectTrainNo + '\'' +
                '}';
    }
}
