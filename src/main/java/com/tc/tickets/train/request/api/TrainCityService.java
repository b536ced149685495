/*
 * Requests the city list with the wanted number of hot cities, adds the locally stored city data
 * version when there is one, and sends it through HttpManager with the last flag set to true.
 */
package com.tc.tickets.train.request.api;

import android.text.TextUtils;

import com.tc.tickets.train.request.response.TrainCityResult;
import com.tc.tickets.train.request.url.TrainCityUrl;
import com.tc.tickets.train.task.HttpManager;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;
import com.qualerel.netframe.i;
import com.qualerel.netframe.j;
import com.qualerel.netframe.l;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市等基础信息接口
 */
public class TrainCityService {

    /**
     * 获取城市列表
     *
     * @param requestId   请求ID
     * @param hotCityNum  热门城市数量
     */
    public static void getCity(int requestId, String tag, int hotCityNum) {
        Map<String, String> map = new HashMap<>();
        map.put("HotCityNum", String.valueOf(hotCityNum));

        String dataVersion = GlobalSharedPrefsUtils.getCityVersion();
        // TextUtils.isEmpty is true for both null and "", so in either case the dataVersion key is
        // left out rather than sent empty.
        if (!TextUtils.isEmpty(dataVersion)) {
            map.put("dataVersion", dataVersion);
        }

        i request = j.a(new l(TrainCityUrl.GET_CITY), map, TrainCityResult.class);
        HttpManager.getInstance().request(requestId, tag, request, true);
    }
}
