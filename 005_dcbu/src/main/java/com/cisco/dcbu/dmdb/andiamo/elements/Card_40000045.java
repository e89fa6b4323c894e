/*
 * A Card_40000018 variant whose tool tip names card type 40000045 and appends the current status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_40000045 extends Card_40000018 {

  // --------------------------------------
  // CiscoPhysicalElement methods
  // --------------------------------------
  /**
   * Return this diagram object's tool tip text.
   */
  public String getToolTipText() {
      // Built on the first call only, so later status changes show only once _toolTipText is null
      // again.
      if (_toolTipText == null)
          _toolTipText = FRUConstants.getCardTypeName(40000045) + ". Status: " + getStatus();
      return _toolTipText;
  }
}
