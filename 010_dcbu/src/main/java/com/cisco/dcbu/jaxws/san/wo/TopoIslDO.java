/*
 * Describes an inter-switch link by the name, WWN string, interface index and interface name of
 * each end, plus speed, status and fabric name. It implements ShortestPathLinkIf, so path code can
 * read its key, speed and end-switch keys; those keys are rebuilt from the stored WWN strings on
 * every call rather than cached. Field access binding marshals the plain fields under the XML name
 * "TopoIsl".
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.topology.layout.ShortestPathLinkIf;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType ( XmlAccessType.FIELD )
@XmlType( name = "TopoIsl" )
public class TopoIslDO implements ShortestPathLinkIf, Serializable {

	private static final long serialVersionUID = 1L;
	
    protected String switch1Name;
    protected String switch2Name;
	protected String wwn1;
	protected String wwn2;
	protected int ifIndex1;
	protected int ifIndex2;
	protected long speed;
	protected String speedStr;
    protected String status;
    protected String ifName1;
    protected String ifName2;
    protected String fabricName;
    
    public TopoIslDO() {
    }
    
    // Sets only the two names; WWNs stay null, so getSwitch1PK and getSwitch2PK return null and
    // both interface indexes are 0.
    public TopoIslDO(String fromSwitch, String toSwitch) {
        switch1Name = fromSwitch;
        switch2Name = toSwitch;
    }
    
    // Joins the names with a colon, for example "sw1" and "sw2" give "sw1:sw2"; a null name shows
    // as "null" through string concatenation.
    public String getLabel() {
        return (switch1Name + ":" +switch2Name);
    }
	public String getSwitch1Name() {
		return switch1Name;
	}

	public void setSwitch1Name(String switch1Name) {
		this.switch1Name = switch1Name;
	}

	public String getSwitch2Name() {
		return switch2Name;
	}

	public void setSwitch2Name(String switch2Name) {
		this.switch2Name = switch2Name;
	}
	
	
	@Override
	public IslPK getPK() {
		// Builds a new key from both WWN strings and both interface indexes on each call; unlike
		// the switch-key getters it does not check for null or empty WWNs, so that case depends on
		// the Wwn constructor.
		return( new IslPK(
				new WwnKey(new Wwn(this.wwn1)),
				new WwnKey(new Wwn(this.wwn2)),
				this.ifIndex1, this.ifIndex2
			) ) ;
	}

	// Returns the numeric speed; speedStr is stored separately and nothing keeps the two in step.
	@Override
	public long getSpeed() {
		return( this.speed ) ;
	}
	public void setSpeed( long speed ) {
		this.speed = speed ;
	}
	public String getSpeedStr() {
		return( this.speedStr ) ;
	}
	public void setSpeedStr( String speedStr ) {
		this.speedStr = speedStr ;
	}
	
    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
	
	public String getWwn1() {
		return wwn1;
	}
	public void setWwn1(String wwn1) {
		this.wwn1 = wwn1;
	}
	public String getWwn2() {
		return wwn2;
	}
	public void setWwn2(String wwn2) {
		this.wwn2 = wwn2;
	}
	public int getIfIndex1() {
		return ifIndex1;
	}
	public void setIfIndex1(int ifIndex1) {
		this.ifIndex1 = ifIndex1;
	}
	public int getIfIndex2() {
		return ifIndex2;
	}
	public void setIfIndex2(int ifIndex2) {
		this.ifIndex2 = ifIndex2;
	}
	@Override
	public WwnKey getSwitch1PK() {
		// A null or empty wwn1, for example "", returns null instead of building a key, so callers
		// must handle a missing end switch.
		return (wwn1 == null || wwn1.length() == 0)?null:( new WwnKey(new Wwn(wwn1)) ) ;
	}
	@Override
	public WwnKey getSwitch2PK() {
		return (wwn2 == null || wwn2.length() == 0)?null:( new WwnKey(new Wwn(wwn2)) ) ;
	}

    public String getIfName1() {
        return ifName1;
    }

    public void setIfName1(String ifName1) {
        this.ifName1 = ifName1;
    }

    public String getIfName2() {
        return ifName2;
    }

    public void setIfName2(String ifName2) {
        this.ifName2 = ifName2;
    }

    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }
	
}
