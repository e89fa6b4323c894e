/*
 * Declares the client view of a CIM error-count record for one device. It holds identifying
 * strings for the system and device, five UnsignedInteger64 counters graded by severity,
 * descriptive text, and a resetCounter operation. The counters are read and written through
 * getters and setters. Only resetCounter declares the checked WBEMException, and it returns an
 * UnsignedInteger32 code.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

/**
 * CIM_DeviceErrorCounts CIM class.
 * <p>
 * CIM_DeviceErrorCounts represents counts of errors (and their severity) reported by a LogicalDevice, since the last
 * time that error counts were reset or initialized.
 * </p>
 *
 */
public interface CIM_DeviceErrorCounts extends CIMBaseInterface
{
   String getClassVersion();

   String[] getKeyPropertyNames();

   /**
    * The system and the device are identified here by plain class-name and ID strings, not by a
    * CIMObjectPath reference as in the association interfaces of this package.
    */
   void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

   String getSystemCreationClassName();

   void setSystemName(String systemName) throws IllegalArgumentException;

   String getSystemName();

   void setDeviceCreationClassName(String deviceCreationClassName) throws IllegalArgumentException;

   String getDeviceCreationClassName();

   void setDeviceID(String deviceID) throws IllegalArgumentException;

   String getDeviceID();

   void setName(String name) throws IllegalArgumentException;

   String getName();

   /**
    * Each of the five counters is an UnsignedInteger64, from 0 to 2^64 minus 1. Its setter writes
    * the counter directly, independent of resetCounter.
    */
   void setIndeterminateErrorCount(UnsignedInteger64 indeterminateErrorCount) throws IllegalArgumentException;

   UnsignedInteger64 getIndeterminateErrorCount();

   void setCriticalErrorCount(UnsignedInteger64 criticalErrorCount) throws IllegalArgumentException;

   UnsignedInteger64 getCriticalErrorCount();

   void setMajorErrorCount(UnsignedInteger64 majorErrorCount) throws IllegalArgumentException;

   UnsignedInteger64 getMajorErrorCount();

   void setMinorErrorCount(UnsignedInteger64 minorErrorCount) throws IllegalArgumentException;

   UnsignedInteger64 getMinorErrorCount();

   void setWarningCount(UnsignedInteger64 warningCount) throws IllegalArgumentException;

   UnsignedInteger64 getWarningCount();

   void setInstanceID(String instanceID) throws IllegalArgumentException;

   String getInstanceID();

   void setCaption(String caption) throws IllegalArgumentException;

   String getCaption();

   void setDescription(String description) throws IllegalArgumentException;

   String getDescription();

   void setElementName(String elementName) throws IllegalArgumentException;

   String getElementName();

   /**
    * Takes a single UnsignedInteger16 selector, so each call names one choice. resetSelectedStats
    * in CIM_DeviceErrorData instead takes a String array.
    */
   UnsignedInteger32 resetCounter(UnsignedInteger16 counter) throws WBEMException;
}
// end-of CIM_DeviceErrorCounts.java
