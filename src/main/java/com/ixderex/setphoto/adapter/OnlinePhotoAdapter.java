package com.ixderex.setphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixderex.setphoto.R;
import com.ixderex.setphoto.bean.Photo;

import java.util.List;

/**
 * 在线头像包列表：名称、数量、大小
 */
public final class OnlinePhotoAdapter extends ArrayAdapter<Photo> {

	public OnlinePhotoAdapter(Context context, List<Photo> photos) {
		super(context, R.layout.item_pack, photos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_pack, parent, false);
		}
		Photo photo = getItem(position);
		((TextView) convertView.findViewById(R.id.item_name)).setText(photo.getName());
		((TextView) convertView.findViewById(R.id.item_info)).setText(photo.getCount() + "\u5f20  " + photo.getSize() + "M");
		return convertView;
	}
}
