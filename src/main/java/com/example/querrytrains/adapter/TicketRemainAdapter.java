/*
 * Shows TicketRemain entries as tickets_item rows: train number, departure and arrival times, and
 * the remaining count for each seat class. Each value goes to setText unchanged. A new row's views
 * are looked up once into a ViewHolder kept in the row's tag, and recycled rows reuse it.
 */
package com.example.querrytrains.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.querrytrains.R;
import com.example.querrytrains.entity.TicketRemain;

import java.util.List;

public class TicketRemainAdapter extends BaseAdapter {

	private Context context;
	private List<TicketRemain> tickets;
	private LayoutInflater inflater;

	public TicketRemainAdapter(Context context, List<TicketRemain> tickets) {
		this.context = context;
		this.tickets = tickets;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return tickets.size();
	}

	@Override
	public Object getItem(int position) {
		return tickets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated and gets a holder; a recycled convertView already has one,
		// which getTag returns below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tickets_item, null);
			ViewHolder holder = new ViewHolder();
			holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_ticket_num);
			holder.tvStartTime = (TextView) convertView.findViewById(R.id.tv_ticket_startTime);
			holder.tvToTime = (TextView) convertView.findViewById(R.id.tv_ticket_arrivetime);
			holder.gjrw = (TextView) convertView.findViewById(R.id.tv_ticket_gr);
			holder.swz = (TextView) convertView.findViewById(R.id.tv_ticket_swz);
			holder.tdz = (TextView) convertView.findViewById(R.id.tv_ticket_tz);
			holder.edz = (TextView) convertView.findViewById(R.id.tv_ticket_ze);
			holder.ydz = (TextView) convertView.findViewById(R.id.tv_ticket_zy);
			holder.rw = (TextView) convertView.findViewById(R.id.tv_ticket_rw);
			holder.rz = (TextView) convertView.findViewById(R.id.tv_ticket_rz);
			holder.yw = (TextView) convertView.findViewById(R.id.tv_ticket_yw);
			holder.yz = (TextView) convertView.findViewById(R.id.tv_ticket_yz);
			holder.wz = (TextView) convertView.findViewById(R.id.tv_ticket_wuzuo);

			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		TicketRemain m = tickets.get(position);
		// Holder names do not always match getter names: gjrw takes getGr_num, edz getZe_num, ydz
		// getZy_num, wz getWz_num and tdz getTz_num. Check both sides when moving a column.
		holder.tvNumber.setText(m.getTrain_no());
		holder.tvStartTime.setText(m.getStart_time());
		holder.tvToTime.setText(m.getArrive_time());
		holder.gjrw.setText(m.getGr_num());
		holder.swz.setText(m.getSwz_num());
		holder.edz.setText(m.getZe_num());
		holder.ydz.setText(m.getZy_num());
		holder.rw.setText(m.getRw_num());
		holder.rz.setText(m.getRz_num());
		holder.yw.setText(m.getYw_num());
		holder.yz.setText(m.getYz_num());
		holder.wz.setText(m.getWz_num());
		holder.tdz.setText(m.getTz_num());

		return convertView;
	}

	/**
	 * Caches the thirteen TextViews of one ticket row for reuse when the row is recycled.
	 */
	class ViewHolder {
		TextView tvNumber;
		TextView tvStartTime;
		TextView tvToTime;
		TextView gjrw;
		TextView swz;
		TextView tdz;
		TextView ydz;
		TextView edz;
		TextView rw;
		TextView rz;
		TextView yw;
		TextView yz;
		TextView wz;
	}

}
