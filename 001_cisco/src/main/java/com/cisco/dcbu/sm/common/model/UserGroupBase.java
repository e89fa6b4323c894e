/*
 * Stores one user-to-group membership row whose primary key is an embedded pair of user id and
 * group id, plus a last-update time. The id accessors read and write through the key object. A JPA
 * lifecycle callback stamps the time whenever the row is inserted or updated.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.PKIf;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;

@NamedQueries(
    {
    // findUserGroupByKey needs a whole UserGroupPK bound to :key. queryUserGroup matches
    // key.fmuser_id and key.group_id, so both :uid and :gid must be bound. queryAllUserGroup takes
    // no parameters.
    @NamedQuery(name="findUserGroupByKey",
                query="select m FROM UserGroupBase m WHERE m.key= :key"),
    @NamedQuery(name="queryUserGroup",
                query="select g from UserGroupBase g where g.key.fmuser_id =:uid and g.key.group_id=:gid"),
    @NamedQuery(name="queryAllUserGroup",
                query="select g from UserGroupBase g")
    }
)

/**
 * This class is to map User to a specific user group.
 */
@Entity
@Table(name = "GROUP_USER_INFO")
public class UserGroupBase {
	
	@Transient
	static final long serialVersionUID = 1L;
	
	@Transient
	PKIf pk;
	
	@EmbeddedId
	UserGroupPK key;
	
	@Column(name="LAST_UPDATE_TIME")
	Timestamp last_update_time;
	
	
	public UserGroupBase() {
		// Delegating with zeros means key is never null after construction, so the id getters and
		// setters can dereference it at once.
		this(0,0);
	}
	
	public UserGroupBase(long userId, long groupId) {
		key = new UserGroupPK(userId, groupId);
	}
	public long getUser_id() {
		return key.getUser_id();
	}

	public void setUser_id(long User_id) {
		key.setUser_id(User_id);
	}

	@PreUpdate
    @PrePersist
    public void onUpdateTimeStamp() {
       setLast_update_time(new Timestamp(System.currentTimeMillis()));
    }

	public Timestamp getLast_update_time() {
		return last_update_time;
	}

	public void setLast_update_time(Timestamp last_update_time) {
		this.last_update_time = last_update_time;
	}

	public long getGroup_id() {
		return key.group_id;
	}

	public void setGroup_id(long group_id) {
		key.group_id = group_id;
	}

	public UserGroupPK getUserGroupPK() {
		return key;
	}
	
	public void copy(UserGroupBase g) {
		// Takes g's key object itself, so both entities then share one key instance, and a later
		// id setter on either one changes both.
		this.key= g.getUserGroupPK();
	}
}
