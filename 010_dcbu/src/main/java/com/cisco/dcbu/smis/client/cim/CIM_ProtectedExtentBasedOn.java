/*
 * Declares typed accessors for an association between two instances, Antecedent and Dependent,
 * held as CIMObjectPath values. The association also carries block-layout numbers. Each path end
 * and each number is set and read on its own. The interface imposes no call order and ties no
 * address to any block count.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_ProtectedExtentBasedOn extends CIMBaseInterface {

   
  public String                 getClassVersion();

   
  public String[]               getKeyPropertyNames();

   
  public void                      setAntecedent(CIMObjectPath objValue) throws java.lang.IllegalArgumentException;
  public CIMObjectPath             getAntecedent();

   
  public void                      setDependent(CIMObjectPath objValue) throws java.lang.IllegalArgumentException;
  public CIMObjectPath             getDependent();

  
  /**
   * Addresses and counts use UnsignedInteger64, which spans 0 to 2^64 - 1 and so goes beyond what
   * a signed Java long can hold; nothing here checks one of these values against another.
   */
  public void               setStartingAddress(UnsignedInteger64 l64Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger64  getStartingAddress();

  
  public void               setNumberOfBlocks(UnsignedInteger64 l64Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger64  getNumberOfBlocks();

  
  public void               setBlockSize(UnsignedInteger64 l64Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger64  getBlockSize();

   
  public void               setUnitsBeforeCheckDataInterleave(UnsignedInteger64 l64Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger64  getUnitsBeforeCheckDataInterleave();

   
  public void               setUnitsOfCheckData(UnsignedInteger64 l64Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger64  getUnitsOfCheckData();

   
  public void               setUnitsOfUserData(UnsignedInteger64 l64Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger64  getUnitsOfUserData();

  
  public void               setEndingAddress(UnsignedInteger64 l64Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger64  getEndingAddress();

   
  /**
   * OrderIndex uses the narrower UnsignedInteger16, limited to 0 through 65535, unlike the 64-bit
   * block properties above it.
   */
  public void               setOrderIndex(UnsignedInteger16 u64Value) throws java.lang.IllegalArgumentException;
  public UnsignedInteger16  getOrderIndex();

}
