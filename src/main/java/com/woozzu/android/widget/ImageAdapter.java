/*
 * Gives the banner gallery its views and caches pictures by address. getView shows whatever the
 * map holds for the address. For an address not yet in the map, it starts one download thread. The
 * thread posts its result to the main looper and never touches the map itself. On success the
 * bitmap is stored and the gallery redrawn; on failure the address is forgotten, so it can be
 * tried again.
 */
package com.woozzu.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lc.longcai.HttpManager;
import com.lc.longcai.entity.BannerBean;
import com.lc.longcai.hunlijie.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The banner gallery's adapter. Positions run on past the banners, so the gallery can keep
 * advancing; position p shows banner p % beans.size(). Each picture is fetched once, off the UI
 * thread, from the banner's img address.
 */
public class ImageAdapter extends BaseAdapter {
	private final Context context;
	private final List<BannerBean> beans;
	/**
	 * A null value marks an address whose download is under way, so containsKey keeps a second
	 * thread from starting for it.
	 */
	private final Map<String, Bitmap> pictures = new HashMap<String, Bitmap>();
	private final Handler main = new Handler(Looper.getMainLooper());

	public ImageAdapter(Context context, List<BannerBean> beans) {
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		// With no banners the count is 0, so getItem's modulo is never reached with a zero size.
		return beans.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Position wraps onto a banner: with 3 banners, position 7 gives 7 % 3 = 1, the second
		// banner.
		return beans.get(position % beans.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.banneritem, parent, false);
		final ImageView image = (ImageView) view.findViewById(R.id.gallery_image);
		final String url = ((BannerBean) getItem(position)).getImgUrl();
		image.setTag(url);
		// While the picture is pending, get returns null and the image is cleared, which also
		// wipes a reused view's old picture.
		image.setImageBitmap(pictures.get(url));
		if (!pictures.containsKey(url)) {
			pictures.put(url, null);
			new Thread() {
				@Override
				public void run() {
					byte[] data = HttpManager.getPicContent(url);
					final Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
					main.post(new Runnable() {
						public void run() {
							if (bitmap == null) {
								// A failed fetch or decode drops the null placeholder, so a later
								// getView for this banner starts a new download.
								pictures.remove(url);
								return;
							}
							pictures.put(url, bitmap);
							notifyDataSetChanged();
						}
					});
				}
			}.start();
		}
		return view;
	}
}
