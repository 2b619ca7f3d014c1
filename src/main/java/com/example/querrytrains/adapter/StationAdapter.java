/*
 * Shows Station entries as stations_item rows: agency name, address, a reformatted phone number
 * and four opening and closing times rewritten from four digits to HH:mm. Each new row's TextViews
 * are looked up once and kept in a ViewHolder stored as the view's tag, so recycled rows skip the
 * lookups. The list is held by reference, so getCount reflects its size at each call.
 */
package com.example.querrytrains.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.querrytrains.R;
import com.example.querrytrains.entity.Station;

import java.util.List;

public class StationAdapter extends BaseAdapter {

	private List<Station> stations;
	private Context context;
	private LayoutInflater inflater;

	public StationAdapter(Context context, List<Station> stations) {
		this.stations = stations;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}


	@Override
	public int getCount() {
		return stations.size();
	}


	@Override
	public Object getItem(int position) {
		return stations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a newly inflated row builds a holder; a recycled convertView already carries one in
		// its tag, which getTag reads back below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.stations_item, null);
			ViewHolder holder = new ViewHolder();
			holder.agency_name = (TextView) convertView.findViewById(R.id.tv_agency_name);
			holder.address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.phone_no = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.start_time_am = (TextView) convertView.findViewById(R.id.tv_start_time_am);
			holder.stop_time_am = (TextView) convertView.findViewById(R.id.tv_stop_time_am);
			holder.start_time_pm = (TextView) convertView.findViewById(R.id.tv_start_time_pm);
			holder.stop_time_pm = (TextView) convertView.findViewById(R.id.tv_stop_time_pm_stations);

			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		Station m = stations.get(position);
		holder.agency_name.setText(m.getAgency_name());
		holder.address.setText(m.getAddress());
		// Numbers of 11 or more characters split after the third: "01012345678" becomes
		// "010-12345678", and characters past the eleventh are dropped. Shorter numbers are shown
		// unchanged.
		if (m.getPhone_no().length() >= 11) {
			String phone_no1 = m.getPhone_no().substring(0, 3);
			String phone_no2 = m.getPhone_no().substring(3, 11);

			holder.phone_no.setText(phone_no1 + "-" + phone_no2);

		} else {
			holder.phone_no.setText(m.getPhone_no());
		}


		Log.i("TAG", "Start_pm" + m.getStart_time_pm());
		Log.i("TAG", "Stop_pm" + m.getStop_time_pm());

		// Every time string must have at least four characters, two for hours and two for minutes,
		// so "0830" shows as "08:30"; anything shorter makes substring throw
		// StringIndexOutOfBoundsException, and characters past the fourth are ignored.
		String Start_time_am1 = m.getStart_time_am().substring(0, 2);
		String Start_time_am2 = m.getStart_time_am().substring(2, 4);
		String Start_time_am = Start_time_am1 + ":" + Start_time_am2;
		holder.start_time_am.setText(Start_time_am);

		String Stop_time_am1 = m.getStop_time_am().substring(0, 2);
		String Stop_time_am2 = m.getStop_time_am().substring(2, 4);
		String Stop_time_am = Stop_time_am1 + ":" + Stop_time_am2;
		holder.stop_time_am.setText(Stop_time_am);

		String Start_time_pm1 = m.getStart_time_pm().substring(0, 2);
		String Start_time_pm2 = m.getStart_time_pm().substring(2, 4);
		String Start_time_pm = Start_time_pm1 + ":" + Start_time_pm2;
		holder.start_time_pm.setText(Start_time_pm);

		String Stop_time_pm1 = m.getStop_time_pm().substring(0, 2);
		String Stop_time_pm2 = m.getStop_time_pm().substring(2, 4);
		String Stop_time_pm = Stop_time_pm1 + ":" + Stop_time_pm2;
		holder.stop_time_pm.setText(Stop_time_pm);


		return convertView;
	}

	/**
	 * Holds the seven TextViews of one row so getView can fill a recycled row without calling
	 * findViewById again.
	 */
	class ViewHolder {
		TextView agency_name;
		TextView address;
		TextView phone_no;
		TextView start_time_am;
		TextView stop_time_am;
		TextView start_time_pm;
		TextView stop_time_pm;
	}

}
