/*
 * City picker response pairing a version string with tag groups. As the sample shows, each
 * CityTagBean holds a letter tag whose cities list their stations with name, pinyin and short
 * code.
 */
package com.tc.tickets.train.request.response;

import com.tc.tickets.train.request.bean.CityTagBean;

import java.util.ArrayList;

public class TrainCityResult {

    /**
     * dataVersion : 1580462425788
     * trainCityTags : [{"tag":"a","data":[{"city":"阿克苏","item":[{"name":"阿克苏北","pinyin":"a ke su bei","py":"asxb"},{"name":"阿克苏","pinyin":"a ke su","py":"asx","code":"65013"}]},{"city":"安顺","item":[{"name":"安顺西","pinyin":"an shun xi","py":"asx"}]},{"city":"安阳","item":[{"name":"安阳东","pinyin":"an yang dong","py":"ayd"}]}]}
     */

    private String dataVersion;
    /**
     * An ArrayList that is null until set; the getter returns the same list the setter was given.
     */
    private ArrayList<CityTagBean> trainCityTags;

    /**
     * Although the sample value is all digits, it is kept as text, so two versions compare as
     * strings unless a caller parses them.
     */
    public String getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public ArrayList<CityTagBean> getTrainCityTags() {
        return trainCityTags;
    }

    public void setTrainCityTags(ArrayList<CityTagBean> trainCityTags) {
        this.trainCityTags = trainCityTags;
    }

}
