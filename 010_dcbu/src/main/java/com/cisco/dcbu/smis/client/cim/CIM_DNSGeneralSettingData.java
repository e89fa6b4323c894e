package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * <br /><br /> <b>Note</b>: The following information has been derived from the DMTF
 * class definition.
 *
 * <br /><br /><b>Description</b>: <i>This class represents a base class for header
 * information of a Header used for the setting of a DNSProtocolEndpoint.</i><p>
 *
 */
public interface CIM_DNSGeneralSettingData extends CIMBaseInterface {

   public String getClassVersion();

   public String[] getKeyPropertyNames();

   /**
    * AddressOrigin is an unsigned 16-bit code showing where the DNS settings came from.
    */
   public void    setAddressOrigin(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getAddressOrigin();

   /**
    * AppendPrimarySuffixes and AppendParentSuffixes are Boolean objects, so null is a third value
    * besides true and false.
    */
   public void    setAppendPrimarySuffixes(Boolean property) throws IllegalArgumentException;
   public Boolean getAppendPrimarySuffixes();

   public void    setAppendParentSuffixes(Boolean property) throws IllegalArgumentException;
   public Boolean getAppendParentSuffixes();

   /**
    * DNSSuffixesToAppend is an array of suffix strings. Empty and null are distinct values.
    */
   public void    setDNSSuffixesToAppend(String[] property) throws IllegalArgumentException;
   public String[] getDNSSuffixesToAppend();

   public void    setInstanceID(String property) throws IllegalArgumentException;
   public String  getInstanceID();

   public void    setElementName(String property) throws IllegalArgumentException;
   public String  getElementName();

   public void    setCaption(String property) throws IllegalArgumentException;
   public String  getCaption();

   public void    setDescription(String property) throws IllegalArgumentException;
   public String  getDescription();

}
