/*
 * Shows station-to-station results as rows: train number, start and end stations, departure and
 * arrival times, train type, and two seat classes, each with its price. The ViewHolder is built
 * once per inflated row and kept in the row's tag. getView then only copies values from the list
 * entry at that position.
 */
package com.example.querrytrains.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.querrytrains.R;
import com.example.querrytrains.entity.stationToStation;

import java.util.List;

public class sToSListAdapter extends BaseAdapter {

	private List<stationToStation> stations;
	private Context context;
	private LayoutInflater inflater;

	public sToSListAdapter(Context context, List<stationToStation> stations) {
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
		// Inflation and view lookups happen only when no recycled row is passed in; otherwise the
		// holder comes back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.station_to_station__query_item, null);
			ViewHolder holder = new ViewHolder();
			holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_station_number);
			holder.tvFromStation = (TextView) convertView.findViewById(R.id.tv_station_from);
			holder.tvToStation = (TextView) convertView.findViewById(R.id.tv_station_to);
			holder.tvStartTime = (TextView) convertView.findViewById(R.id.tv_station_startTime);
			holder.tvToTime = (TextView) convertView.findViewById(R.id.tv_station_endTime);
			holder.tvType = (TextView) convertView.findViewById(R.id.tv_station_type);
			holder.tvFirstType = (TextView) convertView.findViewById(R.id.tv_station_firstType);
			holder.tvFirstPrice = (TextView) convertView.findViewById(R.id.tv_station_firstPrice);
			holder.tvSecondType = (TextView) convertView.findViewById(R.id.tv_station_secondType);
			holder.tvSecondPrice = (TextView) convertView.findViewById(R.id.tv_station_secondPrice);

			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		stationToStation m = stations.get(position);
		holder.tvNumber.setText(m.getTrainNumber());
		holder.tvFromStation.setText(m.getFrom());
		holder.tvToStation.setText(m.getTo());
		holder.tvStartTime.setText(m.getStartTime());
		holder.tvToTime.setText(m.getEndTime());
		holder.tvType.setText(m.getTrainType());
		holder.tvFirstType.setText(m.getFirstSeat());
		// The currency sign is appended after the value by string concatenation, so a first price
		// of "100" displays as "100￥".
		holder.tvFirstPrice.setText(m.getFirstPrice() + "￥");
		holder.tvSecondType.setText(m.getSecondSeat());
		holder.tvSecondPrice.setText(m.getSecondPrice() + "￥");

		return convertView;
	}

	/**
	 * Caches the ten TextViews of one result row.
	 */
	class ViewHolder {
		TextView tvNumber;
		TextView tvFromStation;
		TextView tvToStation;
		TextView tvStartTime;
		TextView tvToTime;
		TextView tvType;
		TextView tvFirstType;
		TextView tvFirstPrice;
		TextView tvSecondType;
		TextView tvSecondPrice;
	}
}
