/*
 * Same tabbed WebView screen as ConsultFragment, but built on the duibi_fragment layout. It loads
 * the page named by the DuibiUrl resource and marks tab 4 on start. Tab clicks flow through
 * onClick into setTabSelection, which restyles the bar and launches the target activity or the
 * dialer. Its WebViewClient also catches sms: links and opens MainActivitytab for them.
 */
package com.lc.longcai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.db.SqliteService;
import com.lc.longcai.hunlijie.R;

@SuppressLint("NewApi")
public class DuibiFragment extends Activity implements OnClickListener {

	// 定义控件
	private View indexview;
	private View manageview;
	private View yhview;
	private View zixunview;
	private View duibi;
	private View lianxiview;

	private TextView shouyeText;
	private TextView messageText;
	private TextView contactsText;
	private TextView newsText;
	private TextView duibiText;

	/**
	 * Icons and labels that clearSelection and setTabSelection switch between grey and white.
	 */
	private ImageView shouImage;
	private ImageView messageImage;
	private ImageView contactsImage;
	private ImageView newsImage;
	private ImageView duibiImage;
	
	
	private TextView settingText;//设置按钮
	private ImageView settingImage;//设置按钮
	/**
	 * Referenced by the inner client when a load fails, as well as in onCreate.
	 */
	WebView myWebView;
	SqliteService sqlservice;
	ProgressBar progressBar; // 加载滚动条

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must precede setContentView, or Android refuses the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.duibi_fragment);
		// 初始化控件
		initViews();
		// Marks tab 4 as selected, which starts a DuibiFragment activity. This call needs the
		// views from initViews but not sqlservice, which is assigned afterwards.
		setTabSelection(4);// 设置默认显示第5个TAB

		
		sqlservice = new SqliteService(this);
		// This screen uses its own ids, webview_id5 and progressBar5, from its layout. The tab ids
		// m1–m5, img1–img5 and mtext1–mtext5 are the same as in ConsultFragment.
		myWebView = (WebView) findViewById(R.id.webview_id5);
		// 启用JavaScript
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.getSettings().setLoadsImagesAutomatically(true);
		myWebView.setBackgroundColor(Color.TRANSPARENT);
		progressBar = (ProgressBar) findViewById(R.id.progressBar5);

		// Start page taken from the DuibiUrl string resource.
		String mainurl = getResources().getString(R.string.DuibiUrl);
		myWebView.loadUrl(mainurl);
		// 当加载的网页需要重定向的时候就需要重写WebViewClient，当点击WebView中的其它主题要继续浏览时,其响应动作在WebViewClient中

		myWebView.requestFocus();//获取键盘焦点
		// Routes link taps and load events through MyWebViewClient.
		myWebView.setWebViewClient(new MyWebViewClient());
	
	}

	private void initViews() {
		indexview = findViewById(R.id.m1);
		manageview = findViewById(R.id.m2);
		yhview = findViewById(R.id.m3);
		zixunview = findViewById(R.id.m4);
		duibi = findViewById(R.id.m5);
		
		
		shouImage = (ImageView) findViewById(R.id.img1);
		messageImage = (ImageView) findViewById(R.id.img2);
		contactsImage = (ImageView) findViewById(R.id.img3);
		newsImage = (ImageView) findViewById(R.id.img4);
		duibiImage = (ImageView) findViewById(R.id.img5);

		shouyeText = (TextView) findViewById(R.id.mtext1);
		messageText = (TextView) findViewById(R.id.mtext2);
		contactsText = (TextView) findViewById(R.id.mtext3);
		newsText = (TextView) findViewById(R.id.mtext4);
		duibiText = (TextView) findViewById(R.id.mtext5);

		indexview.setOnClickListener(this);
		manageview.setOnClickListener(this);
		yhview.setOnClickListener(this);
		zixunview.setOnClickListener(this);
		duibi.setOnClickListener(this);

		
	}

	@Override
	public void onClick(View v) {

		// Container-to-index mapping: m1→0, m2→1, m3→2, m4→3, m5→4. For example, m2 gives index 1,
		// which looks up the stored value to pick the next screen.
		switch (v.getId()) {
		case R.id.m1:
			setTabSelection(0);
			break;
		case R.id.m2:
			setTabSelection(1);
			break;
		case R.id.m5:
			setTabSelection(4);
			break;
		case R.id.m3:
			setTabSelection(2);
			break;
		case R.id.m4:
			setTabSelection(3);
			break;
		default:
			break;
		}
		
	}

	@SuppressLint("NewApi")
	private void setTabSelection(int index) {
		// Greys all tabs first, so that exactly one tab is white after a valid index.
		clearSelection();

		switch (index) {
		case 0:
			shouImage.setImageResource(R.drawable.a);
			shouyeText.setTextColor(Color.parseColor("#ffffff"));
			Intent intent_s = new Intent(this, MainActivity.class);
			startActivity(intent_s);
			break;
		case 1:
			messageImage.setImageResource(R.drawable.b);
			messageText.setTextColor(Color.parseColor("#ffffff"));
			// An empty result sends the user to SetupActivity. Anything else goes to
			// MainActivitytab, and a null result also takes that branch because "".equals(null) is
			// false.
			String weddingDate = sqlservice.querysqlmr();
			if("".equals(weddingDate)) {
				Intent intent1 = new Intent();
				intent1.setClass(DuibiFragment.this, SetupActivity.class);
				startActivity(intent1);
				
			}else{
				Intent intent1 = new Intent();
				intent1.setClass(DuibiFragment.this, MainActivitytab.class);
				startActivity(intent1);
				}
			break;
		case 2:
			contactsImage.setImageResource(R.drawable.c);
			contactsText.setTextColor(Color.parseColor("#ffffff"));
			Intent intent_t = new Intent(this, ConsultFragment.class);
			startActivity(intent_t);
			break;
		case 3:
			newsImage.setImageResource(R.drawable.d);
			newsText.setTextColor(Color.parseColor("#ffffff"));
			// The number is fixed here rather than read from a resource. The dialer opens with it
			// filled in, and the user still has to place the call.
			String telno = "4001234567";   //这里是电话号码
            Intent intents = new Intent();// 创建Intent对象
            intents.setAction(Intent.ACTION_DIAL);// 设置Intent action属性
            intents.setData(Uri.parse("tel:" + telno));// 设置Intent data属性
            startActivity(intents);// 启动Activity
			break;
		case 4:
			duibiImage.setImageResource(R.drawable.e);
			duibiText.setTextColor(Color.parseColor("#ffffff"));
			// Starts a new DuibiFragment activity on top of the current one.
			Intent intent_t1 = new Intent(this, DuibiFragment.class);
			startActivity(intent_t1);
			break;
		
		// An unknown index leaves every tab grey and starts nothing.
		default:
			break;
		}

		
	}

	/**
	 * Sets the unselected icon (suffix 1) and the grey #cccccc label for all five tabs.
	 */
	private void clearSelection() {
		shouImage.setImageResource(R.drawable.a1);
		shouyeText.setTextColor(Color.parseColor("#cccccc"));

		messageImage.setImageResource(R.drawable.b1);
		messageText.setTextColor(Color.parseColor("#cccccc"));

		contactsImage.setImageResource(R.drawable.c1);
		contactsText.setTextColor(Color.parseColor("#cccccc"));

		newsImage.setImageResource(R.drawable.d1);
		newsText.setTextColor(Color.parseColor("#cccccc"));

		duibiImage.setImageResource(R.drawable.e1);
		duibiText.setTextColor(Color.parseColor("#cccccc"));
	}

	// 监控电话与短信链接
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			 // Links are checked by prefix in this order: tel:, then sms:, then everything else.
			 // For "tel:123", substring(4) gives "123", which is rebuilt into a dial Uri. An sms:
			 // link does not use its number and opens MainActivitytab. All other links load in
			 // this WebView. Returning true in every case stops the WebView's own navigation.
			 if (url.indexOf("tel:") == 0) {
				 String tel = url.substring(4);
                 Intent intent = new Intent();
                 intent.setAction(Intent.ACTION_DIAL);
                 intent.setData(Uri.parse("tel:" + tel));
                 startActivity(intent);
			 }else if (url.indexOf("sms:") == 0) {
                 Intent intent2 = new Intent();
 		  	 	 intent2.setClass(DuibiFragment.this, MainActivitytab.class);
 		  		 startActivity(intent2);
			 }else{
				 view.loadUrl(url);
				 }
			 return true;
		}
//		 完成加载执行
		  @Override
		  public void onPageFinished(WebView view, String url) {  
		        super.onPageFinished(view, url);  
		        // Hides the loading bar once a page completes. Later loads do not show it again.
		        progressBar.setVisibility(View.GONE);  
		    }  
		  
//		    加载网页失败执行
		  @Override
		  public void onReceivedError(WebView view, int errorCode, String description,  
	                String failingUrl) { 
		        super.onReceivedError(view, errorCode, description, failingUrl);   
		        myWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色  
		        // The offline drawable becomes the WebView background before the local error.html
		        // page is loaded.
		        myWebView.setBackgroundResource(R.drawable.wuwangluo);  

		        view.loadUrl("file:///android_asset/error.html");  
		        // The short toast is built from the application context rather than this activity.
		        Toast.makeText(getApplicationContext(), "Sorry 网络不通...",  
		                Toast.LENGTH_SHORT).show();  
		    }  
	}
}
