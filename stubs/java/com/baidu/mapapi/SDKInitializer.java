/*
 * Stand-in for the Baidu map SDK, a map renderer that is not served here. The real initializer
 * loads the native map engine; this stand-in has none to load.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
