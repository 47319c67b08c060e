/*
 * Reads a whole HTTP response body as UTF-8 text, giving null when the request fails.
 */
package com.mj.securitycode.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpUtils {

	/**
	 * 发送 GET 请求，返回以 UTF-8 读出的响应内容；请求失败时返回 null
	 */
	public static String get(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// The \\A delimiter makes one token of the whole stream, and an empty body has no
			// token at all.
			Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
			String body = scanner.hasNext() ? scanner.next() : "";
			scanner.close();
			return body;
		} catch (IOException e) {
			return null;
		}
	}
}
