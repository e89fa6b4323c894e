package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * Crossbar card that only overrides the bitmap and the tooltip of XBar_Card.
 */
public final class Card_33 extends XBar_Card
{
  
  /***************/
  /* Constructor */
  /***************/

  /** Public no-args constructor */
  public Card_33() {}

  /******************/
  /* Public methods */
  /******************/

  /**
   * Return the name of the bitmap used to draw this element.
   * @return String
   */
  public String getBitmap()
  {
    return "xbar.gif";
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
      _toolTipText = "DS-13SLT-FAB1(XBar). Status: " + getStatus();
    return _toolTipText;
  }
  
} // End of Card_33 class
