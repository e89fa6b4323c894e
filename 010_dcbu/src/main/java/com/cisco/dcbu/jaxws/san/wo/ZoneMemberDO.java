package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.ZoneMemberBase;

import java.io.Serializable;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ZoneMember complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ZoneMember")
public class ZoneMemberDO implements Serializable
{
	/**
	 * Kept out of XML so the zone-to-member back reference is not written. afterUnmarshal restores
	 * it when reading.
	 */
	@XmlTransient
	protected ZoneDO parentZone;
    protected int type;
    protected WwnDO pWwn;
    protected byte[] id;
    protected int afid;
    protected long[] lunIds;
    protected int numLunIds;
    protected int ivrVid;
    protected byte portStatus;
    protected int parentType;
    protected int parentIndex;
    protected byte[] memLunId;
    protected String displayName; 
    protected int index;
  
    public ZoneMemberDO() {
    	
    }
    
    /**
     * id and lunIds are copied, so later changes to the source arrays do not reach this object. A
     * null source array becomes an empty array, never null.
     */
    public ZoneMemberDO(ZoneDO pz, ZoneMemberBase zmb)
    {
    	this.parentZone = pz;
    	this.type = zmb.getType();
    	byte[] zid = zmb.getId();
    	if(zid==null){
    		this.id =  new byte[0];
    	}else{
    		this.id =  new byte[zid.length];
            System.arraycopy ( zid, 0, this.id, 0, zid.length );
    	}
    	
    	// type 1: member identified by pWWN
    	if(type ==  1){
    		// Built from the copied id, and only for type 1. For every other type pWwn stays null.
    		pWwn = new WwnDO(this.id);
    	}
    	
    	this.afid = zmb.getAfid();
    	long[] zlunid = zmb.getLunIds();
    	if(zlunid==null){
    		this.lunIds =  new long[0];
    	}else{
    		this.lunIds =  new long[zlunid.length];
            System.arraycopy ( zlunid, 0, this.lunIds, 0, zlunid.length );
    	}
    	
    	// Taken from the source separately from lunIds. Nothing here keeps it equal to
    	// lunIds.length.
    	this.numLunIds = zmb.getNumLunIds();
    	this.ivrVid = zmb.getIvrVsanId();
    	this.portStatus = zmb.getPortStatus();
    	
    }
    
    /**
     * Gets the value of the afid property.
     * 
     */
    public int getAfid() {
        return afid;
    }

    /**
     * Sets the value of the afid property.
     * 
     */
    public void setAfid(int value) {
        this.afid = value;
    }

    /**
     * Gets the value of the id property.
     * 
     */
    public byte[] getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     */
    public void setId(byte[] value) {
        // Unlike the constructor, this stores the caller's array without copying.
        this.id = value;
    }

    /**
     * Gets the value of the ivrVid property.
     * 
     */
    public int getIvrVid() {
        return ivrVid;
    }

    /**
     * Sets the value of the ivrVid property.
     * 
     */
    public void setIvrVid(int value) {
        this.ivrVid = value;
    }

    /**
     * Gets the value of the lunIds property.
     * 
     */
    public long[] getLunIds() {
        return lunIds;
    }

    /**
     * Sets the value of the lunIds property.
     * 
     */
    public void setLunIds(long[] value) {
        this.lunIds = value;
    }

    /**
     * Gets the value of the numLunIds property.
     * 
     */
    public int getNumLunIds() {
        return numLunIds;
    }

    /**
     * Sets the value of the numLunIds property.
     * 
     */
    public void setNumLunIds(int value) {
        this.numLunIds = value;
    }

	public ZoneDO getParentZone() {
		return parentZone;
	}

	public void setParentZone(ZoneDO parent) {
		this.parentZone = parent;
	}

	/**
     * Gets the value of the portStatus property.
     * 
     */
    public byte getPortStatus() {
        return portStatus;
    }

    /**
     * Sets the value of the portStatus property.
     * 
     */
    public void setPortStatus(byte value) {
        this.portStatus = value;
    }

    /**
     * Gets the value of the type property.
     * 
     */
    public int getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     */
    public void setType(int value) {
        this.type = value;
    }

    /**
     * JAXB calls this after reading the element, passing the enclosing object. Any enclosing
     * object other than a ZoneDO makes the cast throw ClassCastException. A null parent leaves
     * parentZone null.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        this.parentZone = (ZoneDO) parent;
      }

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public WwnDO getpWwn() {
		return pWwn;
	}

	public void setpWwn(WwnDO pWwn) {
		this.pWwn = pWwn;
	}

	public byte[] getMemLunId() {
		return memLunId;
	}

	public void setMemLunId(byte[] memLunId) {
		this.memLunId = memLunId;
	}

	public int getParentIndex() {
		return parentIndex;
	}

	public void setParentIndex(int parentIndex) {
		this.parentIndex = parentIndex;
	}

	public int getParentType() {
		return parentType;
	}

	public void setParentType(int parentType) {
		this.parentType = parentType;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
