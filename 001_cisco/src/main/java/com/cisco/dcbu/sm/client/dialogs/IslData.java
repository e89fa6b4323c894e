/*
 * Presents an ISL as seen from one of its switches, so the source switch's side is always written
 * first. When the source is not switch 1, both the display strings and getSrcIfName use the
 * switch-2 end. A link that is a member of a port channel also shows the parent channel's
 * interface name on the source side, in parentheses.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.model.ChannelMemberIsl;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.Switch;

public class IslData {

  Isl _myIsl;
  /**
   * Decides which end of the link is treated as the local side.
   */
  Switch _mySrcSwitch;

  public IslData(Isl isl, Switch srcSwitch) {
    _myIsl = isl;
    _mySrcSwitch = srcSwitch;
  }

  public Isl getIsl() {
    return _myIsl;
  }

  public String getSrcIfName() {
    Switch sw1 = _myIsl.getSwitch1();
    // Any source that is not switch 1 gets the switch-2 interface, even a switch on neither end.
    if (_mySrcSwitch.equals(sw1)) {
      return _myIsl.getIfIndex1Name();
    }
    return _myIsl.getIfIndex2Name();
  }

  @Override
  public String toString() {
    boolean swap = false;
    StringBuffer sb = new StringBuffer();

    Switch sw1 = _myIsl.getSwitch1();
    if (!_mySrcSwitch.equals(sw1)) {
      swap = true;
    }
    String pcName = "";
    if (swap) {
      if (_myIsl instanceof ChannelMemberIsl) {
        pcName = ((ChannelMemberIsl) _myIsl).getParent().getIfIndex2Name();
        pcName = "(" + pcName + ")";
      }
      // For example, if the source is switch B at interface if2 in channel pc2, the result is
      // "B,if2(pc2) <-> A,if1".
      sb.append(_myIsl.getSwitch2().getName()).append(',').append(_myIsl.getIfIndex2Name()).append(pcName)
          .append(" <-> ").append(_myIsl.getSwitch1().getName()).append(',').append(_myIsl.getIfIndex1Name());
    } else {
      if (_myIsl instanceof ChannelMemberIsl) {
        pcName = ((ChannelMemberIsl) _myIsl).getParent().getIfIndex1Name();
        pcName = "(" + pcName + ")";
      }
      sb.append(_myIsl.getSwitch1().getName()).append(',').append(_myIsl.getIfIndex1Name()).append(pcName)
          .append(" <-> ").append(_myIsl.getSwitch2().getName()).append(',').append(_myIsl.getIfIndex2Name());
    }

    return sb.toString();
  }

  /**
   * Same orientation as toString, but only the source-side interface and its channel name, such as
   * "if2(pc2)".
   */
  public String toStringShort() {
    boolean swap = false;
    StringBuffer sb = new StringBuffer();

    Switch sw1 = _myIsl.getSwitch1();
    if (!_mySrcSwitch.equals(sw1)) {
      swap = true;
    }
    String pcName = "";
    if (swap) {
      if (_myIsl instanceof ChannelMemberIsl) {
        pcName = ((ChannelMemberIsl) _myIsl).getParent().getIfIndex2Name();
        pcName = "(" + pcName + ")";
      }
      sb.append(_myIsl.getIfIndex2Name()).append(pcName);
    } else {
      if (_myIsl instanceof ChannelMemberIsl) {
        pcName = ((ChannelMemberIsl) _myIsl).getParent().getIfIndex1Name();
        pcName = "(" + pcName + ")";
      }
      sb.append(_myIsl.getIfIndex1Name()).append(pcName);
    }

    return sb.toString();
  }
}
