/*
 * Pairs a section label with either one CityBean or a list of them, depending on which constructor
 * is used. It does not extend BaseBean, so it has no toJson and does not implement Serializable.
 */
package com.tc.tickets.train.request.bean;

import java.util.List;

public class BN_Wiki_Item {

	private String section;
	private CityBean mCityItem;
	private List<CityBean> otherCityItems;

	/**
	 * Each constructor sets the section and at most one of the two city fields; the other stays
	 * null until its setter is called.
	 */
	public BN_Wiki_Item(String section) {
		super();
		this.section = section;
	}

	public BN_Wiki_Item(String section, CityBean cityItem) {
		super();
		this.section = section;
		this.mCityItem = cityItem;
	}

	public BN_Wiki_Item(String section, List<CityBean> otherCityItems) {
		super();
		this.section = section;
		this.otherCityItems = otherCityItems;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public CityBean getCityItem() {
		return mCityItem;
	}

	public void setCityItem(CityBean cityItem) {
		this.mCityItem = cityItem;
	}

	public List<CityBean> getOtherCityItems() {
		return otherCityItems;
	}

	public void setOtherCityItems(List<CityBean> otherCityItems) {
		this.otherCityItems = otherCityItems;
	}

}
