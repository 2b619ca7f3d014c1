/*
 * Describes one stop on a train's route: its id, name, arrival and departure times, mileage, stay
 * and the fare of each seat class, all as strings. The class is Serializable so a list of stops
 * can travel in an Intent extra. Because the fares are plain text, a "-" for a class the train
 * lacks is stored like any price, and no parsing step can fail on it.
 */
package com.example.querrytrains.entity;

import java.io.Serializable;

/**
 * 车次经过的一个站点，with the fare of each seat class as text ("-" where the train has none).
 */
public class stationList implements Serializable {

	/**
	 * Fares follow the same text-only rule as the times, so "12:28" and "186.8" are stored exactly
	 * as received. softseat, tdz, gjrw and stay have setters only: other code can store them but
	 * cannot read them back through this class.
	 */
	private String id,stationname,arrivedTime,leaveTime,mileage,fsoftseat,ssoftseat,hardseat,softseat,hardsleep,softsleep,wuzuo,swz,tdz,gjrw,stay;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStationname() {
		return stationname;
	}

	public void setStationname(String stationname) {
		this.stationname = stationname;
	}

	public String getArrivedTime() {
		return arrivedTime;
	}

	public void setArrivedTime(String arrivedTime) {
		this.arrivedTime = arrivedTime;
	}

	public String getLeaveTime() {
		return leaveTime;
	}

	public void setLeaveTime(String leaveTime) {
		this.leaveTime = leaveTime;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getFsoftseat() {
		return fsoftseat;
	}

	public void setFsoftseat(String fsoftseat) {
		this.fsoftseat = fsoftseat;
	}

	public String getSsoftseat() {
		return ssoftseat;
	}

	public void setSsoftseat(String ssoftseat) {
		this.ssoftseat = ssoftseat;
	}

	public String getHardseat() {
		return hardseat;
	}

	public void setHardseat(String hardseat) {
		this.hardseat = hardseat;
	}

	public void setSoftseat(String softseat) {
		this.softseat = softseat;
	}

	public String getHardsleep() {
		return hardsleep;
	}

	public void setHardsleep(String hardsleep) {
		this.hardsleep = hardsleep;
	}

	public String getSoftsleep() {
		return softsleep;
	}

	public void setSoftsleep(String softsleep) {
		this.softsleep = softsleep;
	}

	public String getWuzuo() {
		return wuzuo;
	}

	public void setWuzuo(String wuzuo) {
		this.wuzuo = wuzuo;
	}

	public String getSwz() {
		return swz;
	}

	public void setSwz(String swz) {
		this.swz = swz;
	}

	public void setTdz(String tdz) {
		this.tdz = tdz;
	}

	public void setGjrw(String gjrw) {
		this.gjrw = gjrw;
	}

	public void setStay(String stay) {
		this.stay = stay;
	}
}
