/*
 * Holds one end device's attributes merged with those of the switch interface it attaches to, as
 * plain get/set properties. Two static lookups scan a collection of these wrappers and return the
 * first match, one by device alias and one by port WWN.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.Wwn;

import java.net.InetAddress;
import java.util.Collection;

/**
 * Wrapper object combined data from end-device and interface
 * 
 */
public class EndDeviceWrapper
{
   /**
    * Stored as an int but returned by getVsanId as decimal text, so 10 comes back as "10".
    */
   private int vsanId;
   private String displayEnclosureName = null;
   private String enclosureName = null;
   private InetAddress enclosureIpAddress = null;
   private String alias = null;
   private String portWwn = null;
   private String fcId = null;
   private String switchInterface = null;
   private String linkStatus = null;
   /**
    * The text speed and the numeric speedReal are set independently; neither setter updates the
    * other.
    */
   private String speed = null;
   private long speedReal;
   private String deviceAlias;
   private String rawFcId;
   /**
    * Left null until set; getPortDesc returns an empty string in place of null.
    */
   private String portDesc;
   private String endDeviceType = null;
   
   public String getVsanId()
   {
      return vsanId + "";
   }

   public void setVsanId(int vsanId)
   {
      this.vsanId = vsanId;
   }

   public String getEnclosureName()
   {
      return enclosureName;
   }

   public void setEnclosureName(String enclosureName)
   {
      this.enclosureName = enclosureName;
   }

   public InetAddress getEnclosureIpAddress()
   {
      return enclosureIpAddress;
   }

   public void setEnclosureIpAddress(InetAddress enclosureIpAddress)
   {
      this.enclosureIpAddress = enclosureIpAddress;
   }

   public String getAlias()
   {
      return alias;
   }

   public void setAlias(String alias)
   {
      this.alias = alias;
   }
   
   public String getDeviceAlias()
   {
   	return deviceAlias;
   }
   
   public void setDeviceAlias(String deviceAlias)
   {
   	this.deviceAlias = deviceAlias;
   }

   public String getPortWwn()
   {
      return portWwn;
   }

   public void setPortWwn(String portWwn)
   {
      this.portWwn = portWwn;
   }

   public String getFcId()
   {
      return fcId;
   }

   public void setFcId(String fcId)
   {
      this.fcId = fcId;
   }

   public String getRawFcId()
   {
      return rawFcId;
   }

   public void setRawFcId(String rawFcId)
   {
      this.rawFcId = rawFcId;
   }

   public String getSwitchInterface()
   {
      return switchInterface;
   }

   public void setSwitchInterface(String switchInterface)
   {
      this.switchInterface = switchInterface;
   }

   public String getLinkStatus()
   {
      return linkStatus;
   }

   public void setLinkStatus(String linkStatus)
   {
      this.linkStatus = linkStatus;
   }

   public String getSpeed()
   {
      return speed;
   }

   public void setSpeed(String speed)
   {
      this.speed = speed;
   }

   public long getSpeedReal()
   {
      return speedReal;
   }

   public void setSpeedReal(long speedReal)
   {
      this.speedReal = speedReal;
   }

   public String getDisplayEnclosureName()
   {
      return displayEnclosureName;
   }

   public void setDisplayEnclosureName(String displayEnclosureName)
   {
      this.displayEnclosureName = displayEnclosureName;
   }

   /**
    * Linear scan returning the first element whose deviceAlias (not alias) equals the given
    * string, or null when nothing matches. A null or empty collection returns null, and null
    * elements or elements with no device alias are skipped. Every non-null element must be an
    * EndDeviceWrapper or the cast throws ClassCastException.
    */
   public static EndDeviceWrapper getDeviceByAlias(Collection in, String aliases)
   {
   	if(in == null || in.size() == 0) return null;
   	
   	String alias;
   	
   	for(Object device : in)
   	{
   		if(device == null) continue;
   		alias = ((EndDeviceWrapper)device).getDeviceAlias();
   		if(alias == null) continue;
   		if(alias.equals(aliases)) return (EndDeviceWrapper)device;
   	}
   	
   	return null;
   }
   
   /**
    * Renders the raw bytes as text through Wwn.toString and compares that text with each element's
    * portWwn, so a match needs portWwn stored in the same text form. A null or empty collection,
    * or a null or empty array, returns null before any conversion.
    */
   public static EndDeviceWrapper getDeviceByWwn(Collection in, byte[] wwn)
   {
   	if((in == null || in.size() == 0) || (wwn == null || wwn.length == 0)) return null;

   	String theWwn = (wwn == null ? "" : new Wwn(wwn).toString());
   	String pWwn;
   	
   	for(Object device : in)
   	{
   		if(device == null) continue;
   		pWwn = ((EndDeviceWrapper)device).getPortWwn();
   		// Calling equals on the converted string means elements with a null portWwn simply fail to
   		// match instead of throwing.
   		if(theWwn.equals(pWwn)) return (EndDeviceWrapper)device;
   	}
   	
   	return null;
   }
   
	public String getPortDesc() {
		return portDesc == null ? "" : portDesc;
	}

	public void setPortDesc(String portDesc) {
		this.portDesc = portDesc;
	}
	
	public String getEndDeviceType()
	{
		return endDeviceType;
	}

	public void setEndDeviceType(String endDeviceType)
	{
		this.endDeviceType = endDeviceType;
	}
}
