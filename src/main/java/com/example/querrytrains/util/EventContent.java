/*
 * Keeps one app-wide listener and hands a posted Message's obj to it on the main thread. Both
 * setters write the same field, so only the most recently set listener gets events. post calls
 * onEvent and post1 calls onEvent01.
 */
package com.example.querrytrains.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class EventContent {
	public static final String ACTION_SEEK_TO = "ACTION_SEEK_TO";

	private static EventContent instance = new EventContent();

	// 外界传入的定义好的Listener监听接口实例
	private EventContextListener eventContextListener;


	private EventContent() {

	}

	public static EventContent getInstance() {
		return instance;
	}

	public void setEventContextListener(EventContextListener listener) {
		eventContextListener = listener;
	}

	// 任何地方需要通知事件发生的时候，调用post方法
	public void post(Message msg) {
		// A Handler bound to the main looper runs the callback on the UI thread whichever thread
		// calls post, so listeners may update views.
		Handler h = new Handler(Looper.getMainLooper());
		h.post(new Runnable() {

			@Override
			public void run() {
				// 调用监听器的事件触发方法
				eventContextListener.onEvent(msg.obj);
			}
		});
	}
	public void setEventContextListener01(EventContextListener listener) {
		eventContextListener = listener;
	}

	// 任何地方需要通知事件发生的时候，调用post1方法
	public void post1(Message msg) {
		Handler h = new Handler(Looper.getMainLooper());
		h.post(new Runnable() {

			@Override
			public void run() {
				// 调用监听器的事件触发方法
				eventContextListener.onEvent01(msg.obj);
			}
		});
	}

}
