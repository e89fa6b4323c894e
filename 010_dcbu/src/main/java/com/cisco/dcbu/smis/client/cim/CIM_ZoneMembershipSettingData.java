/*
 * Describes one zone membership setting as typed getter/setter pairs with no operations. It holds
 * an UnsignedInteger16 member type, a second String type, a String member ID and descriptive
 * Strings.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_ZoneMembershipSettingData extends CIMBaseInterface {

	

   public String getClassVersion();

   public String[] getKeyPropertyNames();

   
   /**
    * The type code is an UnsignedInteger16 (0..65535) and is set independently of the member ID,
    * so nothing here keeps the two consistent.
    */
   public void setConnectivityMemberType(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getConnectivityMemberType();

   
   public void setOtherConnectivityMemberType(String value) throws IllegalArgumentException;
   
   public String getOtherConnectivityMemberType();

   
   public void setConnectivityMemberID(String value) throws IllegalArgumentException;
   
   public String getConnectivityMemberID();

   
   public void setInstanceID(String value) throws IllegalArgumentException;
   
   public String getInstanceID();

   
   public void setElementName(String value) throws IllegalArgumentException;
   
   public String getElementName();

   
   public void setCaption(String value) throws IllegalArgumentException;
   
   public String getCaption();

   
   public void setDescription(String value) throws IllegalArgumentException;
   
   public String getDescription();

}
