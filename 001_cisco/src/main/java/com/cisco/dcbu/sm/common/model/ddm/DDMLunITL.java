package com.cisco.dcbu.sm.common.model.ddm;

import com.cisco.dcbu.sm.common.model.EndPortBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * LUN DDM ITL Model
 * Stores couple of LUN ITL, host and storage end ports
 * and SSM supporting
 */
public class DDMLunITL implements Serializable, Comparable, Cloneable
{
   
    static final long serialVersionUID = 1;

    /**
    * Initator end point
    */
    private EndPortBase m_initator;

    /**
    *target LUN device
    */
    private EndPortBase m_target;

  /**
   * SSM supporting this ITL
   */
    DDMSwitch m_switch;

    /**
     * Kept sorted by LUN number through addLun, and holds at most one LUN per number.
     */
    List luns = new ArrayList();

    boolean isASLClassified;

    public EndPortBase getInitator() {
      return m_initator;
    }

    public void setInitator(EndPortBase initator) {
      m_initator = initator;
    }

    /**
     * Reads the same field as getTarget; setTaget and setTarget both write m_target.
     */
    public EndPortBase getTaget() {
      return m_target;
    }

    public void setTaget(EndPortBase taget) {
      m_target = taget;
    }

    /**
     * Returns null, not an empty array, when no LUNs have been added.
     */
    public DDMLun[] getLuns() {
      return luns.size() != 0 ? (DDMLun[]) luns
          .toArray(new DDMLun[luns.size()]) : null;
    }

    /*
     * This call sets the LUN attributes to ITL
     */
    public void setLuns(DDMLun[] inluns) {
      // call add
      for (int i = 0; i < inluns.length; i++) {
        // Adds to any existing LUNs instead of replacing them. A null array throws
        // NullPointerException.
        addLun(inluns[i]);
      }
    }

    /*
     * This call adds LUN to the List. However, it preserves
     * the order and keeps it the list sorted.
     */
    public void addLun(DDMLun inlun) {
      // binarySearch returns -(insertion point)-1 when the number is absent, so -index-1 is the
      // sorted slot. For example, adding 3 to [2,5] returns -2 and inserts at 1. A LUN whose
      // number is already present is ignored.
      int index = Collections.binarySearch(luns, inlun);
      if( index < 0 ) {
      luns.add(-index-1, inlun);
      }
    }

    public DDMSwitch getSwitch() {
      return m_switch;
    }

    public void setSwitch(DDMSwitch switch1) {
      m_switch = switch1;
    }

    /*
     * This call kindly formats the Objects, so that it can be
     * viewed by user easily while tracking it.
     */
    public String toString() {
      // Needs the initiator, the target, the switch and its SSM card all set, or this throws
      // NullPointerException.
      StringBuffer buf = new StringBuffer(m_initator.getPK().toString());
      buf.append(", ");
      buf.append(m_target.getPK());
      buf.append(", ");
      buf.append(m_switch.getSwitch().getName());
      buf.append(", Module ");
      buf.append(m_switch.getSsmCard().getSlotId());

      return buf.toString();
    }

    public String getDetail() {
      StringBuffer buf = new StringBuffer(m_initator.getPK().toString());
      buf.append(", ");
      buf.append(m_target.getPK());
      buf.append(", ");
      buf.append(m_switch.getDetail());

      return buf.toString();
    }

    public boolean isSameIT(Object obj)
      {
        // obj must be a DDMLunITL. Two ITLs match only when both the initiator and the target end
        // port keys are equal; LUNs and switch are not compared.
        DDMLunITL itlo = (DDMLunITL) obj;

        // If both the Initiator and Target End Port does not match
        // we need to return false
        if (!itlo.getInitator().getEndPortPK().equals(
            getInitator().getEndPortPK()))
        {
          return(false);
        }
        else if (!itlo.getTarget().getEndPortPK()
            .equals(getTarget().getEndPortPK()))
        {
          return(false);
        }

        return(true);
      }

    /*
     * This is used in the Collection sort to order ITLs by
     * the number of luns, the one with more luns first
     */
    public int compareTo(Object obj)
    {
      // The comparison is reversed, so an ascending sort puts the ITL with more LUNs first; equal
      // counts compare as 0.
      DDMLunITL itlo = (DDMLunITL) obj;
      if (itlo.luns.size() > luns.size())
      {
        return(1);
      }
      else if (itlo.luns.size() == luns.size())
      {
        return(0);
      }
      else
      {
        return(-1);
      }
    }
    
    public boolean isASLClassified() {
      return isASLClassified;
    }

    public void setASLClassified(boolean isASLClassified) {
      this.isASLClassified = isASLClassified;
    }

    public EndPortBase getTarget() {
      return m_target;
    }

    public void setTarget(EndPortBase target) {
      m_target = target;
    }
}
