/*
 * Declares readable and settable capability values for a processor: core and hardware-thread
 * counts, element-name editing limits and the list of supported requested states, plus the usual
 * identifying and descriptive strings.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_ProcessorCapabilities extends CIMBaseInterface
{
  String getClassVersion();
  
  
  String[] getKeyPropertyNames();
  
  /**
   * Core count and hardware-thread count are UnsignedInteger16, so each tops out at 65535 and
   * cannot be negative.
   */
  void setNumberOfProcessorCores(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getNumberOfProcessorCores();
  
  void setNumberOfHardwareThreads(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getNumberOfHardwareThreads();
  
  /**
   * ElementNameEditSupported is a boxed Boolean and may be null by type, so callers should check
   * before unboxing.
   */
  void setElementNameEditSupported(Boolean prop)
    throws IllegalArgumentException;
  
  Boolean getElementNameEditSupported();
  
  void setMaxElementNameLen(UnsignedInteger16 prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16 getMaxElementNameLen();
  
  /**
   * Supported requested states are one UnsignedInteger16 array, replaced as a whole.
   */
  void setRequestedStatesSupported(UnsignedInteger16[] prop)
    throws IllegalArgumentException;
  
  UnsignedInteger16[] getRequestedStatesSupported();
  
  void setInstanceID(String prop)
    throws IllegalArgumentException;
  
  String getInstanceID();
  
  void setElementName(String prop)
    throws IllegalArgumentException;
  
  String getElementName();
  
  void setCaption(String prop)
    throws IllegalArgumentException;
  
  String getCaption();
  
  void setDescription(String prop)
    throws IllegalArgumentException;
  
  String getDescription();
}
