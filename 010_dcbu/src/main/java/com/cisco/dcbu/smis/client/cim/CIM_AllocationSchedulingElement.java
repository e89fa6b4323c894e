/*
 * Declares typed accessors for a scheduling element's allocation settings: the units code, the
 * bandwidth and burst amounts, and the sharing and work flags, plus InstanceID and the descriptive
 * name fields. Every property has a getter and a void setter declaring IllegalArgumentException,
 * and getKeyPropertyNames reports which of them identify an instance. No operations are declared,
 * so nothing here throws WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

public abstract interface CIM_AllocationSchedulingElement
  extends CIMBaseInterface
{
  public abstract String getClassVersion();
  
  public abstract String[] getKeyPropertyNames();
  
  /**
   * AllocationUnits is an UnsignedInteger16 code kept separately from the amounts, so any meaning
   * of BandwidthAllocation or BurstAllocation depends on it as well.
   */
  public abstract void setAllocationUnits(UnsignedInteger16 allocationUnits)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger16 getAllocationUnits();
  
  /**
   * BandwidthAllocation and BurstAllocation are UnsignedInteger32 values, ranging from 0 to
   * 4294967295.
   */
  public abstract void setBandwidthAllocation(UnsignedInteger32 bandwidthAllocation)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger32 getBandwidthAllocation();
  
  public abstract void setBurstAllocation(UnsignedInteger32 burstAllocation)
    throws IllegalArgumentException;
  
  public abstract UnsignedInteger32 getBurstAllocation();
  
  /**
   * CanShare, WorkFlexible and WorkConserving are Boolean wrappers rather than primitives, so a
   * getter can return null.
   */
  public abstract void setCanShare(Boolean canShare)
    throws IllegalArgumentException;
  
  public abstract Boolean getCanShare();
  
  public abstract void setWorkFlexible(Boolean workFlexible)
    throws IllegalArgumentException;
  
  public abstract Boolean getWorkFlexible();
  
  public abstract void setInstanceID(String instanceID)
    throws IllegalArgumentException;
  
  public abstract String getInstanceID();
  
  public abstract void setWorkConserving(Boolean workConserving)
    throws IllegalArgumentException;
  
  public abstract Boolean getWorkConserving();
  
  public abstract void setCaption(String caption)
    throws IllegalArgumentException;
  
  public abstract String getCaption();
  
  public abstract void setDescription(String description)
    throws IllegalArgumentException;
  
  public abstract String getDescription();
  
  public abstract void setElementName(String elementName)
    throws IllegalArgumentException;
  
  public abstract String getElementName();
}
