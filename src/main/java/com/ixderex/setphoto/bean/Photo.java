/*
 * Holds one online photo pack as a Bmob record: its name, its size, its photo count and three
 * BmobFile links for the thumbnail, the full photo archive and a zipped set of thumbnails.
 * DownContactPhoto queries these records newest first and passes the thumbZip and photo file URLs,
 * the count and the size to PhotoDetail.
 */
package com.ixderex.setphoto.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 在线头像包
 */
public class Photo extends BmobObject {
	private static final long serialVersionUID = 3558566493843011008L;
	/**
	 * 头像名称
	 */
	private String name;
	/**
	 * 头像缩略图
	 */
	private BmobFile thumb;
	/**
	 * 头像文件
	 */
	private BmobFile photo;
	/**
	 * 所占空间大小
	 */
	private double size;
	/**
	 * 头像数量
	 */
	private int count;
	/**
	 * 缩略图压缩包
	 */
	private BmobFile thumbZip;

	/**
	 * Static accessor for the serialization constant above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getCount() {
		return count;
	}

	public String getName() {
		return name;
	}

	public BmobFile getPhoto() {
		return photo;
	}

	public double getSize() {
		return size;
	}

	public BmobFile getThumb() {
		return thumb;
	}

	public BmobFile getThumbZip() {
		return thumbZip;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoto(BmobFile photo) {
		this.photo = photo;
	}

	public void setSize(double size) {
		this.size = size;
	}

	public void setThumb(BmobFile thumb) {
		this.thumb = thumb;
	}

	public void setThumbZip(BmobFile thumbZip) {
		this.thumbZip = thumbZip;
	}
}
