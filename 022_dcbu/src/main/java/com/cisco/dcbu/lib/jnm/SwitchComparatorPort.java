package com.cisco.dcbu.lib.jnm;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * SwitchComparatorPort holds and helps sort ifIndex
 *
 */
public class SwitchComparatorPort implements Comparator, Comparable{
  private int      _ifIndex;
  private IfIndexIf      _ifIndexIf;

  public SwitchComparatorPort(int ifIndex, IfIndexIf ifIndexIf) {
    _ifIndex = ifIndex;
    _ifIndexIf = ifIndexIf;
  }

  /**
   * Compare wrapped ifIndex for order.
   */
  public int compare(Object o1, Object o2) {
    SwitchComparatorPort cprt1 = (SwitchComparatorPort) o1;
    SwitchComparatorPort cprt2 = (SwitchComparatorPort) o2;

    //
    // Compare cards first, then ports.
    //
    int card1 = _ifIndexIf.ifIndex2Card(cprt1._ifIndex);
    int card2 = _ifIndexIf.ifIndex2Card(cprt2._ifIndex);
    if (card1 != card2) {
      return card1 - card2;
    }
    return _ifIndexIf.ifIndex2Port(cprt1._ifIndex) - _ifIndexIf.ifIndex2Port(cprt2._ifIndex);
  }

  /**
   * Compare wrapped ifIndex for order.
   */
  public int compareTo(Object o) {
    return compare(this, o);
  }

  /**
   * Convert comparator object to ifIndex.  This is used to sort ifIndex's.
   * @param SwitchComparatorPortList List of SwitchComparatorPort objects.
   * @return List of ifIndex Integer objects.
   */
  public static ArrayList convert2IfIndexList(ArrayList SwitchComparatorPortList) {
    ArrayList portList = new ArrayList();
    for (int i=0; i<SwitchComparatorPortList.size(); i++) {
      SwitchComparatorPort prt = (SwitchComparatorPort) SwitchComparatorPortList.get(i);
      portList.add(new Integer(prt._ifIndex));
    }
    return portList;
  }
}
