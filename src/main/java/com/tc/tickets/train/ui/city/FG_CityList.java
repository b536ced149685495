/*
 * Fragment screen for choosing a city. init builds the list and a search box whose every edit
 * calls showCities, draws whatever city data is already stored, then asks the server for city
 * data. refreshUI redraws only when saveCity stored a new set. showCities rebuilds the whole list
 * from the stored tags each time, and findCity reads the same store. Picking a city records it in
 * history, returns its name under KEY_CITY_NAME and finishes the activity.
 */
package com.tc.tickets.train.ui.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.qualerel.netframe.entity.JsonResponse;
import com.tc.tickets.train.R;
import com.tc.tickets.train.request.api.TrainCityService;
import com.tc.tickets.train.request.bean.BN_Wiki_Item;
import com.tc.tickets.train.request.bean.CityBean;
import com.tc.tickets.train.request.bean.CityTagBean;
import com.tc.tickets.train.request.response.TrainCityResult;
import com.tc.tickets.train.track.config.TrackConfig;
import com.tc.tickets.train.ui.base.AC_ContainFGBase;
import com.tc.tickets.train.ui.base.FG_TitleBase;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择城市：当前、历史、热门城市和按字母分组的城市（可按名称、拼音查找），
 * 选中的城市名以 "cityName" 返回。城市数据按版本缓存（GlobalSharedPrefsUtils.saveCity）
 */
public class FG_CityList extends FG_TitleBase {

    /**
     * Result extra the caller reads after startActivityForResult.
     */
    public static final String KEY_CITY_NAME = "cityName";
    /**
     * Argument key for the name of the city shown as current.
     */
    private static final String KEY_CURRENT_CITY = "currentCity";
    /** 热门城市数量 */
    public static final int HOT_CITY_NUM = 12;
    /**
     * Maximum number of cities listed under history.
     */
    private static final int HISTORY_NUM = 6;
    /**
     * Task id that lets refreshUI pick out the city response.
     */
    private static final int TD_GET_CITY = 0x1101;

    private View mRoot;
    private EditText mSearchEt;
    private CityAdapter mAdapter;

    /**
     * The current city travels as a fragment argument and is read back in showCities;
     * AC_ContainFGBase hosts the fragment.
     */
    public static void startActivityForResult(Activity activity, String currentCity, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CURRENT_CITY, currentCity);
        activity.startActivityForResult(AC_ContainFGBase.createIntent(activity, FG_CityList.class.getName(), bundle), requestCode);
    }

    /** 保存新版本的城市数据；版本未变时服务端不带城市，返回 false */
    public static boolean saveCity(JsonResponse jsonResponse) {
        // Only rsp code "0000" counts as success; any other code is treated like an empty result.
        TrainCityResult result = "0000".equals(jsonResponse.getRspCode()) ? (TrainCityResult) jsonResponse.getPreParseResponseBody() : null;
        if (result == null || result.getTrainCityTags() == null || result.getTrainCityTags().isEmpty()) {
            return false;
        }
        // The whole raw response text is stored, not just the tags, and the data version is saved
        // with it.
        GlobalSharedPrefsUtils.saveCity(jsonResponse.getResponseContent());
        GlobalSharedPrefsUtils.saveCityVersion(result.getDataVersion());
        return true;
    }

    /** 已存城市数据中名为 name 的城市，没有时为 null */
    public static CityBean findCity(String name) {
        // A null store is treated as empty. The name must match exactly, and the first match in
        // tag order wins.
        ArrayList<CityTagBean> tags = GlobalSharedPrefsUtils.getCity();
        for (CityTagBean tag : tags == null ? new ArrayList<CityTagBean>() : tags) {
            for (CityBean city : tag.getTrainCityList()) {
                if (city.getCName().equals(name)) {
                    return city;
                }
            }
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_city_list;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The root is kept because init looks up its views there, and it already includes the
        // title bar.
        return mRoot = super.createView(inflater, container);
    }

    @Override
    protected void init() {
        setTitle("选择城市");
        mSearchEt = (EditText) mRoot.findViewById(R.id.city_search_et);
        RecyclerView recyclerView = (RecyclerView) mRoot.findViewById(R.id.city_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CityAdapter(getContext(), new CityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(CityBean city) {
                // History is saved before finishing, so the choice appears under history the next
                // time the list is built.
                GlobalSharedPrefsUtils.saveCityHistory(city.getCName());
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_CITY_NAME, city.getCName()));
                getActivity().finish();
            }
        });
        recyclerView.setAdapter(mAdapter);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCities();
            }
        });
        // The first draw uses stored data so the list can show while the request runs; with
        // nothing stored it stays empty until refreshUI.
        showCities();
        // HOT_CITY_NUM goes into the request.
        TrainCityService.getCity(TD_GET_CITY, getIdentification(), HOT_CITY_NUM);
        TrackConfig.chooseCity(getContext());
    }

    @Override
    public void refreshUI(int taskId, JsonResponse jsonResponse) {
        // A failed response or an unchanged version leaves the current list as it is.
        if (taskId == TD_GET_CITY && saveCity(jsonResponse)) {
            showCities();
        }
    }

    private void showCities() {
        // The search key is lower-cased; names are matched with contains, and getCPYS and getCPY
        // by prefix. Example: "bj" matches a city whose getCPYS starts with "bj".
        String key = mSearchEt.getText().toString().trim().toLowerCase();
        ArrayList<CityTagBean> tags = GlobalSharedPrefsUtils.getCity();
        List<BN_Wiki_Item> items = new ArrayList<>();
        List<CityBean> hot = new ArrayList<>();
        // byName covers every stored city whatever the search, and serves the current-city and
        // history lookups.
        Map<String, CityBean> byName = new HashMap<>();
        for (CityTagBean tag : tags == null ? new ArrayList<CityTagBean>() : tags) {
            // Section headers are added only without a search, so search results form a flat list
            // of matching cities.
            if (key.isEmpty()) {
                items.add(new BN_Wiki_Item(tag.getTitle()));
            }
            for (CityBean city : tag.getTrainCityList()) {
                byName.put(city.getCName(), city);
                if (key.isEmpty() || city.getCName().contains(key) || city.getCPYS().startsWith(key) || city.getCPY().startsWith(key)) {
                    items.add(new BN_Wiki_Item(tag.getTitle(), city));
                }
                // Hot cities are collected in stored order even during a search, but they are
                // shown only without one.
                if ("1".equals(city.getHot())) {
                    hot.add(city);
                }
            }
        }
        if (key.isEmpty()) {
            List<BN_Wiki_Item> head = new ArrayList<>();
            // An absent or unknown current city gives null, and then no current row is added.
            CityBean current = byName.get(getArguments().getString(KEY_CURRENT_CITY));
            if (current != null) {
                head.add(new BN_Wiki_Item("当前城市", Collections.singletonList(current)));
            }
            // 历史中有重复，取最近的不同城市
            List<CityBean> history = new ArrayList<>();
            String[] names = GlobalSharedPrefsUtils.getHistory();
            // Walks the names from the last entry backwards until HISTORY_NUM cities are found;
            // null names start at -1 and skip the loop. Example: names A, B, A, C give C, A, B.
            // contains catches repeats because byName returns the same CityBean object for the
            // same name. Names missing from the store are dropped.
            for (int i = names == null ? -1 : names.length - 1; i >= 0 && history.size() < HISTORY_NUM; i--) {
                CityBean city = byName.get(names[i]);
                if (city != null && !history.contains(city)) {
                    history.add(city);
                }
            }
            if (!history.isEmpty()) {
                head.add(new BN_Wiki_Item("历史选择", history));
            }
            if (!hot.isEmpty()) {
                head.add(new BN_Wiki_Item("热门城市", hot));
            }
            // Head rows go before all sections, in the order current, history, hot.
            items.addAll(0, head);
        }
        mAdapter.setItems(items);
    }
}
