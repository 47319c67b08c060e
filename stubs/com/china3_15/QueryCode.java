package com.china3_15;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;

/**
 * china3-15.com 防伪码查询接口的替身，只认启动时给出的防伪码
 */
public class QueryCode {

	public static HttpServer start(int port, String... codes) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/Module/QueryCode.ashx", exchange -> {
			String code = "";
			for (String param : exchange.getRequestURI().getRawQuery().split("&")) {
				if (param.startsWith("code=")) {
					code = param.substring(5);
				}
			}
			String info = "防伪码" + code + (Arrays.asList(codes).contains(code) ? "是正品" : "不存在");
			byte[] body = ("{\"ResultInfo\":\"" + info + "\"}").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
