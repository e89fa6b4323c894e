/*
 * Declares the client-side contract for a CIM association object that links two objects by
 * reference. Antecedent and Dependent are CIMObjectPath values, and the other properties describe
 * the serial link between them: data width, stop bits, parity, flow control, speed, access
 * settings and reset counts. Only accessors and the class version and key name queries are
 * declared. None of them declares WBEMException, so no member here can throw that checked
 * exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

/**
 * Extends CIMBaseInterface; getKeyPropertyNames reports which properties form the key.
 */
public interface CIM_SerialInterface
extends CIMBaseInterface
{
      // Method to get the class version of the class associated with the object in the CIMOMS.
      public String getClassVersion();

      // Method to get the key property names for the object
      public String[] getKeyPropertyNames();

      // Setters and getters for Properties
      public void setAntecedent(CIMObjectPath antecedent)
      throws IllegalArgumentException;
      /**
       * Antecedent and Dependent are CIMObjectPath references to other objects rather than values
       * of this one.
       */
      public CIMObjectPath getAntecedent();

      public void setNegotiatedDataWidth(UnsignedInteger32 negotiatedDataWidth)
      throws IllegalArgumentException;
      public UnsignedInteger32 getNegotiatedDataWidth();

      /**
       * NumberOfStopBits, ParityInfo and FlowControlInfo are UnsignedInteger16, each holding 0 to
       * 65535.
       */
      public void setNumberOfStopBits(UnsignedInteger16 numberOfStopBits)
      throws IllegalArgumentException;
      public UnsignedInteger16 getNumberOfStopBits();

      public void setParityInfo(UnsignedInteger16 parityInfo)
      throws IllegalArgumentException;
      public UnsignedInteger16 getParityInfo();

      public void setFlowControlInfo(UnsignedInteger16 flowControlInfo)
      throws IllegalArgumentException;
      public UnsignedInteger16 getFlowControlInfo();

      public void setDependent(CIMObjectPath dependent)
      throws IllegalArgumentException;
      public CIMObjectPath getDependent();

      public void setAccessState(UnsignedInteger16 accessState)
      throws IllegalArgumentException;
      public UnsignedInteger16 getAccessState();

      public void setTimeOfDeviceReset(CIMDateTime timeOfDeviceReset)
      throws IllegalArgumentException;
      public CIMDateTime getTimeOfDeviceReset();

      /**
       * NumberOfHardResets and NumberOfSoftResets are UnsignedInteger32, so counts above
       * 2147483647 wrap if read through intValue.
       */
      public void setNumberOfHardResets(UnsignedInteger32 numberOfHardResets)
      throws IllegalArgumentException;
      public UnsignedInteger32 getNumberOfHardResets();

      public void setNumberOfSoftResets(UnsignedInteger32 numberOfSoftResets)
      throws IllegalArgumentException;
      public UnsignedInteger32 getNumberOfSoftResets();

      public void setDeviceNumber(String deviceNumber)
      throws IllegalArgumentException;
      public String getDeviceNumber();

      public void setAccessMode(UnsignedInteger16 accessMode)
      throws IllegalArgumentException;
      public UnsignedInteger16 getAccessMode();

      public void setAccessPriority(UnsignedInteger16 accessPriority)
      throws IllegalArgumentException;
      public UnsignedInteger16 getAccessPriority();

      /**
       * NegotiatedSpeed is UnsignedInteger64, wider than Java's long, so it wraps if narrowed
       * through longValue.
       */
      public void setNegotiatedSpeed(UnsignedInteger64 negotiatedSpeed)
      throws IllegalArgumentException;
      public UnsignedInteger64 getNegotiatedSpeed();

                        
} // CIM_SerialInterface
