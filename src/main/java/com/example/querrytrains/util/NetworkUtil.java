/*
 * Warns with a long toast when no active network is connected; it returns nothing, so callers
 * carry on regardless.
 */
package com.example.querrytrains.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkUtil {

	// 没有可用的网络时提示用户
	public static void checkNetworkState(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Null means no active network at all, so it is tested before isConnected is called.
		if (info == null || !info.isConnected()) {
			Toast.makeText(context, "亲，请打开手机网络！！！", Toast.LENGTH_LONG).show();
		}
	}
}
