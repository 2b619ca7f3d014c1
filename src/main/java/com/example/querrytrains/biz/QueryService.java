/*
 * Runs remote train queries in the background and reports each outcome to the rest of the app
 * through broadcasts. onStartCommand reads an integer "data" extra, copies the matching string
 * extras into fields, and calls one of four request methods. Each of those methods fills the
 * shared Parameters object and issues a GET through JuheData with a DataCallBack. The callbacks
 * parse the JSON reply into entity objects and send a broadcast whose action tells receivers which
 * outcome occurred. Transport failures are broadcast, posted to EventContent after a delay, or
 * only logged, depending on the query, and pending requests are cancelled when the service is
 * destroyed.
 */
package com.example.querrytrains.biz;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.example.querrytrains.entity.Station;
import com.example.querrytrains.entity.TicketRemain;
import com.example.querrytrains.entity.stationList;
import com.example.querrytrains.entity.stationToStation;
import com.example.querrytrains.entity.trainNumber;
import com.example.querrytrains.util.Const;
import com.example.querrytrains.util.EventContent;
import com.thinkland.sdk.android.DataCallBack;
import com.thinkland.sdk.android.JuheData;
import com.thinkland.sdk.android.Parameters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryService extends Service {

	/**
	 * Train number text read from the "s" extra and sent as the "name" parameter of the train
	 * number query.
	 */
	private String s;
	/**
	 * Recreated at the top of every onStartCommand, so each request method adds its keys to a
	 * fresh object rather than one holding an earlier request's keys.
	 */
	private Parameters params;// 请求参数

	/**
	 * Shared by the station-to-station and ticket queries, which both read "from" and "to" extras
	 * into these fields before sending.
	 */
	private String from;
	private String to;
	private String date;
	private String ticketType;

	/**
	 * Used only by the ticket office lookup, which sends these three values unchanged as query
	 * parameters.
	 */
	private String province;
	private String city;
	private String county;
	
	

	/**
	 * Returning null means clients can only start this service, never bind to it, so all input
	 * arrives through onStartCommand intents.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	//根据data分发不同的查询请求
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		params = new Parameters();
		// Falls back to -1 when the extra is absent; a value matching none of the branches below
		// sends no request but still returns normally.
		int data = intent.getIntExtra("data", -1);
		if (data == Const.STATUS_TRAIN_NUMBER_QUERY) {//1根据火车车次进行信息查询的请求
			s = intent.getStringExtra("s");
			parseQueryData();
		} else if (data == Const.STATUS_STATION_TO_STATION_QUERY) {//2-车站查询的请求
			to = intent.getStringExtra("to");
			from = intent.getStringExtra("from");
			parseStationQueryData();
		} else if (data == Const.STATUS_STATION_QUERY) {
			province = intent.getStringExtra("province");//3-根据省、市、区查询
			city = intent.getStringExtra("city");
			county = intent.getStringExtra("county");
			StationQueryData();
		} else if (data == Const.STATUS_STATION_TICKET_QUERY) {
			to = intent.getStringExtra("to");
			from = intent.getStringExtra("from");
			date = intent.getStringExtra("Ticketdate");
			ticketType = intent.getStringExtra("ticketType");
			parseTicketQueryData();
		}
		// START_NOT_STICKY keeps Android from recreating the service with a null intent after it
		// is killed, which matters because the first line of this method dereferences the intent.
		return Service.START_NOT_STICKY;
	}
	//4,车票剩余量查询的请求
	private void parseTicketQueryData() {
		params.add("from", from);
		params.add("to", to);
		params.add("date", date);
		// The ticket type from the "ticketType" extra travels under the short key "tt".
		params.add("tt", ticketType);
		params.add("dtype", "json");
		// The callback runs after this method has returned, so every value it needs must already
		// be in params or reachable from the service.
		JuheData.executeWithAPI(this, 22, "http://apis.juhe.cn/train/yp", "get",params, new DataCallBack()
				{
					@Override
					public void onSuccess(int statusCode, String responseString) {
						// Catching Exception also swallows a missing key or a reply without
						// "error_code", in which case nothing is broadcast.
						try {
							JSONObject object = new JSONObject(responseString);
							List<TicketRemain> tickets = new ArrayList<TicketRemain>();
							// A reply whose reason equals the fixed success text is turned into
							// one TicketRemain per element of "result"; otherwise the numeric
							// error_code picks the broadcast.
							if (object.getString("reason").equals("查询成功")) {
								JSONArray array = object.getJSONArray("result"); 
								for (int i = 0; i < array.length(); i++) {
									TicketRemain ticket = new TicketRemain();
									ticket.setTrain_no(array.getJSONObject(i).getString("train_no"));
									ticket.setStart_station_name(array.getJSONObject(i).getString("start_station_name"));
									ticket.setEnd_station_name(array.getJSONObject(i).getString("end_station_name"));
									ticket.setFrom_station_name(array.getJSONObject(i).getString("from_station_name"));
									ticket.setTo_station_name(array.getJSONObject(i).getString("to_station_name"));
									ticket.setStart_time(array.getJSONObject(i).getString("start_time"));
									ticket.setArrive_time(array.getJSONObject(i).getString("arrive_time"));
									ticket.setTrain_class_name(array.getJSONObject(i).getString("train_class_name"));
									ticket.setGr_num(array.getJSONObject(i).getString("gr_num"));
									ticket.setQt_num(array.getJSONObject(i).getString("qt_num"));
									ticket.setRw_num(array.getJSONObject(i).getString("rw_num"));
									ticket.setRz_num(array.getJSONObject(i).getString("rz_num"));
									ticket.setTz_num(array.getJSONObject(i).getString("tz_num"));
									ticket.setWz_num(array.getJSONObject(i).getString("wz_num"));
									ticket.setYz_num(array.getJSONObject(i).getString("yz_num"));
									ticket.setYw_num(array.getJSONObject(i).getString("yw_num"));
									ticket.setZe_num(array.getJSONObject(i).getString("ze_num"));
									ticket.setZy_num(array.getJSONObject(i).getString("zy_num"));
									ticket.setSwz_num(array.getJSONObject(i).getString("swz_num"));
									tickets.add(ticket);
								}
								Log.i("TAG", "TAD="+ tickets );
								Intent intent = new Intent("com.tarena.all.register.ticket.querry");
								intent.setPackage(getPackageName());
								intent.putExtra("tickets", (Serializable) tickets);
								sendBroadcast(intent);
							} else if (object.getInt("error_code") == 202207){
								Intent intent = new Intent("com.tarena.all.register.no.ticket");
								intent.setPackage(getPackageName());
								intent.putExtra("tickets", (Serializable) tickets);
								sendBroadcast(intent);
							}else if (object.getInt("error_code")== 202203) {
								Intent intent = new Intent("com.tarena.all.register.fail.empty.station");
								intent.setPackage(getPackageName());
								intent.putExtra("tickets", responseString);
								sendBroadcast(intent);
							} 
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFinish() {

					}

					@Override
					public void onFailure(int statusCode,String responseString, Throwable throwable) {
						// On transport failure the Throwable itself is placed under "tickets",
						// sharing the action the station lookup uses for an empty result.
						Intent intent = new Intent("com.tarena.all.register.fail");
						intent.setPackage(getPackageName());
						intent.putExtra("tickets", throwable);
						sendBroadcast(intent);
					}
				});
	}
	//3,根据省、市、区查询
	private void StationQueryData() {
		// Called for STATUS_STATION_QUERY; looks up offices for a province, city and county.
		params.add("province", province);
		params.add("city", city);
		params.add("county", county);
		Log.i("TAG", "province="+province);
		Log.i("TAG", "city="+city);
		Log.i("TAG", "county="+county);
		params.add("dtype", "json");
		JuheData.executeWithAPI(this, 22, "http://apis.juhe.cn/train/dsd", "get",params, new DataCallBack()
				{
					@Override
					public void onSuccess(int statusCode, String responseString) {
						try {
							JSONObject object = new JSONObject(responseString);
							Log.i("TAG", "StationstatusCode="+ responseString);
							List<Station> stations = new ArrayList<Station>();
							// Three outcomes: success with a result array builds Station objects,
							// success with a null result sends a failure broadcast with no extras,
							// and any other reason sends nothing.
							if (object.getString("reason").equals("查询成功") && !object.isNull("result")) {
								JSONArray array = object.getJSONArray("result"); 
								for (int i = 0; i < array.length(); i++) {
									Station station = new Station();
									station.setProvince(array.getJSONObject(i).getString("province"));
									station.setCity(array.getJSONObject(i).getString("city"));
									station.setCounty(array.getJSONObject(i).getString("county"));
									station.setAgency_name(array.getJSONObject(i).getString("agency_name"));
									station.setAddress(array.getJSONObject(i).getString("address"));
									station.setPhone_no(array.getJSONObject(i).getString("phone_no"));
									station.setStart_time_am(array.getJSONObject(i).getString("start_time_am"));
									station.setStop_time_am(array.getJSONObject(i).getString("stop_time_am"));
									station.setStart_time_pm(array.getJSONObject(i).getString("start_time_pm"));
									station.setStop_time_pm(array.getJSONObject(i).getString("stop_time_pm"));
									stations.add(station);
								}
								Intent intent = new Intent("com.tarena.all.register.station.num");
								intent.setPackage(getPackageName());
								intent.putExtra("stationLists", (Serializable) stations);
								sendBroadcast(intent);
							}else if (object.getString("reason").equals("查询成功")&& object.isNull("result")) {
								Intent intent = new Intent("com.tarena.all.register.fail");
								intent.setPackage(getPackageName());
								sendBroadcast(intent);
							}	
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFinish() {

					}

					@Override
					public void onFailure(int statusCode,String responseString, Throwable throwable) {
                         // Transport failures of this query are only logged; no receiver is told.
                         Log.i("TAG", "Stationthrowable="+ throwable);
					}
				});
	}
	// 2,车站之间起点和终点的数据查询
	private void parseStationQueryData() {
		// This endpoint names the endpoints "start" and "end", so the from and to fields are
		// mapped onto those keys.
		params.add("start", from);
		params.add("end", to);
		params.add("dtype", "json");//响应数据格式类型
		
		JuheData.executeWithAPI(this, 22, "http://apis.juhe.cn/train/s2swithprice", "get",params, new DataCallBack()
				{
					@Override
					public void onSuccess(int statusCode, String responseString) 
					{
						try 
						{
							JSONObject object = new JSONObject(responseString);
							// For a successful reply the trains sit one level deeper than in the
							// other queries, in result.list.
							if (object.getString("reason").equals("查询成功")) 
							{
								JSONArray array = object.getJSONObject("result").getJSONArray("list"); 
								List<stationToStation> stations = new ArrayList<stationToStation>();
								for (int i = 0; i < array.length(); i++) 
								{
									stationToStation station = new stationToStation();
									station.setTrainNumber(array.getJSONObject(i).getString("train_no"));
									station.setFrom(array.getJSONObject(i).getString("start_station"));
									station.setTo(array.getJSONObject(i).getString("end_station"));
									station.setStartTime(array.getJSONObject(i).getString("start_time"));
									station.setEndTime(array.getJSONObject(i).getString("end_time"));
									station.setMileage(array.getJSONObject(i).getString("run_distance"));
									station.setTrainType(array.getJSONObject(i).getString("train_type"));
									// Entry 0 of price_list is stored as the second seat class and
									// entry 1, where the train has one, as the first.
									station.setSecondSeat(array.getJSONObject(i).getJSONArray("price_list").getJSONObject(0).getString("price_type"));
									station.setSecondPrice(array.getJSONObject(i).getJSONArray("price_list").getJSONObject(0).getString("price"));
									// Trains with a single price entry leave the first seat and
									// first price unset, while an empty price_list makes
									// getJSONObject(0) above throw and drops the whole reply.
									if (array.getJSONObject(i).getJSONArray("price_list").length() > 1) {
										station.setFirstSeat(array.getJSONObject(i).getJSONArray("price_list").getJSONObject(1).getString("price_type"));
										station.setFirstPrice(array.getJSONObject(i).getJSONArray("price_list").getJSONObject(1).getString("price"));
									}
									stations.add(station);
								}
								Log.i("TAG", "stations111" + stations);
								Intent intent = new Intent("com.tarena.all.register.station");
								intent.setPackage(getPackageName());
								intent.putExtra("stations", (Serializable) stations);
								sendBroadcast(intent);
							}else if (object.getInt("error_code") == 202203) {
								Intent intent = new Intent("com.tarena.all.register.fail.empty.station");
								intent.setPackage(getPackageName());
								intent.putExtra("responseString", responseString);
								sendBroadcast(intent);
							} else if (object.getInt("error_code") == 202205) {
								Intent intent = new Intent("com.tarena.all.register.fail.from");
								intent.setPackage(getPackageName());
								intent.putExtra("responseString", responseString);
								sendBroadcast(intent);
							}else if (object.getInt("error_code") == 202206) {
								Intent intent = new Intent("com.tarena.all.register.fail.to");
								intent.setPackage(getPackageName());
								intent.putExtra("responseString", responseString);
								sendBroadcast(intent);
							}else if (object.getInt("error_code") == 202204) {
								Intent intent = new Intent("com.tarena.all.register.fail.no.end");
								intent.setPackage(getPackageName());
								intent.putExtra("responseString", responseString);
								sendBroadcast(intent);
							}
						} catch (JSONException e) 
						{
							e.printStackTrace();
						}
					}

					@Override
					public void onFinish() 
					{
						
					}

					@Override
					public void onFailure(int statusCode,String responseString, Throwable throwable)
					{
						// The message is copied into a final local so the anonymous thread can
						// read it; it may be null if the Throwable carries no message.
						final String message = throwable.getMessage();// 异常时由线程发送的信息
						new Thread() {
							public void run() {
								try {
									// The post to EventContent happens about one second after the
									// failure, on a new thread rather than the callback's thread.
									Thread.sleep(1000);
								} catch (Exception e) {

								}
								// Receivers find the failure text as element 0 of an Object array
								// in msg.obj; Message.obtain takes the Message from Android's
								// shared pool.
								Object[] datas = new Object[] { message };
								Message msg = Message.obtain();
								msg.obj = datas;
								EventContent.getInstance().post(msg);
							}
						}.start();
					}
				});
		
	}
	// 1,根据火车车次进行信息查询
	private void parseQueryData() {
		Log.i("TAG", "S=" + s);
		// The train number is sent as "name", with "dtype" asking for a JSON reply.
		params.add("name", s);
		params.add("dtype", "json");
		JuheData.executeWithAPI(this, 22, "http://apis.juhe.cn/train/s", "get",params, new DataCallBack() 
		{
			@Override
			public void onSuccess(int statusCode, String responseString) 
			{
				try 
				{
					JSONObject object = new JSONObject(responseString);
					// Success is judged by resultcode 200 here rather than by the reason text the
					// other queries compare.
					if (object.getInt("resultcode") == 200) 
					{
						trainNumber number = new trainNumber();
						number.setName(object.getJSONObject("result").getJSONObject("train_info").getString("name"));
						number.setFrom(object.getJSONObject("result").getJSONObject("train_info").getString("start"));
						number.setTo(object.getJSONObject("result").getJSONObject("train_info").getString("end"));
						number.setStartTime(object.getJSONObject("result").getJSONObject("train_info").getString("starttime"));
						number.setEndTime(object.getJSONObject("result").getJSONObject("train_info").getString("endtime"));
						number.setMileage(object.getJSONObject("result").getJSONObject("train_info").getString("mileage"));
						List<stationList> stationLists = new ArrayList<stationList>();
						// One stationList item is built per stop, in the order the reply lists
						// them, and sent alongside the trainNumber summary.
						JSONArray stationArray = object.getJSONObject("result").getJSONArray("station_list"); //用JSONArray来获取到站点信息(包含几个站点)
						Log.i("TAG", "statusCode11="+ stationArray);
						for (int i = 0; i < stationArray.length(); i++) 
						{
							stationList stationItem = new stationList();
							stationItem.setId(stationArray.getJSONObject(i).getString("train_id"));
							stationItem.setStationname(stationArray.getJSONObject(i).getString("station_name"));
							stationItem.setArrivedTime(stationArray.getJSONObject(i).getString("arrived_time"));
							stationItem.setLeaveTime(stationArray.getJSONObject(i).getString("leave_time"));
							stationItem.setMileage(stationArray.getJSONObject(i).getString("mileage"));
							stationItem.setFsoftseat(stationArray.getJSONObject(i).getString("fsoftSeat"));
							stationItem.setSsoftseat(stationArray.getJSONObject(i).getString("ssoftSeat"));
							stationItem.setHardseat(stationArray.getJSONObject(i).getString("hardSead"));
							stationItem.setSoftseat(stationArray.getJSONObject(i).getString("softSeat"));
							stationItem.setHardsleep(stationArray.getJSONObject(i).getString("hardSleep"));
							stationItem.setSoftsleep(stationArray.getJSONObject(i).getString("softSleep"));
							stationItem.setWuzuo(stationArray.getJSONObject(i).getString("wuzuo"));
							stationItem.setSwz(stationArray.getJSONObject(i).getString("swz"));
							stationItem.setTdz(stationArray.getJSONObject(i).getString("tdz"));
							stationItem.setGjrw(stationArray.getJSONObject(i).getString("gjrw"));
							stationItem.setStay(stationArray.getJSONObject(i).getString("stay"));
							stationLists.add(stationItem);
						}
						Intent intent = new Intent("com.tarena.all.register.querry");
						intent.setPackage(getPackageName());
						intent.putExtra("responseString", number);
						intent.putExtra("stationLists", (Serializable) stationLists);
						sendBroadcast(intent);
					} else if (object.getInt("resultcode") == 202) {
						Intent intent = new Intent("com.tarena.all.register.fail.error.num");
						intent.setPackage(getPackageName());
						intent.putExtra("responseString", responseString);
						sendBroadcast(intent);
					} else if (object.getInt("error_code") == 202201) {
						Intent intent = new Intent("com.tarena.all.register.fail.num");
						intent.setPackage(getPackageName());
						intent.putExtra("responseString", responseString);
						sendBroadcast(intent);
					} else if (object.getInt("error_code") == 202202) {
						Intent intent = new Intent("com.tarena.all.register.fail.empty");
						intent.setPackage(getPackageName());
						intent.putExtra("responseString", responseString);
						sendBroadcast(intent);
					}
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFinish() {
			}
			@Override
			public void onFailure(int statusCode,String responseString, Throwable throwable)
			{
				final String message = throwable.getMessage();// 异常时由线程发送的信息
				new Thread() {
					public void run() {
						try {
							Thread.sleep(1000);
						} catch (Exception e) {

						}
						Object[] datas = new Object[] { message };
						Message msg = Message.obtain();
						msg.obj = datas;
						EventContent.getInstance().post(msg);
					}
				}.start();
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Requests were started with this service as their context, and the same context is passed
		// here so any still pending are cancelled once the service goes away.
		JuheData.cancelRequests(this);
		stopSelf();
	}

}
