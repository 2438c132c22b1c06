/*
 * Mutable static fields shared across the whole process: debug switch, device and type strings,
 * order reason lists, version name and an image-upload flag.
 */
package com.fenrelia.app.consts;

import com.fenrelia.app.android.entity.OrderAllBean;
import com.fenrelia.app.android.entity.OrderReceiveBean;

import java.util.List;

public class Constans {

	/**
	 * APPRestClient reads this on every request to pick the base URL.
	 */
	public static boolean IS_DEBUG = false;

	public static String imei = "";


	public static String type="";

	public static List<OrderReceiveBean.ReturnDataBean.ReasonListBean> reason;
	public static List<OrderAllBean.ReturnDataBean.ReasonListBean> cancelReason;

	public static String versionName="1.0.0";

	public static boolean isUpImg=false;
}
