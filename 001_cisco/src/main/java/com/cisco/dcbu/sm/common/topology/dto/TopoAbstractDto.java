package com.cisco.dcbu.sm.common.topology.dto;

import com.cisco.dcbu.lib.util.ShortArray;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.io.Serializable;

/**
 * This represents the topology object.
 * <p>
 * The actual topology object that the containment browser shows.
 */
public abstract class TopoAbstractDto implements Serializable
{
  /**
   * TopoIslDto.toString moves the VSAN list to a new line when the endpoint, speed and status text
   * plus the VSAN text exceed this width, e.g. 45 + 20 = 65 characters.
   */
  public static final int TOOLTIP_LINE_LENGTH = 60;  // max. length of a row in the tooltip before line break
  
  protected PKIf      pk          = null;  // primary key of the object
  protected String    name        = null;  // name of the object
  protected boolean   majorAlarm  = false; // is there an major alarm on this object
  /**
   * TopoIslDto and TopoEthIslDto override the minor alarm accessors with a field of their own, so
   * this field is not read for them.
   */
  protected boolean   minorAlarm  = false; // is there an minor alarm on this object
  protected boolean   isPresent   = true;  // present in the database ??
  
  /**
   * Every setter keeps this sorted so isMemberOfVsan can binary search it; null means no VSAN list
   * was ever given.
   */
  protected ShortArray vsanIds    = null;  // list of VSAN ids that this object belongs to

  // ----------------------------------------------------------------------------------
  // construction

  /**
   * constructor of the abstract base Topology Dto class
   * @param modelObject - the model object that the Dto is based on
   */
  protected TopoAbstractDto(BaseModelObject modelObject)
  {
    // A null model object is allowed, as TopoHubDto passes one; pk then stays null and isPresent
    // stays true.
    if (modelObject != null)
    {
      this.setPK(modelObject.getPK());
      this.setPresent(modelObject.isPresent());
    }
  }

  // ----------------------------------------------------------------------------------
  // public methods

  /**
   * get the primary key of the object
   * @return primary key of the object
   */
  public PKIf getPK()
  {
    return this.pk;
  }

  /**
   * set the primary key of the object
   * @param pk the primary key of the object
   */
  public void setPK(PKIf pk)
  {
    this.pk = pk;
  }

  /**
   * get the name of the object
   * @return name of the object
   */
  public String getName()
  {
    return this.name;
  }

  /**
   * set the name of the object
   * @param name the name of the object
   */
  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * set whether or object has major alarm or not
   * @param armed - true = alarm is armed, false = alarm not armed
   */
  public void setMajorAlarm(boolean armed)
  {
    this.majorAlarm = armed;
  }

  /**
   * is the object armed with a major alarm ?
   * @return true = alarm is armed, false = alarm not armed
   */
  public boolean isMajorAlarm()
  {
     return this.majorAlarm;
  }

  /**
   * is the object armed with a minor alarm ?
   * @return true = alarm is armed, false = alarm not armed
   */
  public boolean isMinorAlarm()
  {
     return this.minorAlarm;
  }

  /**
   * set whether or object has minor alarm or not
   * @param armed - true = alarm is armed, false = alarm not armed
   */
  public void setMinorAlarm(boolean armed)
  {
    this.minorAlarm = armed;
  }

  // ----------------------------------------------------------------------------------

  public boolean isPresent()
  {
    return isPresent;
  }

  public void setPresent(boolean isPresent)
  {
    this.isPresent = isPresent;
  }
  
  // ----------------------------------------------------------------------------------

  /**
   * get an array of vsan numbers
   */
  public short[] getVsanIds()
  {
    if (vsanIds == null) return null;

    return vsanIds.toArray();
  }

  /**
   * set the list of VSAN ids of the Dto
   */
  public void setVsanIds(short[] vsanIds)
  {
    // Sorting here keeps the binary search in isMemberOfVsan valid.
    this.vsanIds = new ShortArray(vsanIds);
    this.vsanIds.sort();
  }
  
  // ----------------------------------------------------------------------------------
  
  /**
   * add a list of VSAN ids to the Dto
   */
  public void addVsanIds(short[] vsanIds)
  {
    // The first call replaces the list; later calls append and re-sort. A null array is ignored
    // only once a list exists.
    if (this.vsanIds == null) setVsanIds(vsanIds);
    else if (vsanIds != null)
    {
      this.vsanIds.add(vsanIds);
      this.vsanIds.sort();
    }
  }
  
  // ----------------------------------------------------------------------------------

  /**
   * is the object a memeber of the specific vsan ?
   * @param vsanId - vsan number
   * @return true = object is a member of the vsan, false = object is not a member
   */
  public boolean isMemberOfVsan(short vsanId)
  {
    if (vsanIds == null) return false;
    
    // Relies on the sorted order; filling vsanIds without sort() makes members go unfound.
    if (vsanIds.binarySearch(vsanId) >= 0) return true;

    return false;
  }

  // ----------------------------------------------------------------------------------

  /**
   * is the object a memeber of any of the specific vsans ?
   * @param vsans - vsan numbers to check the membership
   * @return true = object is a member of a vsan, false = object is not a member
   */
  public boolean isMemberOfVsans(short[] vsans)
  {
    if (vsans == null) return false;
    
    // Stops at the first match; an empty array returns false.
    for (int i = 0; i < vsans.length; i++)
    {
      if (isMemberOfVsan(vsans[i])) return true;
    }

    return false;
  }
}
