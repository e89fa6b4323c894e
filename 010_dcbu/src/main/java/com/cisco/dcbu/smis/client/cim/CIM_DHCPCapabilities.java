/*
 * Declares the typed view of a DHCP capabilities CIM instance, built on CIMBaseInterface. Each
 * property is read through a getter and written through a setter that declares
 * IllegalArgumentException, and there are no invokable methods. Unsigned CIM integers travel as
 * javax.cim UnsignedInteger16 wrappers, while Boolean and String values are boxed Java types that
 * can be null.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * <br /><br /> <b>Note</b>: The following information has been derived from the DMTF
 * class definition.
 *
 * <br /><br /><b>Description</b>: <i>This class represents the Capabilities of DHCP for
 * an FCIP interface.</i><p>
 *
 */
public interface CIM_DHCPCapabilities extends CIMBaseInterface {

   public String getClassVersion();

   public String[] getKeyPropertyNames();

   /**
    * UnsignedInteger16 limits each entry to 0 through 65535, so an out-of-range code cannot even
    * be built as an element of this array.
    */
   public void    setOptionsSupported(UnsignedInteger16[] property) throws IllegalArgumentException;
   public UnsignedInteger16[] getOptionsSupported();

   public void    setElementNameEditSupported(Boolean property) throws IllegalArgumentException;
   public Boolean getElementNameEditSupported();

   public void    setMaxElementNameLen(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getMaxElementNameLen();

   public void    setRequestedStatesSupported(UnsignedInteger16[] property) throws IllegalArgumentException;
   public UnsignedInteger16[] getRequestedStatesSupported();

   public void    setInstanceID(String property) throws IllegalArgumentException;
   public String  getInstanceID();

   public void    setElementName(String property) throws IllegalArgumentException;
   public String  getElementName();

   public void    setCaption(String property) throws IllegalArgumentException;
   public String  getCaption();

   public void    setDescription(String property) throws IllegalArgumentException;
   public String  getDescription();

}
