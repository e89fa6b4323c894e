/*
 * Presents a zone as typed getter/setter pairs with no operations. It holds a Boolean active flag
 * and UnsignedInteger16 type, subtype and connectivity codes, with type and subtype each paired
 * with a descriptive String. Setters declare the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_Zone extends CIMBaseInterface {
		
   public String getClassVersion();

   public String[] getKeyPropertyNames();

 
   public void setElementName(String value) throws IllegalArgumentException;
   
   public String getElementName();

   
   /**
    * Boxed Boolean, so null is a possible result as well as true and false.
    */
   public void setActive(Boolean value) throws IllegalArgumentException;
   
   public Boolean getActive();

   
   public void setZoneType(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getZoneType();

   
   public void setOtherZoneTypeDescription(String value) throws IllegalArgumentException;
   
   public String getOtherZoneTypeDescription();

   
   public void setZoneSubType(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getZoneSubType();

   
   public void setOtherZoneSubTypeDescription(String value) throws IllegalArgumentException;
   
   public String getOtherZoneSubTypeDescription();

   
   public void setConnectivityStatus(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getConnectivityStatus();

   
   public void setInstanceID(String value) throws IllegalArgumentException;
   
   public String getInstanceID();

   
   public void setCaption(String value) throws IllegalArgumentException;
   
   public String getCaption();

   
   public void setDescription(String value) throws IllegalArgumentException;
   
   public String getDescription();

}
