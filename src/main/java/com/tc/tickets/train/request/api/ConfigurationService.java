/*
 * Fetches app configuration: the activity list as ActiveResult and version information as
 * VersionResult, both sent with false as the last argument of request.
 */
package com.tc.tickets.train.request.api;

import com.tc.tickets.train.request.response.ActiveResult;
import com.tc.tickets.train.request.response.VersionResult;
import com.tc.tickets.train.request.url.ConfigurationUrl;
import com.tc.tickets.train.task.HttpManager;
import com.tc.tickets.train.utils.Utils_App;
import com.qualerel.netframe.i;
import com.qualerel.netframe.j;
import com.qualerel.netframe.l;

import java.util.HashMap;
import java.util.Map;

public class ConfigurationService {

	public static void getActive(int actionId, String remark) {
		// No parameters are sent; null is passed where a map would go.
		i request = j.a(new l(ConfigurationUrl.GET_ACTIVE), null, ActiveResult.class);
		HttpManager.getInstance().request(actionId, remark, request, false);
	}

	public static void getVersion(int actionId, String remark) {
        l urlRequest = new l(ConfigurationUrl.GET_VERSION);
        Map<String, String> params = new HashMap<String, String>();
        // versionCode is sent as text, so a version code of 23 becomes "23".
        params.put("versionCode", "" + Utils_App.getVersionCode());
		i request = j.a(urlRequest, params, VersionResult.class);
		HttpManager.getInstance().request(actionId, remark, request, false);
	}

}
