/*
 * Stores the Application object in a static field when it is created.
 */
package com.mj.securitycode.application;

import android.app.Application;

public class App extends Application {
	public static App instance;

	@Override
	public void onCreate() {
		instance = this;

		super.onCreate();
	}
}
