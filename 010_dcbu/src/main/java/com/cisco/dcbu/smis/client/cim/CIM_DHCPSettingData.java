/*
 * Declares the typed view of a DHCP setting data CIM instance on CIMBaseInterface, with a getter
 * and setter pair per property and no invokable methods. Requested values such as the IPv4
 * address, lease time and option lists are held as independent typed properties, so nothing at
 * this level checks them against each other.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

/**
 * <br /><br /> <b>Note</b>: The following information has been derived from the DMTF
 * class definition.
 *
 * <br /><br /><b>Description</b>: <i>This class represents a base class for header
 * information of a Header used for the setting of a DHCPProtocolEndpoint.</i><p>
 *
 */
public interface CIM_DHCPSettingData extends CIMBaseInterface {

   public String getClassVersion();

   public String[] getKeyPropertyNames();

   public void    setAddressOrigin(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getAddressOrigin();

   /**
    * The requested IPv4 address is a String rather than an address type, so the type system does
    * not check its format.
    */
   public void    setRequestedIPv4Address(String property) throws IllegalArgumentException;
   public String  getRequestedIPv4Address();

   public void    setRequestedLeaseTime(UnsignedInteger32 property) throws IllegalArgumentException;
   public UnsignedInteger32 getRequestedLeaseTime();

   public void    setClientIdentifier(String property) throws IllegalArgumentException;
   public String  getClientIdentifier();

   public void    setVendorClassIdentifier(String property) throws IllegalArgumentException;
   public String  getVendorClassIdentifier();

   /**
    * Requested and required options are separate UnsignedInteger16 arrays, and this interface does
    * not enforce any overlap or subset relation between them.
    */
   public void    setRequestedOptions(UnsignedInteger16[] property) throws IllegalArgumentException;
   public UnsignedInteger16[] getRequestedOptions();

   public void    setRequiredOptions(UnsignedInteger16[] property) throws IllegalArgumentException;
   public UnsignedInteger16[] getRequiredOptions();

   public void    setInstanceID(String property) throws IllegalArgumentException;
   public String  getInstanceID();

   public void    setElementName(String property) throws IllegalArgumentException;
   public String  getElementName();

   public void    setCaption(String property) throws IllegalArgumentException;
   public String  getCaption();

   public void    setDescription(String property) throws IllegalArgumentException;
   public String  getDescription();

}
