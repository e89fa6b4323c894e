/*
 * Model object for a LAN-attached host seen on an Ethernet switch port, identified by a MacKey
 * built from its MAC string. The full constructors fill every attribute and derive the key, and
 * the eight-argument form passes a virtual-host id of 0 to the nine-argument one. setMac rebuilds
 * the key together with the field so the two stay consistent, while setPk replaces the key without
 * touching mac. Other setters mark modified only on change; setId, setPk and the timestamps never
 * mark it.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.MacKey;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.sql.Timestamp;

public class LanHostBase extends BaseModelObject {

    protected long id;
    protected String name;
    protected String description;
    /**
     * Derived from mac by the full constructors and by setMac; the name-only constructor leaves it
     * null.
     */
    protected MacKey pk;
    protected String mac;
    protected long ethSwitchId= 0;    
    protected String ethIfName;
    protected String ipAddress;    
    protected long ethSwitchPortId;    
    protected int vlan;
    protected long vhostId= 0;
    protected long hostId= 0;
    protected Timestamp createdTime;
    protected Timestamp lastUpdatedTime;    
    

    /**
     * Leaves mac and pk null, so getPK returns null until setMac or setPk is called.
     */
    public LanHostBase(String name) {
        this.name = name;
    }
    
    public LanHostBase(String name, String desc, String mac, long ethSwId, 
    		String ifName, String ip,  long ethswitchPortId, int vlan) {
    	// Delegates with vhostId 0, the same value the field has by default.
    	this(name, desc, mac, ethSwId, ifName, ip, ethswitchPortId, vlan, 0);
    }
    
    public LanHostBase(String name, String desc, String mac, long ethSwId, 
    		String ifName, String ip,  long ethswitchPortId, int vlan, long vhostId) {
        this.name = name;
        this.description = desc;
        this.mac = mac;
        this.ethSwitchId = ethSwId;
        this.ethIfName = ifName;
        this.ipAddress = ip;
        this.ethSwitchPortId = ethswitchPortId;
        this.vlan = vlan;
        this.vhostId =  vhostId;
        
        // Built last, from the same mac string stored above, so the key and the field agree.
        this.pk = new MacKey(new MacAddress(mac));
    }

    @Override
    public PKIf getPK() {
        return pk;
    }

    public long getId() {
        return id;
    }

    /**
     * The comparison only guards the assignment; the id change is never marked as modified.
     */
    public void setId(long id) {
        if (this.id != id) {
            this.id = id;        
        }
    }                

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (!GenUtil.equals(this.name, name)) {
            this.name = name;
            setModified(true);
        }
    }
    
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        if (!GenUtil.equals(this.description, description)) {
            this.description = description;
            setModified(true);
        }
    }

	public MacKey getPk() {
		return pk;
	}

	/**
	 * Replaces the key alone, so it can stop matching the mac field until setMac runs with a new
	 * value.
	 */
	public void setPk(MacKey pk) {
		this.pk = pk;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
        if (!GenUtil.equals(this.mac, mac)) {
            this.mac = mac;
            // The key is rebuilt only when the mac actually differs; setting the same mac keeps
            // the existing key object.
            this.pk = new MacKey(new MacAddress(mac));
            setModified(true);
        }		
	}   

	public long getEthSwitchId() {
		return ethSwitchId;
	}

	public void setEthSwitchId(long ethSwitchId) {
        if (this.ethSwitchId != ethSwitchId) {
            this.ethSwitchId = ethSwitchId;
            setModified(true);
        }		
	}

	public final long getEthSwitchPortId() {		
		return ethSwitchPortId;
	}

	public final void setEthSwitchPortId(long ethSwitchPortId) {		
        if (this.ethSwitchPortId != ethSwitchPortId) {
            this.ethSwitchPortId = ethSwitchPortId;
            setModified(true);
        }
	}

	public String getEthIfName() {
		return ethIfName;
	}

	public void setEthIfName(String ethIfName) {
        if (!GenUtil.equals(this.ethIfName, ethIfName)) {
            this.ethIfName = ethIfName;
            setModified(true);
        } 
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
        if (!GenUtil.equals(this.ipAddress, ipAddress)) {
            this.ipAddress = ipAddress;
            setModified(true);
        }
	}
	
	public int getVlan() {
		return vlan;
	}

	/**
	 * Marks modified only on an actual change of VLAN number.
	 */
	public void setVlan(int vlan) {
        if (this.vlan != vlan) {
            this.vlan = vlan;
            setModified(true);
        }
	}
	
	public long getVhostId() {
		return vhostId;
	}

	public void setVhostId(long vhostId) {
        if (this.vhostId != vhostId) {
            this.vhostId = vhostId;
            setModified(true);
        }
	}

	public long getHostId() {
		return hostId;
	}

	public void setHostId(long hostId) {
        if (this.hostId != hostId) {
            this.hostId = hostId;
            setModified(true);
        }
	}    
	
	public Timestamp getCreatedTime() {
        return createdTime;
    }

    /**
     * Timestamps are assigned plainly and do not call setModified.
     */
    public void setCreatedTime(Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    public Timestamp getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(Timestamp lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }    
}
