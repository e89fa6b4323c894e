/*
 * Colors a chassis module-status LED from the parent Chassis's first card status. Any card in the
 * view with _powerStatus 4 forces that LED to orange. On systems older than 2.1(2b) it also draws
 * the chassis SystemStatusLED, which turns orange if any Fan's _status[0] is not 2 or if either
 * power supply status is not 2. The cefcModuleOperStatus request is still built, but setStatus
 * reads the values cached on the Chassis instead of its varBindList.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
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
import java.awt.Rectangle;

public class InterfaceStatusLED
    extends PhysicalElement {
    //
    // Static Fields/Initializers
    //
    private static final int[][] STATUS_VAR =
        new int[][] {MibNode.get("cefcModuleOperStatus").getOid()};

    //
    // Public Instance Methods
    //

    @Override
    public String getBitmap() {
        return DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? "led_XBOW.gif" : "led.gif";
    }

    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar(STATUS_VAR);
    }

    /**
     * The input index is ignored, and the request always targets instance 22.
     */
    public int[] getStatusIndex(int[] index) {
        int[] statusIndex = new int[1];
        statusIndex[0] = 22;

        return statusIndex;
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
        throws RediscoverException {
        // The status comes from the parent Chassis's _cardStatus[0], so the parent must be a
        // Chassis.
        SnmpVar v = ((Chassis) getParent())._cardStatus[0];
        Color systemColor = Color.green;
        // type 2 is an integer value
        if (v.getType() == SnmpVar.INTEGER) {
            int oper = ((SnmpInt) v).getValue();
            // Only the integer 2 gives _Colors[0]; other integers and non-integer values give
            // orange.
            if (oper == 2) {
                systemColor = AbstractPort._Colors[0];
            }
            else {
                systemColor = Color.orange;
            }
        }
        else {
            systemColor = Color.orange;
        }

        // The power scan runs only if the chosen color is the same object as Color.green, because
        // the comparison is by reference.
        if (systemColor == Color.green) {
            for (int i = view.getElements().size() - 1; i >= 0; i--) {
                PhysicalElement e = (PhysicalElement) view.getElements().
                    elementAt(i);
                if (e instanceof Card &&
                    ( (Card) e)._powerStatus == 4) {
                    systemColor = Color.orange;
                    break;
                }
            }
        }
        view.updateImage(_image, _rect.x, _rect.y, systemColor);

        // From 2.1(2b) on, the system status LED is not drawn here
        if( Discover.isSysVersionGreaterThanEqual("2.1(2b)") )
        	return;

        PhysicalElement systemLed = view.find(SystemStatusLED.class,
                                              getParent().getIndex()[0]);
        systemColor = Color.green;
        // if any fan is not up
        for (int i = view.getElements().size() - 1; i >= 0; i--) {
            PhysicalElement e = (PhysicalElement) view.getElements().elementAt(
                i);
            // The first Fan whose recorded _status[0] is not 2 turns the system LED orange.
            if (e instanceof Fan && ( (Fan) e)._status[0] != 2) {
                systemColor = Color.orange;
                break;
            }
        }
        // if any power supply is down
        if (systemColor == Color.green) {
            // Both power supply entries are checked, and only INTEGER values other than 2 turn the
            // LED orange.
            v = ((Chassis) getParent())._psStatus[0];
            if (v.getType() == SnmpVar.INTEGER &&
                ( (SnmpInt) v).getValue() != 2) {
                systemColor = Color.orange;
            }
            v = ((Chassis) getParent())._psStatus[1];
            if (v.getType() == SnmpVar.INTEGER &&
                ( (SnmpInt) v).getValue() != 2) {
                systemColor = Color.orange;
            }
        }
        // draw the system status LED
        Rectangle r = systemLed.getRect();
        view.updateImage(systemLed.getImage(), r.x, r.y, systemColor);
    }

    @Override
    public boolean isSelectable() {
        // This LED cannot be selected.
        return false;
    }
}
