/*
 * Collects origin, destination, date and type and refuses the request if any of them is empty.
 * Otherwise it starts QueryService with the ticket-query status and shows the progress dialog.
 * Four reply actions are registered in onCreate and unregistered in onDestroy. The receiver closes
 * the dialog first and then branches on the action: a list goes to the adapter, while no tickets,
 * an empty station or a failed request each get a toast.
 */
package com.example.querrytrains.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.example.querrytrains.R;
import com.example.querrytrains.adapter.TicketRemainAdapter;
import com.example.querrytrains.biz.QueryService;
import com.example.querrytrains.entity.TicketRemain;
import com.example.querrytrains.util.Const;
import com.example.querrytrains.util.Tools;

import java.util.ArrayList;

/**
 * Remaining ticket query screen. Lists the seats left per class for each train between two
 * stations on a date.
 */
public class TicketRemainActivity extends Activity {
	private EditText etFrom, etTo, etDate, etType;
	private ListView listView;
	private RegisterReceiver registerReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_remain);
		regReceiver();
		setViews();
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.bt_ticket:
			String from = etFrom.getText().toString();
			String to = etTo.getText().toString();
			String date = etDate.getText().toString();
			String type = etType.getText().toString();
			// All four fields must be non-empty; a blank type with the other three filled, for
			// example, never reaches the service.
			if (from.equals("") || to.equals("") || date.equals("") || type.equals("")) {
				Toast.makeText(TicketRemainActivity.this, "亲，你输入的余票信息不能为空哦.....",
						Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(TicketRemainActivity.this, QueryService.class);
				intent.putExtra(Const.KEY_DATA, Const.STATUS_STATION_TICKET_QUERY);
				intent.putExtra("from", from);
				intent.putExtra("to", to);
				// These key spellings, including the capital T in "Ticketdate", must match the
				// names the service reads.
				intent.putExtra("Ticketdate", date);
				intent.putExtra("ticketType", type);
				startService(intent);
				Tools.showProgressDialog(TicketRemainActivity.this,
						"亲，正在努力为你查询..........");
			}
			break;
		}
	}

	private void setViews() {
		etFrom = (EditText) findViewById(R.id.et_ticket_from);
		etTo = (EditText) findViewById(R.id.et_ticket_to);
		etDate = (EditText) findViewById(R.id.et_ticket_date);
		etType = (EditText) findViewById(R.id.et_ticket_type);
		listView = (ListView) findViewById(R.id.listView_ticket);
	}

	// --------------注册广播方法
	private void regReceiver() {
		registerReceiver = new RegisterReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Const.ACTION_REGISTER_TICKET_QUERRY);
		intentFilter.addAction(Const.ACTION_REGISTER_NO_TICKET);
		intentFilter.addAction(Const.ACTION_REGISTER_FAIL_EMPTY_STATION);
		intentFilter.addAction(Const.ACTION_REGISTER_FAIL);
		registerReceiver(registerReceiver, intentFilter);
	}

	// --------------------广播接收者
	class RegisterReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Closing before branching means every registered action, failures included, removes
			// the dialog.
			Tools.closeProgressDialog();
			// Every action carries its data under "tickets": the list, the response text or the
			// failure cause.
			if (action.equals(Const.ACTION_REGISTER_TICKET_QUERRY)) {
				Toast.makeText(context, "成功", Toast.LENGTH_LONG).show();
				ArrayList<TicketRemain> tickets = (ArrayList<TicketRemain>) intent
						.getSerializableExtra("tickets");
				// A fresh adapter replaces any earlier result, so a second successful query does
				// not add to the first.
				listView.setAdapter(new TicketRemainAdapter(context, tickets));
			} else if (action.equals(Const.ACTION_REGISTER_NO_TICKET)) {
				Toast.makeText(context, "亲，没有余票了！！！", Toast.LENGTH_LONG).show();
			} else if (action.equals(Const.ACTION_REGISTER_FAIL_EMPTY_STATION)) {
				String getData = intent.getStringExtra("tickets");
				// For an empty station the "tickets" extra holds text, which is appended after
				// "==" so the user sees it.
				Toast.makeText(context, "亲，你输入的车站为空了！！！==" + getData,
						Toast.LENGTH_LONG).show();
			} else if (action.equals(Const.ACTION_REGISTER_FAIL)) {
				// For a failed request the extra is a Throwable and its message is shown, for
				// example "Network connection does not exist." when no network is active.
				Throwable throwable = (Throwable) intent.getSerializableExtra("tickets");
				Toast.makeText(context, "亲，网络请求失败！！！==" + throwable.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(registerReceiver);
	}
}
