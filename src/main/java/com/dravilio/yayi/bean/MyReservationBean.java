/*
 * Models a response whose content is a list of reservations, each holding a reservation id, doctor
 * name, reservation name and time, all as strings with no parsing of the time value. parse feeds
 * the JSON text to the inherited gson instance and converts a syntax error into an AppException
 * after printing the trace.
 */
package com.dravilio.yayi.bean;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import dravilio.baselib.app.AppException;
import dravilio.baselib.bean.NetResult;

public class MyReservationBean extends NetResult {
	private ArrayList<MyReservationContent> content;

	/**
	 * Any exception other than JsonSyntaxException escapes unwrapped.
	 */
	public static MyReservationBean parse(String jsonStr) throws AppException {
		MyReservationBean item = new MyReservationBean();
		try {
			item = gson.fromJson(jsonStr, MyReservationBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return item;
	}

	public ArrayList<MyReservationContent> getContent() {
		return content;
	}

	public void setContent(ArrayList<MyReservationContent> content) {
		this.content = content;
	}

	public class MyReservationContent extends NetResult {
		private String doctor_name;
		private String reservation_name;
		/**
		 * time stays a raw string, so formatting or comparison is left to callers.
		 */
		private String time;
		private String reservation_id;
		public String getReservation_id() {
			return reservation_id;
		}

		public void setReservation_id(String reservation_id) {
			this.reservation_id = reservation_id;
		}

		public String getDoctor_name() {
			return doctor_name;
		}

		public void setDoctor_name(String doctor_name) {
			this.doctor_name = doctor_name;
		}

		public String getReservation_name() {
			return reservation_name;
		}

		public void setReservation_name(String reservation_name) {
			this.reservation_name = reservation_name;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

	}
}
