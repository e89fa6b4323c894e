/*
 * Declares a scheduling element with a work-conserving flag, a bandwidth bound, a priority and
 * descriptive String properties, each as a getter and a setter that declares the unchecked
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

public abstract interface CIM_BoundedPrioritySchedulingElement extends CIMBaseInterface
{
  public abstract String getClassVersion();

  public abstract String[] getKeyPropertyNames();

  /**
   * Boolean wrapper, so null is possible and must be checked before unboxing.
   */
  public abstract void setWorkConserving(Boolean workConserving)
    throws IllegalArgumentException;

  public abstract Boolean getWorkConserving();

  /**
   * The bandwidth bound is an UnsignedInteger32, from 0 to 4294967295, while priority is the
   * narrower UnsignedInteger16, from 0 to 65535.
   */
  public abstract void setBandwidthBound(UnsignedInteger32 bandwidthBound)
    throws IllegalArgumentException;

  public abstract UnsignedInteger32 getBandwidthBound();

  public abstract void setPriority(UnsignedInteger16 priority)
    throws IllegalArgumentException;

  public abstract UnsignedInteger16 getPriority();

  public abstract void setInstanceID(String instanceID)
    throws IllegalArgumentException;

  public abstract String getInstanceID();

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
