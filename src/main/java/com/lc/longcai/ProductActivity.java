/*
 * Shows a web page, whose address comes in the "et1" intent extra, above a five-tab bottom bar
 * that opens other screens, and offers a pop-up bar for sharing to social platforms. Page script
 * reaches the activity through the "javatojs" bridge. Callfunction goes back to MainActivity.
 * share opens the pop-up on the UI thread, where each platform button calls showShare with the
 * page's text and image URL. ShareSDK reports each result to this activity's callbacks, which post
 * a Message that the handler turns into a toast. MyWebViewClient sends tel: links to the dialer,
 * keeps links on the mainurl host inside the view, and hands any other link to an outside app.
 */
package com.lc.longcai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.lc.db.SqliteService;
import com.lc.longcai.hunlijie.R;

import java.util.HashMap;

/**
 * 使用WebView加载显示url
 */

@SuppressLint("NewApi")
public class ProductActivity extends Activity implements OnClickListener, PlatformActionListener {
	/**
	 * Created in onCreate after setTabSelection(2) has run. That order works because only tab 1
	 * reads this field, through querysqlmr.
	 */
	SqliteService sqlservice;
	private View indexview, manageview, yhview, zixunview, duibi;// 布局文件
	private ImageView settingImage, shouImage, messageImage, newsImage;// 图片
	private TextView settingText, shouyeText, messageText, newsText;// 文字标题
	private ImageView contactsImage, duibiImage;
	private TextView contactsText, duibiText;
	private View lianxiview;
	private TextView wechatmoments_btn, wechat_btn, sina_btn, tencent_btn;
	private TextView wechatmoments_txt, wechat_txt;
	/**
	 * Inflated share layout shown by window. Its platform buttons get new listeners on every
	 * showOutMenu call.
	 */
	private View MainPopview;
	/**
	 * Focusable pop-up built once in initViews and reused for every share request.
	 */
	private PopupWindow window = null;
	/**
	 * View from the activity layout that serves only as the anchor for showAtLocation.
	 */
	private RelativeLayout popRe;

	WebView myWebView;
	ProgressBar progressBar;
	
	/**
	 * Platform codes understood by showShare. Only their distinctness matters, because they are
	 * compared for equality.
	 */
	public final int WECHATMOMENTS = 3, WECHAT = 4, SINA = 1, TENCENT = 2;

	@Override
	@SuppressLint("JavascriptInterface")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_product);

		// Initialised before any ShareSDK lookup or share, which both need the SDK ready.
		ShareSDK.initSDK(this);// 初始化ShareSDK
		// initViews must run first, because setTabSelection writes to the image and text fields
		// that it looks up.
		initViews();
		setTabSelection(2);// 默认选中第三个标签
		sqlservice = new SqliteService(this);
		myWebView = (WebView) findViewById(R.id.webview_id9);
		// JavaScript is enabled so page script can call Callfunction and share through the
		// javatojs object registered below.
		WebSettings ws = myWebView.getSettings();// 得到webview设置
		ws.setJavaScriptEnabled(true);// 启用JavaScript
		ws.setLoadsImagesAutomatically(true); // 自动加载图片
		// 为WebView设置一个java句柄,把java代码的一些功能设置为java-to-javascript的接口,
		// 参数1函数所在类；参数2参数名称
		myWebView.addJavascriptInterface(ProductActivity.this, "javatojs");
		myWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
		// Stays visible until MyWebViewClient.onPageFinished hides it.
		progressBar = (ProgressBar) findViewById(R.id.progressBar9);
		// 接收传过来的URL
		Intent callIntent = getIntent();
		Bundle extras = callIntent.getExtras();
		// The launching screen puts the start URL under the "et1" key.
		String et1 = extras.getString("et1");
		// 加载URL
		myWebView.loadUrl(et1);
		// WebView获取焦点
		myWebView.requestFocus();
		// 设置web视图客户端
		myWebView.setWebViewClient(new MyWebViewClient());
	}

	// 弹出提示
	public static void showToast(Context context, String cs) {
		// Used by the share handler to report each outcome.
		Toast.makeText(context, cs, 1000).show();
	}
	
	// 分享操作回调
		@Override
		public void onCancel(Platform platform, int action) {
			// Each share callback only posts a Message, tagged in arg1, to handleMessage. That
			// handler was created with the activity on the main thread, so the toast is shown
			// there. Here 3 means cancelled.
			Message msg = handleMessage.obtainMessage();
			msg.obj = platform;
			msg.arg1 = 3;
			handleMessage.sendMessage(msg);
		}
		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			Message msg = handleMessage.obtainMessage();
			msg.obj = platform;
			// 1 marks a successful share.
			msg.arg1 = 1;
			handleMessage.sendMessage(msg);
		}
		@Override
		public void onError(Platform platform, int action, Throwable t) {
			Message msg = handleMessage.obtainMessage();
			msg.obj = t;
			// 2 marks a failed share.
			msg.arg1 = 2;
			handleMessage.sendMessage(msg);
		}
		
		/**
		 * Turns arg1 codes 1, 2 and 3 into success, failure and cancel toasts; any other code
		 * shows nothing.
		 */
		private Handler handleMessage = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.arg1) {
				
				case 1:
					showToast(ProductActivity.this, "分享成功!");
					// 成功
					break;
				case 2:
					showToast(ProductActivity.this, "分享失败!");
					// 失败
					break;
				case 3: 
					showToast(ProductActivity.this, "取消分享!");
					break;
					
				}
			}

		};

		
	/**
	 * 供js调用，跳转到MainActivity界面
	 * 
	 */
	@JavascriptInterface
	public void Callfunction() {
		// Page script calls this as javatojs.Callfunction(). finish() then drops this screen, so
		// Back does not return to it.
		Intent intend = new Intent(ProductActivity.this, MainActivity.class);
		startActivity(intend);
		finish();
	}

	/**
	 * Looks up the tab bar views and inflates the share layout, then builds the pop-up around it.
	 * It must run before any setTabSelection or showOutMenu call.
	 */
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
		// 加载自定义实现的PopupWindow view
		MainPopview = LayoutInflater.from(this).inflate(R.layout.sharepopuwindow, null);
		sina_btn = (TextView) MainPopview.findViewById(R.id.logo_sinaweibo_btn);
		tencent_btn = (TextView) MainPopview.findViewById(R.id.logo_tencent_btn);
		wechat_btn = (TextView) MainPopview.findViewById(R.id.logo_wechat_btn);
		wechat_txt = (TextView) MainPopview.findViewById(R.id.logo_wechat_txt);
		wechatmoments_btn = (TextView) MainPopview.findViewById(R.id.logo_wechatmoments_btn);
		wechatmoments_txt = (TextView) MainPopview.findViewById(R.id.logo_wechatmoments_txt);
		
		// The final true makes the pop-up focusable, so it takes key and touch input while shown.
		window = new PopupWindow(MainPopview, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		window.setAnimationStyle(R.style.popuStyle);
		// Giving the pop-up a background drawable is what lets it close when the user touches
		// outside it or presses Back.
		window.setBackgroundDrawable(new BitmapDrawable());
		popRe = (RelativeLayout) findViewById(R.id.share_popu_window);
		indexview.setOnClickListener(this);
		manageview.setOnClickListener(this);
		yhview.setOnClickListener(this);
		zixunview.setOnClickListener(this);
		duibi.setOnClickListener(this);
	}

	// 实现点击时调用
	@Override
	public void onClick(View v) {
		// Maps view IDs to tab indexes: m1→0, m2→1, m3→2, m4→3, m5→4. The cases are not written in
		// ID order.
		switch (v.getId()) {
		case R.id.m1:// 点击
			setTabSelection(0);
			break;
		case R.id.m2:// 点击
			setTabSelection(1);
			break;
		case R.id.m5:// 点击
			setTabSelection(4);
			break;
		case R.id.m3:// 点击
			setTabSelection(2);
			break;
		case R.id.m4:// 点击
			setTabSelection(3);
			break;
		}
	}

	// 根据选中的标签，改变其状态并跳转到相应的界面
	private void setTabSelection(int index) {
		// 重置所有关于item的的状态(颜色)
		clearSelection();
		// clearSelection runs first, so only the chosen tab ends up white with its highlighted
		// icon. Each case then opens its screen.
		switch (index) {
		case 0:// 首页
				// 选定时图片改变
			shouImage.setImageResource(R.drawable.a);
			shouyeText.setTextColor(Color.parseColor("#ffffff"));

			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			break;
		case 1:
			messageImage.setImageResource(R.drawable.b);
			messageText.setTextColor(Color.parseColor("#ffffff"));

			// querysqlmr's result picks the target: SetupActivity for the "" case, MainActivitytab
			// otherwise.
			if (sqlservice.querysqlmr() == "") {
				Intent intent1 = new Intent();
				intent1.setClass(ProductActivity.this, SetupActivity.class);
				startActivity(intent1);
			} else {
				Intent intent1 = new Intent();
				intent1.setClass(ProductActivity.this, MainActivitytab.class);
				startActivity(intent1);
			}
			break;
		case 2:
			// 选定时图片改变
			contactsImage.setImageResource(R.drawable.c);
			contactsText.setTextColor(Color.parseColor("#ffffff"));

			Intent intent2 = new Intent(this, ProductActivity.class);
			startActivity(intent2);
			break;
		case 3:
			// 选定时图片改变
			newsImage.setImageResource(R.drawable.d);
			newsText.setTextColor(Color.parseColor("#ffffff"));

			// 呼叫电话
			String telno = "4000000000";
			// ACTION_DIAL only opens the dialer with the number filled in. The user still has to
			// place the call, so no call permission is needed.
			Intent intent3 = new Intent();
			intent3.setAction(Intent.ACTION_DIAL);
			intent3.setData(Uri.parse("tel:" + telno));// 设置数据,可以设置路径
			startActivity(intent3);
			break;
		case 4:
				// 选定时图片改变
			duibiImage.setImageResource(R.drawable.e);
			duibiText.setTextColor(Color.parseColor("#ffffff"));

			// DuibiFragment is opened through an Intent, like the other tab targets.
			Intent intent4 = new Intent(this, DuibiFragment.class);
			startActivity(intent4);
			break;
		}

	}

	// 清除所有的选中状态，颜色
	private void clearSelection() {
		// Puts all five tabs back to their unselected state: the icon ending in 1 and grey #cccccc
		// text.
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

	
	/**
	 * 供js调用的分享接口，传入分享文字和图片地址，弹出分享栏
	 */
	@JavascriptInterface
	public void share(final String param, final String imgUrl) {
		// js在后台线程调用，分享栏要在主线程弹出
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The page's text and image URL are handed on unchanged to the buttons' listeners.
				showOutMenu(param, imgUrl);
			}
		});
	}
	/**
	 * 弹出分享栏，点击不同按钮分享到不同平台
	 * 
	 * @param param 分享文字
	 * @param imgUrl 分享图片地址
	 */
	private void showOutMenu(final String param, final String imgUrl) {
		ShareSDK.getPlatform(this, Wechat.NAME);

		// Listeners are replaced on every call, so each button shares the text and image from the
		// latest share request. Every button closes the pop-up after starting its share.
		wechat_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showShare(WECHAT, imgUrl, param);
				window.dismiss();
			}
		});

		wechatmoments_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showShare(WECHATMOMENTS, imgUrl, param);
				window.dismiss();
			}
		});

		sina_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showShare(SINA, imgUrl, param);
				window.dismiss();
			}
		});
		tencent_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showShare(TENCENT, imgUrl, param);
				window.dismiss();
			}
		});

		// Closes the pop-up without sharing.
		Button btn2 = (Button) MainPopview.findViewById(R.id.btn2);
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		// 在底部弹出分享栏
		window.showAtLocation(popRe, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 使用OnekeyShare分享到指定平台
	 */
	public void showShare(int Selections, String img, String text) {
		// Silent mode shares straight to the chosen platform without ShareSDK's own picker. For
		// example, Selections 1 (SINA) fails both WeChat tests and sets "SinaWeibo". A code
		// outside the four constants leaves text and platform unset.
		OnekeyShare oks = new OnekeyShare();

		oks.setImageUrl(img); // 网络图片URL 设置用于分享图片的网络地址
		// 无UI分享 true ,ShareSDK界面的分享
		oks.setSilent(true);

		// 朋友圈、微信
		if (Selections == WECHATMOMENTS) {
			oks.setText(text);
			oks.setPlatform("WechatMoments");
		} else if (Selections == WECHAT) {
			oks.setText(text);
			oks.setPlatform("Wechat");
		}
		// 新浪微博、腾讯微博
		if (Selections == SINA) {
			oks.setText(text);
			oks.setPlatform("SinaWeibo");
		} else if (Selections == TENCENT) {
			oks.setText(text);
			oks.setPlatform("TencentWeibo");
		}

		// 回调信息，可以在这里获取详细的分享结果；
		oks.setCallback(ProductActivity.this);
		// 启动分享
		oks.show(ProductActivity.this);

	}

		
	/**
	 * 处理webview里面的tel电话跳转，本站url在当前webview中加载，站外url交给浏览器
	 */
	private class MyWebViewClient extends WebViewClient {

		/**
		 * Always returns true, so WebView never follows a link by itself and each branch decides
		 * where the URL goes. A "tel:123" link is cut to "123" and rebuilt as a dialer Uri. A URL
		 * with no host, where getHost gives null, fails equalsIgnoreCase and goes to the
		 * outside-app branch.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {// 同过url的scheme分析读取的内容
			// 当要处理呼叫电话时
			if (url.indexOf("tel:") == 0) {
				// 过滤tel电话，取得去掉tel电话的号码字符串
				String telno = url.substring(4);
				Intent intent2 = new Intent();
				intent2.setAction(Intent.ACTION_DIAL);
				intent2.setData(Uri.parse("tel:" + telno));// 设置数据,可以设置路径
				startActivity(intent2);
			} else if (!Uri.parse(getString(R.string.mainurl)).getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
				// 站外页面不在带javatojs接口的webview中加载，交给浏览器打开
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					// When no installed app can open the link, the error is only printed and the
					// click does nothing.
					e.printStackTrace();
				}
			} else {
				view.loadUrl(url);// 本站链接直接在当前webview中加载
			}
			return true;
		}
		// 加载失败提示

		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Shows the no-network image behind the page and swaps in the bundled error.html in
			// place of the failed page.
			myWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
			myWebView.setBackgroundResource(R.drawable.wuwangluo);
			view.loadUrl("file:///android_asset/error.html");
			// 对网络做出友好的提示
			Toast.makeText(getApplicationContext(), "Sorry 网络不通...", Toast.LENGTH_SHORT).show();
		}

		// 当网页加载结束的时候要做的一些事
		public void onPageFinished(WebView view, String url) {
			// Runs for every finished page, including error.html, so the bar is hidden even after
			// a failed load.
			super.onPageFinished(view, url);
			// 进度条消失，不再显示
			progressBar.setVisibility(View.GONE);
		}
	}
}
