/*
 * Describes one interface on a switch, with its name, numeric interface index, owning cluster,
 * key, status code, reason text and statistics. The index also yields slot and port numbers by bit
 * shifts, and identity rests on the index plus the owning switch.
 */
package com.cisco.dcbu.sm.common.model.ioa;

import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class IOAInterface implements Serializable {
    private static final long serialVersionUID = 1L;
	private String interfaceId;
	private int ifIndex;
	private String clusterName;
	private Switch switchInfo;
    private WwnKey key;
    public static final int IOA_INTERFACE_STATUS_NOT_CONFIGURED=0;
    public static final int IOA_INTERFACE_STATUS_UNKNOWN=1;
    public static final int IOA_INTERFACE_STATUS_INITIALIZING=2;
    public static final int IOA_INTERFACE_STATUS_OFFLINE=3;
    public static final int IOA_INTERFACE_STATUS_ONLINE=4;
    private int status;
    private String statusReason;
    private InterfaceStats stats;
    static Logger _Logger = Logger.getLogger("IOA");

	public String getInterfaceId() {
		return interfaceId;
	}
	public void setInterfaceId(String interfaceName) {
		this.interfaceId = interfaceName;
	}
	public int getIfIndex() {
		return ifIndex;
	}
	public void setIfIndex(int ifIndex) {
		this.ifIndex = ifIndex;
	}
    public String getClusterName() {
		return clusterName;
	}
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}
	public WwnKey getKey() {
        return key;
    }
    public void setKey(WwnKey key) {
        this.key = key;
    }
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Code 0 gives "unconfigured", 4 gives "up", and offline (3) or any unlisted code falls to
     * "down".
     */
    public String getStatusString() {
        String res = "down";
        switch (status) {
        case IOA_INTERFACE_STATUS_NOT_CONFIGURED:
            return  "unconfigured";
        case IOA_INTERFACE_STATUS_UNKNOWN:
            return  "unknown";
        case IOA_INTERFACE_STATUS_INITIALIZING:
            return  "initializing";
        case IOA_INTERFACE_STATUS_ONLINE:
            return  "up";
        default:
            return res;
        }
    }

    /**
     * Never returns null; a missing reason reads as "".
     */
    public String getStatusReason() {
    	if (this.statusReason == null)
    		return "";
        return this.statusReason;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }
    public Switch getSwitchInfo() {
    	return switchInfo;
    }
    
    public void setSwitchInfo(Switch switchInfo) {
    	this.switchInfo = switchInfo;
    }
    /**
     * Because + binds tighter than &, one is added to the index shifted right by 19 before the low
     * five bits are kept; e.g. index 1048576 shifts to 2, giving 3.
     */
    public int getSlot() {
    	int slot  = 1 + (ifIndex>>19) &0x001f;
    	return slot;
    }

    /**
     * Same order of operations with a shift of 12 and a seven-bit mask; e.g. index 1048576 shifts
     * to 256, and 257 masked to seven bits gives 1.
     */
    public int getPort() {
    	int port  = 1 + (ifIndex>>12) &0x007f;
    	return port;
    }
    
    public InterfaceStats getStats() {
        return this.stats;
    }

    public void setStats(InterfaceStats stats) {
        this.stats = stats;
    }

    /**
     * Matches on interface index and owning switch; the argument's switch must be set.
     */
    public boolean equals(Object o) {
        if (!(o instanceof IOAInterface))
        	return false;
        IOAInterface i = (IOAInterface) o;
        if (i.ifIndex != this.ifIndex)
        	return false;
        if (!i.switchInfo.equals(this.switchInfo))
        	return false;
        return true;
    }

    /**
     * Uses only the index, which equal interfaces share.
     */
    public int hashCode() {
        return ifIndex;
    }


}
