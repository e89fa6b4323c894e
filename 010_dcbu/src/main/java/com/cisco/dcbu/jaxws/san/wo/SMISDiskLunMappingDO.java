/*
 * Records one link from a disk to a LUN, with the LUN's db id, id and name and a pool's db id and
 * name; it is the element type of SMISDiskDO.lunList.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DiskLun")
@XmlAccessorType(XmlAccessType.FIELD)
public class SMISDiskLunMappingDO implements Serializable
{
  /**
   * unique long for interface Serializable
   */
  private static final long serialVersionUID = 1L;
  long dbId;
  /**
   * lunDbId (long) and lunId (String) are separate values with separate setters; setting one never
   * updates the other.
   */
  long lunDbId;
  String lunId;
  String lunName;
  /**
   * The pool details are copied into this row as plain values, so they do not follow later changes
   * made elsewhere.
   */
  long poolDbId;
  String poolName;
  String lastSeen;
  boolean present;

  public long getDbId()
  {
    return dbId;
  }

  public void setDbId(long dbId)
  {
    this.dbId = dbId;
  }

  public long getLunDbId()
  {
    return lunDbId;
  }

  public void setLunDbId(long lunDbId)
  {
    this.lunDbId = lunDbId;
  }

  public String getLunId()
  {
    return lunId;
  }

  public void setLunId(String lunId)
  {
    this.lunId = lunId;
  }

  public String getLunName()
  {
    return lunName;
  }

  public void setLunName(String lunName)
  {
    this.lunName = lunName;
  }

  public long getPoolDbId()
  {
    return poolDbId;
  }

  public void setPoolDbId(long poolDbId)
  {
    this.poolDbId = poolDbId;
  }

  public String getPoolName()
  {
    return poolName;
  }

  public void setPoolName(String poolName)
  {
    this.poolName = poolName;
  }

  public String getLastSeen()
  {
    return lastSeen;
  }

  public void setLastSeen(String lastSeen)
  {
    this.lastSeen = lastSeen;
  }

  public boolean isPresent()
  {
    return present;
  }

  public void setPresent(boolean present)
  {
    this.present = present;
  }
}
