/*
 * Holds the vPC domain-wide settings for a device: domain and peer-link ids, system MAC and
 * priority, UDP port, interval and timeout values, spanning-tree options, and the MST region with
 * its per-instance VLAN lists. It also keeps a timestamp that decides whether these cached values
 * are still fresh. A new object counts as fresh. isCacheValid compares its age with
 * VpcSettings.CACHE_TIMEOUT minutes, and updateTimestamp restarts that window after the values are
 * reloaded. A separate flag, starting false, records whether an inconsistency has been resolved.
 */
package com.cisco.dcbu.sm.server.model;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class VpcGlobalSettings
{
    /**
     * Creation or last refresh time; a null value makes isCacheValid report stale until
     * updateTimestamp is called.
     */
    private Timestamp timestamp = null;
   
   private int vpcDomainId;
   private int peerLinkPoId;
   private String systemMacAddress;
   private int systemPriority;
   private int udpPort;
   private int interval;
   /**
    * Boxed like mstRegionRev, so it stays null when never set, while the int fields default to 0.
    */
   private Integer timeout;
   
   private String stpProtocol;
   private String portType;
   private String bpduGuard;
   private String bpduFilter;
   private String stpMstSimulatePvst;
   
   private String bridgeAssurance;
   private String loopGuard;
   private String stpEnabledVlans;
   private String mstRegionName;
   private Integer mstRegionRev;
   
   private Boolean isInconsistencyResolved;
   
   /**
    * Starts empty; entries are appended through addMstVlans and flattened to text by
    * getMstVlansAsString.
    */
   private List<MstVlan> mstVlans = new ArrayList<MstVlan>();
   
   /**
    * Stamped at construction, so a freshly built object is a valid cache entry straight away.
    */
   public VpcGlobalSettings (){
	   timestamp = new Timestamp(System.currentTimeMillis());
	   isInconsistencyResolved = false;
   }

   public Timestamp getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}

	public int getVpcDomainId() {
		return vpcDomainId;
	}

	public void setVpcDomainId(int vpcDomainId) {
		this.vpcDomainId = vpcDomainId;
	}

	public int getPeerLinkPoId() {
		return peerLinkPoId;
	}

	public void setPeerLinkPoId(int peerLinkPoId) {
		this.peerLinkPoId = peerLinkPoId;
	}

	public String getSystemMacAddress() {
		return systemMacAddress;
	}

	/**
	 * A null argument is ignored and leaves the previous value in place; any other value is stored
	 * uppercased so later comparisons do not depend on letter case.
	 */
	public void setSystemMacAddress(String systemMacAddress) {
		if( systemMacAddress != null )
			this.systemMacAddress = systemMacAddress.toUpperCase();
	}

	public int getSystemPriority() {
		return systemPriority;
	}

	public void setSystemPriority(int systemPriority) {
		this.systemPriority = systemPriority;
	}

	public int getUdpPort() {
		return udpPort;
	}

	public void setUdpPort(int udpPort) {
		this.udpPort = udpPort;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public Integer getTimeout() {
		return timeout;
	}

	public void setTimeout(Integer timeout) {
		this.timeout = timeout;
	}

	public String getStpProtocol() {
		return stpProtocol;
	}

	public void setStpProtocol(String stpProtocol) {
		this.stpProtocol = stpProtocol;
	}

	public String getPortType() {
		return portType;
	}

	public void setPortType(String portType) {
		this.portType = portType;
	}

	public String getBpduGuard() {
		return bpduGuard;
	}

	public void setBpduGuard(String bpduGuard) {
		this.bpduGuard = bpduGuard;
	}

	public String getBpduFilter() {
		return bpduFilter;
	}

	public void setBpduFilter(String bpduFilter) {
		this.bpduFilter = bpduFilter;
	}
	
	

	public String getStpMstSimulatePvst()	{
		return stpMstSimulatePvst;
	}

	public void setStpMstSimulatePvst(String stpMstSimulatePvst)	{
		this.stpMstSimulatePvst = stpMstSimulatePvst;
	}

	public String getBridgeAssurance() {
		return bridgeAssurance;
	}

	public void setBridgeAssurance(String bridgeAssurance) {
		this.bridgeAssurance = bridgeAssurance;
	}

	public String getLoopGuard() {
		return loopGuard;
	}

	public void setLoopGuard(String loopGuard) {
		this.loopGuard = loopGuard;
	}

	public String getStpEnabledVlans() {
		return stpEnabledVlans;
	}

	public void setStpEnabledVlans(String stpEnabledVlans) {
		this.stpEnabledVlans = stpEnabledVlans;
	}
	
	

	public String getMstRegionName() {
		return mstRegionName;
	}

	public void setMstRegionName(String mstRegionName) {
		this.mstRegionName = mstRegionName;
	}

	public Integer getMstRegionRev() {
		return mstRegionRev;
	}

	public void setMstRegionRev(Integer mstRegionRev) {
		this.mstRegionRev = mstRegionRev;
	}
	
	/**
	 * Joins each entry as instanceId->vlans with commas; for example, entries (1,"10-20") and
	 * (2,"30") give "1->10-20,2->30". Only the final trailing comma is cut, so commas inside a
	 * VLAN string survive. An empty list gives lastIndex -1 and an empty result.
	 */
	public String getMstVlansAsString(){
		StringBuffer mstVlanConfigBuffer = new StringBuffer();
        for (MstVlan mstVlan : mstVlans)
        {
        	mstVlanConfigBuffer.append(mstVlan.getInstanceId() + "->" + mstVlan.getMstVlan()).append(",");
        }
        
        int lastIndex = mstVlanConfigBuffer.lastIndexOf(",");
        return mstVlanConfigBuffer.substring(0, (lastIndex > 0)?lastIndex:mstVlanConfigBuffer.length());
	}
	
	public List<MstVlan> getMstVlans() {
		return mstVlans;
	}

	/**
	 * Stores the given list itself rather than a copy, so later addMstVlans and resetMstVlans
	 * calls change the caller's list; passing null makes those calls throw NullPointerException.
	 */
	public void setMstVlans(List<MstVlan> mstVlans) {
		this.mstVlans = mstVlans;
	}
	
	public void addMstVlans(int instanceId, String mstVlans){
		this.mstVlans.add(new MstVlan(instanceId,mstVlans));
	}
	
	/**
	 * Null entries are skipped rather than added.
	 */
	public void addMstVlans(MstVlan mstVlan){
		if( mstVlan != null )
			mstVlans.add(mstVlan);
	}
	
	public void resetMstVlans(){
		mstVlans.clear();
	}

	/**
	 * Valid while the age in milliseconds is at most CACHE_TIMEOUT minutes times 60000; for
	 * example, a value of 5 allows 300000 ms. This shares the object's lock with updateTimestamp.
	 */
	public boolean isCacheValid()
    {
        synchronized (this)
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
     * Restarts the validity window from the current time under the same lock that isCacheValid
     * reads with.
     */
    public void updateTimestamp()
    {
        synchronized (this)
        {
        	timestamp = new Timestamp(System.currentTimeMillis());
        }
    }
    
    /**
     * Starts false from the constructor and changes only through setInConistencyResolved.
     */
    public Boolean isInConsistencyResolved() {
    	synchronized (isInconsistencyResolved)
        {
    		return isInconsistencyResolved;
        }
	}

	public void setInConistencyResolved(boolean isInconsistencyResolved) {
		synchronized (this.isInconsistencyResolved)
        {
			this.isInconsistencyResolved = isInconsistencyResolved;
        }
	}
}
