/*
 * Describes one local custom photo pack for the list adapter: the folder name, how many image
 * files it holds and a decoded Bitmap of its first image. CustomPhotoPack.loadPage fills it in,
 * and count and thumb stay 0 and null for a folder without images.
 */
package com.ixderex.setphoto.bean;

import android.graphics.Bitmap;

/**
 * @ClassName PhotoPackBean.java
 * @Description 本地头像包信息
 */
public final class PhotoPackBean {
	/**
	 * 头像包名称
	 */
	private String name;
	/**
	 * 头像数量
	 */
	private int count;
	/**
	 * 缩略图
	 */
	private Bitmap thumb;

	public final String getName() {
		return name;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setThumb(Bitmap thumb) {
		this.thumb = thumb;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getCount() {
		return count;
	}

	public final Bitmap getThumb() {
		return thumb;
	}
}
