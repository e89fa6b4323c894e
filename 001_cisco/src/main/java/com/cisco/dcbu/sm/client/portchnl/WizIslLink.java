/*
 * Presents an ISL or an NPV link through one set of accessors: the core switch and F port map to
 * side 1, and the edge switch and NP port map to side 2. equals matches links by switch address
 * and interface index in either direction. compare orders links by the side 1 index, then by the
 * side 2 index.
 */
package com.cisco.dcbu.sm.client.portchnl;

import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.Comparator;

// Wraps an ISL or NPV link for list display and comparison.
public class WizIslLink implements Comparator, Comparable {
  AbstractModelObject _link;
  boolean _autoPChnl1;
  boolean _autoPChnl2;

  public WizIslLink(AbstractModelObject lnk) {
    _link = lnk;
  }

  public boolean isNpvLink() {
    return _link instanceof NpvLink;
  }

  public Switch getSwitch1() {
    boolean npvLnk = _link instanceof NpvLink;
    return npvLnk ? ((NpvLink) _link).getCoreSwitch() : ((Isl) _link)
      .getSwitch1();

  }

  public Switch getSwitch2() {
    boolean npvLnk = _link instanceof NpvLink;
    return npvLnk ? ((NpvLink) _link).getEdgeSwitch() : ((Isl) _link)
      .getSwitch2();
  }

  public int getIfIndex1() {
    boolean npvLnk = _link instanceof NpvLink;
    return npvLnk ? ((NpvLink) _link).getFPortIfIndex() : ((Isl) _link)
      .getIfIndex1();
  }

  public int getIfIndex2() {
    boolean npvLnk = _link instanceof NpvLink;
    return npvLnk ? ((NpvLink) _link).getNpPortIfIndex() : ((Isl) _link)
      .getIfIndex2();
  }

  public boolean isTrunk() {
    boolean npvLnk = _link instanceof NpvLink;
    return npvLnk ? ((NpvLink) _link).isTrunk() : ((Isl) _link).isTrunk();
  }

  /**
   * The label is the side 1 name, a dash and the side 2 name, and only ISLs can get the Auto
   * Created mark.
   */
  public String toString() {
    boolean npvLnk = _link instanceof NpvLink;
    StringBuffer buf = new StringBuffer();
    buf.append(npvLnk ? ((NpvLink) _link).getFPortIfname() : ((Isl) _link)
      .getIfIndex1Name());
    buf.append(" - ");
    buf.append(npvLnk ? ((NpvLink) _link).getNpPortIfname() : ((Isl) _link)
      .getIfIndex2Name());

    if (!npvLnk && ((Isl) _link).isAutoCreated())
      buf.append(" (Auto Created)");

    return buf.toString();
  }

  /**
   * The link type is taken from this object only, so comparing an ISL wrapper with an NPV wrapper
   * throws ClassCastException, and a null argument throws NullPointerException.
   */
  public boolean equals(Object ref) {
    WizIslLink dest = (WizIslLink) ref;

    boolean npvLnk = _link instanceof NpvLink;

    Switch swA = npvLnk ? ((NpvLink) _link).getCoreSwitch() : ((Isl) _link)
      .getSwitch1();
    Switch swADest = npvLnk ? ((NpvLink) dest._link).getCoreSwitch()
      : ((Isl) dest._link).getSwitch1();

    Switch swB = npvLnk ? ((NpvLink) _link).getEdgeSwitch() : ((Isl) _link)
      .getSwitch2();
    Switch swBDest = npvLnk ? ((NpvLink) dest._link).getEdgeSwitch()
      : ((Isl) dest._link).getSwitch2();

    int ifIndex1 = npvLnk ? ((NpvLink) _link).getFPortIfIndex() : ((Isl) _link)
      .getIfIndex1();
    int ifIndex2 = npvLnk ? ((NpvLink) _link).getNpPortIfIndex() : ((Isl) _link)
      .getIfIndex2();

    int ifIndexDst1 = npvLnk ? ((NpvLink) dest._link).getFPortIfIndex()
      : ((Isl) dest._link).getIfIndex1();
    int ifIndexDst2 = npvLnk ? ((NpvLink) dest._link).getNpPortIfIndex()
      : ((Isl) dest._link).getIfIndex2();

    // Example: a link from A port 5 to B port 7 equals a link from B port 7 to A port 5, because
    // the second clause swaps both the switches and the indexes.
    return (swA.getInetAddress().equals(swADest.getInetAddress())
        && swB.getInetAddress().equals(swBDest.getInetAddress()) && ifIndex1 == ifIndexDst1 && ifIndex2 == ifIndexDst2)

        ||
        (swB.getInetAddress().equals(swADest.getInetAddress())
            && swA.getInetAddress().equals(swBDest.getInetAddress()) && ifIndex2 == ifIndexDst1 && ifIndex1 == ifIndexDst2);
  }

  /**
   * Example: indexes (3,9) compared with (3,4) give 9-4=5, so the first link sorts after the
   * second; the same object compared with itself returns 0 at once.
   */
  public int compare(Object o1, Object o2) {
    if (o1 == o2) {
      return 0;
    } else {
      WizIslLink z1 = (WizIslLink) o1;
      WizIslLink z2 = (WizIslLink) o2;

      int if1s = z1.getIfIndex1();
      int if1d = z1.getIfIndex2();

      int if2s = z2.getIfIndex1();
      int if2d = z2.getIfIndex2();

      int firstIntDiff = if1s - if2s;
      int secondIntDiff = if1d - if2d;

      if (firstIntDiff == 0) {
        return secondIntDiff;
      } else {
        return firstIntDiff;
      }
    }
  }

  /**
   * The natural order uses the same index comparison, so sorting a list of wrappers without a
   * comparator gives the order described for compare.
   */
  public int compareTo(Object o) {
    return compare(this, o);
  }
}
