/*
 * Represents a power supply with one PowerStatusLED child and a tooltip naming its status. The
 * child writes _status and clears _toolTipText. getToolTipText then rebuilds the text once,
 * looking up the label for that value among the power status enums.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class PowerSupply
    extends PhysicalElement
    implements ActionListener {
    /**
     * Position of the single LED child; getChildPos returns it for every child class.
     */
    private static final int[][] LED_POS =
    {{93, 85}};
    private static final Class[] CHILDREN =
    {PowerStatusLED.class};
    /**
     * Shared by all instances and built by the first getMenu call, from whichever instance asks
     * first.
     */
    static JPopupMenu _Menu;
    public int _status;

    public int[][] getChildPos(Class child) {
        return LED_POS;
    }

    public Class[] getChildren() {
        return CHILDREN;
    }

    public void disable() {
    }

    public JPopupMenu getMenu() {
        if (_Menu == null) {
            _Menu = buildMenu(this);
        }
        return _Menu;
    }

    private static MibEnum[] _States;
    String _toolTipText;

    public String getToolTipText() {
        // The cached text is reused until a status update sets it to null.
        if (_toolTipText == null) {
            if (_States == null) {
                _States =
                    MibNode.get("cefcFRUPowerOperStatus").
                    getEnums();
            }
            _toolTipText = toString();
            // With a matching label the result is "Power_Supplies. Status: " plus the label;
            // without one it stays "Power_Supplies".
            for (int i = 0; i < _States.length; i++) {
                if (_status == _States[i].getValue()) {
                    _toolTipText += (". Status: " + _States[i].getLabel());
                    break;
                }
            }
        }
        return _toolTipText;
    }

    public String getEditDialog() {
        return "Power_Supplies";
    }

    public String toString() {
        return getEditDialog();
    }
}
