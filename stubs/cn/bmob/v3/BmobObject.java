/*
 * The fields have no setters and the class has no save or delete; BmobQuery's reflection, walking
 * up to this superclass, fills them from a row.
 */
package cn.bmob.v3;

import java.io.Serializable;

/**
 * Stand-in for the Bmob backend's base row: the fields every table has.
 */
public class BmobObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String objectId;
	private String createdAt;
	private String updatedAt;

	public String getObjectId() {
		return objectId;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}
}
