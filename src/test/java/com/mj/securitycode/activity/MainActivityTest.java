/*
 * Robolectric tests that drive the main activity through its views and check toasts, ad log calls
 * and the result text. Each query test points the JVM's http.proxyHost and http.proxyPort at a
 * local server, so HttpURLConnection requests go to the QueryCode stub or a throwaway server
 * instead of the network. The query helper clicks the button, then polls while the progress bar
 * shows.
 */
package com.mj.securitycode.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.china3_15.QueryCode;
import com.mj.securitycode.R;
import com.mj.securitycode.application.App;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	// 输入防伪码并查询，返回显示的结果
	private String query(String code) throws InterruptedException {
		((EditText) activity.findViewById(R.id.securitycode_securitycode_edt)).setText(code);
		activity.findViewById(R.id.securitycode_query_btn).performClick();
		// Polls at most 200 times at 50 ms each, about 10 s in all; idling the main looper runs
		// whatever was posted to the UI thread meanwhile.
		for (int i = 0; i < 200 && activity.findViewById(R.id.securitycode_query_progressbar).isShown(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ((TextView) activity.findViewById(R.id.securitycode_result)).getText().toString();
	}

	/**
	 * These properties are JVM-wide, so the proxy stays set for later requests in the same run.
	 */
	private static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	private void assertToast(int id) {
		assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pressBackTwiceWithinTwoSecondsExits() throws InterruptedException {
		assertTrue(activity.getApplication() instanceof App);
		activity.onBackPressed();
		assertToast(R.string.exit_msg);
		assertFalse(activity.isFinishing());
		// After 2.5 s the first press no longer counts, so the next press only shows the toast
		// again and the one after it exits.
		Thread.sleep(2500);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void showsAdsAndOffersButtonOpensOffersWall() {
		activity.findViewById(R.id.appOffersButton).performClick();
		String calls = ShadowLog.getLogsForTag("AppConnect").toString();
		assertTrue(calls.contains("showMiniAd") && calls.contains("showAppOffers"));
	}

	@Test
	public void queryShowsResultInfo() throws Exception {
		// Port 0 lets the system pick a free port.
		proxy(QueryCode.start(0, "1234567890").getAddress().getPort());
		assertEquals("防伪码1234567890是正品", query("1234567890"));
	}

	@Test
	public void badCodeNoNetworkOrNoAnswerIsToasted() throws Exception {
		query("");
		assertToast(R.string.securitycode_securitycode_hint);
		HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
		// Replies on every path with a bare quoted string rather than an object, which the test
		// expects to end as error2.
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write("\"ResultInfo\"".getBytes());
			exchange.close();
		});
		server.start();
		proxy(server.getAddress().getPort());
		query("1234567890");
		assertToast(R.string.securitycode_error2);
		server.stop(0);
		query("123456789");
		assertToast(R.string.securitycode_error1);
		query("12345678x0");
		assertToast(R.string.securitycode_error1);
		query("1234567890");
		assertToast(R.string.securitycode_error2);
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		query("1234567890");
		assertToast(R.string.net_error);
	}
}
