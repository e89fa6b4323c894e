/*
 * Declares typed accessors for an association from an Antecedent path to a Dependent path. It
 * carries a string DeviceNumber and two UnsignedInteger16 access codes.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_ProtocolControllerForDevice extends CIMBaseInterface {

   
  public String                    getClassVersion();

 
  public String[]                  getKeyPropertyNames();

   
  public void                      setAntecedent(CIMObjectPath objValue) throws java.lang.IllegalArgumentException;
  public CIMObjectPath             getAntecedent();

   
  public void                      setDependent(CIMObjectPath objValue) throws java.lang.IllegalArgumentException;
  public CIMObjectPath             getDependent();

   
  /**
   * DeviceNumber is a String, so no numeric range or format is imposed at this level.
   */
  public void                      setDeviceNumber(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getDeviceNumber();

   
  /**
   * AccessPriority and AccessState are UnsignedInteger16 codes from 0 to 65535, and this interface
   * defines no constants for them.
   */
  public void                      setAccessPriority(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getAccessPriority();

   
  public void                      setAccessState(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getAccessState();

}
