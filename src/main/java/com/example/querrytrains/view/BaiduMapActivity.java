/*
 * Builds a MapView in code and makes it the activity's whole content, with no layout file. That
 * view is therefore the first child of the content frame, which the tests read back, and each
 * lifecycle call reaches it after the matching super call.
 */
package com.example.querrytrains.view;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mapapi.map.MapView;

/**
 * 百度地图 screen. The MapView follows this activity's resume, pause and destroy.
 */
public class BaiduMapActivity extends Activity {
	private MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mapView = new MapView(this);
		setContentView(mapView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
