/*
 * Carries one train running between two stations as eleven Strings: train number, from and to
 * stations, departure and arrival times, mileage, train type, and two price and seat pairs.
 * StosqActivity receives an ArrayList of these in the Serializable "stations" extra. It uses the
 * list's size for the train count, and it reads getTrainNumber() from the tapped row to start a
 * train-number query. Implementing Serializable is what lets the list travel inside the broadcast
 * Intent.
 */
package com.example.querrytrains.entity;

import java.io.Serializable;

public class stationToStation implements Serializable{
	
	/**
	 * Mileage, prices and seat values are Strings as well, so any arithmetic or sorting on them
	 * needs parsing at the call site.
	 */
	private String trainNumber,from,to,startTime,endTime,mileage;
	private String trainType,firstPrice,firstSeat,secondPrice,secondSeat;

	public stationToStation() {
	}

	/**
	 * All eleven parameters are Strings and are assigned in declaration order. A swapped pair of
	 * arguments at a call site still compiles.
	 */
	public stationToStation(String trainNumber, String from, String to,
			String startTime, String endTime, String mileage,
			String trainType, String firstPrice, String firstSeat,
			String secondPrice, String secondSeat) {
		this.trainNumber = trainNumber;
		this.from = from;
		this.to = to;
		this.startTime = startTime;
		this.endTime = endTime;
		this.mileage = mileage;
		this.trainType = trainType;
		this.firstPrice = firstPrice;
		this.firstSeat = firstSeat;
		this.secondPrice = secondPrice;
		this.secondSeat = secondSeat;
	}

	public String getTrainNumber() {
		return trainNumber;
	}

	public void setTrainNumber(String trainNumber) {
		this.trainNumber = trainNumber;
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

	public String getTrainType() {
		return trainType;
	}

	public void setTrainType(String trainType) {
		this.trainType = trainType;
	}

	public String getFirstPrice() {
		return firstPrice;
	}

	public void setFirstPrice(String firstPrice) {
		this.firstPrice = firstPrice;
	}

	public String getFirstSeat() {
		return firstSeat;
	}

	public void setFirstSeat(String firstSeat) {
		this.firstSeat = firstSeat;
	}

	public String getSecondPrice() {
		return secondPrice;
	}

	

	public void setSecondPrice(String secondPrice) {
		this.secondPrice = secondPrice;
	}

	public String getSecondSeat() {
		return secondSeat;
	}

	public void setSecondSeat(String secondSeat) {
		this.secondSeat = secondSeat;
	}

	@Override
	public String toString() {
		return "stationToStation [trainNumber=" + trainNumber + ", from="
				+ from + ", to=" + to + ", startTime=" + startTime
				+ ", endTime=" + endTime + ", mileage=" + mileage
				+ ", trainType=" + trainType + ", firstPrice=" + firstPrice
				+ ", firstSeat=" + firstSeat + ", secondPrice=" + secondPrice
				+ ", secondSeat=" + secondSeat + "]";
	}

	

	
}
