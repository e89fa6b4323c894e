/*
 * Holds the zoning operation mode and session-owner details for one VSAN on one switch. Two nested
 * enums map integer codes to named constants. Each enum offers lookup by code or by
 * case-insensitive name, and both lookups throw IllegalArgumentException when nothing matches. The
 * ZoneMode constructor runs both integer lookups on the codes read from zm, copies the owner, VSAN
 * number, pending flag and locking-switch bytes, and wraps the VSAN and switch keys in their DO
 * forms. JAXB binds the fields directly.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.mds.zm.ZoneMode;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ZoneMode")
public class ZoneModeDO
{
	
	/**
	 * Zone operation mode.
	 */
	public static enum OperationModeType {

	    
	    /**
	     * Not available
	     */
	    NotAvail(0), 
	    
	    /**
	     * 
	     *                 Basic mode indicates that it is in Basic operating mode
	     *             
	     * 
	     */
	    Basic(1), 
	    
	    /**
	     * 
	     *                 Enhanced mode indicates that it is in Enhanced operating mode
	     *             
	     * 
	     */
	    Enhanced(2);
	    
	    /**
	     * The numeric code; value() exposes it and getType(int) matches against it.
	     */
	    private int value;

	    OperationModeType(int v) {
	        value = v;
	    }

	    public int value() {
	        return value;
	    }

	    /**
	     * Scans the three constants in order. For example, 2 returns Enhanced, while 3 throws with
	     * the message "Invalid type value:3".
	     */
	    public static final OperationModeType getType(int value)
	    {
	        for(OperationModeType t : OperationModeType.values())
	        {
	            if( t.value == value)
	            {
	                return t;
	            }
	        }
	        
	        throw new IllegalArgumentException("Invalid type value:"+value);
	    }
	    
	    /**
	     * Matches the declared constant names regardless of case, so "basic" and "BASIC" both give
	     * Basic. A null name matches nothing, because equalsIgnoreCase returns false, and so it
	     * throws.
	     */
	    public static final OperationModeType getType(String typeName)
	    {
	        for(OperationModeType t : OperationModeType.values())
	        {
	            if( t.name().equalsIgnoreCase(typeName))
	            {
	                return t;
	            }
	        }
	        
	        throw new IllegalArgumentException("Invalid type name:"+typeName);
	    }

	}
	
	/**
	 * Type of the session owner.
	 */
	public static enum SessionOwnerType {

	 
	    /**
	     * 
	     *                 Unknown setting.
	     *             
	     * 
	     */
	    Unkown(-1), 
	    
	   
	    /**
	     * 
	     *                 Not Available
	     *             
	     * 
	     */
	    NotAvail(0), 
	   
	    Other(1), 

	    Cli(2), 

	    Gs4client(3),

	    Snmp(4), 

	    SnmpUser(5);
	    
	    private int value;

	    SessionOwnerType(int v) {
	        value = v;
	    }

	    public int value() {
	        return value;
	    }

	    /**
	     * Valid codes run from -1 to 5: -1 gives Unkown, 0 gives NotAvail, and any code outside
	     * that range, such as 6, throws.
	     */
	    public static final SessionOwnerType getType(int value)
	    {
	        for(SessionOwnerType t : SessionOwnerType.values())
	        {
	            if( t.value == value)
	            {
	                return t;
	            }
	        }
	        
	        throw new IllegalArgumentException("Invalid type value:"+value);
	    }
	    
	    /**
	     * Matching uses the constant names exactly as spelled, ignoring case, so "cli" gives Cli
	     * and "unkown" gives Unkown.
	     */
	    public static final SessionOwnerType getType(String typeName)
	    {
	        for(SessionOwnerType t : SessionOwnerType.values())
	        {
	            if( t.name().equalsIgnoreCase(typeName))
	            {
	                return t;
	            }
	        }
	        
	        throw new IllegalArgumentException("Invalid type name:"+typeName);
	    }
	}
	
	protected SwitchNameKeyDO switchKey;
	protected int vsanId;
    protected VsanKeyDO vsanKey;
    protected OperationModeType operationMode;
    protected SessionOwnerType ownerType;
    protected String owner;
    protected byte[] lockingSwitch;
    protected boolean readFromPending;
    
    /**
     * Starts lockingSwitch as an empty array rather than null. operationMode, ownerType and the
     * key fields stay null until their setters run.
     */
    public ZoneModeDO(){
    	lockingSwitch = new byte[0];
    }
    
    /**
     * zm must not be null. The two getType calls run first, so a mode outside 0 to 2 or an owner
     * type outside -1 to 5 throws IllegalArgumentException before any object is returned. vsanId
     * is taken from zm, not from vsanPk.
     */
    public ZoneModeDO(ZoneMode zm, VsanPK  vsanPk, WwnKey swKey, String swName){
    
    	this.operationMode = ZoneModeDO.OperationModeType.getType(zm.getMode());
    	this.ownerType = ZoneModeDO.SessionOwnerType.getType(zm.getOwnerType());
    	this.owner = zm.getOwner();
    	this.vsanId = zm.getVsan();
    	this.readFromPending = zm.isReadFromPending();
    	this.lockingSwitch = zm.getLockingSwitch();
    	this.vsanKey = new VsanKeyDO(vsanPk);
    	this.switchKey = new SwitchNameKeyDO(swKey, swName);
    }

	public SwitchNameKeyDO getSwitchKey() {
		return switchKey;
	}

	public void setSwitchKey(SwitchNameKeyDO switchKey) {
		this.switchKey = switchKey;
	}

	public int getVsanId() {
		return vsanId;
	}

	public void setVsanId(int vsanId) {
		this.vsanId = vsanId;
	}

	public VsanKeyDO getVsanKey() {
		return vsanKey;
	}

	public void setVsanKey(VsanKeyDO vsanKey) {
		this.vsanKey = vsanKey;
	}

	public OperationModeType getOperationMode() {
		return operationMode;
	}

	public void setOperationMode(OperationModeType operationMode) {
		this.operationMode = operationMode;
	}

	public SessionOwnerType getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(SessionOwnerType ownerType) {
		this.ownerType = ownerType;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public byte[] getLockingSwitch() {
		return lockingSwitch;
	}

	public void setLockingSwitch(byte[] lockingSwitch) {
		this.lockingSwitch = lockingSwitch;
	}

	public boolean isReadFromPending() {
		return readFromPending;
	}

	public void setReadFromPending(boolean readFromPending) {
		this.readFromPending = readFromPending;
	}
}
