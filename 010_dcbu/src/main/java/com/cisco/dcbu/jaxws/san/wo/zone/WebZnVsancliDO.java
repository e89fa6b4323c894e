/*
 * Gathers, for one VSAN in one fabric, what is needed to push zoning CLI: the VSAN and fabric ids
 * and names, the principal switch address, the active and applied zoneset names, host/storage/zone
 * name triples and two arrays of per-switch command batches. The constructor sets the strings and
 * arrays it covers to "" or zero-length arrays, so a fresh object holds no nulls in them; vsanName
 * is left null. equals and hashCode use vsanDBID together with fabricDBID, while compare uses
 * vsanDBID alone.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="WebZnVsancli")
public class WebZnVsancliDO implements Serializable,Comparator,Comparable
{

	public long vsanDBID;
	public String vsanName;
	public int vsanIndex;
	public long fabricDBID;
	public String fabricName;
	/**
	 * One entry per host, storage and zone name triple; zero-length after construction.
	 */
	public HostStgZone[] hostStgZone;
	public String principalSwIpAddress;
	public String actZnst;
	/**
	 * Kept apart from actZnst, which has its own getters and setters.
	 */
	public String appliedZnstName;

	public boolean isActLocalEqualOnPrSw;
	public String owner;
	public boolean isEnhancedPrSw;
	public boolean isLockedPrSw;
	
	/**
	 * Command batches, one WebZncliDO per switch; activationCliCmdsDO holds a second, separate set
	 * of batches for activation.
	 */
	public WebZncliDO[] cliCmdsDO;
	public WebZncliDO[] activationCliCmdsDO;

	/**
	 * Has a no-argument constructor for binding and a three-argument constructor. The three-argument
	 * constructor overwrites the "" initializers, so a null argument leaves that field null.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name="HostStgZone")
	public static class HostStgZone implements Serializable
	{
		public String host = "";
		public String stg = "";
		public String zone = "";
		public HostStgZone()
		{
		}
		public HostStgZone(String hs,String st,String zn)
		{
			host = hs;
			stg = st;
			zone = zn;
		}
		public String getHost() {
			return host;
		}
		public void setHost(String host) {
			this.host = host;
		}
		public String getStg() {
			return stg;
		}
		public void setStg(String stg) {
			this.stg = stg;
		}
		public String getZone() {
			return zone;
		}
		public void setZone(String zone) {
			this.zone = zone;
		}

	}

	/**
	 * Replaces the field defaults so callers can read these arrays and strings without null checks
	 * until a setter stores null.
	 */
	public WebZnVsancliDO()
	{
		hostStgZone = new HostStgZone[0];
		fabricName = "";
		principalSwIpAddress = "";
		 actZnst = "";
		 appliedZnstName = "";
		 owner = "";
		cliCmdsDO = new WebZncliDO[0];
		activationCliCmdsDO = new WebZncliDO[0];
	 }

	@Override
	public int compareTo(Object o) {
		 return compare(this, o);
		}

	@Override
	public int compare(Object o1, Object o2) {
			// Orders by vsanDBID alone; fabricDBID, which equals does check, plays no part, so a
			// TreeSet keeps only one of two entries that differ only in fabric.
			return ((Long)((WebZnVsancliDO)o1).vsanDBID).compareTo((Long)((WebZnVsancliDO)o2).vsanDBID);
		}

	@Override
	public boolean equals(Object other) 
	{

		if(other == null)
			return false; 
		
		// Both ids must match; a non-null argument of another type throws ClassCastException.
		return ((WebZnVsancliDO)other).vsanDBID == this.vsanDBID && ((WebZnVsancliDO)other).fabricDBID == this.fabricDBID;
	}

	@Override
	public int hashCode() {
		// Each long is folded into an int by xor of its high and low halves, then combined as
		// 31*a+b; vsanDBID 5 and fabricDBID 2 give 31*5+2 = 157, so objects equal on both ids
		// always hash alike.
		int result = (int) (vsanDBID ^ (vsanDBID >>> 32));
		result = 31 * result + (int) (fabricDBID ^ (fabricDBID >>> 32));
		return result;
	}

	public long getVsanDBID() {
		return vsanDBID;
	}

	public void setVsanDBID(long vsanDBID) {
		this.vsanDBID = vsanDBID;
	}

	public String getVsanName() {
		return vsanName;
	}

	public void setVsanName(String vsanName) {
		this.vsanName = vsanName;
	}

	public long getFabricDBID() {
		return fabricDBID;
	}

	public void setFabricDBID(long fabricDBID) {
		this.fabricDBID = fabricDBID;
	}

	public WebZncliDO[] getCliCmdsDO() {
		return cliCmdsDO;
	}

	public void setCliCmdsDO(WebZncliDO[] cliCmdsDO) {
		this.cliCmdsDO = cliCmdsDO;
	}
	/**
	 * getActiveZnsetName/setActiveZnsetName and getActZnst/setActZnst read and write the same
	 * actZnst field under two property names.
	 */
	public String getActiveZnsetName() {
		return actZnst;
	}
	public void setActiveZnsetName(String activeZnsetName) {
		this.actZnst = activeZnsetName;
	}
	public int getVsanIndex() {
		return vsanIndex;
	}
	public void setVsanIndex(int vsanIndex) {
		this.vsanIndex = vsanIndex;
	}
	public String getPrincipalSwIpAddress() {
		return principalSwIpAddress;
	}
	public void setPrincipalSwIpAddress(String principalSwIpAddress) {
		this.principalSwIpAddress = principalSwIpAddress;
	}
	public String getActZnst() {
		return actZnst;
	}
	public void setActZnst(String actZnst) {
		this.actZnst = actZnst;
	}
	public boolean isActLocalEqualOnPrSw() {
		return isActLocalEqualOnPrSw;
	}
	public void setActLocalEqualOnPrSw(boolean isActLocalEqualOnPrSw) {
		this.isActLocalEqualOnPrSw = isActLocalEqualOnPrSw;
	}
	public String getOwner() {
		return owner;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public boolean isEnhancedPrSw() {
		return isEnhancedPrSw;
	}
	public void setEnhancedPrSw(boolean isEnhancedPrSw) {
		this.isEnhancedPrSw = isEnhancedPrSw;
	}
	public boolean isLockedPrSw() {
		return isLockedPrSw;
	}
	public void setLockedPrSw(boolean isLockedPrSw) {
		this.isLockedPrSw = isLockedPrSw;
	}
	public WebZncliDO[] getActivationCliCmdsDO()
	{
		return activationCliCmdsDO;
	}
	public void setActivationCliCmdsDO(WebZncliDO[] activationCliCmdsDO)
	{
		this.activationCliCmdsDO = activationCliCmdsDO;
	}

	public HostStgZone[] getHostStgZone() {
		return hostStgZone;
	}
	public void setHostStgZone(HostStgZone[] hostStgZone) {
		this.hostStgZone = hostStgZone;
	}
	public String getFabricName() {
		return fabricName;
	}
	public void setFabricName(String fabricName) {
		this.fabricName = fabricName;
	}
	public String getAppliedZnstName() {
		return appliedZnstName;
	}
	public void setAppliedZnstName(String appliedZnstName) {
		this.appliedZnstName = appliedZnstName;
	}

}
