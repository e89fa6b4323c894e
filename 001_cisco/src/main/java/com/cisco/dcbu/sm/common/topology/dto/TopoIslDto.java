package com.cisco.dcbu.sm.common.topology.dto;

import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.type.PKIf;

public class TopoIslDto extends TopoLinkDto
{
  static final long serialVersionUID = 1L;

  protected PKIf  switch1PK = null;  // primary key of the switch 1
  protected PKIf  switch2PK = null;  // primary key of the switch 2
  protected boolean isFCIP  = false; // is this an FCIP ISL
  protected boolean isPortChannel = false; // is this an port channel object
  protected String switch1Name= null;  // name of the switch 1
  protected String ifIndex2Name = null;// name of the ifIndex 2
  protected String switch2Name= null;  // name of the switch 2
  protected String ifIndex1Name = null;// name of the ifIndex 1
  protected long    speed     = 0;     // current operating speed
  /**
   * Shadows minorAlarm of TopoAbstractDto; the overrides below use only this field.
   */
  protected boolean isMinorAlarm = false;  // is there an minor alarm on this object
  protected String  status    = null;  // operational status of the object

  protected String vsansAsString= null; // comma-seperated list of vsans that this object belongs to
  /**
   * Above 0, toString prints the port channel member links on their own line.
   */
  protected int    childCount = 0;      // number of child isl's
  protected String pcMemberLinksAsString = null; // comma-seperated list of switch1port<->switch2port for all pc member links
  /**
   * The same links with switch 2 first, printed when toString is called with swap true.
   */
  protected String pcMemberLinksAsStringSwap = null; // comma-seperated list of switch2port<->switch1port for all pc member links
  /**
   * More than one gives the "VSANs:" label in toString, otherwise "VSAN ".
   */
  protected int     numVsans    = 0;   // the number of VSANs on this isl
  protected int     operMode    = 0;  // operational mode of the ISL
  
  protected boolean isDWDM = false;   // is abstraction of FCIP notion at layer above
  
  // ----------------------------------------------------------------------------------
  // construction

  /**
   * constructor of the abstract base Topology Dto class
   * @param isl - the ISL object that the Dto is based on
   */
  public TopoIslDto(IslBase isl)
  {
    super(isl);
    if (isl != null)
    {
      // The minor alarm is cleared only when the cause equals 2 and, for a present ISL,
      // hasPCdegraded() is false; every other cause, including 108, sets it.
      if (isl.getOperStatusCause() == 108)
      {
         this.setMinorAlarm(true);
      }
      // check if it is a  port channel and has a member issue
      else if (isl.isPresent() && isl.hasPCdegraded())
      {
         this.setMinorAlarm(true);
      }
      // any other known oper status cause is an issue of this isl
      else if(isl.getOperStatusCause() != 2)
      {
        this.setMinorAlarm(true);
      }
      else
      {
        this.setMinorAlarm(false);
      }
      this.setSpeed(isl.getSpeed());
      // The VSANs are kept in three forms: text for the tooltip, a count for its label, and sorted
      // ids for isMemberOfVsan.
      this.setVsansAsString(isl.getVsansAsString());
      this.setChildCount(isl.getChildCount());
      this.setNumVsans(isl.getNumVsans());
      this.setOperMode(isl.getOperMode());
      this.setVsanIds(isl.getVsanIds());
      this.setDWDM(isl.isDWDM());
    }
  }

  // ----------------------------------------------------------------------------------
  // public methods

  public int getChildCount()
  {
    return childCount;
  }

  public void setChildCount(int leafCount)
  {
    this.childCount = leafCount;
  }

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

  public boolean isFCIP()
  {
    return isFCIP;
  }

  public void setFCIP(boolean isFcip)
  {
    this.isFCIP = isFcip;
  }
  
  // ----------------------------------------------------------------------------------
  /**
   * is this fcip isl supposed to be ignored visually and flattened in the display
   * @return true/false
   */
  public boolean isDWDM()
  {
    return this.isDWDM;
  }
  
  public void setDWDM(boolean isDWDM)
  {
    this.isDWDM = isDWDM;
  }  
  
  // ----------------------------------------------------------------------------------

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

  // ----------------------------------------------------------------------------------

  public boolean isPortChannel()
  {
    return isPortChannel;
  }

  public void setPortChannel(boolean isPC)
  {
    this.isPortChannel = isPC;
  }
  
  // ----------------------------------------------------------------------------------
  
  public int getNumVsans()
  {
    return numVsans;
  }
  
  public void setNumVsans(int numVsans)
  {
    this.numVsans = numVsans;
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

  public String getVsansAsString()
  {
    return vsansAsString;
  }

  public void setVsansAsString(String vsansAsString)
  {
    this.vsansAsString = vsansAsString;
  }

  // ----------------------------------------------------------------------------------

  /**
   * ToopTip / StatusBar: To get a string representation of isl
   * @param swap - true, if element is switch2<->switch1
   */
  public String toString(boolean swap)
  {
    StringBuffer sb = new StringBuffer();
    boolean lineBreak = false;
    
    // name of endpoints switch1<->switch2
    if (!swap)
    {
      // Names and ports not yet set print as "null".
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
      // Integer division by 1,000,000, e.g. a speed of 10,000,000,000 is passed on as 10000; a
      // zero speed is left out.
      sb.append(", "+ MibVariableFormat.highSpeed(this.getSpeed()/1000000L));
    }
    
    // status - if not present, then status is unknown
    if (!this.isPresent() || this.isMinorAlarm())
    {
      sb.append(", "+ this.getStatus());
    }

    // line break
    String vsans;
    // A null VSAN string throws here and is caught, so vsans becomes empty and lineBreak keeps
    // false.
    try
    {
      vsans = this.getVsansAsString();
      // E.g. 50 characters of endpoint text and a 15-character VSAN list give 65 > 60, so the
      // VSANs go on the next line.
      lineBreak = (sb.length()+vsans.length()) > TopoAbstractDto.TOOLTIP_LINE_LENGTH;
    }
    catch (Exception exc) {vsans = "";}
    
    // child count
    if (this.getChildCount() > 0)
    {
      // Member links start on a new line, and lineBreak is forced so the VSAN label follows on a
      // line of its own.
      sb.append("\n");
      
      if (!swap)
      {
        sb.append(this.getPcMemberLinksAsString());
      }
      else
      {
        sb.append(this.getPcMemberLinksAsStringSwap());
      }

      lineBreak = true;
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

    // mode
    if (this.getNumVsans() > 1)
    {
      sb.append("VSANs:");
    }
    else
    {
      // trunking E port
      if (this.getOperMode() == 12)
      {
        sb.append("TE, ");
      }
      sb.append("VSAN ");
    }

    // VSAN list
    if (vsans.length() > 100)
    {
      sb.append(vsans.substring(0, 100));
    }
    else
    {
      sb.append(vsans);
    }

    return sb.toString();
  }

  // ----------------------------------------------------------------------------------
  
  public String getPcMemberLinksAsString()
  {
    return pcMemberLinksAsString;
  }

  public void setPcMemberLinksAsString(String pcMemberLinksAsString)
  {
    this.pcMemberLinksAsString = pcMemberLinksAsString;
  }

  // ----------------------------------------------------------------------------------
  
  public String getPcMemberLinksAsStringSwap()
  {
    return pcMemberLinksAsStringSwap;
  }

  public void setPcMemberLinksAsStringSwap(String pcMemberLinksAsStringSwap)
  {
    this.pcMemberLinksAsStringSwap = pcMemberLinksAsStringSwap;
  }

  // ----------------------------------------------------------------------------------

  /**
   * is this ISL a memeber of the specific group ?
   * @param group - group to check the membership
   * @return true = isl is a member of the group, false = isl is not a member
   */
  public boolean isMemberOfGroup(GroupBase group)
  {
    // Both switches must be in the group; one end alone is not enough.
    if (group == null) return false;
    
    // both switches of the ISL have to be part of the group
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
