/*
 * Request body for an alert, sent as JSON under the keys name, hour, interval, days, enabled and
 * user_id. The time is a single String here, while CustomAlert keeps hour and minute as separate
 * ints, so the two models do not map field for field. It is also Parcelable: it writes its fields
 * in one order and reads them back through the protected constructor.
 */
package br.com.brisarix.saude.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomAlertRequest implements Parcelable {

	@SerializedName("name")
	private String name;

	@SerializedName("hour")
	private String hour;

	@SerializedName("interval")
	private Long interval;

	/**
	 * Week days are plain Integers here, sent under the JSON key days, not CustomAlertWeekDay
	 * objects.
	 */
	@SerializedName("days")
	private List<Integer> weekDays;

	@SerializedName("enabled")
	private boolean enabled;

	@SerializedName("user_id")
	private Long userId;

	public CustomAlertRequest() {
	}

	public static Parcelable.Creator<CustomAlertRequest> getCREATOR() {
		return CREATOR;
	}

	public String getName() {
		return name;
	}

	public String getHour() {
		return hour;
	}

	public Long getInterval() {
		return interval;
	}

	public List<Integer> getWeekDays() {
		return weekDays;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public Long getUserId() {
		return userId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public void setInterval(Long interval) {
		this.interval = interval;
	}

	public void setWeekDays(List<Integer> weekDays) {
		this.weekDays = weekDays;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.hour);
		dest.writeValue(this.interval);
		// writeList tags each element with its type, so reading needs a class loader and a target
		// list; the constructor supplies a fresh ArrayList for that.
		dest.writeList(this.weekDays);
		dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
		dest.writeValue(this.userId);
	}

	/**
	 * Reads name, hour, interval, days, enabled and user id in the exact order writeToParcel
	 * writes them.
	 */
	protected CustomAlertRequest(Parcel in) {
		this.name = in.readString();
		this.hour = in.readString();
		this.interval = (Long) in.readValue(Long.class.getClassLoader());
		this.weekDays = new ArrayList<Integer>();
		in.readList(this.weekDays, Integer.class.getClassLoader());
		this.enabled = in.readByte() != 0;
		this.userId = (Long) in.readValue(Long.class.getClassLoader());
	}

	public static final Creator<CustomAlertRequest> CREATOR =
			new Creator<CustomAlertRequest>() {
				@Override
				public CustomAlertRequest createFromParcel(Parcel source)
				{
					return new CustomAlertRequest(source);
				}

				@Override
				public CustomAlertRequest[] newArray(int size)
				{
					return new CustomAlertRequest[size];
				}
			};
}
