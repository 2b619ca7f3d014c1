/*
 * Stand-in for the Juhe SDK (com.thinkland.sdk.android): the query parameters of one request, in
 * the order they are added.
 */
package com.thinkland.sdk.android;

import java.util.ArrayList;
import java.util.List;

public class Parameters {
	final List<String[]> pairs = new ArrayList<String[]>();

	public void add(String key, String value) {
		pairs.add(new String[] { key, value });
	}
}
