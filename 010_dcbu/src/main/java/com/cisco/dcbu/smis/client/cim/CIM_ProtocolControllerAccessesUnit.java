/*
 * Declares typed accessors for an association from an Antecedent path to a Dependent path. The
 * association also carries two string identifiers and two UnsignedInteger16 access codes, each set
 * and read on its own.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_ProtocolControllerAccessesUnit extends CIMBaseInterface {

  
  public String                    getClassVersion();

  
  public String[]                  getKeyPropertyNames();

  
  public void                      setAntecedent(CIMObjectPath objValue) throws java.lang.IllegalArgumentException;
  public CIMObjectPath             getAntecedent();

  
  public void                      setDependent(CIMObjectPath objValue) throws java.lang.IllegalArgumentException;
  public CIMObjectPath             getDependent();

  
  /**
   * TargetControllerNumber and DeviceNumber are Strings, so no numeric range applies; any format
   * is left to the caller or implementation.
   */
  public void                      setTargetControllerNumber(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getTargetControllerNumber();

  public void                      setDeviceNumber(String strValue) throws java.lang.IllegalArgumentException;
  public String                    getDeviceNumber();

   
  /**
   * AccessPriority and AccessState are UnsignedInteger16 codes from 0 to 65535, with no constants
   * defined in this interface.
   */
  public void                      setAccessPriority(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getAccessPriority();

   
  public void                      setAccessState(UnsignedInteger16 u16Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16         getAccessState();

}
