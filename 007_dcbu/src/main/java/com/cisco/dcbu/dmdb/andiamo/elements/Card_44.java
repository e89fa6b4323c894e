/*
 * Describes one card for drawing: the child kinds it can hold (a CardStatusLED and EthPort
 * children), where each is placed, the bitmap behind it and its hover text.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public final class Card_44 extends Card
{
  private static final Class[] CHILDREN = { CardStatusLED.class, EthPort.class };

  // 16 Ethernet ports, alternating between the upper and lower row
  private static final int[][] PORT_POS = 
  {
    { 58, 12},  	// port 1
    { 58, 34},
    { 94, 12},
    { 94, 34},
    {130, 12}, 	
    {130, 34}, 	
    {166, 12}, 	
    {166, 34}, 	
    {238, 12},
    {238, 34},
    {274, 12},
    {274, 34},
    {310, 12},
    {310, 34},
    {346, 12},
    {346, 34},
  };
  

  public int[][] getChildPos(Class cls)
  {
    // Every class other than EthPort, CardStatusLED included, gets the inherited
    // CARD_STATUS_LED_POS.
    if(cls == EthPort.class) return PORT_POS;
    return CARD_STATUS_LED_POS;
  }


  public Class[] getChildren()
  {
    return CHILDREN;
  }

  public String getToolTipText() 
  {
    // The text is built on the first call and reused while _toolTipText stays non-null.
    if(_toolTipText == null) 
      _toolTipText = FRUConstants.getCardTypeName(44) + ". Status: " + getStatus();
    return _toolTipText;
  }
  
  public String getBitmap()
  {
    return "card-44.gif";
  }
  
} // End of Card_44 class
