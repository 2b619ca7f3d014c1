/*
 * Reads the three text fields on the button press and rejects any empty one with a toast.
 * Otherwise it starts QueryService with the station-query status and shows the shared progress
 * dialog. The receiver registered in onCreate closes that dialog on either reply and, on success,
 * fills the list from the "stationLists" extra. onDestroy unregisters it, so the two calls must
 * stay paired.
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
import com.example.querrytrains.adapter.StationAdapter;
import com.example.querrytrains.biz.QueryService;
import com.example.querrytrains.entity.Station;
import com.example.querrytrains.util.Const;
import com.example.querrytrains.util.Tools;

import java.util.ArrayList;

/**
 * Ticket agency query screen. Province, city and county go to QueryService, and the agencies that
 * are broadcast back are listed.
 */
public class StationActivity extends Activity {
	private EditText etProvince, etCity, etCounty;
	private ListView listView;
	private RegisterReceiver registerReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_station);
		// Registering before the views are looked up is harmless: a registered receiver runs on
		// the main thread, and it runs only after onCreate returns, by which time listView is set.
		regReceiver();
		setViews();
	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.bt_agency:
			String province = etProvince.getText().toString();
			String city = etCity.getText().toString();
			String county = etCounty.getText().toString();
			// Only exactly empty text is rejected; a lone space passes and is sent to the service.
			if (province.equals("") || city.equals("") || county.equals("")) {
				Toast.makeText(StationActivity.this, "亲，你输入的省、市、区不能为空哦.....",
						Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(StationActivity.this, QueryService.class);
				// KEY_DATA chooses which query QueryService runs. The other extras are read by
				// name, so the keys must match on both sides.
				intent.putExtra(Const.KEY_DATA, Const.STATUS_STATION_QUERY);
				intent.putExtra("province", province);
				intent.putExtra("city", city);
				intent.putExtra("county", county);
				startService(intent);
				// The dialog is shown after startService and stays up until a reply broadcast
				// arrives or the user cancels it.
				Tools.showProgressDialog(StationActivity.this,
						"亲，正在努力为你查询..........");
			}
			break;
		}
	}

	private void setViews() {
		etProvince = (EditText) findViewById(R.id.et_province);
		etCity = (EditText) findViewById(R.id.et_city);
		etCounty = (EditText) findViewById(R.id.et_county);
		listView = (ListView) findViewById(R.id.listView_agency);
	}

	// --------------注册广播方法
	private void regReceiver() {
		registerReceiver = new RegisterReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Const.ACTION_REGISTER_STATION_NUM);
		intentFilter.addAction(Const.ACTION_REGISTER_FAIL);
		registerReceiver(registerReceiver, intentFilter);
	}

	// --------------------广播接收者
	class RegisterReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// ACTION_REGISTER_FAIL, sent when no agency is found, only closes the dialog.
			Tools.closeProgressDialog();
			if (intent.getAction().equals(Const.ACTION_REGISTER_STATION_NUM)) {
				Toast.makeText(context, "成功", Toast.LENGTH_LONG).show();
				ArrayList<Station> stations = (ArrayList<Station>) intent
						.getSerializableExtra("stationLists");
				listView.setAdapter(new StationAdapter(context, stations));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(registerReceiver);
	}
}
