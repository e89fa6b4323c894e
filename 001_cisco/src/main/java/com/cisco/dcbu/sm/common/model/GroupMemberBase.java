/*
 * A JPA entity for GROUP_MEMBER_INFO that links a group id to a member id through an embedded
 * composite key, plus a member type and a last update timestamp. A JPA callback refreshes that
 * timestamp before each insert and update. The id accessors read and write through the key object.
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

@NamedQueries({
    @NamedQuery(name="findGroupMemberByKey", query="select m FROM GroupMemberBase m WHERE m.key= :key")
})
@Entity
@Table(name="GROUP_MEMBER_INFO")
public class GroupMemberBase {
    
	// Transient, so it is never written to the table.
	@Transient
    PKIf pk;
	
	@EmbeddedId
	GroupMemberPK key;
	
    @Column(name="TYPE")
	int type;
	
	@Column(name="LAST_UPDATE_TIME")
	Timestamp last_update_time;
	
	// Builds a key with both ids zero so the setters that write through key never meet a null key.
	public GroupMemberBase(){
		this(0l, 0l);
	}
	public GroupMemberBase(long groupId, long memberId){
		key = new GroupMemberPK(groupId, memberId);
	}

	public long getGroup_id()
	{
	    return key.getGroup_id();
	}

	public void setGroup_id(long group_id)
	{
	    key.setGroup_id(group_id);
	}

	@PreUpdate
	@PrePersist
	public void onUpdateTimeStamp(){
		setLast_update_time(new Timestamp(System.currentTimeMillis()));
	}

	public Timestamp getLast_update_time() {
		return last_update_time;
	}

	public void setLast_update_time(Timestamp last_update_time) {
		this.last_update_time = last_update_time;
	}

	public long getMember_id() {
		return key.member_id;
	}


	public void setMember_id(long member_id) {
		key.member_id = member_id;
	}

	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
}
