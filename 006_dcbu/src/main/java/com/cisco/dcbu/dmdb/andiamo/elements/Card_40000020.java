/*
 * Same card as its parent, except that the tooltip adds a Supervisor 2 label.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_40000020
extends Card_40000001
{
  @Override
  public String getToolTipText()
  {
    if (_toolTipText == null)
    {
      // Yields e.g. "Standby . Supervisor 2. Status: " plus getStatus(), built once and cached.
      final StringBuffer sb = new StringBuffer(200);

      if (this.getIndex()[0] == _activeSup)
        sb.append("Active ");
      else
        sb.append("Standby ");

      sb.append(". Supervisor 2");

      sb.append(". Status: ");
      sb.append(this.getStatus());
      _toolTipText = sb.toString();
    }

    return _toolTipText;
  }
}
