package com.ixderex.setphoto.bean;

import cn.bmob.v3.BmobObject;

/**
 * QQ头像地址
 */
public class QQPhotoURL extends BmobObject {
	private static final long serialVersionUID = 1L;
	/**
	 * 头像地址格式, {0}为QQ号
	 */
	private String url;

	public String getUrl() {
		return url;
	}
}
