package com.ixderex.setphoto.bean;

public final class ContactPhoto {
	/**
	 * 本地路径
	 */
	private String path;
	/**
	 * 头像标题
	 */
	private String title;
	/**
	 * 修改时间
	 */
	private long lastModified;

	public final String getPath() {
		return path;
	}

	public final void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @Title: getLastModified
	 * @Description: 获取最后修改时间
	 * @return long 返回类型
	 */
	public final long getLastModified() {
		return lastModified;
	}

	/**
	 * Equality depends on path alone. Two records with the same path but a different title or
	 * lastModified are equal, so a set keeps only one per file.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContactPhoto other = (ContactPhoto) obj;
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// Hashes path only, to match equals. A null path gives 31 * 1 + 0 = 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		return result;
	}

}
