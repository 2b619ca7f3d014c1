/*
 * Runs the app's home screen: a network check at start, then a six-cell grid of icon-and-label
 * buttons plus a separate top image, each of which opens another screen. The inner gridAdapter
 * builds each cell from the index-paired arrays imgs and text. A grid tap sends its position to
 * processItemClick, which starts the activity for that index. Back needs two presses within three
 * seconds to finish, tracked by isExit.
 */
package com.example.querrytrains;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.querrytrains.util.NetworkUtil;
import com.example.querrytrains.view.BaiduActivity;
import com.example.querrytrains.view.BaiduMapActivity;
import com.example.querrytrains.view.LoginActivity;
import com.example.querrytrains.view.QueryActivity;
import com.example.querrytrains.view.StationActivity;
import com.example.querrytrains.view.StosqActivity;
import com.example.querrytrains.view.TicketRemainActivity;

public class MainActivity extends Activity {
	private ImageView imageView;
	/**
	 * imgs and text are parallel arrays: index i gives cell i its icon and label, and
	 * processItemClick maps the same i to a screen, so all three must keep the same order;
	 * getCount uses imgs.length, so text needs at least as many entries.
	 */
	int[] imgs = new int[]{R.drawable.train_1, R.drawable.train_2,
			R.drawable.train_3, R.drawable.train_4, R.drawable.train_5, R.drawable.train_6};
	String[] text = new String[]{"车次查询", "站到站查询", "代售点查询",
			"余票查询", "百度地图", "12306"};


	/**
	 * Set by the first back press and cleared by a Runnable posted 3000 ms later; a second press
	 * while it is set finishes the activity.
	 */
	private boolean isExit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main1);

		NetworkUtil.checkNetworkState(this);
		imageView = (ImageView) findViewById(R.id.baidu_main);

		GridView gridView = (GridView) findViewById(R.id.gridView1);
		//去除gridView默认背景的选择色
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridAdapter adapter = new gridAdapter();
		gridView.setAdapter(adapter);

		// Must run after imageView is looked up above, since it attaches the click listener to
		// that field.
		setListeners();

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				processItemClick(position);
			}
		});
	}

	private void setListeners() {
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, BaiduActivity.class);
				startActivity(intent);
			}
		});
	}


	//GridView中的每一个位置的点击事件
	private void processItemClick(int position) {
		// Positions follow the order of text, so position 3 (the fourth label) opens
		// TicketRemainActivity; a position outside 0 to 5 matches no case and starts nothing.
		switch (position) {
			case 0:
				Intent intent = new Intent(this, QueryActivity.class);
				startActivity(intent);

				break;
			case 1:
				Intent sts = new Intent(this, StosqActivity.class);
				startActivity(sts);
				break;
			case 2:
				Intent intent2 = new Intent(this, StationActivity.class);
				startActivity(intent2);
				break;
			case 3:
				Intent intent3 = new Intent(this, TicketRemainActivity.class);
				startActivity(intent3);
				break;
			case 4:
				Intent intent4 = new Intent(this, BaiduMapActivity.class);
				startActivity(intent4);
				break;
			case 5:
				Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
				startActivity(loginIntent);
				break;

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main1, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// Presses at 0 s and 2 s exit; presses at 0 s and 4 s only show the toast again, because
		// the Handler has already reset isExit at 3 s.
		if (!isExit) {
			Toast.makeText(this, "再点一次则退出", Toast.LENGTH_SHORT).show();
			isExit = true;
			Handler hd = new Handler();
			hd.postDelayed(new Runnable() {
				@Override
				public void run() {
					isExit = false;
				}
			}, 3000);
		} else {
			finish();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Reads imgs and text of the enclosing activity; getItem returns the drawable resource id of a
	 * cell, boxed as an Integer.
	 */
	class gridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return imgs.length;
		}

		@Override
		public Object getItem(int position) {
			return imgs[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh main_item cell on every call and fills its icon and label from the
			// same index.
			RelativeLayout rl = (RelativeLayout) View.inflate(MainActivity.this, R.layout.main_item, null);
			ImageView imageView = (ImageView) rl.findViewById(R.id.iv_help);
			TextView textView = (TextView) rl.findViewById(R.id.tv_help);

			String name = text[position];
			int img = imgs[position];
			textView.setText(name);
			imageView.setImageResource(img);
			return rl;
		}

	}

}
