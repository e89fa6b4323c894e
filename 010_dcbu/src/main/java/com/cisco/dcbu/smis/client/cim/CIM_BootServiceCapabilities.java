/*
 * Declares a capabilities record for a boot service. It is made of code lists, their free-text
 * companions, an edit flag, a maximum name length and the supported requested states. Every member
 * is a getter, or a setter that declares the unchecked IllegalArgumentException; there are no
 * operations. The code arrays and their "other" String arrays are separate properties, so nothing
 * here keeps them aligned.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public abstract interface CIM_BootServiceCapabilities extends CIMBaseInterface
{
  public abstract String getClassVersion();

  public abstract String[] getKeyPropertyNames();

  /**
   * Each capability list is an UnsignedInteger16 array, so each code lies in 0 through 65535, and
   * the array may be of any length.
   */
  public abstract void setBootConfigCapabilities(UnsignedInteger16[] bootConfigCapabilities)
    throws IllegalArgumentException;

  public abstract UnsignedInteger16[] getBootConfigCapabilities();

  public abstract void setOtherBootConfigCapabilities(String[] otherBootConfigCapabilities)
    throws IllegalArgumentException;

  public abstract String[] getOtherBootConfigCapabilities();

  public abstract void setBootStringsSupported(UnsignedInteger16[] bootStringsSupported)
    throws IllegalArgumentException;

  public abstract UnsignedInteger16[] getBootStringsSupported();

  public abstract void setBootCapabilitiesSupported(UnsignedInteger16[] bootCapabilitiesSupported)
    throws IllegalArgumentException;

  public abstract UnsignedInteger16[] getBootCapabilitiesSupported();

  public abstract void setOtherBootCapabilitiesSupported(String[] otherBootCapabilitiesSupported)
    throws IllegalArgumentException;

  public abstract String[] getOtherBootCapabilitiesSupported();

  /**
   * The Boolean wrapper allows null, so a caller testing getElementNameEditSupported should guard
   * against null before unboxing.
   */
  public abstract void setElementNameEditSupported(Boolean elementNameEditSupported)
    throws IllegalArgumentException;

  public abstract Boolean getElementNameEditSupported();

  /**
   * UnsignedInteger16 caps this length at 65535; nothing in the interface compares it with the
   * actual element name.
   */
  public abstract void setMaxElementNameLen(UnsignedInteger16 maxElementNameLen)
    throws IllegalArgumentException;

  public abstract UnsignedInteger16 getMaxElementNameLen();

  /**
   * Supported requested states are UnsignedInteger16 codes, the same type that requestStateChange
   * takes elsewhere in this package.
   */
  public abstract void setRequestedStatesSupported(UnsignedInteger16[] requestedStatesSupported)
    throws IllegalArgumentException;

  public abstract UnsignedInteger16[] getRequestedStatesSupported();

  public abstract void setInstanceID(String instanceID)
    throws IllegalArgumentException;

  public abstract String getInstanceID();

  public abstract void setElementName(String elementName)
    throws IllegalArgumentException;

  public abstract String getElementName();

  public abstract void setCaption(String caption)
    throws IllegalArgumentException;

  public abstract String getCaption();

  public abstract void setDescription(String description)
    throws IllegalArgumentException;

  public abstract String getDescription();
}
