/*
 * Builds a lookup request from the code and the current time, fetches it through HttpUtils.get,
 * and extracts the ResultInfo string.
 */
package com.mj.securitycode.query;

import com.mj.securitycode.http.HttpUtils;

import java.util.Date;

public class SecurityCodeQuery extends QueryBase {
	private static final String TAG = SecurityCodeQuery.class.getSimpleName();

	public static String queryResultInfo(String securityCode) {
		String resultInfo = null;
		String url = "http://www.china3-15.com/Module/QueryCode.ashx?type=cn_query&code=" + securityCode
				+ "&_=" + new Date().getTime();
		String results = HttpUtils.get(url);
		if (results != null && !results.equals("")) {
			final int key = results.indexOf("\"ResultInfo\":\"");
			if (key >= 0) {
				// Skips the 14 characters of "ResultInfo":" so that start points at the value's
				// first character; for example, key 5 gives start 19.
				final int start = key + 14;
				final int end = results.indexOf("\"}", start);
				if (end >= 0) {
					resultInfo = results.substring(start, end);
				}
			}
		}
		return resultInfo;
	}
}
