/*
 * Drives the active-supervisor LED on a Card_1 supervisor from two redundancy MIB values, and
 * records on the parent card whether it is the active unit (_activeSup) or, if not, the peer's
 * standby state (_standbyStatus). getStatusVar and getStatusIndex name the variables to fetch, and
 * setStatus takes the fetched values starting at offset. On system versions older than 2.1(2b),
 * setStatus also repaints the same card's system and power-management LEDs. It does this from the
 * parent's states and from the status fields of every Fan, PowerSupply, Power and Card element in
 * the view.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Rectangle;

public class ActiveSupStatusLED extends PhysicalElement {
    // Peer unit states of the redundancy state machine
    private final static int STANDBYCOLD = 5;            // -- Cold Standby.
    private final static int STANDBYCOLD_CONFIG = 6;     // -- Cold Standby in hitless config-sync.
    private final static int STANDBYCOLD_FILESYS = 7;    // -- Cold Standby in hitless file-sync.
    private final static int STANDBYCOLD_BULK = 8;       // -- Cold Standby in hitless bulk-sync.

    /**
     * Both are read at instance 0 (see getStatusIndex); setStatus expects the unit id at offset
     * and the peer unit state at offset + 1, in this order.
     */
    private final static int[][] STATUS_VAR = {
      MibNode.get("cRFStatusUnitId").getOid(),
      MibNode.get("cRFStatusPeerUnitState").getOid()
    };

    public String getBitmap() {
        return "led.gif";
    }

    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar(STATUS_VAR);
    }

    /**
     * Ignores the element's own index, so every supervisor's LED reads the same two values and
     * tells itself apart only by comparing the unit id with its parent's index.
     */
    public int[] getStatusIndex(int[] index) {
        int[] statusIndex = { 0 };
        return statusIndex;
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
    throws RediscoverException {
        // Example: with unit id 22 and a parent whose first index is 22, this card is the active
        // one; every other card takes the orange branch.
        int activeSup = ((SnmpInt) varBindList.get(offset).getVar()).getValue();
        if (activeSup == getParent().getIndex()[0]) {
            view.updateImage(_image, _rect.x, _rect.y, AbstractPort._Colors[0]);
            ((Card_1)getParent())._activeSup = activeSup;
            ((Card_1)getParent())._standbyStatus = -1;
        } else {
            // For a card that is not active, the peer state is stored so the cold-standby test
            // below can use it, and -1 in _activeSup marks the card as not active.
            view.updateImage(_image, _rect.x, _rect.y, Color.orange);
            ((Card_1)getParent())._activeSup = -1;
            ((Card_1)getParent())._standbyStatus = varBindList.intValue(offset+1);
        }

        // From 2.1(2b) on, only this LED is painted here; the system and power-management LEDs are
        // not touched.
        if (Discover.isSysVersionGreaterThanEqual("2.1(2b)")) {
            return;
        }
        Rectangle r;
        // Both LEDs are looked up by class and the parent's index; they are used below without a
        // null check, so they must exist in the view for this card.
        PhysicalElement systemLed = view.find(SystemStatusLED.class,
                                  getParent().getIndex()[0]);
        PhysicalElement powerMgmtLed = view.find(PowerMgmtStatusLED.class,
                                  getParent().getIndex()[0]);
        // Cold standby is recognised from a peer state of 5 to 8, or from the card's own _status
        // equal to 5; orange is then painted at both LED positions.
        if (((Card_1)getParent())._activeSup == -1 &&
           (((Card_1)getParent())._standbyStatus == STANDBYCOLD ||
            ((Card_1)getParent())._standbyStatus == STANDBYCOLD_CONFIG ||
            ((Card_1)getParent())._standbyStatus == STANDBYCOLD_FILESYS ||
            ((Card_1)getParent())._standbyStatus == STANDBYCOLD_BULK     ||
            ((Card)getParent())._status == STANDBYCOLD)) {
            r = systemLed.getRect();
            view.updateImage(systemLed.getImage(), r.x, r.y, Color.orange);
            r = powerMgmtLed.getRect();
            view.updateImage(systemLed.getImage(), r.x, r.y, Color.orange);
        } else {
            // Starts green and turns orange at the first fan whose first status is not 2, power
            // supply whose status is not 2, or Power element whose status is neither 2 nor -1; the
            // break ends the scan once orange is decided, so scan order does not change the
            // result.
            Color systemColor = Color.green;
            for (int i = view.getElements().size() - 1; i >= 0; i--) {
                PhysicalElement e = (PhysicalElement) view.getElements().elementAt(i);
                if (e instanceof Fan) {
                    if (((Fan) e)._status[0] != 2) {
                        systemColor = Color.orange;
                        break;
                    }
                } else if (e instanceof PowerSupply) {
                    if (((PowerSupply) e)._status != 2) {
                        systemColor = Color.orange;
                        break;
                    }
                } else if (e instanceof Power) {
                    if ((((Power) e)._status != 2) &&
                        (((Power) e)._status != -1)) {
                        systemColor = Color.orange;
                        break;
                    }
                }
            }

            r = systemLed.getRect();
            view.updateImage(systemLed.getImage(), r.x, r.y, systemColor);

            // The power-management colour is orange if any Card in the view has _powerStatus 4,
            // and green otherwise.
            systemColor = Color.green;
            for (int i = view.getElements().size() - 1; i >= 0; i--) {
                PhysicalElement e = (PhysicalElement) view.getElements().elementAt(i);
                if (e instanceof Card) {
                    if (((Card) e)._powerStatus == 4) {
                        systemColor = Color.orange;
                        break;
                    }
                }
            }

            r = powerMgmtLed.getRect();
            view.updateImage(systemLed.getImage(), r.x, r.y,
                              systemColor);
        }
    }

    public boolean isSelectable() {
        return false;
    }
}
