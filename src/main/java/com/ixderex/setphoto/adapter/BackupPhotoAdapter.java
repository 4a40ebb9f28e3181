package com.ixderex.setphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderex.setphoto.R;
import com.ixderex.setphoto.bean.ContactPhoto;
import com.ixderex.setphoto.util.AppUtils;

import java.io.File;
import java.util.List;

/**
 * 备份头像列表：联系人名称和备份的头像
 */
public final class BackupPhotoAdapter extends ArrayAdapter<ContactPhoto> {
	/**
	 * 备份目录
	 */
	private String folder;

	public BackupPhotoAdapter(List<ContactPhoto> photos, String folder, Context context) {
		super(context, R.layout.item_pack, photos);
		this.folder = folder;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_pack, parent, false);
		}
		ContactPhoto photo = getItem(position);
		// The file name layout matches ContactPhotoBackup: display name + "@&@&!!" + raw contact id.
		((ImageView) convertView.findViewById(R.id.item_thumb)).setImageBitmap(AppUtils.decodeSampledBitmap(folder
				+ File.separator + photo.getDisplayName() + "@&@&!!" + photo.getRawContactId()));
		((TextView) convertView.findViewById(R.id.item_name)).setText(photo.getDisplayName());
		return convertView;
	}
}
