/*
 * Wraps HTTP and device helpers for the app. The two getters run a blocking GET with 10-second
 * connect and read timeouts. getStringContent returns the response body or the marker "ERROR", and
 * getPicContent returns bytes or null. The url* helpers build request strings by plain
 * concatenation onto m_serverAddress, with each argument appended as given. The remaining helpers
 * check connectivity, decode downloaded image bytes into Bitmaps at reduced size, and write a
 * Bitmap to disk as JPEG.
 */
package com.lc.longcai;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;


public class HttpManager {

	/**
	 * Base string that every url* helper and the url* fields below start from; changing it changes
	 * every request built here.
	 */
	public static String m_serverAddress = "http://api.example/ios.php?name_ios=Product&cid=1";
    public static String m_ImageUrl="http://192.168.6.14:8081/ios.php?name_ios=Banner";
    public static String City_Url="http://192.168.6.14:8081/ios.php?name_ios=Citys";
	/**
	 * Evaluated once when the class is initialised, so a later change to m_serverAddress does not
	 * reach this field or the ones below it.
	 */
	public static String urlAboutUs = m_serverAddress
			+ "control=pagemodule&doaction=index&cid=11";
	public static String urlIntroduce = m_serverAddress
			+ "control=pagemodule&doaction=index&cid=9";
	public static String urlProvince = m_serverAddress
			+ "control=pagemodule&doaction=prov";
	public static String urlHomeList = m_serverAddress
			+ "control=Columnmodule&doaction=index";
	public static String urlClubList = m_serverAddress
			+ "control=Columnmodule&doaction=club";

	public static String urlFeedbackType = m_serverAddress
			+ "control=pagemodule&doaction=message_type";
	public static String urlFirstGQ = m_serverAddress
			+ "control=Columnmodule&doaction=imgclass";

	public static String urlFirstVideo = m_serverAddress
			+ "control=Columnmodule&doaction=hdvclass";

	/**
	 * Returns the body only on HTTP 200. A non-200 status is logged and leaves the result "ERROR",
	 * and an exception thrown by the network or the entity read is printed and also leaves
	 * "ERROR", so callers must compare against that marker rather than expect null.
	 */
	public static String getStringContent(String url) {
		String content = "ERROR";
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// Both timeouts are in milliseconds, so 10 * 1000 is ten seconds to connect and ten
			// seconds of silence while reading.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10 * 1000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10 * 1000);

			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = httpClient.execute(httpGet);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// The entity is read fully before the shutdown below, because shutting down the
				// connection manager first would close the stream being read.
				content = EntityUtils.toString(response.getEntity());
			} else {
				Log.e("Error Response: ", response.getStatusLine().toString());
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return content;
	}

	/**
	 * Same request flow as getStringContent, but reads the body as raw bytes; returns null on a
	 * non-200 status or any exception, so callers must null-check before decoding.
	 */
	public static byte[] getPicContent(String url) {
		byte[] picByte = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10 * 1000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10 * 1000);

			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = httpClient.execute(httpGet);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				picByte = EntityUtils.toByteArray(response.getEntity());
			} else {
				Log.e("Error Response: ", response.getStatusLine().toString());
			}
			httpClient.getConnectionManager().shutdown();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return picByte;
	}

	/**
	 * True only when an active network exists and reports itself connected; no active network
	 * gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = cm.getActiveNetworkInfo();

		if (networkinfo == null || !networkinfo.isConnected()) {
			return false;
		}

		return true;
	}

	/**
	 * Scans every network the connectivity service reports and returns true on the first one whose
	 * type name is exactly "WIFI" and is connected; a null service or a null array gives false.
	 */
	public static boolean isWifiActive(Context icontext) {
		Context context = icontext.getApplicationContext();
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getTypeName().equals("WIFI")
							&& info[i].isConnected()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Builds the login request; username and password are appended verbatim, so any character with
	 * meaning in a query string passes through unescaped.
	 */
	public static String urlLogin(String username, String password) {
		String urlLogin = m_serverAddress
				+ "control=checklogin&doaction=login";
		urlLogin += "&username=" + username;
		urlLogin += "&password=" + password;

		return urlLogin;

	}
	/**
	 * Hits the same login action as urlLogin but sends a type value in place of the password.
	 */
	public static String thridUrlLogin(String username, String type) {
			String urlLogin = m_serverAddress
					+ "control=checklogin&doaction=login";
			urlLogin += "&username=" + username;
			urlLogin += "&type=" + type;

			return urlLogin;

		}

	/**
	 * The same password value fills both password and repassword, so the server's confirmation
	 * check always sees matching fields; sex is sent as its integer value.
	 */
	public static String urlRegister(String username, String password,
			String mobile, int sex, String weixin, String qq, String email) {
		String urlLogin = m_serverAddress + "control=checklogin&doaction=reg";
		urlLogin += "&username=" + username;
		urlLogin += "&password=" + password;
		urlLogin += "&repassword=" + password;
		urlLogin += "&mobile=" + mobile;
		urlLogin += "&sex=" + sex;
		urlLogin += "&weixin=" + weixin;
		urlLogin += "&qq=" + qq;
		urlLogin += "&email=" + email;

		return urlLogin;

	}

	public static String urlCity(int prov) {
		String urlCity = m_serverAddress + "control=pagemodule&doaction=city";
		urlCity += "&prov=" + prov;

		return urlCity;
	}

	public static String urlMemberInfo(String user_id) {
		String urlMemberInfo = m_serverAddress
				+ "control=pagemodule&doaction=member";
		urlMemberInfo += "&user_id=" + user_id;

		return urlMemberInfo;
	}

	/**
	 * The server names differ from the Java parameters: qq goes out as qqnum, nameTrue as cnname,
	 * and provId and cityId as live_prov and live_city.
	 */
	public static String urlModifyInfo(String userId, String username,
			String weixin, String mobile, String qq, String email,
			String nameTrue, String address, int provId, int cityId) {
		String urlModifyInfo = m_serverAddress
				+ "control=pagemodule&doaction=updatemember";
		
		urlModifyInfo += "&user_id=" + userId;
		urlModifyInfo += "&username=" + username;
		urlModifyInfo += "&weixin=" + weixin;
		urlModifyInfo += "&mobile=" + mobile;
		urlModifyInfo += "&qqnum=" + qq;
		urlModifyInfo += "&email=" + email;
		urlModifyInfo += "&cnname=" + nameTrue;
		urlModifyInfo += "&address=" + address;
		urlModifyInfo += "&live_prov=" + provId;
		urlModifyInfo += "&live_city=" + cityId;

		return urlModifyInfo;
	}
	
	public static String urlClubDetailImg(String cid){
		String urlClubDetailImg=m_serverAddress+"control=listmodule&doaction=club";
		urlClubDetailImg+="&cid="+cid;
		return urlClubDetailImg;
	}
	
	public static String urlFeedbackContent(String user_id, String type, String title, String content){
		String urlFeedbackContent=m_serverAddress+"control=pagemodule&doaction=message";
		urlFeedbackContent+="&user_id="+user_id;
		urlFeedbackContent+="&type="+type;
		urlFeedbackContent+="&title="+title;
		urlFeedbackContent+="&content="+content;
		return urlFeedbackContent;
	}

	public static String urlFeedbackHtml(String user_id, String username){
		String urlFeedbackHtml=m_serverAddress+"control=messagemodule&doaction=index";
		urlFeedbackHtml+="&user_id="+user_id;
		urlFeedbackHtml+="&username="+username;
		return urlFeedbackHtml;
	}

	/**
	 * Page size is fixed at 10 and pageNum selects the page, so pageNum 3 asks for page=3 of
	 * ten-item pages.
	 */
	public static String urlMagazineList(int pageNum) {
		String urlMagazineList = m_serverAddress
				+ "control=listmodule&doaction=magazine";

		urlMagazineList += "&pagenum=10";
		urlMagazineList += "&page=" + pageNum;
		return urlMagazineList;
	}

	public static String urlMagazineDetail(String id) {
		String urlMagazineDetail = m_serverAddress
				+ "control=showmodule&doaction=magazine";

		urlMagazineDetail += "&id=" + id;

		return urlMagazineDetail;
	}

	/**
	 * Same fixed page size of 10 as the magazine list, plus two category values sent as Mp4class
	 * and Mp4class2.
	 */
	public static String urlVideoList(int pageNum, String one, String two) {
		String urlVideoList = m_serverAddress
				+ "control=listmodule&doaction=Mp4list";
		urlVideoList += "&pagenum=10";
		urlVideoList += "&page=" + pageNum;
		urlVideoList += "&Mp4class=" + one;
		urlVideoList += "&Mp4class2=" + two;

		return urlVideoList;
	}

	public static String urlFreeList(int pageNum) {

		String urlFreeList = m_serverAddress
				+ "control=listmodule&doaction=free";

		// This list uses a page size of 12, unlike the other list helpers, which use 10.
		urlFreeList += "&pagenum=12";
		urlFreeList += "&page=" + pageNum;

		return urlFreeList;
	}

	public static String urlFreeDetail(String id) {
		String urlFreeDetail = m_serverAddress
				+ "control=showmodule&doaction=free";

		urlFreeDetail += "&id=" + id;

		return urlFreeDetail;
	}

	/**
	 * Same shape as urlVideoList, with the two category values sent as imgclass and imgclass2.
	 */
	public static String urlGaoQingList(int pageNum, String one, String two) {
		String urlGaoQingList = m_serverAddress
				+ "control=listmodule&doaction=imglist";
		urlGaoQingList += "&pagenum=10";
		urlGaoQingList += "&page=" + pageNum;
		urlGaoQingList += "&imgclass=" + one;
		urlGaoQingList += "&imgclass2=" + two;

		return urlGaoQingList;
	}

	public static String urlGaoQingDetail(String id) {
		String urlGaoQingDetail = m_serverAddress
				+ "control=showmodule&doaction=img";

		urlGaoQingDetail += "&id=" + id;

		return urlGaoQingDetail;
	}

	public static String urlSecondGQ(String datavalue) {
		String urlSecondGQ = m_serverAddress
				+ "control=Columnmodule&doaction=imgclass2";

		urlSecondGQ += "&datavalue=" + datavalue;

		return urlSecondGQ;
	}

	public static String urlSecondVideo(String datavalue) {
		String urlSecondVideo = m_serverAddress
				+ "control=Columnmodule&doaction=hdvclass2";

		urlSecondVideo += "&datavalue=" + datavalue;

		return urlSecondVideo;
	}

	/**
	 * Decodes in two passes. The first pass only reads the image size, and the second decodes at a
	 * power-of-two-style reduction chosen from the larger of the width and height ratios. Both
	 * screen dimensions must be nonzero, since they are integer divisors.
	 */
	public static Bitmap getBitMap(byte[] src, int screenWidth, int screenHeith) {
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(src, 0, src.length, op);
		// Example: a 2000x1500 image on a 480x800 screen gives widthScale 4 and heightScale 1, so
		// scale is 4 and the bitmap decodes at about 500x375. An image smaller than the screen
		// gives 0, which BitmapFactory treats as full size.
		int widthScale = op.outWidth / screenWidth;
		int heightScale = op.outHeight / screenHeith;
		int scale = widthScale > heightScale ? widthScale : heightScale;
		// Must be reset before the second decode, or that call would again return only bounds and
		// no bitmap.
		op.inJustDecodeBounds = false;
		op.inSampleSize = scale;
		return BitmapFactory.decodeByteArray(src, 0, src.length, op);
	}

	/**
	 * Does nothing if either argument is null, and writes only when the file does not yet exist,
	 * so an existing file at savePath is kept unchanged.
	 */
	public static void save(Bitmap bm, File savePath) throws Exception {
		Log.i("test", "bitmap save...................................");
		if (null == bm || null == savePath) {
			return;
		}
		// Creates any missing parent directories first, because opening the output stream fails
		// when the folder is absent.
		if (!savePath.getParentFile().exists()) {
			savePath.getParentFile().mkdirs();
		}

		if (!savePath.exists()) {
			savePath.createNewFile();
			FileOutputStream fos = new FileOutputStream(savePath);
			// Quality 100 keeps the most detail the JPEG encoder allows, at the cost of file size.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			Log.i("test", "bitmap fffff");
		}
	}

	/**
	 * Single-pass decode with a caller-chosen sample size, for example 2 for half width and half
	 * height; data must be non-null, since its length is read.
	 */
	public static Bitmap getBitMap(byte[] data, int scale) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		Log.i("test", "data:" + data + "...............");
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);

	}
}
