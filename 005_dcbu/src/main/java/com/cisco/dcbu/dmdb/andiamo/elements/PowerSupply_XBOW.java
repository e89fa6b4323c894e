/*
 * Power supply element with one PowerStatusLED child at offset (8, 5), a popup menu shared by
 * every instance, and a tooltip that appends the label of the cefcFRUPowerOperStatus enum whose
 * value equals _status. The tooltip and the enum table are each built once and then cached.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

import javax.swing.JPopupMenu;

public class PowerSupply_XBOW extends PowerSupply {
    private static final int[][] LED_POS = { { 8, 5 } };

    private static final Class[] CHILDREN = { PowerStatusLED.class };

    /**
     * Shared by every instance and built on the first getMenu call.
     */
    static JPopupMenu _Menu;
    private static MibEnum[] _States;
    String _toolTipText;

    /**
     * Returns the same position whatever child class is asked for.
     */
    public int[][] getChildPos(Class child) {
        return LED_POS;
    }

    public Class[] getChildren() {
        return CHILDREN;
    }

    // does nothing for this power supply
    public void disable() { }

    public JPopupMenu getMenu() {
        if (_Menu == null) {
            _Menu = buildMenu(this);
        }
        return _Menu;
    }

    /**
     * If no enum value matches _status, the tooltip is just toString(). Once cached, later status
     * changes do not show until _toolTipText is cleared.
     */
    public String getToolTipText() {
        if (_toolTipText == null) {
            if (_States == null) {
                _States = MibNode.get("cefcFRUPowerOperStatus").getEnums();
            }
            _toolTipText = toString();

            for (int i = 0; i < _States.length; i++) {
                if (_status == _States[i].getValue()) {
                    _toolTipText += ". Status: " + _States[i].getLabel();
                    break;
                }
            }
        }
        return _toolTipText;
    }

    public String getEditDialog() { return "Power_Supplies"; }
    public String toString()      { return getEditDialog(); }

    /**
     * Picks between two bitmaps depending on whether the parent is a Chassis_2_XBOW.
     */
    public String getBitmap() {
        return getParent() instanceof Chassis_2_XBOW ? "C7002-PowerSupply.gif" : "C9710-PowerSupply.gif";
    }
}
