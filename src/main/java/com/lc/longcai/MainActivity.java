/*
 * Runs the home screen: a banner gallery that steps forward every five seconds, category icons
 * that open ProductActivity with a URL for the current city code, a search box, a bottom tab bar
 * and an in-app update check. onCreate takes the city from the intent extras, wires the views,
 * starts a Timer running ImageTimerTask plus a watcher thread that releases that task after
 * onResume, launches CheckVersionTask, and fetches the banner JSON when a network is present.
 * Worker threads and callbacks report back through two main-thread Handlers: autoGalleryHandler
 * moves the gallery, and handler drives update dialogs, download errors and banner binding. The
 * update path runs CheckVersionTask, then showUpdataDialog, downLoadApk, hasSameSigner and
 * installApk.
 */
package com.lc.longcai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.comm.URLs;
import com.lc.db.SqliteService;
import com.lc.longcai.entity.BannerBean;
import com.lc.longcai.hunlijie.R;
import com.woozzu.android.indexablelistview.IndexableListViewActivity;
import com.woozzu.android.widget.GuideGallery;
import com.woozzu.android.widget.ImageAdapter;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi") 
public class MainActivity extends Activity implements View.OnClickListener,jiekou{
	public static int cityid =0;
	public static int initialCnt = 0;
	private final String TAG = this.getClass().getName();
	private static final String city=null;
	/**
	 * Message codes sent to handler by the update check and the download thread. Banner loading
	 * uses 10 on the same handler, so a new code must not reuse it. UPDATA_NONEED and
	 * GET_UNDATAINFO_ERROR reach the default branch and show nothing.
	 */
	private final int UPDATA_NONEED = 0;
	private final int UPDATA_CLIENT = 1;
	private final int GET_UNDATAINFO_ERROR = 2;
	private final int SDCARD_NOMOUNTED = 3;
	private final int DOWN_ERROR = 4;
	/**
	 * Assigned by CheckVersionTask on a worker thread. showUpdataDialog and downLoadApk read it
	 * only after UPDATA_CLIENT, which is sent after the assignment.
	 */
	private UpdataInfo info;
	RelativeLayout mainLayout = null;
	TextView infoText = null;
	Uri uri;
	private boolean isLogin = false;
	private String errorHtml = "";
	WebView myWebView;
	ProgressBar progressBar;
		private View indexview;
		private View manageview;
		private View zixunview;
		private View duibi;
		private View yhview;
		private View lianxiview;
		private View txtcitys;
		private TextView shouyeText;
		private TextView messageText;
		private TextView contactsText;
		private TextView newsText;
		private TextView settingText;
		private ImageView contactsImage;
		private ImageView messageImage;
		private ImageView shouImage;
			
		private ImageView newsImage;
		private ImageView settingImage;
		private TextView duibiText;
		private ImageView duibiImage;
		public GuideGallery images_ga;
		Intent intent;
		SqliteService sqlservice;
		public static MyApp myapp;
		private IndexActivity indexactivity;
		private ViewPager mViewPager;
		private ViewPagerAdapter adapter;
		private int[] imageIds;
		private int currentItem;
		private ArrayList<ImageView> images;
		public jiekou t;
		private ImageView jiudian;
		private ImageView liyi;
		private ImageView qita;
		private ImageView zuanjie;
		private ImageView zaozhuang;
		private ImageView yongche;
		private ImageView sheying;
		private ImageView miyue;
		private ImageView mishu;
		private String img;
		private String result;
		private TextView citytxt;
		private ScheduledExecutorService scheduledExecutorService;
		ImageAdapter imageAdapter;
		/**
		 * The static default city name shown in citytxt. It is replaced by the "cityname" extra
		 * when one is passed.
		 */
		public static  String cityname="\u54c8\u5c14\u6ee8";
		private int oldPosition=0;
		/**
		 * The static city code, 24 by default, appended as "&city=" to every category URL and to
		 * the search URL.
		 */
		private static int citycode=24;
		/**
		 * Filled by initdata's success callback and bound by handler case 10. It is only appended
		 * to, never cleared. The gallery click listener indexes it modulo its size.
		 */
		public  List<BannerBean> beans=new ArrayList<BannerBean>();
		private int positon=0;
		private Thread timeThread=null;
		/**
		 * onResume sets this to false. The watcher thread in onCreate reacts to false by releasing
		 * the timer task.
		 */
		public boolean timeFlag=true;
		private boolean isExit=false;
		/**
		 * The single banner task. It is shared as a monitor by the watcher thread, onDestroy and
		 * the task's own wait loop.
		 */
		public  ImageTimerTask timeTaks=null;
		private String localVersion;
		/**
		 * Written on the Timer thread on each tick, just before the position is posted to
		 * autoGalleryHandler.
		 */
		int gallerypisition=0;
		@SuppressLint("NewApi")
		private Bundle bunlde=null;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// requestWindowFeature has to run before setContentView, otherwise the platform
			// throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_indexs);
			// Without extras, citycode and cityname keep their static values. Because both are
			// static, the last city set stays in place, name and code, for later instances.
			bunlde=getIntent().getExtras();
			if(bunlde!=null){
			 citycode=bunlde.getInt("cityid");
			 cityname=bunlde.getString("cityname");
			}
			citytxt=(TextView) findViewById(R.id.citytxt);
			citytxt.setText(cityname);
			// initViews must run before setTabSelection, because setTabSelection and
			// clearSelection use the tab views it finds.
			initViews();
			fragmentManager = getFragmentManager();
			setTabSelection(0);  
			// sqlservice exists only from here on. Tab index 0 does not use it; tab 1 and
			// imageView5 do, and those run only on later clicks.
			sqlservice=new SqliteService(this);
			 timeTaks=new ImageTimerTask();
			// The first tick comes after 5000 ms and the rest follow every 5000 ms. Each tick
			// moves the gallery one item unless the task is held in its wait loop.
			autoGallery.scheduleAtFixedRate(timeTaks, 5000, 5000);
			 // Periodically wakes the banner timer task again once the activity has resumed
			 timeThread=new Thread(){
				@Override
				public void run() {
					while (!isExit) {
						try {
							sleep(1500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						synchronized (timeTaks) {
							if (timeFlag==false) {
								timeTaks.timeCondition=true;
								timeTaks.notifyAll();
								// Resetting the flag means each onResume wakes the task once rather than
								// on every pass; only a flag seen here is reset, so none is lost.
								timeFlag=true;
							}
						}
					}
				}
			 };
			 timeThread.start();
			 // localVersion must be set before CheckVersionTask starts, because the task compares
			 // against it. If getVersionName throws, localVersion stays null, equals returns
			 // false, and the update dialog is offered.
			 try { localVersion = getVersionName(); } catch (Exception e) { e.printStackTrace(); }
			 new Thread(new CheckVersionTask()).start();
           // The banner fetch and the search button are wired only when a network is present.
           // Otherwise a toast appears, and edit and btn stay unassigned.
           if(isNetworkConnected()==true){
			initdata();
			edit = (EditText) findViewById(R.id.editText1);
			edit.clearFocus();
			btn = (Button) findViewById(R.id.serwich);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String serwich = edit.getText().toString();
					// Empty search text does nothing. Any other text opens SearchActivity with the
					// built URL.
					if(!"".equals(serwich)){
					Intent intent = new Intent();
					intent.setClass(MainActivity.this, SearchActivity.class);
					// The text is appended encoded. For example, "a b&c" with citycode 24 gives
					// URLs.Search + "?titles=a%20b%26c&city=24".
					intent.putExtra("serwich", URLs.Search+"?titles="+Uri.encode(serwich)+"&city="+citycode);
					startActivity(intent);
					}
				}
			});
         }else{
        	 Toast.makeText(this, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\uff0c\u8bf7\u8fde\u63a5\u60a8\u7684\u7f51\u7edc", Toast.LENGTH_SHORT).show();
         }
		}
		@Override  
	    protected void onStart() {  
	        super.onStart();  
	        // init also runs from handler case 10 once banners arrive, so the click listener is
	        // set again after the adapter is bound.
	        init();  
	    } 
	private void init() {        
	        BitmapFactory.decodeResource(getResources(),  
	                R.drawable.ic_launcher);  
	       
	        images_ga = (GuideGallery)findViewById(R.id.image_wall_gallery);  
	        // Hands this activity to GuideGallery as its jiekou callback; move() below is this
	        // activity's implementation.
	        images_ga.setM_iact(this);
	        images_ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The clicked position is reduced modulo the banner count. For example,
					// position 7 with 3 banners selects bean 1. A banner with an empty link opens
					// nothing.
					if(!("").equals(beans.get(arg2%beans.size()).getLinkUrl())){
						Intent intent=new Intent();
						intent.setClass(MainActivity.this, ProductActivity.class);	
						BannerBean lvi = beans.get(arg2%beans.size());
						intent.putExtra("et1",	lvi.getLinkUrl());
						startActivity(intent);
					}
				}
			});
	    }  

	@Override
	protected void onResume() {
		super.onResume();
		// Within about 1.5 s the watcher thread sees false, sets timeCondition to true and
		// notifies, which lets the banner task resume.
		this.timeFlag=false;
	}
	@Override
	protected void onPause() {
		super.onPause();
		// With timeCondition false, the next timer run blocks in wait() until onResume or
		// onDestroy releases it.
		this.timeTaks.timeCondition=false;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends timeThread and the banner timer, waking the task if it waits, so neither keeps
		// this activity.
		isExit=true;
		autoGallery.cancel();
		synchronized (timeTaks) {
			timeTaks.timeCondition=true;
			timeTaks.notifyAll();
		}
	}
		@Override
		public void move() {
			Intent it=new Intent();
			it.setClass(MainActivity.this, IndexableListViewActivity.class);
			startActivity(it);
			finish();
		}
		/**
		 * Finds the tab views and category icons and registers this activity as the click listener
		 * for each of them; onClick tells them apart by view id.
		 */
		private void initViews() {
			indexview =  findViewById(R.id.m1);
			manageview = findViewById(R.id.m2);
			yhview=findViewById(R.id.m3);
			zixunview=findViewById(R.id.m4);
			duibi= findViewById(R.id.m5);
			jiudian=(ImageView) findViewById(R.id.imageView1);
			liyi=(ImageView)findViewById(R.id.imageView4);
			qita=(ImageView)findViewById(R.id.imageView6);
			zuanjie=(ImageView)findViewById(R.id.imageView8);
			zaozhuang=(ImageView)findViewById(R.id.imageView7);
			yongche=(ImageView)findViewById(R.id.imageView9);
			sheying=(ImageView)findViewById(R.id.imageView2);
			miyue=(ImageView)findViewById(R.id.imageView3);
			mishu=(ImageView)findViewById(R.id.imageView5);
			txtcitys=findViewById(R.id.txtcity);
			shouImage = (ImageView) findViewById(R.id.img1);
			messageImage= (ImageView) findViewById(R.id.img2);
			contactsImage= (ImageView) findViewById(R.id.img3);
			newsImage = (ImageView) findViewById(R.id.img4);
			duibiImage = (ImageView) findViewById(R.id.img5);
			shouyeText=(TextView)findViewById(R.id.mtext1);  
			messageText=(TextView)findViewById(R.id.mtext2);  
			contactsText=(TextView)findViewById(R.id.mtext3);  
			newsText=(TextView)findViewById(R.id.mtext4);  
			duibiText=(TextView)findViewById(R.id.mtext5);  
			indexview.setOnClickListener(this);
			manageview.setOnClickListener(this);
			yhview.setOnClickListener(this);
			zixunview.setOnClickListener(this);
			duibi.setOnClickListener(this);
			jiudian.setOnClickListener(this);
			liyi.setOnClickListener(this);
			qita.setOnClickListener(this);
			zuanjie.setOnClickListener(this);
			zaozhuang.setOnClickListener(this);
			yongche.setOnClickListener(this);
			sheying.setOnClickListener(this);
			miyue.setOnClickListener(this);
			mishu.setOnClickListener(this);
			jiudian.setOnClickListener(this);
			txtcitys.setOnClickListener(this);
			
		}
		
		@Override
		public void onClick(View v) {
			// Tabs m1 to m5 map to setTabSelection indices 0, 1, 2, 3 and 4. Note that m3 gives 2
			// and m5 gives 4.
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
			case R.id.txtcity:
				Intent it=new Intent();
				it.setClass(MainActivity.this, IndexableListViewActivity.class);
				startActivity(it);
				finish();
				break;
			case R.id.imageView1:
				Intent it1=new Intent();
				it1.setClass(MainActivity.this,ProductActivity.class);
				// Each category icon opens ProductActivity with its URL plus the city code. For
				// example, imageView1 with city 24 gives URLs.JIUDIAN + "&city=24".
				it1.putExtra("et1",URLs.JIUDIAN+"&city="+citycode);
				startActivity(it1);
				break;
			case R.id.imageView2:
				Intent it2=new Intent();
				it2.setClass(MainActivity.this, ProductActivity.class);
				it2.putExtra("et1",URLs.SHEYING+"&city="+citycode);
				startActivity(it2);
				break;
			case R.id.imageView3:
				Intent it3=new Intent();
				it3.setClass(MainActivity.this, ProductActivity.class);
				it3.putExtra("et1",URLs.MIYUE+"&city="+citycode);
				startActivity(it3);
				break;
			case R.id.imageView4:
				Intent it4=new Intent();
				it4.setClass(MainActivity.this, ProductActivity.class);
				it4.putExtra("et1",URLs.LIYI+"&city="+citycode);
				startActivity(it4);
				break;
			case R.id.imageView6:
				Intent it6=new Intent();
				it6.setClass(MainActivity.this, ProductActivity.class);
				it6.putExtra("et1",URLs.QITA+"&city="+citycode);
				startActivity(it6);
				break;
			case R.id.imageView7:
				Intent it7=new Intent();
				it7.setClass(MainActivity.this, ProductActivity.class);
				it7.putExtra("et1",URLs.GENZHUANG+"&city="+citycode);
				startActivity(it7);
				break;
			case R.id.imageView8:
				Intent it8=new Intent();
				it8.setClass(MainActivity.this, ProductActivity.class);
				it8.putExtra("et1",URLs.ZUANJIE+"&city="+citycode);
				startActivity(it8);
				break;
			case R.id.imageView9:
				Intent it9=new Intent();
				it9.setClass(MainActivity.this, ProductActivity.class);
				it9.putExtra("et1",URLs.YONGCHE+"&city="+citycode);
				startActivity(it9);
				break;
			case R.id.imageView5:
				// The value from sqlservice.querysqlmr() chooses between SetupActivity and
				// MainActivitytab, as in setTabSelection index 1.
				String weddingDate=sqlservice.querysqlmr();
				if(weddingDate=="")
				{
					Intent it1a=new Intent();
					it1a.setClass(MainActivity.this, SetupActivity.class);
					startActivity(it1a);
				}
				else
				{
					Intent it11=new Intent();
					it11.setClass(MainActivity.this, MainActivitytab.class);
					startActivity(it11);
				}
				break;
			default:
			break;
			}
		}
		/**
		 * Highlights the bottom tab at the given index and opens its screen.
		 * 
		 * @param index
		 */
		private void setTabSelection(int index) {
			// All five tabs are first reset to the a1 to e1 icons and grey text, so only the tab
			// chosen below ends up white.
			clearSelection();
			switch (index) {
			
			case 0:
					shouImage.setImageResource(R.drawable.a);
					shouyeText.setTextColor(Color.parseColor("#ffffff"));
					Intent it6=new Intent(this,MainActivity.class);
					startActivity(it6);
				break;
			case 1:
					messageImage.setImageResource(R.drawable.b);
					messageText.setTextColor(Color.parseColor("#ffffff"));
					String weddingDate=sqlservice.querysqlmr();
					if(weddingDate=="")
					{
						Intent it1a=new Intent();
						it1a.setClass(MainActivity.this, SetupActivity.class);
						startActivity(it1a);
					}
					else
					{
						Intent it11=new Intent();
						it11.setClass(MainActivity.this, MainActivitytab.class);
						startActivity(it11);
						
					}
				
				break;
			case 2:
					contactsImage.setImageResource(R.drawable.c);
					contactsText.setTextColor(Color.parseColor("#ffffff"));
					Intent it2=new Intent(this,ConsultFragment.class);
					startActivity(it2);
				break;
			
			case 3:
					newsImage.setImageResource(R.drawable.d);
					newsText.setTextColor(Color.parseColor("#ffffff"));
					// ACTION_DIAL only fills in the dialer; it does not place the call, so it
					// needs no call permission.
					String tel ="045100000000"; 
					Intent it3 = new  Intent();
					it3.setAction(Intent.ACTION_DIAL);
					it3.setData(Uri.parse("tel:"  + tel));
					startActivity(it3);
				break;
			case 4:
					duibiImage.setImageResource(R.drawable.e);
					duibiText.setTextColor(Color.parseColor("#ffffff"));
					Intent it5=new Intent(this,DuibiFragment.class);
					startActivity(it5);
				break;
			
			}
		}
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
	    private LatestConcessionsFragment latestConcessionsfragment;
	    private ConsultFragment consultfragment;
	    private FragmentManager fragmentManager;
	    private EditText edit;
	    private Button btn;
		    
			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				// The back key opens a confirm dialog instead of closing. Returning true consumes
				// the event so the activity is not finished here.
				if(keyCode==KeyEvent.KEYCODE_BACK){
					AlertDialog exitDialog=new AlertDialog.Builder(this).create();
				    exitDialog.setTitle("\u7cfb\u7edf\u63d0\u793a");
					exitDialog.setMessage("\u786e\u5b9a\u8981\u9000\u51fa\u5417?");
					// The button set with setButton2 is BUTTON2, which finishes the activity in
					// listener. The setButton one is BUTTON1, which only closes the dialog.
					exitDialog.setButton2("\u786e\u5b9a",listener);
					exitDialog.setButton("\u53d6\u6d88",listener);
					exitDialog.show();
					return true;
				}
				return super.onKeyDown(keyCode, event);
			}
			
			/**
			 * Created on the main thread, so setSelection runs on the UI thread even though the
			 * Timer thread sends the message. What 1 carries the target index under "pos".
			 */
			final Handler autoGalleryHandler=new Handler(){
				 @Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case 1:
						images_ga.setSelection(msg.getData().getInt("pos"));
						break;

					default:
						break;
					}
				}
			 };
	    
		/**
		 * A Timer runs its tasks on one background thread. It is cancelled in onDestroy.
		 */
		Timer autoGallery=new Timer();
		    
			DialogInterface.OnClickListener listener =new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case AlertDialog.BUTTON1:
						
				        break;
				        
				    case AlertDialog.BUTTON2:
				        finish();
						break;
					}
				}
			};
			private String getVersionName() throws Exception{
				PackageManager packageManager = getPackageManager();
				// The versionName is compared as a plain string with the server's version, so any
				// difference, higher or lower, triggers the update prompt.
				PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
				return packInfo.versionName;
			}
			protected void showUpdataDialog() {
				AlertDialog.Builder builer = new AlertDialog.Builder(this) ;
				builer.setTitle("\u7248\u672c\u5347\u7ea7") ;
				builer.setMessage(info.getDescription()) ;
				builer.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.i(TAG,"\u4e0b\u8f7dapk,\u66f4\u65b0");
						downLoadApk();
					}
				});
				builer.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
				 
					}
				});
				AlertDialog dialog = builer.create();
				dialog.show();
			}
			protected void downLoadApk() {
				final ProgressDialog pd = new ProgressDialog(this);
				pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pd.setMessage("\u6b63\u5728\u4e0b\u8f7d\u66f4\u65b0");
				// Without mounted external storage, the SDCARD_NOMOUNTED toast is shown and no
				// download starts.
				if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					Message msg = new Message();
					msg.what = SDCARD_NOMOUNTED;
					handler.sendMessage(msg);
				}else{
					pd.show();
					// The download runs off the UI thread. pd is passed to
					// DownLoadManager.getFileFromServer together with the URL from info.
					new Thread(){
						@Override
						public void run() {
							try {
								File file = DownLoadManager.getFileFromServer(info.getUrl(), pd);
								sleep(1000);
								// A file not signed like the installed app is deleted and reported
								// as DOWN_ERROR instead of being installed.
								if(!hasSameSigner(file)){
									pd.dismiss();
									file.delete();
									Message msg = new Message();
									msg.what = DOWN_ERROR;
									handler.sendMessage(msg);
									return;
								}
								installApk(file);
								pd.dismiss();
							} catch (Exception e) {
								// Any exception, from the download or from the install step, is
								// reported to the user as DOWN_ERROR.
								Message msg = new Message();
								msg.what = DOWN_ERROR;
								handler.sendMessage(msg);
								e.printStackTrace();
							}
						}}.start();
					
				} 
			 }
			/**
			 * Returns true only if the archive parses, declares this app's package name, both
			 * signature arrays are non-empty, and the arrays are equal element by element.
			 * Arrays.equals is order-sensitive, so the same two signatures in swapped order give
			 * false.
			 */
			private boolean hasSameSigner(File file) {
				if(file == null){
					return false;
				}
				PackageManager pm = getPackageManager();
				PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
				if(archive == null || !getPackageName().equals(archive.packageName)){
					return false;
				}
				try {
					PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
					Signature[] ownSigs = own.signatures;
					Signature[] apkSigs = archive.signatures;
					if(ownSigs == null || apkSigs == null || ownSigs.length == 0 || apkSigs.length == 0){
						return false;
					}
					return Arrays.equals(ownSigs, apkSigs);
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}
			protected void installApk(File file) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// This MIME type makes ACTION_VIEW open the system package installer for the file.
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				startActivity(intent);
			}
			/**
			 * Created on the main thread, so toasts, dialogs and adapter changes triggered from
			 * worker threads run on the UI thread.
			 */
			Handler handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					
					switch (msg.what) {
					
					case UPDATA_CLIENT:
						showUpdataDialog();
						break;
					case SDCARD_NOMOUNTED:
						Toast.makeText(getApplicationContext(), "SD\u5361\u4e0d\u53ef\u7528", Toast.LENGTH_LONG).show();
						break;
					case DOWN_ERROR:
						Toast.makeText(getApplicationContext(), "\u4e0b\u8f7d\u65b0\u7248\u672c\u5931\u8d25", Toast.LENGTH_LONG).show();
						break;
				        case 10:
							// Banner data loaded: bind it to the gallery
							imageAdapter=new ImageAdapter(MainActivity.this, beans);
		                    // Binding happens here, after beans has been filled. init follows so
		                    // that the click listener reads the current list.
		                    images_ga.setAdapter(imageAdapter);
		                    init();
		                    break;

					default:
						break;
					}
				}
			};
			/**
			 * Reads the update-info URL from the url_server string resource, opens it with a 5000
			 * ms connect timeout, and parses the stream with UpdataInfoParser. Any failure becomes
			 * GET_UNDATAINFO_ERROR.
			 */
			public class CheckVersionTask implements Runnable{
				public void run() {
					try {
						String path = getResources().getString(R.string.url_server);
						URL url = new URL(path);
						HttpURLConnection conn = (HttpURLConnection)url.openConnection();
						conn.setConnectTimeout(5000);
						InputStream is = conn.getInputStream();
						info = UpdataInfoParser.getUpdataInfo(is);
						is.close();
						conn.disconnect();
						// A null version from the parser throws here, and the catch below reports
						// it as GET_UNDATAINFO_ERROR.
						if(info.getVersion().equals(localVersion)){
							Message msg = new Message();
							msg.what = UPDATA_NONEED;
							handler.sendMessage(msg);
						}else{
							Message msg = new Message();
							msg.what = UPDATA_CLIENT;
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						Message msg = new Message();
						msg.what = GET_UNDATAINFO_ERROR;
						handler.sendMessage(msg);
						e.printStackTrace();
					}
				}
			 }
			             // Advances the banner gallery by one item; waits while the activity is paused
						public class ImageTimerTask extends TimerTask{
							   /**
							    * volatile, so writes from the UI thread and the watcher thread are
							    * seen by the Timer thread.
							    */
							   public volatile boolean timeCondition=true;
							@Override
							public void run() {
						     // wait() releases this monitor, which lets the watcher thread or
						     // onDestroy enter synchronized (timeTaks) and call notifyAll. The
						     // loop re-checks timeCondition after every wake, so a wake while it
						     // is still false leads back to waiting.
						     synchronized (this) {
								while (!timeCondition) {
									try {
										Thread.sleep(100);
										wait();
									} catch (InterruptedException e) {
										// Clears the interrupt flag and keeps looping until
										// timeCondition becomes true.
										Thread.interrupted();
									}
								}
							}
						       try {
						    	   // The next index is one past the current selection. For
						    	   // example, selected item 4 posts pos 5. No wrap is applied
						    	   // here.
						    	   gallerypisition=images_ga.getSelectedItemPosition()+1;
								System.out.println(gallerypisition+"");
								Message msg=new Message();
								Bundle data=new Bundle();
								data.putInt("pos", gallerypisition);
								msg.setData(data);
								msg.what=1;
								autoGalleryHandler.sendMessage(msg);
							} catch (Exception e) {
								e.printStackTrace();
							}
							}
						  };
		 
			/**
			 * A null active network counts as disconnected. A connection that is still connecting
			 * counts as connected.
			 */
			public boolean isNetworkConnected() {
				ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo ni = cm.getActiveNetworkInfo();
				if(ni != null ){
					return ni.isConnectedOrConnecting();
				}
				return false;
			}
			 public ProgressDialog myProgress;
		  public void initdata(){
				// GET on URLs.BANNER with 3 retries and a 5000 timeout. A non-cancelable progress
				// dialog is shown while the request runs.
				FinalHttp fh = new FinalHttp();
		        fh.configRequestExecutionRetryCount(3);
		        fh.configTimeout(5000);
		    	 fh.get(URLs.BANNER, new AjaxCallBack<String>() {

		    			@Override
		    			public void onStart() {
		    				myProgress= new ProgressDialog(MainActivity.this);  
		    				myProgress.setTitle("\u7b49\u5f85");  
		    				myProgress.setMessage("\u6b63\u5728\u52a0\u8f7d\u6570\u636e...");  
		    				myProgress.setCancelable(false);  
		    				myProgress.show();	 
		    			}
		    			
		    			@Override
		    			public void onLoading(long count, long current) {
		    				
		    			}
		    			
		    			@Override
		    			public void onSuccess(String t) {
		    				myProgress.dismiss();	
		    				JSONObject jsonobject;
		    				try {
		    					jsonobject = new JSONObject(t);
		    					// Expects an object whose "people" array holds items with "img"
		    					// and "imgurl" fields. On a JSONException, beans added so far
		    					// stay, but no message 10 is sent, so the gallery is not bound.
		    					JSONArray array=jsonobject.getJSONArray("people");
		    					for(int i=0;i<array.length();i++){
		    						JSONObject object=array.getJSONObject(i);
		    						BannerBean bean=new BannerBean();
		    						bean.setImgUrl(object.getString("img"));
		    						bean.setLinkUrl(object.getString("imgurl"));
		    						beans.add(bean);
		    						
		    			    	}
		    					Message message=new Message();
		    					message.what=10;
		    					handler.sendMessage(message);
		    				} catch (JSONException e) {
		    					e.printStackTrace();
		    				}
		    			}
		    			
		    			@Override
		    			public void onFailure(Throwable t, int errorNo, String strMsg) {
		    				// On failure beans stays empty and the gallery gets no adapter.
		    				myProgress.dismiss();
		    				Toast.makeText(MainActivity.this, "\u4eb2!\u60a8\u7684\u624b\u673a\u6ca1\u6709\u8054\u7f51\u90e8\u5206\u529f\u80fd\u4e0d\u53ef\u7528", Toast.LENGTH_SHORT).show();
		    			}
		    		});
		}
		// Handles tel: and sms: links itself, loads everything else in the WebView
		private class MyWebViewClient extends WebViewClient {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(url.indexOf("tel:")==0){
					String tel=url.substring(4);
					Intent it=new Intent();
					it.setAction(Intent.ACTION_DIAL);
					it.setData(Uri.parse("tel:"+tel));
					startActivity(it);
				}else if(url.indexOf("sms:")==0){
					Intent it1=new Intent();
					it1.setClass(MainActivity.this, MainActivitytab.class);
					startActivity(it1);
				}else{
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Shows the no-network background and replaces the failed page with the bundled
				// error.html asset.
				myWebView.setBackgroundColor(Color.TRANSPARENT);
				myWebView.setBackgroundResource(R.drawable.wuwangluo);
				view.loadUrl("file:///android_asset/error.html");
				Toast.makeText(getApplicationContext(), "Sorry \u7f51\u7edc\u4e0d\u901a...", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.GONE);
			}
		}
	  /**
	   * Pages are the ImageViews in images. instantiateItem returns the view itself, so
	   * isViewFromObject can compare by identity.
	   */
	  private class ViewPagerAdapter extends PagerAdapter {  
	    
	        @Override  
	        public int getCount() {  
	            return images.size();  
	        }  
	    
	        @Override  
	        public boolean isViewFromObject(View arg0, Object arg1) {  
	            return arg0 == arg1;  
	        }  
	    
	      @Override  
	      public void destroyItem(ViewGroup view, int position, Object object) {  
	            view.removeView(images.get(position));  
	        }  
	    
	        @Override  
	        public Object instantiateItem(ViewGroup view, int position) {  
	        view.addView(images.get(position));  
	        return images.get(position);  
	      }  
	    
	    }
		}
