/*
 * Carries only a URL, without the Bmob SDK's upload methods.
 */
package cn.bmob.v3.datatype;

import java.io.Serializable;

/**
 * Stand-in for the Bmob backend's file field: a file served at a URL.
 */
public class BmobFile implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String url;

	public BmobFile(String url) {
		this.url = url;
	}

	public String getFileUrl() {
		return url;
	}
}
