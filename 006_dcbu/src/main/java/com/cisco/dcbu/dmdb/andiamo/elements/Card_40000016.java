/*
 * Crossbar card that always uses the same bitmap and caches a tooltip made of its model label and
 * status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public final class Card_40000016 extends XBar_Card
{
  @Override
  public String getBitmap()
  {
    return "xbar_XBOW.gif";
  }

  @Override
  public String getToolTipText()
  {
    if (_toolTipText == null)
    {
      _toolTipText = "N7K-C7010-FAB-2(XBar). Status: "
          + this.getStatus();
    }
    return _toolTipText;
  }
}
