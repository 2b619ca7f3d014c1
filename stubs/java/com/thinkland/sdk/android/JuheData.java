/*
 * Stand-in for the Juhe SDK (com.thinkland.sdk.android): a small HTTP client. executeWithAPI GETs
 * the URL with its parameters on a background thread and answers on the main thread. The system
 * property juhe.api (e.g. http://127.0.0.1:8080) takes the place of http://apis.juhe.cn.
 */
package com.thinkland.sdk.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JuheData {
	private static final String HOST = "http://apis.juhe.cn";
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	// Pending requests by context; touched on the main thread only.
	private static final Map<Context, List<Request>> pending = new HashMap<Context, List<Request>>();

	/**
	 * apiId and method are never read, so every request is a GET with the parameters in the query
	 * string, whereas the Juhe SDK sends the request with the method it is given.
	 */
	public static void executeWithAPI(Context context, int apiId, String url, String method,
			Parameters params, DataCallBack callBack) {
		Request request = new Request(context, callBack);
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			request.answer(-1, null, new IOException("Network connection does not exist."));
			return;
		}
		StringBuilder address = new StringBuilder(url.replace(HOST, System.getProperty("juhe.api", HOST)));
		char separator = '?';
		for (String[] pair : params.pairs) {
			address.append(separator).append(pair[0]).append('=')
					.append(URLEncoder.encode(pair[1], StandardCharsets.UTF_8));
			separator = '&';
		}
		request.address = address.toString();
		List<Request> list = pending.get(context);
		if (list == null) {
			list = new ArrayList<Request>();
			pending.put(context, list);
		}
		list.add(request);
		executor.execute(request);
	}

	public static void cancelRequests(Context context) {
		List<Request> list = pending.remove(context);
		if (list != null) {
			for (Request request : list) {
				request.cancelled = true;
			}
		}
	}

	static class Request implements Runnable {
		final Context context;
		final DataCallBack callBack;
		final Handler handler = new Handler(Looper.getMainLooper());
		String address;
		boolean cancelled;

		Request(Context context, DataCallBack callBack) {
			this.context = context;
			this.callBack = callBack;
		}

		@Override
		public void run() {
			int status = -1;
			String body = null;
			IOException error = null;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
				status = connection.getResponseCode();
				InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				if (in != null) {
					in.transferTo(out);
					in.close();
				}
				body = out.toString(StandardCharsets.UTF_8);
				if (status != HttpURLConnection.HTTP_OK) {
					error = new IOException("HTTP " + status);
				}
			} catch (IOException e) {
				error = e;
			}
			answer(status, body, error);
		}

		void answer(final int status, final String body, final IOException error) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					List<Request> list = pending.get(context);
					if (list != null) {
						list.remove(Request.this);
					}
					if (cancelled) {
						return;
					}
					if (error == null) {
						callBack.onSuccess(status, body);
					} else {
						callBack.onFailure(status, body, error);
					}
					callBack.onFinish();
				}
			});
		}
	}
}
