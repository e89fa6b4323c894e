/*
 * Declares getters and setters for one path object that ties three CIM instances together by
 * CIMObjectPath reference, plus a device name string and unsigned weight, state, override and
 * unit-number values. Each setter declares the unchecked IllegalArgumentException, so which values
 * get rejected is left to the implementing class.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

public interface CIM_SCSIInitiatorTargetLogicalUnitPath  extends CIMBaseInterface{
/**
   *  @alias: "CIM_SCSIInitiatorTargetLogicalUnitPath"
   */

  

  String getClassVersion();

  

  String[] getKeyPropertyNames();

  

  /**
   * Initiator, target and logical unit are held as object paths, not instances, so reading one
   * yields only the keys that identify that instance, not its properties.
   */
  void setInitiator(CIMObjectPath iInitiator) throws IllegalArgumentException;

  

  CIMObjectPath getInitiator();

  

  void setTarget(CIMObjectPath iTarget) throws IllegalArgumentException;

  
  CIMObjectPath getTarget();

  

  void setLogicalUnit(CIMObjectPath iLogicalUnit) throws IllegalArgumentException;

  
  CIMObjectPath getLogicalUnit();

  

  void setOSDeviceName(String iOSDeviceName) throws IllegalArgumentException;

  
  String getOSDeviceName();

  

  void setAdministrativeWeight(UnsignedInteger32 iAdministrativeWeight)
          throws IllegalArgumentException;

  
  UnsignedInteger32 getAdministrativeWeight();

  

  void setState(UnsignedInteger32 iState) throws IllegalArgumentException;

  

  UnsignedInteger32 getState();

  

  void setAdministrativeOverride(UnsignedInteger16 iAdministrativeOverride)
          throws IllegalArgumentException;

  

  UnsignedInteger16 getAdministrativeOverride();

  

  void setLogicalUnitNumber(UnsignedInteger16 iLogicalUnitNumber)
          throws IllegalArgumentException;

  
  UnsignedInteger16 getLogicalUnitNumber();
  

}
