/*
 * Describes one switch: fabric id, name, wwn, address, site name, an IOA license, a version string
 * and a list of LicenseInfo. The name, wwn, address and site getters return "" for null, and
 * equals and hashCode use only address and name. The license methods scan licenseList to pick one
 * license to display or one to use, and a static formatter turns a LicenseInfo into text.
 */
package com.cisco.dcbu.sm.common.model.ioa;

import com.cisco.dcbu.sm.common.model.LicenseInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class Switch implements Serializable 
{

	private static final long serialVersionUID = 1L;
	private long fabricId;

	private String name;
	private String wwn;
	private String ipAddress;
	private String siteName;
	private IOALicense license;
	
	//Do we talk to the switch using its IP or using its Domain ID.
	private boolean switchCommUseIp = true;
	
	
	private boolean isMaster = false;
	
	private String version;
	
	private ArrayList<LicenseInfo> licenseList;
	
	
	
	
	
	public Switch()
	{
		
	}
	public Switch(long fabricId, String name, String wwn)
	{
		this.fabricId = fabricId;
		this.wwn = wwn;
		this.name = name;
	}
	
	/**
	 * @return the wwn
	 */
	public String getWwn() 
	{
		if(wwn == null)
		{
			return "";
		}
		return wwn;
	}
	/**
	 * @param wwn the wwn to set
	 */
	public void setWwn(String wwn) 
	{
		this.wwn = wwn;
	}
	
	
	/**
	 * @return the fabricId
	 */
	public long getFabricId() {
		return fabricId;
	}
	/**
	 * @param fabricId the fabricId to set
	 */
	public void setFabricId(long fabricId) {
		this.fabricId = fabricId;
	}
	/**
	 * @return the name
	 */
	public String getName() 
	{
		if(name == null)
		{
			return "";
		}
		return name;
	}
	/**
	 * @param switchName the name to set
	 */
	public void setName(String switchName) 
	{
		this.name = switchName;
	}
	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() 
	{
		if(ipAddress == null)
		{
			return "";
		}
		return ipAddress;
	}
	/**
	 * @param ipAddress the ipAddress to set
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	
	/**
	 * @return the siteName
	 */
	public String getSiteName() 
	{
		if(this.siteName == null)
			return "";
		return siteName;
	}
	
	public String toString()
	{
		// Returns the raw field, so unlike getName this can return null.
		return this.name;
	}
	
	
	/**
	 * @param siteName the siteName to set
	 */
	public void setSiteName(String siteName) 
	{
		this.siteName = siteName;
		
	}
	
	
	public boolean equals(Object o)
	{
		if (o instanceof Switch)
		{
			Switch s = (Switch)o;
			
			// Null address or name is compared as "", keeping equals consistent with hashCode
			// below.
			if(this.getIpAddress().equals(s.getIpAddress()) && this.getName().equals(s.getName()))
			{
				return true;
			}
			return false;
		}
		else
		{
			return false;
		}
		
	}
	
	public int hashCode()
	{
		return getIpAddress().hashCode() ^ getName().hashCode();
	}
	
	
	
	
	
	
	public boolean isSwitchCommUseIp() {
		return switchCommUseIp;
	}
	public void setSwitchCommUseIp(boolean switchCommUseIp) {
		this.switchCommUseIp = switchCommUseIp;
	}
	/**
	 * @return the isMaster
	 */
	public boolean isMaster() {
		return isMaster;
	}
	/**
	 * @param isMaster the isMaster to set
	 */
	public void setMaster(boolean isMaster) {
		this.isMaster = isMaster;
	}
	/**
	 * @return the license
	 */
	public IOALicense getLicense() {
		if(license == null)
			return new IOALicense(0);
		return license;
	}
	/**
	 * @param license the license to set
	 */
	public void setLicense(IOALicense license) {
		this.license = license;
	}
	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}
	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	
	/**
	 * @return true if the version is 4.2 or above
	 */
	public boolean versionSupportsIOA()
	{
		
		
		
		if(version == null)
			return false;
		
		if(version.length() < 3)
			return false;
		
		try
		{
			// Reads only the first and third characters as single digits. For "4.2(1)" primary is
			// 4 and secondary is 2, giving true; for "4.1(3)" it gives false; a non-digit in
			// either place ends in the NumberFormatException catch.
			String primaryCh = version.substring(0, 1);
			String secondaryCh = version.substring(2, 3);
			
			int primary = Integer.valueOf(primaryCh);
			
			if(primary < 4)
			{
				return false;
			}
			
			int secondary = Integer.valueOf(secondaryCh);
			
			if((primary == 4) && (secondary < 2))
			{
				return false;
			}
			return true;
		}
		catch(StringIndexOutOfBoundsException e)
		{
			return false;
		}
		catch(NumberFormatException e)
		{
			return false;
		}
		
		
		
	}
	
	
	public void setLicenseList(ArrayList<LicenseInfo> licenses)
	{
		licenseList = licenses;
	}
	public ArrayList<LicenseInfo> getLicenseList() {
		return licenseList;
	}

	public String getLicenseDisplay()
	{
		if(licenseList == null)
			return "None";
		LicenseInfo disp = null;
		// The first permanent or checked-out entry becomes the candidate; each later checked-out
		// entry replaces it when the candidate's timeLeft is larger. Non-permanent entries that
		// are not checked out are skipped.
		for(LicenseInfo l:licenseList){
			if(l.isPermanent())
			{
				if(disp == null)
					disp = l;
			}
			else if(l.isCheckedout()){
				if(disp == null)
					disp = l;
				else
				{
					if(disp.timeLeft() > l.timeLeft()){
						disp = l;
					}
				}
			}
		}
		if(disp == null)
			return "None";
		
		return disp.toString();
	}
	
	/**
	 * Makes the same choice as getLicenseDisplay, but returns the LicenseInfo itself, or null
	 * where that method returns "None".
	 */
	public LicenseInfo getDiplayLicense()
	{
		if(licenseList == null)
			return null;
		LicenseInfo ret = null;
		
		for(LicenseInfo l:licenseList){
			if(l.isPermanent())
			{
				if(ret == null)
					ret = l;
			}
			else if(l.isCheckedout()){
				if(ret == null)
					ret = l;
				else
				{
					if(ret.timeLeft() > l.timeLeft()){
						ret = l;
					}
				}
			}
		}
		
		return ret;
	}
	
	public LicenseInfo getBestAvailableLicense()
	{
		if(licenseList == null)
			return null;
		LicenseInfo ret = null;
		
		for(LicenseInfo l:licenseList){
			// The first permanent entry ends the scan at once; otherwise the checkout-able entry
			// with the largest timeLeft wins, and on a tie the earlier one is kept.
			if(l.isPermanent())
			{
				return l;
			}
			else if(l.canCheckout()){
				if(ret == null)
					ret = l;
				else
				{
					if(ret.timeLeft() < l.timeLeft()){
						ret = l;
					}
				}
			}
		}		
	
		return ret;
	}
	public static String getLicenseString(LicenseInfo l)
	{
		StringBuffer sb = new StringBuffer();
		if(l == null){
			return "None";
		}
		// A temp license matches both this block and the next, so its text holds both a "Demo
		// License" and an "Eval License" part.
		if(l.isDemo() || l.isTemp()){
			sb.append("Demo License ");
			if(l.getExpDate() != null){
				sb.append("Expires on ").append(l.getExpDate().getTime());
			}else{
				sb.append("Expired");
			}
		}
		
		if(l.isTemp()){
			sb.append("Eval License ");
			if(l.getExpDate() != null){
				sb.append("Expires on ").append(l.getExpDate().getTime());
			}else{
				sb.append("Expired");
			}
		}
		if(l.isPermanent()){
			
			sb.append("Permanent License ");
		}
		
		
		if(l.isEval()){
			sb.append("Eval License ");
		}
		// flag bit 8 marks a lease in its grace period
		if((l.getFlags() & 8) != 0){
			// The grace value is split into days, hours, minutes and seconds. For 90061: secs = 1,
			// mins = 1501, hours = 25, days = 1, then hours = 1 and mins = 1.
			int left = l.getGracePeriod();
			if(left <= 0){
				sb.append("Grace Period Expired");
			}else{
				sb.append("Grace Period: ");
				int secs = left%60;
				int mins = left/60;
				int hours = mins/60;
				int days = hours/24;
				hours = hours%24;
				mins = mins%60;
				
				// Parts that are zero are left out, so 90061 gives "Grace Period: 1 days 1 hours 1
				// mins 1 seconds ".
				sb.append(days > 0? days+" days ":"").append(hours > 0? hours+" hours ":"").append(mins > 0? mins+ " mins ":"").append(secs > 0?secs+" seconds ":"");
				
			}
		}
		return sb.toString();
	}
	
	
	
}
