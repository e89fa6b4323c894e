package com.cisco.dcbu.sm.common.topology.dto;

import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.type.PKIf;

/**
 * This is the base Dto for a pair of a model object.
 * <p>
 * Used to represent Edge Links and nodes: fcNxPort<->switch, node/Lun<->hub
 */
public class TopoEdgeLinkDto extends TopoLinkDto
{
  static final long serialVersionUID = 1L;

  protected PKIf  enclosurePK = null;  // primary key of the enclosure
  protected PKIf  switchPK    = null;  // primary key of the switch
  /**
   * Filled from getEndPortPK() by the constructor and checked by isMemberOfGroup.
   */
  protected PKIf  nxPortPK    = null;  // primary key of the nx port (blade) or first NxPort
  protected PKIf  fPortPK     = null;  // primary key of the corresponding FPort
  protected boolean isISCSI   = false; // is this an iSCSI end port
  protected String  ifName    = null;  // interface name
  protected boolean isFiconCup= false; // is this a FICON CUP end port
  /**
   * Stays 0 when the end port is null or the value is never set.
   */
  protected int     ifIndex   = 0;     // corresponding interface index of the fPort
  protected boolean switchIsMDS  = false; // is switch an MDS
  protected boolean switchIsQuail = false; // is switch an QUAIL
  protected boolean isFCoE    = false; // is this a FCoE end port
  /**
   * Stored and returned as given; this class never reads its contents.
   */
  protected String  switchIfIndexToName = null; // mapping from ifIndex to name for a switch
  protected String  switchName= null;  // name of the switch
  protected long    speed     = 0;     // current operating speed
  protected short   ficonAddress = 0; // FICON address of the end port
  /**
   * Holds the array as given, while vsanIds in the base class holds a separate sorted ShortArray
   * of the same ids.
   */
  protected short[] vsanMembership = null; // list of VSAN ids that this end port belongs to
  /**
   * The constructor does not fill this; it stays null until setStatus is called.
   */
  protected String  status    = null;  // operational status of the object

  // ----------------------------------------------------------------------------------
  // construction

  /**
   * constructor of the abstract base Topology Dto class
   * @param endPort - the end port object that the Dto is based on
   */
  public TopoEdgeLinkDto(EndPortBase endPort)
  {
    // The base constructor already sets pk and presence from the end port.
    super(endPort);
    if (endPort != null)
    {
      // Only the fields below come from the end port. Name, enclosurePK, status, switchName,
      // switchIfIndexToName and the MDS, QUAIL and FCoE flags keep their defaults until a caller
      // sets them.
      this.setSwitchPK(endPort.getSwitchPK());
      this.setNxPortPK(endPort.getEndPortPK());
      this.setFPortPK(endPort.getFPortPK());
      this.setISCSI(endPort.isISCSI());
      this.setIfName(endPort.getIfName());
      this.setFiconCup(endPort.isFiconCup());
      this.setIfIndex(endPort.getIfIndex());
      this.setSpeed(endPort.getSpeed());
      this.setFiconAddress(endPort.getFiconAddress());
      // The same VSAN array feeds both vsanMembership, as given, and vsanIds, sorted for
      // isMemberOfVsan. Keep the two calls together, or getVsanMembership and isMemberOfVsan
      // disagree.
      this.setVsanMembership(endPort.getVsanMembership());
      this.setPresent(endPort.isPresent());
      this.setVsanIds(endPort.getVsanMembership());
    }
  }

  // ----------------------------------------------------------------------------------
  // public methods

  // ----------------------------------------------------------------------------------
  
  /**
   * get the pk of the enclosure
   * @return pk of the enclosure
   */
  public PKIf getEnclosurePK()
  {
    return enclosurePK;
  }

  /**
   * set the pk of the enclosure
   * @param enclosurePK - pk of the enclosure
   */
  public void setEnclosurePK(PKIf enclosurePK)
  {
    this.enclosurePK = enclosurePK;
  }

  // ----------------------------------------------------------------------------------

  /**
   * get the FiconAddress of the end port
   * @return FiconAddress
   */
  public short getFiconAddress()
  {
    return this.ficonAddress;
  }

  /**
   * set the FiconAddress of the end port
   * @param ficonAddress - FICON address of the end port
   */
  public void setFiconAddress(short ficonAddress)
  {
    this.ficonAddress = ficonAddress;
  }

  // ----------------------------------------------------------------------------------

  /**
   * get primary key of the corresponding F-Port
   * @return primary key of the corresponding F-Port
   */
  public PKIf getFPortPK()
  {
    return fPortPK;
  }

  /**
   * set primary key of the corresponding F-Port
   * @param portPK - primary key of the corresponding F-Port
   */
  public void setFPortPK(PKIf portPK)
  {
    this.fPortPK = portPK;
  }

  // ----------------------------------------------------------------------------------

  /**
   * get the interface index of the switch port
   * @return interface index of the switch port
   */
  public int getIfIndex()
  {
    return ifIndex;
  }

  /**
   * set the interface index of the switch port
   * @param ifIndex - interface index of the switch port
   */
  public void setIfIndex(int ifIndex)
  {
    this.ifIndex = ifIndex;
  }

  // ----------------------------------------------------------------------------------

  /**
   * get the ifName of the corresponding F-Port
   * @return ifName of the corresponding F-Port
   */
  public String getIfName()
  {
    return ifName;
  }

  /**
   * set the ifName of the corresponding F-Port
   * @param ifName - ifName of the corresponding F-Port
   */
  public void setIfName(String ifName)
  {
    this.ifName = ifName;
  }

  // ----------------------------------------------------------------------------------

  /**
   * is this a FICON CUP end port ?
   * @return true - this is a FICON CUP end port object
   *                false - this is not a FICON CUP end port object
   */
  public boolean isFiconCup()
  {
    return isFiconCup;
  }

  /**
   * set that this is a FICON CUP end port
   * @param isFiconCup 
   */
  public void setFiconCup(boolean isFiconCup)
  {
    this.isFiconCup = isFiconCup;
  }

  // ----------------------------------------------------------------------------------

  /**
   * is this an iSCSI end port ?
   * @return true - this is an iSCSI end port object
   *                false - this is not an iSCSI end port object
   */
  public boolean isISCSI()
  {
    return isISCSI;
  }

  /**
   * set that this is an iSCSI end port
   * @param isISCSI - is this an iSCSI end port ?
   */
  public void setISCSI(boolean isISCSI)
  {
    this.isISCSI = isISCSI;
  }

  // ----------------------------------------------------------------------------------
  
  /**
   * get primary key of the first NX Port
   * @return primary key of the first NX Port
   */
  public PKIf getNxPortPK()
  {
    return nxPortPK;
  }

  /**
   * set primary key of the first NX Port
   * @param nxPortPK - primary key of the first NX Port
   */
  public void setNxPortPK(PKIf nxPortPK)
  {
    this.nxPortPK = nxPortPK;
  }

  // ----------------------------------------------------------------------------------

  /**
   * get the operating speed
   * @return operating speed, 0, if unknown
   */
  public long getSpeed()
  {
    return speed;
  }

  /**
   * set the operating speed
   * @param speed - operating speed
   */
  public void setSpeed(long speed)
  {
    this.speed = speed;
  }

  // ----------------------------------------------------------------------------------

  /**
   * get the operational status of the object
   * @return operational status string
   */
  public String getStatus()
  {
    return status;
  }

  /**
   * set the operational status of the object
   * @param status - operational status string
   */
  public void setStatus(String status)
  {
    this.status = status;
  }

  // ----------------------------------------------------------------------------------

  /**
   * get the mapping of ifIndex to name of the connected switch
   * @return mapping of ifIndex to name of the connected switch
   */
  public String getSwitchIfIndexToName()
  {
    return switchIfIndexToName;
  }

  /**
   * set the mapping of ifIndex to name for the connected switch
   * @param switchIfIndexToName
   */
  public void setSwitchIfIndexToName(String switchIfIndexToName)
  {
    this.switchIfIndexToName = switchIfIndexToName;
  }

  // ----------------------------------------------------------------------------------

  /**
   * is the connected switch an MDS switch ?
   * @return true, if this is an MDS switch, else false
   */
  public boolean isSwitchIsMDS()
  {
    return this.switchIsMDS;
  }

  /**
   * set that the connected switch is a MDS switch
   * @param switchIsMDS
   */
  public void setSwitchIsMDS(boolean switchIsMDS)
  {
    this.switchIsMDS = switchIsMDS;
  }

  // ----------------------------------------------------------------------------------

  /**
   * is the connected switch a QUAIL switch ?
   * @return true, if this is a QUAIL switch, else false
   */
  public boolean isSwitchIsQuail()
  {
    return this.switchIsQuail;
  }

  /**
   * set that the connected switch is a QUAIL switch
   * @param switchIsQuail
   */
  public void setSwitchIsQuail(boolean switchIsQuail)
  {
    this.switchIsQuail = switchIsQuail;
  }

  // ----------------------------------------------------------------------------------

  /**
   * is this a FCoE end port ?
   * @return true - this is a FCoE end port object
   *                false - this is not a FCoE end port object
   */
  public boolean isFCoE()
  {
    return isFCoE;
  }

  /**
   * set that this is an is FCoE end port
   * @param isFCoE
   */
  public void setIsFCoE(boolean isFCoE)
  {
    this.isFCoE = isFCoE;
  }
  
  // ----------------------------------------------------------------------------------

  /**
   * get the name of the switch
   * @return name of the switch
   */
  public String getSwitchName()
  {
    return switchName;
  }

  /**
   * set the name of the switch
   * @param switchName - name of the switch
   */
  public void setSwitchName(String switchName)
  {
    this.switchName = switchName;
  }

  // ----------------------------------------------------------------------------------

  /**
   * get primary key of the switch
   * @return primary key of the switch
   */
  public PKIf getSwitchPK()
  {
    return switchPK;
  }

  /**
   * set primary key of the switch
   * @param switchPK - primary key of the switch
   */
  public void setSwitchPK(PKIf switchPK)
  {
    this.switchPK = switchPK;
  }

  
  // ----------------------------------------------------------------------------------

  /**
   * get an array of vsan numbers
   */
  public short[] getVsanMembership()
  {
    // Returns the stored array itself, so a caller changing it also changes this object.
    return vsanMembership;
  }

  /**
   * set the list of VSAN ids of the end port
   */
  public void setVsanMembership(short[] vsanMembership)
  {
    // Does not touch vsanIds; isMemberOfVsan keeps answering from the list given at construction
    // or by setVsanIds and addVsanIds.
    this.vsanMembership = vsanMembership;
  }
  
  // ----------------------------------------------------------------------------------

  /**
   * is this end port a memeber of the specific group ?
   * @param group - the group to check the membership  
   * @return true = end port is a member of the group, false = end port is not a member of the group
   */
  public boolean isMemberOfGroup(GroupBase group)
  {
    // Either end is enough: the switch or the nx port. fPortPK and enclosurePK are not checked.
    if (group == null) return false;
    
    // is the switch a member of the group ?
    if (group.hasMember(this.getSwitchPK())) return true;

    // is the nx port a member of the group ?
    if (group.hasMember(this.getNxPortPK())) return true;

    return false;
  }
  
  // ----------------------------------------------------------------------------------
}
