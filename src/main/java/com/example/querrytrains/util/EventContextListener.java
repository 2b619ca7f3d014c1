/*
 * Callback pair that EventContent runs on the main thread with a Message's obj.
 */
package com.example.querrytrains.util;

public interface EventContextListener {
	public void onEvent(Object obj);
	public void onEvent01(Object obj);
	}
