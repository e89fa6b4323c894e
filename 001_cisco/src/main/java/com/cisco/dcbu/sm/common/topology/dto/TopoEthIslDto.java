package com.cisco.dcbu.sm.common.topology.dto;

import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.sm.common.model.EthIslBase;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.type.PKIf;

public class TopoEthIslDto extends TopoLinkDto
{
  static final long serialVersionUID = 1L;

  protected PKIf  switch1PK   = null;  // primary key of the switch 1
  protected PKIf  switch2PK   = null;  // primary key of the switch 2
  protected String switch1Name= null;  // name of the switch 1
  protected String ifIndex2Name = null;// name of the ifIndex 2
  protected String switch2Name= null;  // name of the switch 2
  protected String ifIndex1Name = null;// name of the ifIndex 1
  protected long    speed     = 0;     // current operating speed
  /**
   * Shadows minorAlarm of TopoAbstractDto; the overrides below read and write only this field.
   */
  protected boolean isMinorAlarm = false;  // is there an minor alarm on this object
  protected String  status    = null;  // operational status of the object

  protected String  vsansAsString         = null; // comma-seperated list of vsans that this object belongs to
  protected int     operMode    = 0;  // operational mode of the ISL
  
  // ----------------------------------------------------------------------------------
  // construction

  /**
   * constructor of the abstract base Topology Dto class
   * @param eth_IslBase - the Ethernet ISL object that the Dto is based on
   */
  public TopoEthIslDto(EthIslBase eth_IslBase)
  {
    super(eth_IslBase);
    // Only speed, oper mode and the alarm are taken from the model; switch PKs, names, interface
    // names and status are set by the caller.
    if (eth_IslBase != null)
    {
      // Always starts without a minor alarm, unlike TopoIslDto, which derives it from the oper
      // status cause.
      this.setMinorAlarm(false);
      this.setSpeed(eth_IslBase.getSpeed());
      this.setOperMode(eth_IslBase.getOperMode());
    }
  }

  // ----------------------------------------------------------------------------------
  // public methods

  public String getIfIndex1Name()
  {
    return ifIndex1Name;
  }

  public void setIfIndex1Name(String ifIndex1Name)
  {
    this.ifIndex1Name = ifIndex1Name;
  }

  public String getIfIndex2Name()
  {
    return ifIndex2Name;
  }

  public void setIfIndex2Name(String ifIndex2Name)
  {
    this.ifIndex2Name = ifIndex2Name;
  }

  // ----------------------------------------------------------------------------------

  /**
   * is there a minor alarm on this Eth ISL ?
   * @return true/false
   */
  @Override
  public boolean isMinorAlarm()
  {
    return this.isMinorAlarm;
  }
  
  @Override
  public void setMinorAlarm(boolean isMinorAlarm)
  {
    this.isMinorAlarm = isMinorAlarm;
  }

  public int getOperMode()
  {
    return operMode;
  }
  
  public void setOperMode(int operMode)
  {
    this.operMode = operMode;
  }
  
  // ----------------------------------------------------------------------------------

  public long getSpeed()
  {
    return speed;
  }

  public void setSpeed(long speed)
  {
    this.speed = speed;
  }

  // ----------------------------------------------------------------------------------

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  // ----------------------------------------------------------------------------------

  public String getSwitch1Name()
  {
    return switch1Name;
  }

  public void setSwitch1Name(String switch1Name)
  {
    this.switch1Name = switch1Name;
  }

  // ----------------------------------------------------------------------------------

  public PKIf getSwitch1PK()
  {
    return switch1PK;
  }

  public void setSwitch1PK(PKIf switch1PK)
  {
    this.switch1PK = switch1PK;
  }

  // ----------------------------------------------------------------------------------

  public String getSwitch2Name()
  {
    return switch2Name;
  }

  public void setSwitch2Name(String switch2Name)
  {
    this.switch2Name = switch2Name;
  }

  // ----------------------------------------------------------------------------------

  public PKIf getSwitch2PK()
  {
    return switch2PK;
  }

  public void setSwitch2PK(PKIf switch2PK)
  {
    this.switch2PK = switch2PK;
  }

  // ----------------------------------------------------------------------------------

  /**
   * To get a string representation of the Eth ISL to be
   * shown in tooltip, StatusBar
   * @param swap - true, if element is switch2<->switch1
   */
  public String toString(boolean swap)
  {
    StringBuffer sb = new StringBuffer();
    boolean lineBreak = false;
    
    // name of endpoints
    if (!swap)
    {
      // A name not yet set is appended as the text "null", since StringBuffer.append prints a null
      // string that way.
      sb.append(this.getSwitch1Name()).append(',').append(this.getIfIndex1Name()).
      append(" <-> ").append(this.getSwitch2Name()).append(',').append(this.getIfIndex2Name());
    }
    else
    {
      sb.append(this.getSwitch2Name()).append(',').append(this.getIfIndex2Name()).
        append(" <-> ").append(this.getSwitch1Name()).append(',').append(this.getIfIndex1Name());
    }

    // speed
    if (this.getSpeed() != 0)
    {
      // Speed is divided by 1,000,000 with integer division before formatting, e.g. 10,000,000,000
      // becomes 10000; a zero speed is left out.
      sb.append(", "+ MibVariableFormat.highSpeed(this.getSpeed()/1000000L));
    }
    
    // status
    if (!this.isPresent() || this.isMinorAlarm())
    {
      // Status is shown only for an absent or alarmed link; a null status prints as "null".
      sb.append(", "+ this.getStatus());
    }

    // line break
    if (lineBreak)
    {
      sb.append("\n");
    }
    else
    {
      sb.append(", ");
    }

    return sb.toString();
  }

  // ----------------------------------------------------------------------------------

  /**
   * is this ISL a memeber of the specific group ?
   * @param group - group to check the membership
   * @return true = isl is a member of the group, false = isl is not a member
   */
  public boolean isMemberOfGroup(GroupBase group)
  {
    // Both switches must be in the group; one end alone is not enough, unlike TopoEdgeLinkDto.
    if (group == null) return false;
    
    // both EndPoints of Eth IsL have to be part of the group
    if (group.hasMember(this.getSwitch1PK()))
    {
      if (group.hasMember(this.getSwitch2PK()))
      {
        return true;
      }
    }

    return false;
  }
}
