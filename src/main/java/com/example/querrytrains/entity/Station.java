/*
 * Holds one station's service-office record as ten plain strings: province, city and county, the
 * office name, address and phone number, and the morning and afternoon opening and closing times.
 * It implements Serializable, so instances can be put into Intent extras or Bundles. No field is
 * parsed or checked, and any of them may be null.
 */
package com.example.querrytrains.entity;

import java.io.Serializable;

public class Station implements Serializable {

	/**
	 * All ten fields are Strings, so the times keep whatever text format they arrived in; nothing
	 * in this class compares or validates them.
	 */
	private String province,city,county,agency_name,address,phone_no,start_time_am,stop_time_am,start_time_pm,stop_time_pm;

	


	public Station() {
	}
	
	/**
	 * Each argument goes to the field in the same position, starting with provice into province.
	 * Because all ten parameters are Strings, swapping two arguments at a call site still compiles
	 * and silently stores values in the wrong fields.
	 */
	public Station(String provice, String city, String county,
			String agency_name, String address, String phone_no,
			String start_time_am, String stop_time_am, String start_time_pm,
			String stop_time_pm) {
		this.province = provice;
		this.city = city;
		this.county = county;
		this.agency_name = agency_name;
		this.address = address;
		this.phone_no = phone_no;
		this.start_time_am = start_time_am;
		this.stop_time_am = stop_time_am;
		this.start_time_pm = start_time_pm;
		this.stop_time_pm = stop_time_pm;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getAgency_name() {
		return agency_name;
	}

	public void setAgency_name(String agency_name) {
		this.agency_name = agency_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone_no() {
		return phone_no;
	}

	public void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}

	public String getStart_time_am() {
		return start_time_am;
	}

	public void setStart_time_am(String start_time_am) {
		this.start_time_am = start_time_am;
	}

	public String getStop_time_am() {
		return stop_time_am;
	}

	public void setStop_time_am(String stop_time_am) {
		this.stop_time_am = stop_time_am;
	}

	public String getStart_time_pm() {
		return start_time_pm;
	}

	public void setStart_time_pm(String start_time_pm) {
		this.start_time_pm = start_time_pm;
	}

	public String getStop_time_pm() {
		return stop_time_pm;
	}

	public void setStop_time_pm(String stop_time_pm) {
		this.stop_time_pm = stop_time_pm;
	}

	@Override
	public String toString() {
		return "Station [province=" + province + ", city=" + city
				+ ", county=" + county + ", agency_name=" + agency_name
				+ ", address=" + address + ", phone_no=" + phone_no
				+ ", start_time_am=" + start_time_am + ", stop_time_am="
				+ stop_time_am + ", start_time_pm=" + start_time_pm
				+ ", stop_time_pm=" + stop_time_pm + "]";
	}
	
	
}
