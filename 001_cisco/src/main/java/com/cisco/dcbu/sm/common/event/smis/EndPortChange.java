package com.cisco.dcbu.sm.common.event.smis;

import java.io.Serializable;

/**
 * Serializable record of an end port (host or storage port) that was added (portState 0)
 * or removed (1): its key, the node WWN of its host and its interface name.
 */
public class EndPortChange implements Serializable {
    private static final long serialVersionUID = 1L;

    protected String key;
    protected String hostWwn;
    protected String ifName;
    protected int portState;

    public EndPortChange(String key, String hostWwn, String ifName, int portState) {
        this.key = key;
        this.hostWwn = hostWwn;
        this.ifName = ifName;
        this.portState = portState;
    }

    public String getKey() { return key; }
    public String getHostWwn() { return hostWwn; }
    public String getIfName() { return ifName; }
    public int getPortState() { return portState; }
}
