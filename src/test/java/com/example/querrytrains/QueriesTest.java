/*
 * End-to-end Robolectric tests of the four query screens against a local HTTP server started once
 * for the class. Each test opens a screen through its home tile. ask types the fields and presses
 * the button, and answer runs the service that press started and waits for the next toast, which
 * every path ends in. The toast text and then the list rows, built straight from the adapters, are
 * compared with expected values.
 */
package com.example.querrytrains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.querrytrains.biz.QueryService;
import com.example.querrytrains.view.QueryActivity;
import com.example.querrytrains.view.StationActivity;
import com.example.querrytrains.view.StosqActivity;
import com.example.querrytrains.view.TicketRemainActivity;
import com.sun.net.httpserver.HttpServer;

import juhe.TrainApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QueriesTest {
	private static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// One server serves every test in the class, and stopServer releases it at the end.
		server = TrainApiServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	private static <T extends Activity> T open(int tile, Class<T> screen) {
		MainActivity home = HomeTest.start();
		((GridView) home.findViewById(R.id.gridView1)).performItemClick(null, tile, tile);
		// Going through the home grid also checks that this tile number opens this screen.
		return HomeTest.opened(home, screen).get();
	}

	/** Types the fields in order, presses the button, runs the started QueryService as Android would and waits for the screen's toast. */
	private static String ask(Activity screen, int button, int[] fields, String... texts) throws Exception {
		// fields and texts pair up by index, so texts needs at least as many entries as fields.
		for (int i = 0; i < fields.length; i++) {
			((EditText) screen.findViewById(fields[i])).setText(texts[i]);
		}
		// The count is taken before the click because an empty-field toast appears during
		// performClick itself.
		int toasts = ShadowToast.shownToastCount();
		screen.findViewById(button).performClick();
		return answer(toasts);
	}

	private static String answer(int toasts) throws Exception {
		// Robolectric records started services without running them, so the service is built and
		// started by hand with flags 0 and start id 1. When the click was refused on the screen,
		// no service was started and this is null.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (intent != null) {
			Robolectric.buildService(QueryService.class, intent).create().startCommand(0, 1);
		}
		// Polls for up to 10 seconds, sleeping 20 ms between passes and idling the main looper
		// each time so queued broadcasts and toasts run. The real-time wait gives work off the
		// main thread time to post its reply. The loop ends as soon as the toast count rises.
		for (long end = System.currentTimeMillis() + 10000; ShadowToast.shownToastCount() == toasts
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		// If no toast arrives in time, the test fails here with "no answer" rather than reading an
		// older toast.
		assertTrue("no answer", ShadowToast.shownToastCount() > toasts);
		return ShadowToast.getTextOfLatestToast();
	}

	private static void noNetwork() {
		Context app = RuntimeEnvironment.getApplication();
		// Robolectric resets this shadow between tests, so only the rest of the calling test runs
		// without a network.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static View row(Activity screen, int list, int position) {
		ListView listView = screen.findViewById(list);
		// The row is built from the adapter at that position rather than taken from the ListView's
		// children, so it exists even if the list has not laid it out.
		return listView.getAdapter().getView(position, null, listView);
	}

	private static final int[] TRAIN = { R.id.editText1 };
	private static final int[] STATIONS = { R.id.et_from, R.id.et_to };
	private static final int[] AGENCY = { R.id.et_province, R.id.et_city, R.id.et_county };
	private static final int[] TICKETS = { R.id.et_ticket_from, R.id.et_ticket_to, R.id.et_ticket_date, R.id.et_ticket_type };

	@Test
	public void trainNumberQueryShowsTrainAndStops() throws Exception {
		QueryActivity screen = open(0, QueryActivity.class);
		assertEquals("成功", ask(screen, R.id.button1, TRAIN, "G101"));
		View all = screen.getWindow().getDecorView();
		assertEquals("G101 北京南 上海虹桥 08:00 12:28 1318公里", String.join(" ", text(all, R.id.tv_name), text(all, R.id.tv_from),
				text(all, R.id.tv_to), text(all, R.id.tv_starttime), text(all, R.id.tv_endtime), text(all, R.id.tv_mileage)));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayout_query_station).getVisibility());
		// For a G train the three seat headers read 商务座, 一等座, 二等座; the same views carry other
		// classes for other trains.
		assertEquals("商务座 一等座 二等座", text(all, R.id.tv_softsleep) + " " + text(all, R.id.tv_hardsleep) + " " + text(all, R.id.tv_hardseat1));
		assertEquals(4, ((ListView) screen.findViewById(R.id.listView)).getAdapter().getCount());
		View first = row(screen, R.id.listView, 0), second = row(screen, R.id.listView, 1);
		// The first stop has no fares, so every fare column shows "-"; the second stop shows four
		// fares, each with the ￥ sign.
		assertEquals("北京南 - - -", text(first, R.id.tv_name1) + " " + text(first, R.id.tv_hardseat) + " " + text(first, R.id.tv_softsleep1) + " " + text(first, R.id.tv_wuzuo));
		assertEquals("济南西 186.8￥ 568.4￥ 300.4￥ 52.8￥", text(second, R.id.tv_name1) + " " + text(second, R.id.tv_hardseat) + " "
				+ text(second, R.id.tv_softsleep1) + " " + text(second, R.id.tv_hardsleep1) + " " + text(second, R.id.tv_wuzuo));
	}

	@Test
	public void seatColumnsFollowTheTrainLetterAndMissingFares() throws Exception {
		QueryActivity screen = open(0, QueryActivity.class);
		// Lower-case d705 still gets the 商务座 header, and its missing middle fare shows "-".
		ask(screen, R.id.button1, TRAIN, "d705");
		View d = row(screen, R.id.listView, 1);
		assertEquals("186.8￥ - 300.4￥", text(d, R.id.tv_hardseat) + " " + text(d, R.id.tv_softsleep1) + " " + text(d, R.id.tv_hardsleep1));
		assertEquals("商务座", text(screen.getWindow().getDecorView(), R.id.tv_softsleep));
		// Querying the same screen again with K51 switches the headers to 软卧, 硬卧, 硬座, so the
		// headers follow each answer.
		ask(screen, R.id.button1, TRAIN, "K51");
		View k = row(screen, R.id.listView, 1);
		assertEquals("17.8￥ - 31.5￥", text(k, R.id.tv_hardseat) + " " + text(k, R.id.tv_softsleep1) + " " + text(k, R.id.tv_hardsleep1));
		View all = screen.getWindow().getDecorView();
		assertEquals("软卧 硬卧 硬座", text(all, R.id.tv_softsleep) + " " + text(all, R.id.tv_hardsleep) + " " + text(all, R.id.tv_hardseat1));
	}

	@Test
	public void trainNumberErrors() throws Exception {
		QueryActivity screen = open(0, QueryActivity.class);
		// An empty field is caught before any service starts, as the next line confirms.
		assertEquals("亲，你输入的车次信息不能为空哦.....", ask(screen, R.id.button1, TRAIN, ""));
		assertNull(shadowOf(screen).getNextStartedService());
		// A single space passes the screen's check, so the service answers with its empty-train
		// message followed by "==" and a detail.
		assertTrue(ask(screen, R.id.button1, TRAIN, " ").startsWith("亲，你输入的车次为空了！！！=="));
		// G-1 and G999 both reach the service and get two different not-found messages, checked by
		// prefix only.
		assertTrue(ask(screen, R.id.button1, TRAIN, "G-1").startsWith("亲，你输入的车次不能查到！！！=="));
		assertTrue(ask(screen, R.id.button1, TRAIN, "G999").startsWith("亲，查询不到车次的相关信息！！！=="));
		noNetwork();
		// With no active network the answer is the same toast text NetworkUtil shows.
		assertEquals("亲，请打开手机网络！！！", ask(screen, R.id.button1, TRAIN, "G101"));
	}

	@Test
	public void stationToStationListsTrainsAndOpensOne() throws Exception {
		StosqActivity screen = open(1, StosqActivity.class);
		assertEquals("成功", ask(screen, R.id.bt_station, STATIONS, "北京南", "上海虹桥"));
		View all = screen.getWindow().getDecorView();
		assertEquals("北京南 上海虹桥 共3趟", text(all, R.id.tv_stationFrom) + " " + text(all, R.id.tv_stationTo) + " " + text(all, R.id.tv_num));
		View first = row(screen, R.id.listView_station, 0);
		assertEquals("G101 08:00 12:28 一等座 975.3￥ 二等座 606.3￥", text(first, R.id.tv_station_number) + " " + text(first, R.id.tv_station_startTime)
				+ " " + text(first, R.id.tv_station_endTime) + " " + text(first, R.id.tv_station_firstType) + " " + text(first, R.id.tv_station_firstPrice)
				+ " " + text(first, R.id.tv_station_secondType) + " " + text(first, R.id.tv_station_secondPrice));
		ListView list = screen.findViewById(R.id.listView_station);
		// Clicking the second row, G103, opens the train-number screen, which starts its own
		// query, so answer is called without ask.
		list.performItemClick(row(screen, R.id.listView_station, 1), 1, 1);
		QueryActivity train = HomeTest.opened(screen, QueryActivity.class).get();
		assertEquals("成功", answer(ShadowToast.shownToastCount()));
		assertEquals("G103", text(train.getWindow().getDecorView(), R.id.tv_name));
		assertEquals("商务座", text(train.getWindow().getDecorView(), R.id.tv_softsleep));
	}

	@Test
	public void stationToStationErrors() throws Exception {
		StosqActivity screen = open(1, StosqActivity.class);
		assertEquals("亲，你输入的车站信息不能为空哦.....", ask(screen, R.id.bt_station, STATIONS, "北京南", ""));
		assertNull(shadowOf(screen).getNextStartedService());
		// Both stations as a single space reach the service; an unknown origin, an unknown
		// destination and a reversed pair each get their own message.
		assertTrue(ask(screen, R.id.bt_station, STATIONS, " ", " ").startsWith("亲，你输入的车站为空了！！！=="));
		assertTrue(ask(screen, R.id.bt_station, STATIONS, "广州", "上海虹桥").startsWith("亲，错误的出发站名称！！！=="));
		assertTrue(ask(screen, R.id.bt_station, STATIONS, "北京南", "广州").startsWith("亲，错误的到达站名称！！！=="));
		assertTrue(ask(screen, R.id.bt_station, STATIONS, "上海虹桥", "北京南").startsWith("亲，查询不到结果！！！=="));
		noNetwork();
		assertEquals("亲，请打开手机网络！！！", ask(screen, R.id.bt_station, STATIONS, "北京南", "上海虹桥"));
	}

	@Test
	public void agenciesShowPhoneAndHours() throws Exception {
		StationActivity screen = open(2, StationActivity.class);
		assertEquals("亲，你输入的省、市、区不能为空哦.....", ask(screen, R.id.bt_agency, AGENCY, "北京", "北京", ""));
		assertNull(shadowOf(screen).getNextStartedService());
		assertEquals("成功", ask(screen, R.id.bt_agency, AGENCY, "北京", "北京", "东城区"));
		assertEquals(2, ((ListView) screen.findViewById(R.id.listView_agency)).getAdapter().getCount());
		View first = row(screen, R.id.listView_agency, 0);
		// The first agency row shows the name, the phone and the morning and afternoon opening
		// hours.
		assertEquals("东单售票处 010-65123456 08:00 12:00 13:00 17:30", text(first, R.id.tv_agency_name) + " " + text(first, R.id.tv_phone) + " "
				+ text(first, R.id.tv_start_time_am) + " " + text(first, R.id.tv_stop_time_am) + " "
				+ text(first, R.id.tv_start_time_pm) + " " + text(first, R.id.tv_stop_time_pm_stations));
	}

	@Test
	public void remainingTicketsPerSeatClass() throws Exception {
		TicketRemainActivity screen = open(3, TicketRemainActivity.class);
		assertEquals("成功", ask(screen, R.id.bt_ticket, TICKETS, "北京南", "上海虹桥", "2026-12-20", "G"));
		assertEquals(2, ((ListView) screen.findViewById(R.id.listView_ticket)).getAdapter().getCount());
		View first = row(screen, R.id.listView_ticket, 0);
		// Columns are the train, its times, then the counts under the swz, zy, ze, wuzuo and yw
		// views: here 6, 32, 210, 0 and "--".
		assertEquals("G101 08:00 12:28 6 32 210 0 --", text(first, R.id.tv_ticket_num) + " " + text(first, R.id.tv_ticket_startTime) + " "
				+ text(first, R.id.tv_ticket_arrivetime) + " " + text(first, R.id.tv_ticket_swz) + " " + text(first, R.id.tv_ticket_zy) + " "
				+ text(first, R.id.tv_ticket_ze) + " " + text(first, R.id.tv_ticket_wuzuo) + " " + text(first, R.id.tv_ticket_yw));
	}

	@Test
	public void remainingTicketErrors() throws Exception {
		TicketRemainActivity screen = open(3, TicketRemainActivity.class);
		assertEquals("亲，你输入的余票信息不能为空哦.....", ask(screen, R.id.bt_ticket, TICKETS, "北京南", "上海虹桥", "2026-12-20", ""));
		assertNull(shadowOf(screen).getNextStartedService());
		// Type D gets the no-tickets broadcast, which shows a toast and leaves the list unchanged.
		assertEquals("亲，没有余票了！！！", ask(screen, R.id.bt_ticket, TICKETS, "北京南", "上海虹桥", "2026-12-20", "D"));
		assertTrue(ask(screen, R.id.bt_ticket, TICKETS, " ", "上海虹桥", "2026-12-20", "G").startsWith("亲，你输入的车站为空了！！！=="));
		noNetwork();
		// Without a network the ticket screen shows its failure toast with the Throwable's message
		// appended, unlike the other two query screens.
		assertEquals("亲，网络请求失败！！！==Network connection does not exist.", ask(screen, R.id.bt_ticket, TICKETS, "北京南", "上海虹桥", "2026-12-20", "G"));
	}
}
