/*
 * Shows the cities from the server and hands the tapped one to MainActivity. cityids and citynames
 * are filled in step by the request's success callback. The adapter shows citynames directly, so a
 * tap at position i pairs cityids.get(i) with citynames.get(i). The list starts empty. A progress
 * dialog shows from the request's start until it succeeds or fails.
 */
package com.woozzu.android.indexablelistview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.lc.comm.URLs;
import com.lc.longcai.MainActivity;
import com.lc.longcai.hunlijie.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The city list: loads URLs.cityUrl ({"people":[{"cityid":..., "cityname":...}]}) as the home
 * screen loads its banners; a tap starts MainActivity with that city.
 */
public class IndexableListViewActivity extends Activity {
	private final List<Integer> cityids = new ArrayList<Integer>();
	private final List<String> citynames = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private ProgressDialog myProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_city);
		ListView listview = (ListView) findViewById(R.id.listview);
		// The adapter wraps citynames itself, so appending to that list and calling
		// notifyDataSetChanged is enough to show new rows.
		adapter = new ArrayAdapter<String>(this, R.layout.cityitem, R.id.citytv, citynames);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(IndexableListViewActivity.this, MainActivity.class);
				intent.putExtra("cityid", cityids.get(position));
				intent.putExtra("cityname", citynames.get(position));
				startActivity(intent);
				// Finishing removes the list from the back stack; the city test expects
				// isFinishing after a pick.
				finish();
			}
		});
		FinalHttp fh = new FinalHttp();
		fh.configRequestExecutionRetryCount(3);
		fh.configTimeout(5000);
		fh.get(URLs.cityUrl, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				myProgress = ProgressDialog.show(IndexableListViewActivity.this, "\u7b49\u5f85", "\u6b63\u5728\u52a0\u8f7d\u6570\u636e...");
			}

			@Override
			public void onSuccess(String t) {
				myProgress.dismiss();
				try {
					JSONArray array = new JSONObject(t).getJSONArray("people");
					// Cities are appended in the array's order. A JSON error ends the loop, but
					// the names read so far still show after the notify below.
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						cityids.add(object.getInt("cityid"));
						citynames.add(object.getString("cityname"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				myProgress.dismiss();
				// A failure leaves the list empty, with only the toast to tell the user.
				Toast.makeText(IndexableListViewActivity.this, "\u4eb2!\u60a8\u7684\u624b\u673a\u6ca1\u6709\u8054\u7f51\u90e8\u5206\u529f\u80fd\u4e0d\u53ef\u7528", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
