package com.ixderex.setphoto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ixderex.setphoto.util.AppUtils;

/**
 * 头像包图片网格, 每项是图片的路径
 */
public final class PhotoGridAdapter extends ArrayAdapter<String> {

	public PhotoGridAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
		view.setAdjustViewBounds(true);
		view.setImageBitmap(AppUtils.decodeSampledBitmap(getItem(position)));
		return view;
	}
}
