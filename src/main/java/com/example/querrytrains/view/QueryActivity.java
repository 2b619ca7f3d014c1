/*
 * Shows one train's details and its list of stops. A button click reads the train number, starts
 * QueryService with STATUS_TRAIN_NUMBER_QUERY and the number as "s", and shows a progress dialog.
 * The service replies with a broadcast, which RegisterReceiver handles by closing the dialog and
 * then either filling the header, the stop list and the seat labels, or showing an error toast.
 * The receiver is registered in onCreate and removed in onDestroy. The activity also becomes
 * EventContent's listener, so a no-network event shows a toast.
 */
package com.example.querrytrains.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.querrytrains.R;
import com.example.querrytrains.adapter.stationListAdapter;
import com.example.querrytrains.biz.QueryService;
import com.example.querrytrains.entity.stationList;
import com.example.querrytrains.entity.trainNumber;
import com.example.querrytrains.util.Const;
import com.example.querrytrains.util.EventContent;
import com.example.querrytrains.util.EventContextListener;
import com.example.querrytrains.util.Tools;

import java.util.ArrayList;

public class QueryActivity extends Activity implements EventContextListener {
	private TextView name, from, to, starttime, endtime, mileage,softsleep,
			hardsleep, hardseat;
	private ListView listView;
	/**
	 * Train number of the current query. It is set from the "s" extra at launch or from the edit
	 * box on click. It is read again when the result arrives, to build the adapter and pick the
	 * seat labels, so it must be non-empty before a success broadcast is handled.
	 */
	private String s;
	private RegisterReceiver registerReceiver;
	private ArrayList<stationList> stationLists;
	private LinearLayout linearLayout1,linearLayout2;
	private EditText editText;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// 从车站查询页面跳转过来时带有车次
		s = getIntent().getStringExtra("s");
		// This replaces any listener set by an earlier screen; StosqActivity takes it back when it
		// resumes.
		EventContent.getInstance().setEventContextListener(this);
		// Registration happens before setViews, but both run inside onCreate on the main thread,
		// and receivers registered this way are called on that same thread. The view fields are
		// therefore set before onReceive can run.
		regReceiver();
		setViews();

	}

	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			Intent intent = new Intent(QueryActivity.this, QueryService.class);
			s = editText.getText().toString();
			// An empty box only shows a toast and starts nothing. The text is not trimmed, so
			// input made of spaces is still sent.
			if (s.equals("")) {
				Toast.makeText(QueryActivity.this, "亲，你输入的车次信息不能为空哦.....",
						Toast.LENGTH_LONG).show();
			} else {
				intent.putExtra(Const.KEY_DATA, Const.STATUS_TRAIN_NUMBER_QUERY);
				intent.putExtra("s", s);
				startService(intent);
				// The receiver closes this dialog on any of its registered actions, whether the
				// query succeeded or failed.
				Tools.showProgressDialog(QueryActivity.this,
						"亲，正在努力为你查询..........");
			}
			break;
		default:
			break;
		}
	}

	private void setViews() {
		name = (TextView) findViewById(R.id.tv_name);
		from = (TextView) findViewById(R.id.tv_from);
		to = (TextView) findViewById(R.id.tv_to);
		starttime = (TextView) findViewById(R.id.tv_starttime);
		endtime = (TextView) findViewById(R.id.tv_endtime);
		mileage = (TextView) findViewById(R.id.tv_mileage);
		listView = (ListView) findViewById(R.id.listView);
		softsleep = (TextView) findViewById(R.id.tv_softsleep);
		hardsleep = (TextView) findViewById(R.id.tv_hardsleep);
		hardseat = (TextView) findViewById(R.id.tv_hardseat1);
		linearLayout1=(LinearLayout) findViewById(R.id.linearLayout_query_num);
		linearLayout2=(LinearLayout) findViewById(R.id.linearLayout_query_station);
		editText=(EditText) findViewById(R.id.editText1);
		
	}

	// --------------注册广播方法
	private void regReceiver() {
		registerReceiver = new RegisterReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Five actions are registered. ACTION_REGISTER_FAIL has no branch below, so receiving it
		// only closes the progress dialog.
		intentFilter.addAction(Const.ACTION_REGISTER_QUERRY);
		intentFilter.addAction(Const.ACTION_REGISTER_FAIL);
		intentFilter.addAction(Const.ACTION_REGISTER_FAIL_NO_NUM);
		intentFilter.addAction(Const.ACTION_REGISTER_FAIL_ERROR_NUM);
		intentFilter.addAction(Const.ACTION_REGISTER_FAIL_EMPTY);
		registerReceiver(registerReceiver, intentFilter);
	}

	// --------------------广播接收者
	class RegisterReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any exception raised here, such as a failed cast of an extra, is printed and
			// swallowed, so a bad reply does not crash the activity.
			try {
				String action = intent.getAction();
				// This runs before the action is checked, so every registered action dismisses the
				// dialog.
				Tools.closeProgressDialog();
				
				if (action.equals(Const.ACTION_REGISTER_QUERRY)) {
					Toast.makeText(context, "成功", Toast.LENGTH_LONG).show();
					// On success, the header comes from a Serializable trainNumber object in
					// "responseString", and the stops come from an ArrayList in "stationLists".
					trainNumber tNumber = (trainNumber) intent
							.getSerializableExtra("responseString");
					name.setText(tNumber.getName());
					from.setText(tNumber.getFrom());
					to.setText(tNumber.getTo());
					starttime.setText(tNumber.getStartTime());
					endtime.setText(tNumber.getEndTime());
					mileage.setText(tNumber.getMileage());
					stationLists = (ArrayList<stationList>) intent
							.getSerializableExtra("stationLists");
					stationListAdapter adapter = new stationListAdapter(context,
							stationLists,s);
					// The result sections are made visible only on success, so a failure toast
					// leaves the screen as it was.
					linearLayout1.setVisibility(LinearLayout.VISIBLE);
					linearLayout2.setVisibility(LinearLayout.VISIBLE);
					listView.setAdapter(adapter);
					// The first letter of the queried train number picks the seat labels. For
					// example, "G101" gives 'G', so the three columns become 商务座, 一等座 and 二等座.
					// Trains starting with other letters get the layout's labels back.
					String str=String.valueOf(s.charAt(0));
					if(str.equalsIgnoreCase("g") || str.equalsIgnoreCase("c") || str.equalsIgnoreCase("d")){
						softsleep.setText("商务座");
						hardsleep.setText("一等座");
						hardseat.setText("二等座");
					}else{
						softsleep.setText("软卧");
						hardsleep.setText("硬卧");
						hardseat.setText("硬座");
					}
				} else if (action.equals(Const.ACTION_REGISTER_FAIL_ERROR_NUM)) {
					// On failure actions, "responseString" holds a plain String that is appended
					// to the toast text.
					String getData = intent.getStringExtra("responseString");
					Toast.makeText(context, "亲，你输入的车次不能查到！！！=="+getData,
							Toast.LENGTH_LONG).show();
				}
				else if (action.equals(Const.ACTION_REGISTER_FAIL_NO_NUM)) {
					String getData = intent.getStringExtra("responseString");
					Toast.makeText(context, "亲，你输入的车次为空了！！！=="+getData,
							Toast.LENGTH_LONG).show();
				}
				else if (action.equals(Const.ACTION_REGISTER_FAIL_EMPTY)) {
					String getData = intent.getStringExtra("responseString");
					Toast.makeText(context, "亲，查询不到车次的相关信息！！！=="+getData,
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so no receiver outlives the activity.
		unregisterReceiver(registerReceiver);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onEvent(Object obj) {
		// Expects obj to be an Object[] whose first element is a status text. Only the exact
		// no-network text triggers a toast; any other text is ignored.
		Object[] obs = (Object[]) obj;
		if (obs[0].equals("Network connection does not exist.")) {
			Toast.makeText(QueryActivity.this, "亲，请打开手机网络！！！", Toast.LENGTH_LONG)
			.show();
		}

	}

	/**
	 * Left empty because this screen reacts only to onEvent.
	 */
	@Override
	public void onEvent01(Object obj) {
		
	}
}
