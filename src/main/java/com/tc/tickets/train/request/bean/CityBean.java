/*
 * Describes one city or station entry: names, initials, a code, an operation type, a station list
 * and a hot flag, all held as strings. It has no toString of its own, so it prints as BaseBean's
 * JSON.
 */
package com.tc.tickets.train.request.bean;

public class CityBean extends BaseBean{

	private String cName;// 城市名称
	private String cPY;// 城市首字母
	private String cPYS;// 城市首字母全名
	private String cNum;// 城市编码
	private String opType;// 操作类型
	private String cityName;// 城市名称
	private String sign;// 站点第一个字母
	private String substations;// 站点
	/**
	 * hot is a String, not a boolean, so testing it means comparing text.
	 */
	private String hot;//是否是 热门城市

	/**
	 * Accessors use names such as getCName, but toJson writes the field names, so the JSON key is
	 * "cName", not "CName".
	 */
	public String getCName() {
		return cName;
	}

	public void setCName(String cName) {
		this.cName = cName;
	}

	public String getCPY() {
		return cPY;
	}

	public void setCPY(String cPY) {
		this.cPY = cPY;
	}

	public String getCPYS() {
		return cPYS;
	}

	public void setCPYS(String cPYS) {
		this.cPYS = cPYS;
	}

	public String getCNum() {
		return cNum;
	}

	public void setCNum(String cNum) {
		this.cNum = cNum;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSubstations() {
		return substations;
	}

	public void setSubstations(String substations) {
		this.substations = substations;
	}

	public String getHot() {
		return hot;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}
}
