/*
 * Keeps one static progress dialog that the query screens open on submit and their broadcast
 * receivers close when a reply arrives.
 */
package com.example.querrytrains.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 查询时显示的进度对话框。Only one dialog is held: a second show replaces the reference to the first.
 * Back cancels it, since a query that fails for want of network sends no broadcast to close it.
 */
public class Tools {
	private static ProgressDialog dialog;

	public static void showProgressDialog(Context context, String message) {
		dialog = ProgressDialog.show(context, null, message, true, true);
	}

	public static void closeProgressDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the field turns a second close into a no-op.
			dialog = null;
		}
	}
}
