/*
 * Shows the stops of one train as station_item rows. The train code s passed to the constructor
 * decides which three fare fields fill the three fare columns. The first row shows every value as
 * it is. Later rows append "￥" to fares, except that the second and third fare columns keep a bare
 * "-". Rows are recycled through a ViewHolder kept in each view's tag.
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
import com.example.querrytrains.entity.stationList;

import java.util.List;

public class stationListAdapter extends BaseAdapter {

	private List<stationList> stationLists;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Only the first character of this code is read, and charAt(0) runs for every row, so it must
	 * be non-empty before any row is drawn.
	 */
	private String s;

	public stationListAdapter(Context context, List<stationList> stationLists, String s) {
		this.stationLists = stationLists;
		this.context = context;
		this.s = s;
		inflater = LayoutInflater.from(context);
		Log.i("TAG", "stationLists =" + stationLists);
	}

	@Override
	public int getCount() {
		return stationLists.size();
	}

	@Override
	public Object getItem(int position) {
		return stationLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated and given a holder; recycled rows get theirs back from
		// getTag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.station_item, null);
			ViewHolder holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name1);
			holder.tvID = (TextView) convertView.findViewById(R.id.tv_id);
			holder.tvLeaveTime = (TextView) convertView.findViewById(R.id.tv_leavetime);
			holder.tvArriveTime = (TextView) convertView.findViewById(R.id.tv_arriveTime);
			holder.tvmileage = (TextView) convertView.findViewById(R.id.tv_mileage1);
			holder.tvhardseat = (TextView) convertView.findViewById(R.id.tv_hardseat);
			holder.tvwuzuo = (TextView) convertView.findViewById(R.id.tv_wuzuo);
			holder.tvsoftsleep = (TextView) convertView.findViewById(R.id.tv_softsleep1);
			holder.tvhardsleep = (TextView) convertView.findViewById(R.id.tv_hardsleep1);

			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		stationList m = stationLists.get(position);
		// Row 0 shows its values without any currency sign; every later row takes the else branch,
		// which adds "￥".
		if (position == 0) {
			holder.tvName.setText(m.getStationname());
			holder.tvLeaveTime.setText(m.getLeaveTime());
			holder.tvID.setText(m.getId());
			holder.tvArriveTime.setText(m.getArrivedTime());
			holder.tvmileage.setText(m.getMileage());
			holder.tvwuzuo.setText(m.getWuzuo());
			// A code starting with G, C or D in either case fills the hardseat, softsleep and
			// hardsleep columns from getSsoftseat, getSwz and getFsoftseat. So "G101" uses those
			// fields, while "K101" uses getHardseat, getSoftsleep and getHardsleep.
			String g = String.valueOf(s.charAt(0));
			if (g.equalsIgnoreCase("g") || g.equalsIgnoreCase("c") || g.equalsIgnoreCase("d")) {
				holder.tvhardseat.setText(m.getSsoftseat());
				holder.tvsoftsleep.setText(m.getSwz());
				holder.tvhardsleep.setText(m.getFsoftseat());
			} else {
				holder.tvhardseat.setText(m.getHardseat());
				holder.tvsoftsleep.setText(m.getSoftsleep());
				holder.tvhardsleep.setText(m.getHardsleep());
			}
		} else {
			holder.tvName.setText(m.getStationname());
			holder.tvLeaveTime.setText(m.getLeaveTime());
			holder.tvID.setText(m.getId());
			holder.tvArriveTime.setText(m.getArrivedTime());
			holder.tvmileage.setText(m.getMileage());
			// The no-seat fare and the first fare column always get "￥" on later rows, even when
			// their value is "-".
			holder.tvwuzuo.setText(m.getWuzuo() + "￥");
			String g = String.valueOf(s.charAt(0));
			if (g.equalsIgnoreCase("g") || g.equalsIgnoreCase("c") || g.equalsIgnoreCase("d")) {
				holder.tvhardseat.setText(m.getSsoftseat() + "￥");
				// "-" marks a missing fare and is shown without "￥" in the second and third columns.
				if (m.getSwz().equals("-")) {
					holder.tvsoftsleep.setText(m.getSwz());
					if (m.getFsoftseat().equals("-")) {
						holder.tvhardsleep.setText(m.getFsoftseat());

					} else {
						holder.tvhardsleep.setText(m.getFsoftseat() + "￥");
					}
				} else {
					holder.tvsoftsleep.setText(m.getSwz() + "￥");
					// Same rule as the nested branch: getSwz "500" with getFsoftseat "-" shows
					// "500￥" and "-".
					holder.tvhardsleep.setText(m.getFsoftseat().equals("-") ? m.getFsoftseat() : m.getFsoftseat() + "￥");

				}

			} else {
				holder.tvhardseat.setText(m.getHardseat() + "￥");
				// Ordinary trains follow the same rule: getSoftsleep "-" with getHardsleep "120"
				// shows "-" and "120￥".
				if (m.getSoftsleep().equals("-")) {
					holder.tvsoftsleep.setText(m.getSoftsleep());
					if (m.getHardsleep().equals("-")) {
						holder.tvhardsleep.setText(m.getHardsleep());
					} else {
						holder.tvhardsleep.setText(m.getHardsleep() + "￥");
					}
				} else {
					holder.tvsoftsleep.setText(m.getSoftsleep() + "￥");
					holder.tvhardsleep.setText(m.getHardsleep().equals("-") ? m.getHardsleep() : m.getHardsleep() + "￥");

				}

			}
		}

		return convertView;
	}

	/**
	 * Caches the nine TextViews of one stop row for reuse on recycling.
	 */
	class ViewHolder {
		TextView tvName;
		TextView tvID;
		TextView tvLeaveTime;
		TextView tvArriveTime;
		TextView tvmileage;
		TextView tvhardseat;
		TextView tvwuzuo;
		TextView tvsoftsleep;
		TextView tvhardsleep;
	}

}
