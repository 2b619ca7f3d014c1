/*
 * Stand-in for the Juhe SDK (com.thinkland.sdk.android), which no registry here serves. The real
 * initializer reads the app's key; this client needs none, so there is nothing to set up.
 */
package com.thinkland.sdk.android;

import android.content.Context;

public class JuheSDKInitializer {

	public static void initialize(Context context) {
	}
}
