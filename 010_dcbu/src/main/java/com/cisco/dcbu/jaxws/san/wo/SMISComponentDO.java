/*
 * A field-bound JAXB and serializable holder for one component's db id, name, disk rows, last-seen
 * text and presence flag.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * SMISComponentDO represents a storage component and its list of disks
 */
@XmlType(name = "StorageComponent")
@XmlAccessorType(XmlAccessType.FIELD)
public class SMISComponentDO implements Serializable
{
  long dbid;
  String name;
  /**
   * Stored and returned as the caller's array, so changing its elements after setDiskList also
   * changes this object's content.
   */
  SMISDiskRowDO[] diskList;
  /**
   * Kept as text; nothing here parses it as a date.
   */
  String lastSeen;
  /**
   * Defaults to false until setPresent is called.
   */
  boolean present;

  public long getDbid()
  {
    return dbid;
  }

  public void setDbid(long dbid)
  {
    this.dbid = dbid;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public SMISDiskRowDO[] getDiskList()
  {
    return diskList;
  }

  public void setDiskList(SMISDiskRowDO[] diskList)
  {
    this.diskList = diskList;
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
