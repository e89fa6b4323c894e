/*
 * Reports zone limits and naming rules as typed getter/setter pairs with no operations. It holds
 * six UnsignedInteger32 counts and lengths, one UnsignedInteger16 format code, and descriptive
 * Strings.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

public interface CIM_ZoneCapabilities extends CIMBaseInterface {

	
   public String getClassVersion();

   public String[] getKeyPropertyNames();

   
   /**
    * UnsignedInteger32 spans 0..4294967295. A limit such as 3000000000 overflows an int, so
    * compare counts against it using longValue().
    */
   public void setZoneNameMaxLen(UnsignedInteger32 value) throws IllegalArgumentException;
   
   public UnsignedInteger32 getZoneNameMaxLen();

   
   public void setZoneNameFormat(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getZoneNameFormat();

   
   public void setMaxNumZoneSets(UnsignedInteger32 value) throws IllegalArgumentException;
   
   public UnsignedInteger32 getMaxNumZoneSets();

   
   public void setMaxNumZone(UnsignedInteger32 value) throws IllegalArgumentException;
   
   public UnsignedInteger32 getMaxNumZone();

   
   public void setMaxNumZoneMembers(UnsignedInteger32 value) throws IllegalArgumentException;
   
   public UnsignedInteger32 getMaxNumZoneMembers();

   
   public void setMaxNumZonesPerZoneSet(UnsignedInteger32 value) throws IllegalArgumentException;
   
   public UnsignedInteger32 getMaxNumZonesPerZoneSet();

   
   public void setMaxNumZoneAliases(UnsignedInteger32 value) throws IllegalArgumentException;
   
   public UnsignedInteger32 getMaxNumZoneAliases();

   
   public void setInstanceID(String value) throws IllegalArgumentException;
   
   public String getInstanceID();

   
   public void setElementName(String value) throws IllegalArgumentException;
   
   public String getElementName();

   
   public void setCaption(String value) throws IllegalArgumentException;
   
   public String getCaption();

   
   public void setDescription(String value) throws IllegalArgumentException;
   
   public String getDescription();

}
