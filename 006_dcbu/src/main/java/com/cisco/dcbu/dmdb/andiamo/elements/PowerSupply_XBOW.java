/*
 * Draws a power supply with one PowerStatusLED child at offset (8,5). That child polls
 * cefcFRUPowerOperStatus and writes the inherited _status. The popup menu is shared by all
 * instances, and the tooltip adds the enum label that matches _status to the supply name, cached
 * in this class's _toolTipText.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

import javax.swing.JPopupMenu;

/**
 * Power supply.
 * Mib object "cefcFRUPowerOperStatus" is used to determine status.
 */
public class PowerSupply_XBOW extends PowerSupply {
  /**
   * The single position pairs with the single child class below.
   */
  private static final int[][] LED_POS = {{8,5}};
  private static final Class[] CHILDREN = {
	PowerStatusLED.class
  };

  /**
   * Shared by all instances and built on first use.
   */
  static JPopupMenu _Menu;
  private static MibEnum[] _States;
  String _toolTipText;

  public int[][] getChildPos(Class child) { return LED_POS; }
  public Class[] getChildren() { return CHILDREN; }
  /**
   * Does nothing when asked to disable.
   */
  public void disable() {  }

  public JPopupMenu getMenu() {
    if (_Menu == null) {
      _Menu = buildMenu(this);
    }
    return _Menu;
  }

  public String getToolTipText() {
    if (_toolTipText == null) {
      // We want to show the value of cefcFRUPowerOperStatus
      if (_States == null)
        _States = MibNode.get("cefcFRUPowerOperStatus").
           getEnums();
        // If no enum value matches _status, the text is only the name.
        _toolTipText = toString();
	for (int i=0; i < _States.length; i++) {
	  if (_status == _States[i].getValue()) {
	    _toolTipText += ". Status: " + 
		_States[i].getLabel();
	    break;
	  }
	}
    }
    return _toolTipText;
  }

  public String getEditDialog() {
      return "Power_Supplies";
  }

  public String toString() { return getEditDialog(); }
  public String getBitmap() { return "C9710-PowerSupply.gif"; }
}
