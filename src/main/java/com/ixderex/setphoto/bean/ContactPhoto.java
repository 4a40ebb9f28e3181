package com.ixderex.setphoto.bean;

public final class ContactPhoto {
	/**
	 * 原始联系人ID
	 */
	private String rawContactId;
	/**
	 * 联系人名称
	 */
	private String displayName;
	/**
	 * 头像文件ID
	 */
	private long photoFileId;

	public final String getRawContactId() {
		return rawContactId;
	}

	public final void setPhotoFileId(long photoFileId) {
		this.photoFileId = photoFileId;
	}

	public final void setRawContactId(String rawContactId) {
		this.rawContactId = rawContactId;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @Title: getPhotoFileId
	 * @Description: 获取头像文件ID
	 * @return long 返回类型
	 */
	public final long getPhotoFileId() {
		return photoFileId;
	}

	/**
	 * Equality depends on rawContactId alone. Two records with the same raw contact id but a
	 * different displayName or photoFileId are equal, so a set keeps only one per raw contact.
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
		if (rawContactId == null) {
			if (other.rawContactId != null)
				return false;
		} else if (!rawContactId.equals(other.rawContactId))
			return false;
		return true;
	}

	@Override
	public final int hashCode() {
		// Hashes rawContactId only, to match equals. A null rawContactId gives 31 * 1 + 0 = 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((rawContactId == null) ? 0 : rawContactId.hashCode());
		return result;
	}

}
