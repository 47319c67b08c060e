/*
 * Screen where the user types a numeric security code and sees the text returned by the lookup. A
 * click on the query button validates the input and checks the network. It then starts QueryTask,
 * which calls SecurityCodeQuery.queryResultInfo off the UI thread and shows either the result or
 * an error toast. The code reaches the task through the securityCode field rather than through
 * task arguments. Back presses use exitPending together with ExitTimerTask: the first press arms a
 * two-second window, and a second press within it closes AppConnect and finishes.
 */
package com.mj.securitycode.activity;

import android.app.Activity;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mj.dollars.AppConnect;
import com.mj.securitycode.R;
import com.mj.securitycode.query.SecurityCodeQuery;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements OnClickListener{
	private static final String TAG = MainActivity.class.getSimpleName();

	private LinearLayout adContainer;
	private EditText codeInput;
	private Button queryButton;
	private Button offersButton;
	private ProgressBar progressBar;
	private TextView resultView;
	private String securityCode;
	private SecurityCodeQuery query = new SecurityCodeQuery();
	private TimerTask exitTask;
	/**
	 * Set true by the first Back press and cleared by ExitTimerTask after 2000 ms; it is
	 * package-private so that task can write it.
	 */
	boolean exitPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		adContainer = (LinearLayout) findViewById(R.id.miniAdLinearLayout);
		codeInput = (EditText) findViewById(R.id.securitycode_securitycode_edt);
		queryButton = (Button) findViewById(R.id.securitycode_query_btn);
		progressBar = (ProgressBar) findViewById(R.id.securitycode_query_progressbar);
		resultView = (TextView) findViewById(R.id.securitycode_result);
		offersButton = (Button) findViewById(R.id.appOffersButton);
		queryButton.setOnClickListener(this);
		offersButton.setOnClickListener(this);
		AppConnect.getInstance(this).setCrashReport(true);
		AppConnect.getInstance(this).setAdForeColor(Color.BLUE);
		// 显示迷你广告条
		AppConnect.getInstance(this).showMiniAd(this, adContainer, 10);
		// 初始化插屏广告
		AppConnect.getInstance(this).initPopAd(this);
		// 显示插屏
		AppConnect.getInstance(this).showPopAd(this);
		AppConnect.getInstance(this).setPopAdBack(true);
		// 初始化卸载广告
		AppConnect.getInstance(this).initUninstallAd(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.securitycode_query_btn:
			securityCode = codeInput.getText().toString();
			if (securityCode != null && !securityCode.equals("")) {
				// 防伪码只能由数字组成
				boolean allDigits = true;
				for (char ch : securityCode.toCharArray()) {
					if (!Character.isDigit(ch)) {
						allDigits = false;
						break;
					}
				}
				// Requires at least ten characters, all digits; for example "123456789" (nine
				// characters) or "12345678901a" gets the securitycode_error1 toast.
				if (securityCode.length() >= 10 && allDigits) {
					resultView.setText("");
					ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
							.getSystemService(CONNECTIVITY_SERVICE);
					NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
					// Counts as online only when there is an active network reporting a connected
					// state; a null manager or no active network means offline.
					boolean connected = networkInfo != null && networkInfo.isConnected()
							&& networkInfo.getState() == NetworkInfo.State.CONNECTED;
					if (connected) {
						progressBar.setVisibility(View.VISIBLE);
						// The argument is ignored, because doInBackground reads securityCode
						// instead.
						new QueryTask().execute("");
					} else {
						Toast.makeText(getApplicationContext(), R.string.net_error, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), R.string.securitycode_error1, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), R.string.securitycode_securitycode_hint, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.appOffersButton:
			AppConnect.getInstance(this).showAppOffers(this);
			break;
		default:
			break;
		}
	}

	public final class QueryTask extends AsyncTask<String, Object, String> {

		@Override
		protected final String doInBackground(String... params) {
			// Runs off the UI thread and reads the securityCode field set by onClick, not params.
			return SecurityCodeQuery.queryResultInfo(securityCode);
		}

		@Override
		protected final void onPostExecute(String result) {
			progressBar.setVisibility(View.GONE);
			// queryResultInfo returns null when the response is empty or lacks a parseable
			// ResultInfo value, and that case shows securitycode_error2.
			if (result != null && !result.equals("")) {
				resultView.setText(result);
			} else {
				Toast.makeText(getApplicationContext(),
						R.string.securitycode_error2, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// A second press while the window is still open releases AppConnect and finishes the
		// activity.
		if (exitPending) {
			AppConnect.getInstance(this).close();
			finish();
		} else {
			exitPending = true;
			Toast.makeText(this, R.string.exit_msg, Toast.LENGTH_SHORT).show();
			exitTask = new ExitTimerTask(this);
			Timer timer = new Timer();
			// Each first press creates a new Timer; after 2000 ms its task resets exitPending on
			// the timer thread, so a later press starts over.
			timer.schedule(exitTask, 2000);
		}
	}
}
