/*
 * Stand-in for the Juhe SDK (com.thinkland.sdk.android): the answer to one request, always on the
 * main thread, onSuccess or onFailure and then onFinish.
 */
package com.thinkland.sdk.android;

public interface DataCallBack {
	public void onSuccess(int statusCode, String responseString);

	public void onFailure(int statusCode, String responseString, Throwable throwable);

	public void onFinish();
}
