package com.cisco.dcbu.sm.common.topology.dto;

import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.GroupBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This represents the topology object.
 * <p>
 * The actual topology object that the containment browser shows.
 */
public class TopoEnclosureDto extends TopoNodeDto
{
  static final long serialVersionUID = 1L;

  /**
   * Holds TopoNxPortDto objects in insertion order; the casts in this class rely on every entry
   * being one.
   */
  protected List    endPortDtoList = new ArrayList();   // list of all the end ports of the enclosure

  // ----------------------------------------------------------------------------------
  // construction

  /**
   * constructor of the enclosure Dto class
   * @param enclosure - the enclosure object that the Dto is based on
   */
  public TopoEnclosureDto(EnclosureBase enclosure)
  {
    super(enclosure);
    if (enclosure != null)
    {
      this.setName(enclosure.getName());
      // A null enclosure leaves name and icon unset.
      this.setIconName("16x16-AdapterCard.gif");
    }
  }

  // ----------------------------------------------------------------------------------
  // public methods

  /**
   * add another end port object to the enclosure
   * @param endPort - end port object to be added
   */
  public void addEndPort(TopoNxPortDto endPort)
  {
    // Nulls are dropped so the loops below never meet one; duplicates are kept.
    if (endPort != null) this.endPortDtoList.add(endPort);
  }  

  // ----------------------------------------------------------------------------------

  /**
   * get the first end port that was added to the enclosure
   * @return first NxPort object of the enclosure
   */
  public TopoNxPortDto getFirstEndPort()
  {
    // Returns null for an enclosure without end ports.
    if ((endPortDtoList == null) || (endPortDtoList.size() == 0)) return null;
    
    return (TopoNxPortDto)endPortDtoList.get(0);
  }  

  // ----------------------------------------------------------------------------------

  /**
   * is this a virtualized adapter card ?
   * @return true = this is a virtualized adapter card object
   *                false = this is not a virtualized adapter card object
   */
  public boolean isVirtualized()
  {
    TopoNxPortDto endPortDto = null;
    
    // True as soon as one end port is virtualized; an enclosure without end ports gives false.
    for (Iterator iter = (Iterator)this.endPortDtoList.listIterator(); iter.hasNext();)
    {
      endPortDto = (TopoNxPortDto)iter.next();
      if (endPortDto.isVirtualized()) return true;
    }

    return false;
  }  

  // ----------------------------------------------------------------------------------

  /**
   * is this adapter card a memeber of the specific group ?
   * @param group - the group to check the membership  
   * @return true = end port is a member of the group, false = end port is not a member of the group
   */
  public boolean isMemberOfGroup(GroupBase group)
  {
    if (group == null) return false;
    
    TopoNxPortDto endPortDto = null;
    // The card counts as a member if the switch, or the PK, of any one of its end ports is in the
    // group.
    for (Iterator iter = (Iterator)this.endPortDtoList.listIterator(); iter.hasNext();)
    {
      endPortDto = (TopoNxPortDto)iter.next();

      // is switch of the adapter card a member of the group ?
      if (group.hasMember(endPortDto.getSwitchPK())) return true;

      // is any end port of the adapter card a member of the group ?
      if (group.hasMember(endPortDto.getPK())) return true;
    }

    return false;
  }
}
