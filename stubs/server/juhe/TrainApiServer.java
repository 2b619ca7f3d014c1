/*
 * Stand-in for the Juhe train API (http://apis.juhe.cn/train/...), a server that can't be had here.
 * It serves 127.0.0.1 on a free port and computes every answer from ../train-data.txt, in the field
 * names and codes QueryService reads. start() also points the Juhe client stand-in at it.
 *
 * Its rules (an error answer has resultcode 201 unless it says otherwise):
 * - /train/s?name=: a blank name gives error_code 202201; a name that is not letters then digits
 *   gives resultcode 202; a train not in the data gives error_code 202202; else resultcode 200 with
 *   train_info and station_list.
 * - /train/s2swithprice?start=&end=: a blank station gives error_code 202203; a start that no train
 *   calls at 202205; such an end 202206; no train calling at start and later at end 202204; else
 *   reason 查询成功 with result.list, each train's price_list holding its first two seats.
 * - /train/dsd?province=&city=&county=: reason 查询成功 with the agencies equal in all three, or with
 *   a null result when there is none.
 * - /train/yp?from=&to=&date=&tt=: a blank station gives error_code 202203; else the trains from
 *   "from" to "to" whose letter is in tt (any case) and that have a seat left, reason 查询成功, or
 *   error_code 202207 when there is none. The data holds one day's seats, so date is not read.
 * A fare is the distance times the seat's fare per km; "-" where the train has no such seat.
 */
package juhe;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainApiServer implements HttpHandler {
	// station_list's fare fields and the seats they hold
	private static final String[][] FARES = { { "fsoftSeat", "zy" }, { "ssoftSeat", "ze" },
			{ "hardSead", "yz" }, { "softSeat", "rz" }, { "hardSleep", "yw" }, { "softSleep", "rw" },
			{ "wuzuo", "wz" }, { "swz", "swz" }, { "tdz", "tz" }, { "gjrw", "gr" } };
	// the seats whose counts /train/yp answers as <seat>_num
	private static final String[] COUNTS = { "gr", "qt", "rw", "rz", "tz", "wz", "yz", "yw", "ze", "zy", "swz" };

	private final Map<String, String[]> seats = new HashMap<String, String[]>();
	private final List<Train> trains = new ArrayList<Train>();
	private final List<String[]> agencies = new ArrayList<String[]>();

	static class Train {
		String no, type;
		Map<String, Integer> seatsLeft = new LinkedHashMap<String, Integer>();
		List<String[]> stops = new ArrayList<String[]>();

		int stop(String station) {
			for (int i = 0; i < stops.size(); i++) {
				if (stops.get(i)[0].equals(station)) {
					return i;
				}
			}
			return -1;
		}

		int km(int stop) {
			return Integer.parseInt(stops.get(stop)[3]);
		}
	}

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/train/", new TrainApiServer());
		server.start();
		System.setProperty("juhe.api", "http://127.0.0.1:" + server.getAddress().getPort());
		return server;
	}

	TrainApiServer() throws IOException {
		Train train = null;
		for (String line : Files.readAllLines(Paths.get("stubs/server/train-data.txt"), StandardCharsets.UTF_8)) {
			String[] f = line.trim().split("\\s+");
			if (line.startsWith("#") || f[0].isEmpty()) {
				continue;
			} else if (f[0].equals("seat")) {
				seats.put(f[1], new String[] { f[2], f[3] });
			} else if (f[0].equals("agency")) {
				agencies.add(f);
			} else if (f[0].equals("train")) {
				train = new Train();
				train.no = f[1];
				train.type = f[2];
				for (int i = 3; i < f.length; i++) {
					String[] seat = f[i].split("=");
					train.seatsLeft.put(seat[0], Integer.valueOf(seat[1]));
				}
				trains.add(train);
			} else {
				train.stops.add(f);
			}
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8").trim());
		}
		String path = exchange.getRequestURI().getPath();
		JSONObject answer;
		try {
			if (path.equals("/train/s")) {
				answer = train(q.getOrDefault("name", ""));
			} else if (path.equals("/train/s2swithprice")) {
				answer = between(q.getOrDefault("start", ""), q.getOrDefault("end", ""));
			} else if (path.equals("/train/dsd")) {
				answer = agencies(q.get("province"), q.get("city"), q.get("county"));
			} else if (path.equals("/train/yp")) {
				answer = tickets(q.getOrDefault("from", ""), q.getOrDefault("to", ""), q.getOrDefault("tt", ""));
			} else {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static JSONObject answer(int resultcode, int errorCode, String reason, Object result) throws JSONException {
		return new JSONObject().put("resultcode", String.valueOf(resultcode)).put("reason", reason)
				.put("result", result).put("error_code", errorCode);
	}

	private String fare(Train train, String seat, int km) {
		if (km == 0 || !train.seatsLeft.containsKey(seat)) {
			return "-";
		}
		return String.format(Locale.ROOT, "%.1f", km * Double.parseDouble(seats.get(seat)[1]));
	}

	private Train find(String no) {
		for (Train train : trains) {
			if (train.no.equalsIgnoreCase(no)) {
				return train;
			}
		}
		return null;
	}

	private JSONObject train(String name) throws JSONException {
		if (name.isEmpty()) {
			return answer(201, 202201, "车次不能为空", JSONObject.NULL);
		} else if (!name.matches("[A-Za-z]*\\d+")) {
			return answer(202, 202202, "错误的车次", JSONObject.NULL);
		}
		Train train = find(name);
		if (train == null) {
			return answer(201, 202202, "查询不到车次的相关信息", JSONObject.NULL);
		}
		int last = train.stops.size() - 1;
		JSONObject info = new JSONObject().put("name", train.no).put("start", train.stops.get(0)[0])
				.put("end", train.stops.get(last)[0]).put("starttime", train.stops.get(0)[2])
				.put("endtime", train.stops.get(last)[1]).put("mileage", train.km(last) + "公里");
		JSONArray list = new JSONArray();
		for (int i = 0; i <= last; i++) {
			String[] stop = train.stops.get(i);
			JSONObject item = new JSONObject().put("train_id", String.valueOf(i + 1)).put("station_name", stop[0])
					.put("arrived_time", stop[1]).put("leave_time", stop[2]).put("mileage", stop[3])
					.put("stay", stop[1].equals("-") || stop[2].equals("-") ? "-" : minutes(stop[1], stop[2]) + "分钟");
			for (String[] fare : FARES) {
				item.put(fare[0], fare(train, fare[1], train.km(i)));
			}
			list.put(item);
		}
		return answer(200, 0, "查询成功", new JSONObject().put("train_info", info).put("station_list", list));
	}

	private static int minutes(String from, String to) {
		int m = Integer.parseInt(to.substring(0, 2)) * 60 + Integer.parseInt(to.substring(3))
				- Integer.parseInt(from.substring(0, 2)) * 60 - Integer.parseInt(from.substring(3));
		return (m + 1440) % 1440;
	}

	private boolean served(String station) {
		for (Train train : trains) {
			if (train.stop(station) >= 0) {
				return true;
			}
		}
		return false;
	}

	private JSONObject between(String start, String end) throws JSONException {
		if (start.isEmpty() || end.isEmpty()) {
			return answer(201, 202203, "出发站或到达站不能为空", JSONObject.NULL);
		} else if (!served(start)) {
			return answer(201, 202205, "错误的出发站名称", JSONObject.NULL);
		} else if (!served(end)) {
			return answer(201, 202206, "错误的到达站名称", JSONObject.NULL);
		}
		JSONArray list = new JSONArray();
		for (Train train : trains) {
			int from = train.stop(start), to = train.stop(end);
			if (from < 0 || to <= from) {
				continue;
			}
			int km = train.km(to) - train.km(from);
			JSONArray prices = new JSONArray();
			for (String seat : new ArrayList<String>(train.seatsLeft.keySet()).subList(0, 2)) {
				prices.put(new JSONObject().put("price_type", seats.get(seat)[0]).put("price", fare(train, seat, km)));
			}
			list.put(new JSONObject().put("train_no", train.no).put("train_type", train.type)
					.put("start_station", start).put("end_station", end)
					.put("start_time", train.stops.get(from)[2]).put("end_time", train.stops.get(to)[1])
					.put("run_distance", km + "公里").put("price_list", prices));
		}
		if (list.length() == 0) {
			return answer(201, 202204, "查询不到结果", JSONObject.NULL);
		}
		return answer(200, 0, "查询成功", new JSONObject().put("list", list));
	}

	private JSONObject agencies(String province, String city, String county) throws JSONException {
		JSONArray list = new JSONArray();
		for (String[] a : agencies) {
			if (a[1].equals(province) && a[2].equals(city) && a[3].equals(county)) {
				list.put(new JSONObject().put("province", a[1]).put("city", a[2]).put("county", a[3])
						.put("agency_name", a[4]).put("address", a[5]).put("phone_no", a[6])
						.put("start_time_am", a[7]).put("stop_time_am", a[8])
						.put("start_time_pm", a[9]).put("stop_time_pm", a[10]));
			}
		}
		return answer(200, 0, "查询成功", list.length() == 0 ? JSONObject.NULL : list);
	}

	private JSONObject tickets(String from, String to, String types) throws JSONException {
		if (from.isEmpty() || to.isEmpty()) {
			return answer(201, 202203, "出发站或到达站不能为空", JSONObject.NULL);
		}
		JSONArray list = new JSONArray();
		for (Train train : trains) {
			int a = train.stop(from), b = train.stop(to);
			int left = 0;
			for (int n : train.seatsLeft.values()) {
				left += n;
			}
			if (a < 0 || b <= a || left == 0 || !types.toUpperCase().contains(train.no.substring(0, 1))) {
				continue;
			}
			JSONObject item = new JSONObject().put("train_no", train.no).put("train_class_name", train.type)
					.put("start_station_name", train.stops.get(0)[0])
					.put("end_station_name", train.stops.get(train.stops.size() - 1)[0])
					.put("from_station_name", from).put("to_station_name", to)
					.put("start_time", train.stops.get(a)[2]).put("arrive_time", train.stops.get(b)[1]);
			for (String seat : COUNTS) {
				Integer n = train.seatsLeft.get(seat);
				item.put(seat + "_num", n == null ? "--" : String.valueOf(n));
			}
			list.put(item);
		}
		if (list.length() == 0) {
			return answer(201, 202207, "没有余票", JSONObject.NULL);
		}
		return answer(200, 0, "查询成功", list);
	}
}
