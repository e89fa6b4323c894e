/*
 * Composite primary key for a user-group membership, embedded in the owning entity; equals and
 * hashCode both use the two ids together.
 */
package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class UserGroupPK implements Serializable {
	
	static final long serialVersionUID = 1L;
	
	long fmuser_id;
	
	long group_id;

	public UserGroupPK() {
	}
	
	public UserGroupPK(long userId, long groupId) {
		fmuser_id = userId;
		group_id = groupId;
	}

	public long getUser_id() {
		return fmuser_id;
	}

	public void setUser_id(long user_id) {
		this.fmuser_id = user_id;
	}

	public long getGroup_id() {
		return group_id;
	}

	public void setGroup_id(long group_id) {
		this.group_id = group_id;
	}

	@Override
    public int hashCode() {
        // XORs the hashes of the two ids; a small non-negative Long hashes to its own value, so
        // (1,2) gives 1^2=3 and (2,1) gives the same, while equals still tells them apart.
        return new Long(fmuser_id).hashCode() ^ new Long(group_id).hashCode();
    }

	@Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserGroupPK)) {
            return false;
        }
        if (obj == null) {
            return false;
        }
		UserGroupPK pk = (UserGroupPK)obj;
        return pk.fmuser_id == fmuser_id && pk.group_id == group_id;
    }
}
