/*
 * Initializes the map SDK and a second third-party SDK once per process, before any activity
 * starts.
 */
package com.example.querrytrains;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.thinkland.sdk.android.JuheSDKInitializer;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		SDKInitializer.initialize(this);
		JuheSDKInitializer.initialize(getApplicationContext());
	}

}
