/*
 * Timer task that clears the activity's exitPending flag, closing the window in which a second
 * Back press exits.
 */
package com.mj.securitycode.activity;

import java.util.TimerTask;

/**
 * 用于监听请求两次退出客户端
 */
final class ExitTimerTask extends TimerTask {
	final MainActivity activity;

	ExitTimerTask(MainActivity activity) {
		super();
		this.activity = activity;
	}

	// 这是定时器到时间时将要执行的任务；
	@Override
	public final void run() {
		activity.exitPending = false;
	}
}
