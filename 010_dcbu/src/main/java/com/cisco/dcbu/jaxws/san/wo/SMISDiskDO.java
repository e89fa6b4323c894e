/*
 * Carries one disk's identity, capacity, speed, hardware identification and mappings for XML and
 * Java serialization, with no logic beyond getters and setters. lunList holds SMISDiskLunMappingDO
 * entries, each naming a LUN and its pool, and poolList holds pool mappings. One disk object
 * therefore carries its LUN and pool links along with it.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * SMISDiskDO provides details for a disk device.
 */
@XmlType(name = "Disk")
@XmlAccessorType(XmlAccessType.FIELD)
public class SMISDiskDO implements Serializable
{
  private static final long serialVersionUID = 1L;

  long dbId;
  String diskName;
  String driveType;
  /**
   * Capacities, the sector count and the speeds are longs stored exactly as given. Nothing here
   * converts units or checks that raw and user capacity agree, and an unset value reads as 0.
   */
  long rawCapacity;
  long userCapacity;
  long userSectors;
  String raidType;
  String manufacturer;
  String model;
  /**
   * The hardware identifiers are free-form Strings and stay null until set.
   */
  String serialNumber;
  String partNumber;
  String firmwareRev;
  long currSpeed;
  long maxSpeed;
  /**
   * Field access binds each array as repeated elements named after the field. The setters store,
   * and the getters return, the same array reference, so edits to its elements are visible through
   * this object.
   */
  SMISDiskLunMappingDO[] lunList;
  SMISDiskPoolMappingDO[] poolList;
  /**
   * Text rather than a date type; nothing here parses it.
   */
  String lastSeen;
  /**
   * False by default, so a disk built without a call to setPresent reads as not present.
   */
  boolean present;

  public long getDbId()
  {
    return dbId;
  }

  public void setDbId(long dbId)
  {
    this.dbId = dbId;
  }

  public String getDiskName()
  {
    return diskName;
  }

  public void setDiskName(String diskName)
  {
    this.diskName = diskName;
  }

  public String getDriveType()
  {
    return driveType;
  }

  public void setDriveType(String driveType)
  {
    this.driveType = driveType;
  }

  public long getRawCapacity()
  {
    return rawCapacity;
  }

  public void setRawCapacity(long rawCapacity)
  {
    this.rawCapacity = rawCapacity;
  }

  public long getUserCapacity()
  {
    return userCapacity;
  }

  public void setUserCapacity(long userCapacity)
  {
    this.userCapacity = userCapacity;
  }

  public long getUserSectors()
  {
    return userSectors;
  }

  public void setUserSectors(long userSectors)
  {
    this.userSectors = userSectors;
  }

  public String getRaidType()
  {
    return raidType;
  }

  public void setRaidType(String raidType)
  {
    this.raidType = raidType;
  }

  public String getManufacturer()
  {
    return manufacturer;
  }

  public void setManufacturer(String manufacturer)
  {
    this.manufacturer = manufacturer;
  }

  public String getModel()
  {
    return model;
  }

  public void setModel(String model)
  {
    this.model = model;
  }

  public String getSerialNumber()
  {
    return serialNumber;
  }

  public void setSerialNumber(String serialNumber)
  {
    this.serialNumber = serialNumber;
  }

  public String getPartNumber()
  {
    return partNumber;
  }

  public void setPartNumber(String partNumber)
  {
    this.partNumber = partNumber;
  }

  public String getFirmwareRev()
  {
    return firmwareRev;
  }

  public void setFirmwareRev(String firmwareRev)
  {
    this.firmwareRev = firmwareRev;
  }

  public long getCurrSpeed()
  {
    return currSpeed;
  }

  public void setCurrSpeed(long currSpeed)
  {
    this.currSpeed = currSpeed;
  }

  public long getMaxSpeed()
  {
    return maxSpeed;
  }

  public void setMaxSpeed(long maxSpeed)
  {
    this.maxSpeed = maxSpeed;
  }

  public SMISDiskLunMappingDO[] getLunList()
  {
    return lunList;
  }

  public void setLunList(SMISDiskLunMappingDO[] lunList)
  {
    this.lunList = lunList;
  }

  public SMISDiskPoolMappingDO[] getPoolList()
  {
    return poolList;
  }

  public void setPoolList(SMISDiskPoolMappingDO[] poolList)
  {
    this.poolList = poolList;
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
