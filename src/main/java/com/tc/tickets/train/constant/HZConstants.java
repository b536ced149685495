/*
 * Builds file paths and prefixes once, when the class is first used: the package name, a cache
 * root under Utils_File.getDataPath() with image and thumbnail folders beneath it, and folders
 * under Utils_File.SDCard. The initializers call HanzhanApplication.getInstance(), so the class
 * must not be loaded before that instance exists.
 */
package com.tc.tickets.train.constant;

import com.tc.tickets.train.HanzhanApplication;
import com.tc.tickets.train.utils.Utils_File;

/** 程序中使用的常量 */
public final class HZConstants {

	/** PACKAGE的名字 */
	public static final String PACKAGE_NAME = HanzhanApplication.getInstance().getPackageName();
	/** 应用cache顶层目录 */
	public static final String CACHE_ROOT = Utils_File.getDataPath() + "tc/tickets/";
	/** 图片cache目录 */
	public static final String CACHE_IMG = HZConstants.CACHE_ROOT + "images/";
	public static final String VKER_CACHE_IMG = Utils_File.SDCard + "/vker/images/";
	/** 系统相机图片目录 */
	public static final String SYSTEM_CAMERA_IMG = Utils_File.SDCard + "/DCIM/Camera";
	/** 图片Thumb cache目录 */
	public static final String CACHE_IMG_THUMB = HZConstants.CACHE_IMG + ".thumb/";

	public static final String FILE_PROTOCOL_PREFIX = "file:///";

}
