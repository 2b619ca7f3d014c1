/*
 * Opens the home screen while the train API server runs and prints its view tree. It then renders
 * the decor view into a bitmap the size of the laid-out window. Native graphics mode makes draw
 * produce real pixels for the PNG.
 */
package com.example.querrytrains;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;

import juhe.TrainApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric with the train API stand-in: mvn -q test -Dtest=Launcher.
 * Prints the home screen's views and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		HttpServer server = TrainApiServer.start();
		View root = HomeTest.start().getWindow().getDecorView();
		print(root, "");
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote target/home.png; train API stand-in at " + System.getProperty("juhe.api"));
		// stop(0) closes the server at once, without waiting for open exchanges.
		server.stop(0);
	}

	private static void print(View view, String indent) {
		// Views without an id have a non-positive id, so they print without a name.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// Hidden views are skipped, but their children are still walked, so a visible child of a
		// hidden parent is still printed.
		if (view.getVisibility() == View.VISIBLE) {
			System.out.println(indent + view.getClass().getSimpleName() + id + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
