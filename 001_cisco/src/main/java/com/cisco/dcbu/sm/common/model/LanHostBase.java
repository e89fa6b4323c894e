/*
 * Records one LAN host: its name, MAC, IP, VLAN, the switch and port it was seen on, and a virtual
 * host id. It is keyed by a MacKey built from the MAC string. Setters for descriptive fields call
 * setModified(true) so the inherited change flag tracks edits. setId, setPk, setEthSwitchPortId,
 * setVhostId and the timestamp setters leave the flag alone.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.MacKey;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.sql.Timestamp;

public class LanHostBase extends BaseModelObject {

    protected long id;
    protected String name;
    protected String description;
    protected MacKey pk;
    protected String mac;
    protected long ethSwitchId;
    protected String ethIfName;
    protected String ipAddress;
    protected long ethSwitchPortId;
    protected int vlan;
    protected long vhostId;
    protected Timestamp createdTime;
    protected Timestamp lastUpdatedTime;

    /**
     * Leaves mac and the key null, so getPK returns null until setMac or setPk runs.
     */
    public LanHostBase(String name)
    {
    	this.name = name;
    }
    
    /**
     * Delegates to the full constructor with vhostId 0.
     */
    public LanHostBase(String name, String desc, String mac, long ethSwId, String ifName, String ip, long ethswitchPortId, int vlan)
    {
    	this(name, desc, mac, ethSwId, ifName, ip, ethswitchPortId, vlan, 0);
    }
    
    public LanHostBase(String name, String desc, String mac, long ethSwId, String ifName, String ip, long ethswitchPortId, int vlan, long vhostId)
    {
    	this.name = name;
    	this.description = desc;
    	this.mac = mac;
    	this.ethSwitchId = ethSwId;
    	this.ethIfName = ifName;
    	this.ipAddress = ip;
    	this.ethSwitchPortId = ethswitchPortId;
    	this.vlan = vlan;
    	this.vhostId = vhostId;
    	
    	// The key is derived from the MAC string, so mac must be in a form MacAddress accepts.
    	pk = new MacKey(new MacAddress(mac));
    }
    
	@Override
	public PKIf getPK() {
		return pk;
	}
	
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        setModified(true);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        setModified(true);
    }

    public MacKey getPk() {
        return pk;
    }

    /**
     * Replaces only the key; mac keeps its old text, so the two can disagree until setMac is
     * called.
     */
    public void setPk(MacKey pk) {
        this.pk = pk;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Rebuilds the key from the new MAC so getPK and getMac stay consistent.
     */
    public void setMac(String mac) {
        this.mac = mac;
        this.pk = new MacKey(new MacAddress(mac));
        setModified(true);
    }

    public long getEthSwitchId() {
        return ethSwitchId;
    }

    public void setEthSwitchId(long ethSwitchId) {
        this.ethSwitchId = ethSwitchId;
        setModified(true);
    }

    /**
     * The port-id accessors are final, so subclasses cannot override them, and this setter does
     * not mark the object modified.
     */
    public final long getEthSwitchPortId() {
        return ethSwitchPortId;
    }

    public final void setEthSwitchPortId(long ethSwitchPortId) {
        this.ethSwitchPortId = ethSwitchPortId;
    }

    public String getEthIfName() {
        return ethIfName;
    }

    public void setEthIfName(String ethIfName) {
        this.ethIfName = ethIfName;
        setModified(true);
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
        setModified(true);
    }

    public int getVlan() {
        return vlan;
    }

    public void setVlan(int vlan) {
        this.vlan = vlan;
        setModified(true);
    }

    public long getVhostId() {
        return vhostId;
    }

    public void setVhostId(long vhostId) {
        this.vhostId = vhostId;
    }

    public Timestamp getCreatedTime() {
        return createdTime;
    }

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
