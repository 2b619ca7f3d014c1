/*
 * Stand-in for the Baidu map SDK's MapView, a map renderer that is not served here: a plain grey
 * view that draws no map and keeps the last lifecycle call its activity passed on.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class MapView extends View {
	private String state = "created";

	public MapView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public void onResume() {
		state = "resumed";
	}

	public void onPause() {
		state = "paused";
	}

	/**
	 * Only records the state; Baidu's onDestroy also releases the map.
	 */
	public void onDestroy() {
		state = "destroyed";
	}

	public String getState() {
		return state;
	}
}
