/*
 * Colours a card's battery LED from one polled LED colour value, read at index {card index, 5}.
 * The value selects a colour from BATTERY_COLORS: 0 and 1 black, 2 green, 3 orange, 4 red. A reply
 * that is not an INTEGER falls back to 1 and shows black.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;

public class BatteryLED extends PhysicalElement {
  /**
   * Second part of the status index, naming the LED slot polled on the card.
   */
  private static final int BATTERY_LED_INDEX = 5;
  private static final int[][] STATUS_VAR = new int[][] {
      MibNode.get("ceExtEntityLEDColor").getOid() };
  private static final Color[] BATTERY_COLORS = new Color[] { Color.black,
    Color.black, Color.green, Color.orange, Color.red };

  public BatteryLED() {
  }

  @Override
  public String getBitmap() {
    return DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? "led_XBOW.gif"
        : "led.gif";
  }

  @Override
  public SnmpVarBind[] getStatusVar() {
    return buildStatusVar(STATUS_VAR);
  }

  @Override
  public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
      throws RediscoverException {
    SnmpVar v = varBindList.get(offset).getVar();
    int color = 1;
    if (v.getType() == SnmpVar.INTEGER) {
      color = ((SnmpInt) v).getValue();
    }

    view
        .updateImage(_image, _rect.x, _rect.y, BATTERY_COLORS[color]);
  }

  @Override
  public int[] getStatusIndex(int[] index) {
    // Pairs the card's own index with the fixed LED slot 5.
    int[] cardIndex = { index[0], BATTERY_LED_INDEX };
    return cardIndex;
  }

  @Override
  public boolean isSelectable() {
    return false;
  }

}
