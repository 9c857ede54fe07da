/*
 * Feeds a grid of photo cells for picking images. Each PhotoInfo path is drawn with ImageLoader,
 * except the camera entry, which shows a take-photo icon. Cells are square and sized so that four
 * fit across the screen.
 */
package com.fenberix.changke.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenberix.changke.R;
import com.fenberix.changke.utils.DeviceUtil;
import com.fenberix.changke.util.ImageLoader;
import com.fenberix.changke.uimodel.PhotoInfo;

import java.util.List;

/**
 * @desc 图片选择Grid
 */
public class PhotoGridAdapter extends BaseAdapter {

	private Context context;
	private List<PhotoInfo> photos;
	/**
	 * Static so the static ImageHolder can read it, and each new adapter overwrites it. Example:
	 * on a 1080 px screen where 6 dp is 18 px, the width is (1080 - 18) / 4 = 265 px after integer
	 * division.
	 */
	private static int itemWidth;

	public PhotoGridAdapter(Context context, List<PhotoInfo> photos) {
		this.context = context;
		this.photos = photos;
		itemWidth =  (DeviceUtil.getScreenWidth(context) - DeviceUtil.dip2px(context, 6.0F))/4;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder = null;
		// Inflates a new cell only when no recycled view is given; otherwise it reuses the
		// ImageHolder kept in the view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_photo_image_item, null);
			holder = new ImageHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}

		PhotoInfo photo = photos.get(position);
		// "changke.camera" marks the take-photo entry
		if (!photo.getPath().equals("changke.camera")) {
			ImageLoader.displayImage(context, photo.getPath(), holder.image,
                    R.drawable.default_image_bg);
		}else{
			holder.image.setImageResource(R.drawable.ic_take_phone);
		}
		return convertView;
	}

	public static class ImageHolder {
		ImageView image;

		public ImageHolder(View view) {
			view.setLayoutParams(new AbsListView.LayoutParams(itemWidth,itemWidth));
			image = (ImageView) view.findViewById(R.id.iv_image);
		}

	}

}
