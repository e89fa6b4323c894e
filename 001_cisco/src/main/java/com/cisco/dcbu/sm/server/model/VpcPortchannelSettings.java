/*
 * Holds the settings of one vPC port-channel: vPC and port-channel ids, description, mode,
 * protocol, speed, duplex, MTU, native VLAN, spanning-tree port options and LACP mode. It also
 * keeps a timestamp that decides whether these cached values are still fresh. The object is
 * stamped when built, and isCacheValid checks its age against VpcSettings.CACHE_TIMEOUT minutes.
 * updateTimestamp restarts that window. A flag recording whether an inconsistency has been
 * resolved starts false and is read and written through its own pair of methods.
 */
package com.cisco.dcbu.sm.server.model;

import java.sql.Timestamp;

public class VpcPortchannelSettings 
{
	/**
	 * Package-private with no setter, so outside this package it changes only through the
	 * constructor and updateTimestamp.
	 */
	Timestamp timestamp = null;

	private int vpcId;
	private int poId;
	private String description;
	private String portMode;
	private String protocol;
	private long speed;
	private String duplex;
	private int mtu;
	private int nativeVlan;
	private String stpPortType;
	private String stpGuard;
	private String stpMstSimulatePvst;
	private Boolean isInconsistencyResolved;
	private String lacpMode;
	   
	/**
	 * A new object counts as a valid cache entry at once and starts with its inconsistency marked
	 * unresolved.
	 */
	public VpcPortchannelSettings()
	{
		timestamp = new Timestamp(System.currentTimeMillis());
		isInconsistencyResolved = false;
	}
	
	public Timestamp getTimestamp()
	{
		return timestamp;
	}

	public int getVpcId() {
		return vpcId;
	}

	public void setVpcId(int vpcId) {
		this.vpcId = vpcId;
	}

	public int getPoId() {
		return poId;
	}

	public void setPoId(int poId) {
		this.poId = poId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPortMode() {
		return portMode;
	}

	public void setPortMode(String portMode) {
		this.portMode = portMode;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public long getSpeed() {
		return speed;
	}

	public void setSpeed(long speed) {
		this.speed = speed;
	}

	public String getDuplex() {
		return duplex;
	}

	public void setDuplex(String duplex) {
		this.duplex = duplex;
	}

	public int getMtu() {
		return mtu;
	}

	public void setMtu(int mtu) {
		this.mtu = mtu;
	}

	public int getNativeVlan() {
		return nativeVlan;
	}

	public void setNativeVlan(int nativeVlan) {
		this.nativeVlan = nativeVlan;
	}

	public String getStpPortType() {
		return stpPortType;
	}

	public void setStpPortType(String stpPortType) {
		this.stpPortType = stpPortType;
	}

	public String getStpGuard() {
		return stpGuard;
	}

	public void setStpGuard(String stpGuard) {
		this.stpGuard = stpGuard;
	}

	public String getStpMstSimulatePvst()	{
		return stpMstSimulatePvst;
	}
	
	public void setStpMstSimulatePvst(String stpMstSimulatePvst)	{
		this.stpMstSimulatePvst = stpMstSimulatePvst;
	}
	
	/**
	 * Age in milliseconds is compared with CACHE_TIMEOUT converted from minutes (times 60 times
	 * 1000). An age exactly equal to the limit still counts as valid; for example, with a value of
	 * 5, an age of 300000 ms passes.
	 */
	public boolean isCacheValid()
    {
        synchronized (timestamp)
        {
            if ( timestamp == null)
            {
                return false;
            }

            Long diff = System.currentTimeMillis() - timestamp.getTime();
            return diff <= VpcSettings.CACHE_TIMEOUT*60*1000;
        }
    }
    
    /**
     * Replaces the timestamp with the current time, so isCacheValid measures age from this call
     * onward.
     */
    public void updateTimestamp()
    {
        synchronized (timestamp)
        {
        	timestamp = new Timestamp(System.currentTimeMillis());
        }
    }
    
    public Boolean isInConsistencyResolved() {
    	synchronized (isInconsistencyResolved)
        {
    		return isInconsistencyResolved;
        }
	}

	/**
	 * Replaces the boxed flag with the given value, which isInConsistencyResolved then returns.
	 */
	public void setInConistencyResolved(boolean isInconsistencyResolved) {
		synchronized (this.isInconsistencyResolved)
        {
			this.isInconsistencyResolved = isInconsistencyResolved;
        }
	}

	public String getLacpMode() {
		return lacpMode;
	}

	public void setLacpMode(String lacpMode) {
		this.lacpMode = lacpMode;
	}
   
}
