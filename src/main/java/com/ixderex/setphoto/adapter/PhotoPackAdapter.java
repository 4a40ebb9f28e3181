package com.ixderex.setphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderex.setphoto.R;
import com.ixderex.setphoto.bean.PhotoPackBean;

import java.util.List;

/**
 * 本地头像包列表：缩略图、名称、数量
 */
public final class PhotoPackAdapter extends ArrayAdapter<PhotoPackBean> {

	public PhotoPackAdapter(Context context, List<PhotoPackBean> packs) {
		super(context, R.layout.item_pack, packs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_pack, parent, false);
		}
		PhotoPackBean pack = getItem(position);
		((ImageView) convertView.findViewById(R.id.item_thumb)).setImageBitmap(pack.getThumb());
		((TextView) convertView.findViewById(R.id.item_name)).setText(pack.getName());
		((TextView) convertView.findViewById(R.id.item_info)).setText(pack.getCount() + "\u5f20");
		return convertView;
	}
}
