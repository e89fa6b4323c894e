/*
 * A JPA entity for the GROUPS table that stores a group's id, embedded name key, type, fabric id
 * and last update time. Member keys are kept only in memory, in a list that is kept free of
 * duplicates and locked on the list itself by the add, remove, clear and lookup methods. The named
 * queries look a group up by fabric id and name, by fabric id alone, or by id. A JPA callback
 * refreshes the timestamp before each insert and update.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@NamedQueries({ 
    // The name condition goes through the embedded key's _name field, which the override below
    // maps to the NAME column.
    @NamedQuery(name="queryGroup", query="select g from GroupBase g where g.fabric_id =:fid and g._pkey._name=:name"),
    @NamedQuery(name="queryGroupByFabricId", query="select g from GroupBase g where g.fabric_id=:fid"),
    @NamedQuery(name="queryGroupByGroupId", query="select g from GroupBase g where g._dbid=:gid")
})
@Table(name="GROUPS")
public class GroupBase extends BaseModelObject 
{
    static final long serialVersionUID = 1L;

    public final static short TYPE_SWITCHES = 1;
    public final static short TYPE_ENDPORTS = 2;

    // Each attribute code is GROUP_ATTR plus an offset, so ATTR_NAME is 2305 and ATTR_FABRIC_PKS
    // is 2308, all well inside the short range.
    public final static short GROUP_ATTR = 2304;
    public final static short ATTR_NAME = GROUP_ATTR+1;
    public final static short ATTR_MEMBERS_ADDED = GROUP_ATTR+2;
    public final static short ATTR_MEMBERS_REMOVED = GROUP_ATTR+3;
    public final static short ATTR_FABRIC_PKS = GROUP_ATTR+4;
    public final static String _Attrs[] = { "groupName", "membersAdded", "membersRemoved" };

    @Id
    @Column(name="ID")
    protected long _dbid;

    // JPA builds entities through this constructor, which leaves _pkey null; compareTo, equals,
    // toString and the key getters throw NullPointerException until the key is loaded or set.
    protected GroupBase(){}
    
    @Embedded
    @AttributeOverrides({
        @AttributeOverride(name="_name", column=@Column(name="NAME"))
    })
    protected GroupPK _pkey;

    // Transient, so member keys are not stored with the row and a reloaded entity starts with an
    // empty list.
    @Transient
    protected ArrayList<PKIf> _memberPKs = new ArrayList<PKIf>(5);
    @Transient
    protected ArrayList<GroupMemberBase> members = new ArrayList<GroupMemberBase>();

    @Column(name="TYPE")
    protected short _type;
    
	@Column(name="LAST_UPDATE_TIME")
	private Timestamp lastUpdateTime;
    
    @Column(name="FABRIC_ID")
    private long fabric_id;
	
	/* Jpa callbacks */
	
	@PreUpdate
	@PrePersist
	public void onUpdate(){
		// Runs before both insert and update, so LAST_UPDATE_TIME holds the local clock time of
		// the latest write; nothing else in this class sets it.
		lastUpdateTime = new Timestamp(System.currentTimeMillis());
	}

	public long getFabricId()
	{
	    return fabric_id;
	}

	public void setFabricId(long id)
	{
	    fabric_id = id;
	}
    
    @Transient
    protected boolean _editable = true;

    public GroupBase(GroupPK pk, short type) 
    {
        _pkey = pk;
        _type = type;
    }

    public long getDBID()
    {
    	return _dbid;
    }
    
    public void setDBID(long dbid)
    {
    	_dbid = dbid;
    }
    
    // The argument must be a GroupBase or the cast throws ClassCastException; ordering is decided
    // only by the key's compare.
    public int compareTo(Object o)
    {
        return _pkey.compare(_pkey, ((GroupBase)o)._pkey);
    }

    // Compares keys only; a null argument throws NullPointerException and any other type throws
    // ClassCastException.
    public boolean equals(Object o)
    {
        return _pkey.equals(((GroupBase)o)._pkey);
    }

    public FabricPK getFabricPK()
    {
        return _pkey.getFabricPK();
    }

    public PKIf getPK()
    {
        return _pkey;
    }

    public GroupPK getGroupPK()
    {
        return _pkey;
    }

    public short getType()
    {
        return _type;
    }

    public String toString() 
    {
        return _pkey.toString();
    }

    // Checking and adding under one lock keeps two threads from adding the same key, with
    // duplicates judged by PKIf.equals.
    public void addMember(PKIf memberPK)
    {
        synchronized(_memberPKs) {
            if(!_memberPKs.contains(memberPK))
                _memberPKs.add(memberPK);
        }
    }

    // Removes the first equal key and reports whether one was there.
    public boolean removeMember(PKIf memberPK)
    {
        synchronized(_memberPKs) {
            return _memberPKs.remove(memberPK);
        }
    }

    public void clearMemebers()
    {
        synchronized(_memberPKs) {
            _memberPKs.clear();
        }
    }

    // Guards against null because setMembers(ArrayList) may store a null list.
    public int numOfMembers()
    {
        if(_memberPKs == null)
            return 0;
        return _memberPKs.size();
    }

    public boolean hasMember(PKIf memberPK)
    {
        synchronized(_memberPKs) {
            return _memberPKs.contains(memberPK);
        }
    }

    // Returns the live list, so callers that iterate or change it do so outside the lock used by
    // the member methods.
    @Transient
    public ArrayList<PKIf> getMembers()
    {
        return _memberPKs;
    }

    // Stores the list as given, without removing duplicates or checking for null.
    @Transient
    public void setMembers(ArrayList<PKIf> memberPKs)
    {
        _memberPKs = memberPKs;
    }
    
    // Keeps the first copy of each key in its original order, so [a, b, a] becomes [a, b]; a null
    // or empty array gives a new empty list.
    @Transient
    public void setMembers(PKIf[] memberPKs) 
    {
        if(memberPKs == null || memberPKs.length == 0) {
            setMembers(new ArrayList<PKIf>());
        }
        else {
            ArrayList<PKIf> list = new ArrayList<PKIf>(memberPKs.length);
            for (int i = 0; i < memberPKs.length; i++) {
                if (!list.contains(memberPKs[i])) {
                    list.add(memberPKs[i]);
                }
            }
            setMembers(list);
        }
    }
    
    public boolean isEditable()
    {
        return _editable;
    }

    public void setEditable(boolean editable)
    {
        _editable = editable;
    }

    // The key and member list are shared with g, not cloned, and _dbid and lastUpdateTime are left
    // unchanged.
    public void copy(GroupBase g)
    {
        _pkey = g.getGroupPK();
        _memberPKs = g.getMembers();
        _type = g.getType();
        fabric_id = g.getFabricId();
        _editable = g.isEditable();
    }
}
