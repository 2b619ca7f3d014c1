/*
 * Gathers the app's shared constants. The integer codes tell QueryService which kind of query an
 * Intent asks for, and KEY_DATA is the extra key that carries that code. The action strings are
 * the broadcast actions the activities' receivers register for. Each derived action is
 * ACTION_REGISTER plus a distinct suffix, so every action is a separate string that an
 * IntentFilter matches exactly.
 */
package com.example.querrytrains.util;

/**
 * 常量信息的类
 * 
 * */
public class Const {

	/*********************
	 * 对于结果的一些常量信息
	 ************************/
	public static final int STATUS_OK = 0;
	/**
	 * These codes go into the "data" extra for QueryService.
	 */
	public static final int STATUS_TRAIN_NUMBER_QUERY = 1;
	/**
	 * In the shown screens, QueryActivity sends 1 for a train-number lookup and StosqActivity
	 * sends 2 for a station-to-station search.
	 */
	public static final int STATUS_STATION_TO_STATION_QUERY = 2;
	public static final int STATUS_STATION_QUERY = 3;
	public static final int STATUS_STATION_TICKET_QUERY = 4;
	public static final int STATUS_FAILURE = 5;
	public static final int STATUS_LOGIN_FAILURE=200;
	public static final int STATUS_CONNECT_FAILURE=300;
	
	
	// 传递数据用的Key值
	public static final String KEY_DATA = "data";

	/*******************************************
	 *            注册广播用的Action
	 * **********************************************/

	public static final String ACTION_LOGIN = "com.tarena.all.login";
	public static final String ACTION_REGISTER = "com.tarena.all.register";
	/**
	 * Built by concatenation, so this is ACTION_REGISTER followed by ".querry". QueryActivity uses
	 * it as its success action, while StosqActivity waits for ACTION_REGISTER_STATION instead.
	 */
	public static final String ACTION_REGISTER_QUERRY = ACTION_REGISTER
	+ ".querry";
	public static final String ACTION_REGISTER_FAIL_NO_NUM = ACTION_REGISTER
	+ ".fail.num";
	public static final String ACTION_REGISTER_FAIL_NO_END = ACTION_REGISTER
	+ ".fail.no.end";
	public static final String ACTION_REGISTER_TICKET_QUERRY = ACTION_REGISTER
	+ ".ticket.querry";
	public static final String ACTION_REGISTER_NO_TICKET = ACTION_REGISTER
	+ ".no.ticket";
	public static final String ACTION_REGISTER_FAIL_ERROR_NUM = ACTION_REGISTER
	+ ".fail.error.num";
	public static final String ACTION_REGISTER_FAIL_EMPTY = ACTION_REGISTER
	+ ".fail.empty";
	public static final String ACTION_REGISTER_FAIL = ACTION_REGISTER
	+ ".fail";
	public static final String ACTION_REGISTER_STATION_NUM = ACTION_REGISTER
	+ ".station.num";
	public static final String ACTION_REGISTER_STATION = ACTION_REGISTER
	+ ".station";
	public static final String ACTION_REGISTER_FAIL_TO = ACTION_REGISTER
	+ ".fail.to";
	public static final String ACTION_REGISTER_FAIL_FROM = ACTION_REGISTER
	+ ".fail.from";
	public static final String ACTION_REGISTER_FAIL_EMPTY_STATION = ACTION_REGISTER
	+ ".fail.empty.station";
	
	
	
	
}
