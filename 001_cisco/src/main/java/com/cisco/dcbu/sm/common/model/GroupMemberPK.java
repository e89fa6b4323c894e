/*
 * Composite key embedded in a JPA entity, compared by both ids.
 */
package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;

import javax.persistence.Embeddable;

/**
 * Key of a member of a navigation group: the group id and the member's id.
 */
@Embeddable
public class GroupMemberPK implements Serializable {

	static final long serialVersionUID = 1L;

	long group_id;

	long member_id;

	/**
	 * JPA needs a no-argument constructor for an embeddable; both ids then start at 0.
	 */
	public GroupMemberPK() {
	}

	public GroupMemberPK(long groupId, long memberId) {
		group_id = groupId;
		member_id = memberId;
	}

	public long getGroup_id() {
		return group_id;
	}

	public void setGroup_id(long group_id) {
		this.group_id = group_id;
	}

	@Override
	public int hashCode() {
		// XOR of the two Long hashes; it is symmetric, so (1, 2) and (2, 1) both hash to 3, though
		// equals still tells them apart.
		return Long.valueOf(group_id).hashCode() ^ Long.valueOf(member_id).hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GroupMemberPK)) {
			return false;
		}
		GroupMemberPK pk = (GroupMemberPK)obj;
		return pk.group_id == group_id && pk.member_id == member_id;
	}
}
