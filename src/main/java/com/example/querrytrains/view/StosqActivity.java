/*
 * Searches for trains between two stations and lets the user open any listed train's details. The
 * search button reads both station boxes, starts QueryService with STATUS_STATION_TO_STATION_QUERY
 * and both names, and shows a progress dialog. RegisterReceiver then fills the list, the station
 * labels and the train count, or shows an error toast. Tapping a row opens QueryActivity and
 * starts a train-number query for that row. Because QueryActivity takes EventContent's single
 * listener, this screen sets itself as the listener again in onResume.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.querrytrains.R;
import com.example.querrytrains.adapter.sToSListAdapter;
import com.example.querrytrains.biz.QueryService;
import com.example.querrytrains.entity.stationToStation;
import com.example.querrytrains.util.Const;
import com.example.querrytrains.util.EventContent;
import com.example.querrytrains.util.EventContextListener;
import com.example.querrytrains.util.Tools;

import java.util.ArrayList;

public class StosqActivity extends Activity implements EventContextListener {
	private ListView listView;
	/**
	 * Station names of the current search. They are first read from the launch extras, then
	 * overwritten by each search click, and finally shown in the result header.
	 */
	private String to,from;
	private TextView tv_from,tv_to,tvNumData;
	private EditText fromStation,toStation;
	/**
	 * Rows from the last successful search. The item-click listener indexes into this list, so it
	 * must be the same list the adapter was built from.
	 */
	private ArrayList<stationToStation> stations;
	private RegisterReceiver registerReceiver;
	private LinearLayout linearLayout1,linearLayout2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stosq);
		EventContent.getInstance().setEventContextListener(this);
		regReceiver();
		setViews();
		// The launch extras are only stored here; nothing shows them until a search succeeds.
		Intent intent=getIntent();
		to = intent.getStringExtra("to");
		from = intent.getStringExtra("from");
		setListeners();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Takes the shared listener back from the train screen it opened.
		EventContent.getInstance().setEventContextListener(this);
	}

	private void setListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				// position can index stations directly because the adapter was built from this
				// same list in onReceive.
				String s = stations.get(position).getTrainNumber();
				// Colours the tapped row's view purple.
				view.setBackgroundResource(android.R.color.holo_purple);
				Intent intentSts=new Intent(StosqActivity.this,QueryActivity.class);
				Intent intent=new Intent(StosqActivity.this,QueryService.class);
				// QueryActivity receives the same train number as "s", which it needs for the seat
				// labels when the result arrives.
				intent.putExtra(Const.KEY_DATA, Const.STATUS_TRAIN_NUMBER_QUERY);
				intentSts.putExtra("s", s);
				// This screen's receiver does not listen for the train-number result actions, so
				// the reply to this query is shown by QueryActivity. No progress dialog is opened
				// here.
				startActivity(intentSts);
				intent.putExtra("s", s);
				startService(intent);
			}
		});
	}

	public void doClick(View v){
		switch(v.getId()){
		case R.id.bt_station:
			Intent intentService=new Intent(StosqActivity.this,QueryService.class);
			to=toStation.getText().toString();
			from=fromStation.getText().toString();
			// If either box is empty, a toast appears and no search starts. The text is not
			// trimmed.
			if(to.equals("") || from.equals("")){
				Toast.makeText(StosqActivity.this,
						"亲，你输入的车站信息不能为空哦.....", Toast.LENGTH_LONG).show();
			}else{
				intentService.putExtra(Const.KEY_DATA, Const.STATUS_STATION_TO_STATION_QUERY);
				intentService.putExtra("to", to);
				intentService.putExtra("from", from);
				startService(intentService);
				// RegisterReceiver closes this dialog on any of its registered actions.
				Tools.showProgressDialog(StosqActivity.this,
						"亲，正在努力为你查询..........");
			}
			break;
		}
	}
	private void setViews() {
		listView=(ListView) findViewById(R.id.listView_station);
		tv_from=(TextView) findViewById(R.id.tv_stationFrom);
		tv_to=(TextView) findViewById(R.id.tv_stationTo);
		fromStation=(EditText) findViewById(R.id.et_from);
		
		toStation=(EditText) findViewById(R.id.et_to);
		tvNumData=(TextView) findViewById(R.id.tv_num);
		linearLayout1=(LinearLayout) findViewById(R.id.linearLayout_sts_inf);
		linearLayout2=(LinearLayout) findViewById(R.id.linearLayout_sts_num);
		
	}
	// ------------------注册广播方法------------------------------------
	private void regReceiver() {
		registerReceiver = new RegisterReceiver();
		IntentFilter intentFilter = new IntentFilter();
		// Six actions are registered. ACTION_REGISTER_FAIL has no branch below, so it only closes
		// the dialog.
		intentFilter.addAction(Const.ACTION_REGISTER_STATION);
		intentFilter.addAction(Const.ACTION_REGISTER_FAIL);
		intentFilter.addAction(Const.ACTION_REGISTER_FAIL_FROM);
		intentFilter.addAction(Const.ACTION_REGISTER_FAIL_TO);
		intentFilter.addAction(Const.ACTION_REGISTER_FAIL_NO_END);
		intentFilter.addAction(Const.ACTION_REGISTER_FAIL_EMPTY_STATION);
		registerReceiver(registerReceiver, intentFilter);
	}

	// ------------------广播接收者-------------------------------------
	class RegisterReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The dialog closes before the action is checked, so every registered action dismisses
			// it.
			Tools.closeProgressDialog();

			if (action.equals(Const.ACTION_REGISTER_STATION)) {
				Toast.makeText(context, "成功", Toast.LENGTH_LONG).show();
				// This replaces the list that row clicks index into. Its size gives the count, so
				// a reply with 12 rows shows 共12趟.
				stations=(ArrayList<stationToStation>) intent.getSerializableExtra("stations");
				sToSListAdapter adapter=new sToSListAdapter(context,stations);
				linearLayout1.setVisibility(LinearLayout.VISIBLE);
				linearLayout2.setVisibility(LinearLayout.VISIBLE);
				listView.setAdapter(adapter);
				// The labels show the station names as they were typed at search time, because
				// doClick stored them in the fields.
				tv_from.setText(from);
				tv_to.setText(to);
				tvNumData.setText("共"+stations.size()+"趟");

			} else if (action.equals(Const.ACTION_REGISTER_FAIL_EMPTY_STATION)) {
				// Each failure branch appends the String in "responseString" to its toast.
				String getData = intent.getStringExtra("responseString");
				Toast.makeText(context, "亲，你输入的车站为空了！！！==" + getData,
						Toast.LENGTH_LONG).show();
			} else if (action.equals(Const.ACTION_REGISTER_FAIL_FROM)) {
				String getData = intent.getStringExtra("responseString");
				Toast.makeText(context, "亲，错误的出发站名称！！！==" + getData,
						Toast.LENGTH_LONG).show();
			} else if (action.equals(Const.ACTION_REGISTER_FAIL_TO)) {
				String getData = intent.getStringExtra("responseString");
				Toast.makeText(context, "亲，错误的到达站名称！！！==" + getData,
						Toast.LENGTH_LONG).show();
			} else if (action.equals(Const.ACTION_REGISTER_FAIL_NO_END)) {
				String getData = intent.getStringExtra("responseString");
				Toast.makeText(context, "亲，查询不到结果！！！==" + getData,
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with regReceiver in onCreate.
		unregisterReceiver(registerReceiver);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.stosq, menu);
		return true;
	}

	@Override
	public void onEvent(Object obj) {
		// Expects an Object[] whose first element is a status text. Only the exact no-network text
		// shows a toast.
		Object[] obs = (Object[]) obj;
		if (obs[0].equals("Network connection does not exist.")) {
			Toast.makeText(StosqActivity.this, "亲，请打开手机网络！！！", Toast.LENGTH_LONG)
					.show();
		}
	}
	/**
	 * Left empty because this screen handles only onEvent.
	 */
	@Override
	public void onEvent01(Object obj) {
		
	}

}
