/*
 * Groups a title with a list of CityBean entries. It does not extend BaseBean, and its setter
 * stores the given ArrayList itself, so later changes to that list show through the getter.
 */
package com.tc.tickets.train.request.bean;

import java.util.ArrayList;

public class CityTagBean {
    private String title;
    private ArrayList<CityBean> trainCityList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<CityBean> getTrainCityList() {
        return trainCityList;
    }

    public void setTrainCityList(ArrayList<CityBean> trainCityList) {
        this.trainCityList = trainCityList;
    }
}
