/*
 * Carries one train's remaining-ticket row between two stations: train number, start, end, from
 * and to stations, times, train class and one count per seat class, all kept as strings. A list of
 * these reaches TicketRemainActivity as the "tickets" extra of a broadcast and is handed to
 * TicketRemainAdapter. The class must stay Serializable because an ArrayList travels in an Intent
 * extra only if every element can be serialized. Plain setters fill it, and only the fields that
 * have getters can be read back by other code.
 */
package com.example.querrytrains.entity;

import java.io.Serializable;

/**
 * 一趟车的余票，one count per seat class, kept as text.
 */
public class TicketRemain implements Serializable {

	/**
	 * Every count is a String rather than a number, so whatever text arrives is kept unchanged and
	 * nothing here parses it. Non-numeric markers such as "--" fit as well as "210". Code that
	 * needs arithmetic must parse the value itself.
	 */
	private String train_no,start_station_name,end_station_name,from_station_name,to_station_name,start_time,arrive_time,train_class_name,gr_num,qt_num,rw_num,rz_num,tz_num,wz_num,yz_num,yw_num,ze_num,zy_num,swz_num;

	public String getTrain_no() {
		return train_no;
	}

	public void setTrain_no(String train_no) {
		this.train_no = train_no;
	}

	public void setStart_station_name(String start_station_name) {
		this.start_station_name = start_station_name;
	}

	public void setEnd_station_name(String end_station_name) {
		this.end_station_name = end_station_name;
	}

	public void setFrom_station_name(String from_station_name) {
		this.from_station_name = from_station_name;
	}

	public void setTo_station_name(String to_station_name) {
		this.to_station_name = to_station_name;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getArrive_time() {
		return arrive_time;
	}

	public void setArrive_time(String arrive_time) {
		this.arrive_time = arrive_time;
	}

	public void setTrain_class_name(String train_class_name) {
		this.train_class_name = train_class_name;
	}

	public String getGr_num() {
		return gr_num;
	}

	public void setGr_num(String gr_num) {
		this.gr_num = gr_num;
	}

	public void setQt_num(String qt_num) {
		this.qt_num = qt_num;
	}

	public String getRw_num() {
		return rw_num;
	}

	public void setRw_num(String rw_num) {
		this.rw_num = rw_num;
	}

	public String getRz_num() {
		return rz_num;
	}

	public void setRz_num(String rz_num) {
		this.rz_num = rz_num;
	}

	public String getTz_num() {
		return tz_num;
	}

	public void setTz_num(String tz_num) {
		this.tz_num = tz_num;
	}

	public String getWz_num() {
		return wz_num;
	}

	public void setWz_num(String wz_num) {
		this.wz_num = wz_num;
	}

	public String getYz_num() {
		return yz_num;
	}

	public void setYz_num(String yz_num) {
		this.yz_num = yz_num;
	}

	public String getYw_num() {
		return yw_num;
	}

	public void setYw_num(String yw_num) {
		this.yw_num = yw_num;
	}

	public String getZe_num() {
		return ze_num;
	}

	public void setZe_num(String ze_num) {
		this.ze_num = ze_num;
	}

	public String getZy_num() {
		return zy_num;
	}

	public void setZy_num(String zy_num) {
		this.zy_num = zy_num;
	}

	public String getSwz_num() {
		return swz_num;
	}

	public void setSwz_num(String swz_num) {
		this.swz_num = swz_num;
	}
}
