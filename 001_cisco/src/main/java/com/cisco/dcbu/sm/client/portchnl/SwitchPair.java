/*
 * Collects the links between two switches for the wizard's pair list and keeps port-channel links
 * apart from plain ones. The select panel creates one entry per unordered pair and feeds links
 * through addIsl. hasPortChannel then decides whether create or edit is the default, and toString
 * builds the list label.
 */
package com.cisco.dcbu.sm.client.portchnl;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;

public class SwitchPair {
  Switch _sw1;
  Switch _sw2;
  Array _isls;
  Array _pchnlIsls;

  SwitchPair(Switch sw1, Switch sw2) {
    _sw1 = sw1;
    _sw2 = sw2;
  }

  /**
   * Looks up the switch objects by each peer's address, so a pair built from peers can match list
   * entries through equals.
   */
  SwitchPair(SnmpPeer sw1, SnmpPeer sw2) {
    _sw1 = ClientController.findFabricSwitchByIpAddress(sw1.getAddress());
    _sw2 = ClientController.findFabricSwitchByIpAddress(sw2.getAddress());
  }

  /**
   * Example label: "A - B (1 Port Channel, 2 ISLs)"; the plain-link word becomes "NPV link" when
   * either switch runs NPV.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append(_sw1);
    buf.append(" - ");
    buf.append(_sw2);

    StringBuffer buf2 = new StringBuffer();
    if ((_pchnlIsls != null) && (_pchnlIsls.size() > 0)) {
      buf2.append(_pchnlIsls.size() + " Port Channel"
          + ((_pchnlIsls.size() > 1) ? "s" : ""));
    }

    boolean isNpv = _sw1.isNpvEnabled() || _sw2.isNpvEnabled();

    if ((_isls != null) && (_isls.size() > 0)) {
      if (buf2.length() > 0)
        buf2.append(", ");
      buf2.append(_isls.size() + (isNpv ? " NPV link" : " ISL")
          + ((_isls.size() > 1) ? "s" : ""));
    }

    if (buf2.length() > 0)
      buf.append(" (" + buf2.toString() + ")");
    return buf.toString();
  }

  /**
   * Two pairs are equal when both switch references match in either order, so A-B equals B-A; an
   * argument that is not a SwitchPair throws ClassCastException.
   */
  public boolean equals(Object ref) {
    if (ref == null)
      return false;
    SwitchPair dest = (SwitchPair) ref;
    return ((_sw1 == (dest._sw1)) && (_sw2 == (dest._sw2))
        || (_sw2 == dest._sw1) && (_sw1 == dest._sw2));
  }

  /**
   * Both lists are created on first use, and a link that findEquals already finds in its list is
   * not added again.
   */
  void addIsl(AbstractModelObject isl) {
    boolean isNpvLink = isl instanceof NpvLink;
    if (_isls == null)
      _isls = new Array();
    if (_pchnlIsls == null)
      _pchnlIsls = new Array();

    boolean isPortChannel = isNpvLink ? ((NpvLink) isl).isPortChannel()
        : ((Isl) isl).isPortChannel();
    Array refIsl = isPortChannel ? _pchnlIsls : _isls;
    if (refIsl.findEquals(isl) == -1)
      refIsl.addElement(isl);

  }

  boolean hasPortChannel() {
    return (_pchnlIsls != null) && (_pchnlIsls.size() > 0);
  }

  boolean supportsAutoPchnl() {
    return (_sw1.isVersionGreaterThanEqual("2.0(0)")
        && _sw2.isVersionGreaterThanEqual("2.0(0)")
        && _sw1.isVersionLessThan("4.1(1)")
        && _sw2.isVersionLessThan("4.1(1)")
        && !_sw1.isNpvEnabled() && !_sw2.isNpvEnabled());
  }
}
