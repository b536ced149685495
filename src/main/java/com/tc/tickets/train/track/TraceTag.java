/*
 * Keeps static tag strings at priority levels 0–4 and 10, plus a code and a web tag, and joins
 * them into the single tag string attached to tracked events. Setting a level first clears that
 * level and those above it, and getTag uses the highest non-empty level.
 */
package com.tc.tickets.train.track;

import android.text.TextUtils;

import java.net.URLDecoder;

public class TraceTag {

	/**
	 * First segment of getTag's result; when empty and a tag is set, the result starts with "|".
	 */
	public static String code = "";

	/** TAG字段，可设置多个信息，每个信息设定其优先级，最终生效的TAG只有一个，优先级最高一个 **/
	private static String TAG0 = ""; /* 优先级0 */
	private static String TAG1 = ""; /* 优先级1 */
	private static String TAG2 = ""; /* 优先级2 */
	private static String TAG3 = ""; /* 优先级3 */
	private static String TAG4 = ""; /* 优先级4 */
	private static String TAG10 = ""; /* 优先级10 */

	public static String WEBTAG = "";

	/**
	 * 该等级越高的优先级越高
	 *
	 */
	public enum ETagLevel {
		_level0(0), // 优先级0
		_level1(1), // 优先级1
		_level2(2), // 优先级2
		_level3(3), // 优先级3
		_level4(4), // 优先级4
		_level10(10); // 优先级10

		private int level;

		private ETagLevel(int i) {
			this.setLevel(i);
		}

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}
	}

	/**
	 * 清除tag
	 * 
	 * @param level
	 *            清除所有大于等于level级别的tag（TAG10和WEBTAG仅在level小于等于0时清除）
	 */
	public static void clearTag(int level) {
		// TAG10 is cleared only at level 0 or below, so clearTag(1) to clearTag(4) keep it, and
		// clearTag(10) or any level above 4 clears nothing.
		if (level <= 0) {
			TAG10 = "";
		}
		if (level <= 4) {
			TAG4 = "";
		}
		if (level <= 3) {
			TAG3 = "";
		}
		if (level <= 2) {
			TAG2 = "";
		}
		if (level <= 1) {
			TAG1 = "";
		}
		if (level <= 0) {
			TAG0 = "";
			WEBTAG = "";
		}
	}

	/**
	 * 清除tag
	 * 
	 * @param level
	 *            清除所有大于等于level级别的tag（TAG10和WEBTAG仅在level小于等于0时清除）
	 */
	public static void clearTag(ETagLevel level) {
		if (level != null) {
			clearTag(level.getLevel());
		}
	}

	/**
	 * 获取新的TAG,根据TAG优先级,获取优先级最高的TAG
	 * 
	 * @return TAG
	 * */
	private static String getNewTag() {
		String tag = null;
		if (!TextUtils.isEmpty(TAG10)) {
			tag = TAG10;
		} else if (!TextUtils.isEmpty(TAG4)) {
			tag = TAG4;
		} else if (!TextUtils.isEmpty(TAG3)) {
			tag = TAG3;
		} else if (!TextUtils.isEmpty(TAG2)) {
			tag = TAG2;
		} else if (!TextUtils.isEmpty(TAG1)) {
			tag = TAG1;
		} else if (!TextUtils.isEmpty(TAG0)) {
			tag = TAG0;
		}

		return tag;
	}

	/**
	 * 获得当前的TAG
	 * 
	 * @return TAG
	 */
	public static String getTag() {

		String tag;
		String newTag = getNewTag();

		// Format code|tag|web: code "C", tag "T", web "W" gives "C|T|W"; code alone gives "C||";
		// only a web tag gives "||W"; nothing set gives "".
		if (TextUtils.isEmpty(newTag)) {
			if (!TextUtils.isEmpty(code)) {
				tag = code + "|";
			} else {
				tag = "";
			}
		} else {
			tag = code + "|" + newTag;
		}

		if (!TextUtils.isEmpty(WEBTAG)) {
			if (TextUtils.isEmpty(tag)) {
				tag = "||" + WEBTAG;
			} else {
				tag = tag + "|" + WEBTAG;
			}
		} else {
			if (!TextUtils.isEmpty(tag)) {
				tag += "|";
			}
		}

		if (!TextUtils.isEmpty(tag)) {
			try {
				// URLDecoder also turns "+" into a space, so "a+b" comes back as "a b".
				return URLDecoder.decode(tag);
			} catch (IllegalArgumentException e) { // % 后不是两位十六进制：原样返回
				return tag;
			}
		} else {
			return tag;
		}
	}

	/**
	 * 设置默认TAG
	 * 
	 * @param level
	 *            级别标示
	 * @param tag
	 *            tag内容
	 */
	public static void setTagWithLevel(int level, String tag) {
		// An empty tag is ignored entirely, with nothing cleared or set; an unlisted level such as
		// 5 clears and sets nothing.
		if (!TextUtils.isEmpty(tag)) {
			clearTag(level);
			switch (level) {
			case 0:
				TAG0 = tag;
				break;
			case 1:
				TAG1 = tag;
				break;
			case 2:
				TAG2 = tag;
				break;
			case 3:
				TAG3 = tag;
				break;
			case 4:
				TAG4 = tag;
				break;
			case 10:
				TAG10 = tag;
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 设置默认TAG
	 * 
	 * @param level
	 *            级别标示
	 * @param tag
	 *            tag内容
	 */
	public static void setTagWithLevel(ETagLevel level, String tag) {
		if (level != null) {
			setTagWithLevel(level.getLevel(), tag);
		}
	}

	/**
	 * 设置TAG,同时设置新的WEBTAG
	 * 
	 * @param level
	 *            级别标示
	 * @param tag
	 *            tag内容
	 * @param webTag
	 *            WEBTAG内容
	 */
	public static void setTagWithLevelAndWebTag(int level, String tag, String webTag) {
		setTagWithLevel(level, tag);

		// WEBTAG is replaced even when tag was empty and setTagWithLevel did nothing; null or ""
		// removes the web segment.
		WEBTAG = webTag;
	}

}
