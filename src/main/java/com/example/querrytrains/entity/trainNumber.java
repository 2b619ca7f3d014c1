/*
 * Summary of one train: name, first and last stations, departure and arrival times and mileage,
 * each held as text exactly as set, with no validation or conversion.
 */
package com.example.querrytrains.entity;

import java.io.Serializable;

/**
 * 车次信息。Serializable so QueryService can send it as the "responseString" extra.
 */
public class trainNumber implements Serializable {

	/**
	 * mileage is text too, so a value such as "1318" is neither checked nor converted here.
	 */
	private String name,from,to,startTime,endTime,mileage;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
}
