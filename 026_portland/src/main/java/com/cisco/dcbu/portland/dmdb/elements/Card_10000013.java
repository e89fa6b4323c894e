/*
 * Card with one status LED and sixteen ports; getChildSubclass asks SNMP discovery for the port
 * classes and leaves other child classes to the superclass.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

public class Card_10000013 extends Card_10000011 {
  static final Class CHILDREN[] = { CardStatusLED.class, N5KPort.class };
  static final int X_OFFSET = 21;
  static final int Y_OFFSET = 17;
  static final int PORT_X_POS[] = {17,  -1,  -1,  -1,  -1,  -1,  -1,  -1};
  static final int PORT_Y_POS[] = {11,  -1};
  /**
   * buildPortPos fills the negative entries in place from the offsets, giving x 17, 38 … 164 and y
   * 11, 32; vertical naming puts ports 0 and 1 in the first column.
   */
  static final int PORT_POS[][] = buildPortPos(PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
  static final int CARD_STATUS_LED_POS[][] = {{5,10}};


  public int[][]
  getChildPos(Class pChild) {
    return (pChild == N5KPort.class) ? PORT_POS : CARD_STATUS_LED_POS;
  }
  
  public Class[]
  getChildSubclass(Class child) throws Exception {
    return (child == N5KPort.class) ? discoverPorts() : super.getChildSubclass(child);
  }

  public int
  getNumPorts() {
    return PORT_POS.length;
  }

  public Class[]
  getChildren() {
    return CHILDREN;
  }

  public int
  getCardType() {
    return 10000013;
  }
}
