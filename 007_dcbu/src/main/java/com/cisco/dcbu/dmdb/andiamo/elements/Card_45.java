package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Second crossbar card. It differs from Card_33 only in its bitmap and tooltip text.
 */
public final class Card_45 extends XBar_Card
{
  
  /***************/
  /* Constructor */
  /***************/

  /** Public no-args constructor */
  public Card_45() {}

  /******************/
  /* Public methods */
  /******************/

  /**
   * Return the name of the bitmap used to draw this element.
   * @return String
   */
  public String getBitmap()
  {
    return "xbar2.gif";
  }
  
  
  /**
   * Returns the text to display for this PhysicalElement when the
   * mouse hovers over it.
   * @return String
   */
  public String getToolTipText() 
  {
    // Fixed model text plus the status, cached on first use.
    if(_toolTipText == null) 
      _toolTipText = "DS-13SLT-FAB2(XBar). Status: " + getStatus();
    return _toolTipText;
  }
  
} // End of Card_45 class
