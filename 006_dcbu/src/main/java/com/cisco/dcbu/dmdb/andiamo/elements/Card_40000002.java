/*
 * Keeps the parent card's layout and bitmap and only builds its tooltip once, from the 40000002
 * card-type name plus status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_40000002
extends Card_40000018
{
  @Override
  public String getToolTipText()
  {
    if (_toolTipText == null)
    {
      _toolTipText = FRUConstants.getCardTypeName(40000002) + ". Status: "
          + this.getStatus();
    }

    return _toolTipText;
  }
}
