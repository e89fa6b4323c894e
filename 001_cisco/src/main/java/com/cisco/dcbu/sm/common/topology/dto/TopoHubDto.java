package com.cisco.dcbu.sm.common.topology.dto;

import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This represents the FC hub in the topology.
 * <p>
 * This hub is connected to only loop endport and cascading switches.
 */
public class TopoHubDto extends TopoNodeDto
{
  private static final long serialVersionUID = 1L;

  protected boolean    isCloud = false;  // this is not a hub, but a cloud icon
  /**
   * The constructor does not fill this even though the PK holds the switch key. Without
   * setSwitchPK, isMemberOfGroup passes null for the switch.
   */
  protected PKIf       switchPK = null;  // PK of the switch
  protected ArrayList  members = new ArrayList();  // primary keys of the member end ports
  protected String     ifIndexName = null;   // the ifIndexName on the Switch
  protected String     switchName = null;   // the name of the switch

  // ----------------------------------------------------------------------------------
  // construction

  /**
   * constructor of the FC Hub an Switch Port Dto class
   * @param swPK   is the primary key of the switch
   * @param ifIndex is the interface index of the switch port
   */
  public TopoHubDto(WwnKey swPK, int ifIndex)
  {
    // No model object exists for a hub, so pk is set below and presence stays true.
    super((BaseModelObject)null);
    
    // getIfIndex casts the PK back to SwitchIntKey; replacing it with another key type makes that
    // cast fail.
    this.setPK(new SwitchIntKey(swPK, ifIndex));
  }

  // ----------------------------------------------------------------------------------

  /**
   * get the name of the container
   * @return name of the container
   */
  @Override
  public String getName()
  {
    // Unset parts print as "null", e.g. a switch name set with no port name gives "<switch> null".
    return switchName + ' ' + ifIndexName;
  }

  /**
   * set the name of the switch
   * @param swName - name of the switch
   */
  public void setSwitchName(String swName)
  {
    switchName = swName;
  }

  /**
   * set the name of the switch port
   * @param ifIndexName
   */
  public void setIfIndexName(String ifIndexName)
  {
    this.ifIndexName = ifIndexName;
  }

  /**
   * this is not a hub, but a cloud icon
   * @return true = this is a cloud object, false = this is a hub object
   */
  public boolean isCloud()
  {
    return this.isCloud;
  }

  public void setCloud(boolean isCloud)
  {
    this.isCloud = isCloud;
  }

  // ----------------------------------------------------------------------------------

  public ArrayList getMembers()
  {
    // Returns the live list; changes made through it bypass the duplicate check in addMember.
    return members;
  }

  /**
   * add a node or a lun object to the hub
   * @param endPortBase (node or a lun object)
   */
  public void addMember(EndPortBase endPortBase)
  {
    if (members == null) members = new ArrayList();
    
    // endPortBase must not be null.
    PKIf nxPortPK = endPortBase.getPK();
    
    // A PK already listed, by equals, is skipped along with its VSANs, so repeated adds do not
    // grow the list.
    if (!members.contains(nxPortPK))
    {
      members.add(nxPortPK);
      
      //add the vsan membership 
      this.addVsanIds(endPortBase.getVsanMembership());
    }
  }

  // ----------------------------------------------------------------------------------

  /**
   * is the pk the pk of a member end port of the hub ?
   * @param nxPortPK - primary key of the end port
   * @return true if object is a member, false if object is not a member
   */
  public boolean isMember(PKIf nxPortPK)
  {
    if (members == null) return false;
    
    if (members.contains(nxPortPK)) return true;

    return false;
  }

  // ----------------------------------------------------------------------------------

  /**
   * get the interface index of the switch port
   * @return interface index of the switch port
   */
  public int getIfIndex()
  {
    return ((SwitchIntKey)getPK())._index;
  }

  // ----------------------------------------------------------------------------------

  /**
   * get the primary key of the switch
   * @return primary key of the switch
   */
  public PKIf getSwitchPK()
  {
    return switchPK;
  }

  /**
   * set the primary key of the switch
   * @param switchPK - primary key of the switch
   */
  public void setSwitchPK(PKIf switchPK)
  {
    this.switchPK = switchPK;
  }

  // ----------------------------------------------------------------------------------

  /**
   * is this hub / hub port a memeber of the specific group ?
   * @param group - the group to check the membership  
   * @return true = hub / hub port is a member of the group, false = hub / hub port is not a member of the group
   */
  public boolean isMemberOfGroup(GroupBase group)
  {
    if (group == null) return false;
    
    // is switch of SwitchPort a member of the group ?
    if (group.hasMember(this.getSwitchPK())) return true;

    // is the end port / fc hub port a member of the group ?
    for (Iterator iter = this.members.listIterator(); iter.hasNext();)
    {
      // Every entry is a PKIf, as only addMember fills the list.
      if (group.hasMember((PKIf)iter.next())) return true;
    }
    
    return false;
  }
}
