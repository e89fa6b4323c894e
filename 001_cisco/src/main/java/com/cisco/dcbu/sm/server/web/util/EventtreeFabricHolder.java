/*
 * Mutable bean for one fabric: its ids, name, switch wrappers, seed switch address and license
 * flag, with no logic beyond getters and setters.
 */
package com.cisco.dcbu.sm.server.web.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to hold fabric wrapper info.
 * 
 */
class EventtreeFabricHolder{
	/**
	 * Both id and fid stay at -1 until a setter assigns them, so -1 marks an unset value.
	 */
	private long id = -1;
	private int  fid = -1;
	private String name = null;
	/**
	 * Starts as an empty list, but setSwitches replaces the reference with whatever is passed,
	 * null included.
	 */
	private List<EventTreeWrapper> switches = new ArrayList<EventTreeWrapper>();
	private String seedSwitchAddress = null;
	/**
	 * A new holder counts as licensed until setLicensed(false) is called.
	 */
	private boolean licensed = true;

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
    }

    public List<EventTreeWrapper> getSwitches() {
        return switches;
    }

    public void setSwitches(List<EventTreeWrapper> switches) {
        this.switches = switches;
    }

    public String getSeedSwitchAddress() {
        return seedSwitchAddress;
    }

    public void setSeedSwitchAddress(String seedSwitchAddress) {
        this.seedSwitchAddress = seedSwitchAddress;
    }

    public boolean isLicensed() {
        return licensed;
    }

    public void setLicensed(boolean licensed) {
        this.licensed = licensed;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }
}
