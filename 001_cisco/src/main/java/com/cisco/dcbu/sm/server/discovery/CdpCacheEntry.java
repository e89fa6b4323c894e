/*
 * Holds one row of a CDP cache table. It pairs a local device index with attributes read from the
 * remote device and with status flags set during discovery. Setting any remote string attribute
 * also marks the entry as used. Two entries count as equal only when both deviceIndex and primary
 * are non-null and match. hashCode uses deviceIndex alone, so equal entries always share a hash.
 */
package com.cisco.dcbu.sm.server.discovery;

//-----------------------------------------------------------
// CDP Entry Object represents a single row in a CDP Cache table
//-----------------------------------------------------------

public class CdpCacheEntry  {


	// Local Device Parameters
	private String    deviceIndex;

	/**
	 * Becomes true once any of the eight remote string setters runs, and no method clears it. Hop
	 * count, flag, status and UCS setters leave it unchanged.
	 */
	private boolean used        = false;
	
	// Remote Discovered Parameters
	private boolean reachable   = false;
	private boolean auth        = false;
	private boolean known       = false;

	private boolean valid       = false;
	private boolean selectable  = false;

	/**
	 * Starts non-null, unlike the other string fields, which stay null until set.
	 */
	private String    statusReason = "";

	private String  addrtype;
	private String  addr;
	private String  platform;
	private String  version;
	private String  primary;
	private String  secondary;
	private String  sysName;
	private String  lastChange;
	/**
	 * Defaults to 0 and is not covered by used, equals, hashCode or toString.
	 */
	private int     hopCount  = 0;
	private boolean ucsClusterDiscovered = false;
	
	public String getDeviceIndex() {
		return deviceIndex;
	}
	public void setDeviceIndex(String deviceIndex) {
		this.deviceIndex = deviceIndex;
	}
	public boolean isUsed() {
		return used;
	}
	
	public boolean isValid() {
		return valid;
	}
	public void setValid(boolean v) {
		valid = v;
	}
	public boolean isReachable() {
		return reachable;
	}
	public void setReachable(boolean reachable) {
		this.reachable = reachable;
	}
	public boolean isAuth() {
		return auth;
	}
	public void setAuth(boolean auth) {
		this.auth = auth;
	}
	
	public boolean isKnown() {
		return known;
	}
	public void setKnown(boolean known) {
		this.known = known;
	}
	public String getAddrtype() {
		return addrtype;
	}
	public void setAddrtype(String addrtype) {
		// Marks the entry used even when the argument is null.
		used = true;
		this.addrtype = addrtype;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		used = true;
		this.addr = addr;
	}
	public String getPlatform() {
		return platform;
	}
	public void setPlatform(String platform) {
		used = true;
		this.platform = platform;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		used = true;
		this.version = version;
	}
	public String getPrimary() {
		return primary;
	}
	public void setPrimary(String primary) {
		used = true;
		this.primary = primary;
	}
	public String getSecondary() {
		return secondary;
	}
	public void setSecondary(String secondary) {
		used = true;
		this.secondary = secondary;
	}
	
	public String getSysName() {
		return sysName;
	}
	public void setSysName(String sysName) {
		used = true;
		this.sysName = sysName;
	}
	public String getLastChange() {
		return lastChange;
	}
	public void setLastChange(String lastChange) {
		used = true;
		this.lastChange = lastChange;
	}
	public int getHopCount() {
		return hopCount;
	}
	public void setHopCount(int hopCount) {
		this.hopCount = hopCount;
	}
	public boolean isSelectable() {
		return selectable;
	}
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}
	public String getStatusReason() {
		return statusReason;
	}
	public void setStatusReason(String statusReason) {
		this.statusReason = statusReason;
	}
	public boolean isUcsClusterDiscovered() {
		return ucsClusterDiscovered;
	}
	public void setucsClusterDiscovered(boolean clusterDiscovered) {
		this.ucsClusterDiscovered = clusterDiscovered;
	}
	public String toString() {
		
		// Prints only a subset of the fields; addr, addrtype, secondary, lastChange, hopCount,
		// used and known are left out.
		StringBuffer sb = new StringBuffer();
		
		sb.append("DeviceIndex: " + deviceIndex);
        sb.append(", SysName: " + sysName);
        sb.append(", Primary: " + primary);
        sb.append(", Platform: " + platform);
        sb.append(", Version: " + version);
        sb.append(", Reach: " + reachable);	
        sb.append(", Auth: " + auth);
        sb.append(", Valid: " + valid);
        sb.append(", Selectable: " + selectable);
        sb.append(", Status: " + statusReason);

        return sb.toString();    
	}
	
    public boolean equals(Object object) {

    	boolean flag = false;
        // An argument that is null or of another type falls through and returns false.
        if (object instanceof CdpCacheEntry) {
        	
        	CdpCacheEntry e = (CdpCacheEntry) object;

        	// If both deviceIndex and primary match we consider this the same device.
        	if ((deviceIndex != null) && (deviceIndex.equals(e.deviceIndex))
        	&&  (primary     != null) && (primary.equals(e.primary))) {
        		
        		return true;
        	}           	
        }
       	return flag;
    }

    /**
     * Entries with a null deviceIndex all hash to 1. Otherwise the hash is 31 plus the index's
     * hash, so entries with the same index and different primaries collide, which equals then
     * tells apart.
     */
    public int hashCode() {
    	
		// Use a prime number to help reduce the amount of hash collisions 
		int hash = 1;
		
		if (deviceIndex != null) {
			hash = hash * 31 + deviceIndex.hashCode();
		}
		return hash;
    }
}
