/*
 * Carries one switch state change: fabric name and id, switch WWN, its IP address as a string and
 * a raw int state, each kept exactly as passed in.
 */
package com.cisco.dcbu.sm.common.event.smis;

import java.io.Serializable;

public class SwitchChange implements Serializable {
	/**
	 * Java serialization checks this id when reading, so changing it makes earlier serialized
	 * SwitchChange objects unreadable.
	 */
	private static final long serialVersionUID = -7155700984459628647L;
	
	protected String fabricName;
	protected int fid;
    protected String swWwn;
    protected String ipAddress;
    protected int swichState;
    
    /**
     * The IP address is kept as text with no parsing or format check.
     */
    public SwitchChange(String fabricName, int fid, String swwwn, String ipAddress, int swichState) {
        super();
        this.fabricName = fabricName;
        this.fid = fid;
        this.swWwn = swwwn;
        this.ipAddress = ipAddress;
        this.swichState = swichState;
    }

	public String getFabricName() {
		return fabricName;
	}

	public void setFabricName(String fabricName) {
		this.fabricName = fabricName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public String getSwWwn() {
		return swWwn;
	}

	public void setSwWwn(String swwwn) {
		this.swWwn = swwwn;
	}

	public int getSwichState() {
		return swichState;
	}

	public void setSwichState(int swichState) {
		this.swichState = swichState;
	}

}
