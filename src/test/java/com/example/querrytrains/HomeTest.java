/*
 * Robolectric tests for the home screen and the simple screens it opens. start launches
 * MainActivity through the package's launch intent. opened picks up the next activity the home
 * screen started and runs it to resumed. content returns the view a screen passed to
 * setContentView. The tests chain these to check the tiles, the banner, the no-network toast, the
 * back-to-exit timing and the map and web screens.
 */
package com.example.querrytrains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.example.querrytrains.view.BaiduActivity;
import com.example.querrytrains.view.BaiduMapActivity;
import com.example.querrytrains.view.LoginActivity;
import com.example.querrytrains.view.QueryActivity;
import com.example.querrytrains.view.StationActivity;
import com.example.querrytrains.view.StosqActivity;
import com.example.querrytrains.view.TicketRemainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	static MainActivity start() {
		Application app = RuntimeEnvironment.getApplication();
		// Resolving the launcher intent checks that the app really launches MainActivity instead
		// of assuming it.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup runs create, start and resume, so the home screen's startup network check has
		// already run when this returns.
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> screen) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next screen
		// in launch order.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	static View content(Activity activity) {
		// Child 0 of the content frame is whatever was passed to setContentView: here a MapView or
		// a WebView built in code.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void homeShowsBannerAndSixTiles() {
		MainActivity home = start();
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertNull(ShadowToast.getLatestToast());
		assertEquals(R.drawable.banner, shadowOf(((ImageView) home.findViewById(R.id.baidu_main)).getDrawable()).getCreatedFromResId());
		GridView grid = home.findViewById(R.id.gridView1);
		String[] labels = { "车次查询", "站到站查询", "代售点查询", "余票查询", "百度地图", "12306" };
		int[] icons = { R.drawable.train_1, R.drawable.train_2, R.drawable.train_3, R.drawable.train_4, R.drawable.train_5, R.drawable.train_6 };
		// Each tile view is built straight from the adapter, so the check does not depend on the
		// grid having been laid out.
		assertEquals(6, grid.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			View tile = grid.getAdapter().getView(i, null, grid);
			assertEquals(labels[i], ((TextView) tile.findViewById(R.id.tv_help)).getText().toString());
			assertEquals(icons[i], shadowOf(((ImageView) tile.findViewById(R.id.iv_help)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void startWithoutNetworkTellsTheUser() {
		Context app = RuntimeEnvironment.getApplication();
		// Clearing the active network before start makes MainActivity's check show its toast
		// during setup.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		start();
		assertEquals("亲，请打开手机网络！！！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tilesAndBannerOpenTheirScreens() {
		MainActivity home = start();
		GridView grid = home.findViewById(R.id.gridView1);
		Class<?>[] screens = { QueryActivity.class, StosqActivity.class, StationActivity.class,
				TicketRemainActivity.class, BaiduMapActivity.class, LoginActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// The position doubles as the row id. Each opened screen is run down to destroyed so
			// its receivers and views are released before the next one opens.
			grid.performItemClick(null, i, i);
			opened(home, screens[i].asSubclass(Activity.class)).pause().stop().destroy();
		}
		home.findViewById(R.id.baidu_main).performClick();
		opened(home, BaiduActivity.class).pause().stop().destroy();
	}

	@Test
	public void secondBackWithinThreeSecondsExits() {
		MainActivity home = start();
		home.onBackPressed();
		assertEquals("再点一次则退出", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// Three seconds after the first press the window has closed, so the second press only
		// repeats the toast (count 2) and the activity stays.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		home.onBackPressed();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(home.isFinishing());
		// Two seconds later is still inside the window opened by the second press, so the third
		// press finishes the activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void mapScreensPassTheirLifecycleToTheMapView() {
		MainActivity home = start();
		((GridView) home.findViewById(R.id.gridView1)).performItemClick(null, 4, 4);
		ActivityController<BaiduMapActivity> map = opened(home, BaiduMapActivity.class);
		home.findViewById(R.id.baidu_main).performClick();
		ActivityController<BaiduActivity> banner = opened(home, BaiduActivity.class);
		for (ActivityController<? extends Activity> screen : java.util.List.of(map, banner)) {
			MapView view = (MapView) content(screen.get());
			// Each state string is read right after the matching lifecycle call, which checks that
			// the activity forwarded that call to the map view.
			assertEquals("resumed", view.getState());
			screen.pause();
			assertEquals("paused", view.getState());
			screen.stop().destroy();
			assertEquals("destroyed", view.getState());
		}
	}

	@Test
	public void twelve306TileLoadsTheSite() {
		MainActivity home = start();
		((GridView) home.findViewById(R.id.gridView1)).performItemClick(null, 5, 5);
		WebView web = (WebView) content(opened(home, LoginActivity.class).get());
		assertEquals("https://www.12306.cn/", shadowOf(web).getLastLoadedUrl());
	}
}
