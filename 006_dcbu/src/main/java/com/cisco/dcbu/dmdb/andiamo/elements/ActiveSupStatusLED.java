/*
 * LED element on a supervisor card that turns green when the polled active unit id equals its
 * parent card's index and orange otherwise, and stores the result on the parent Card_1 as
 * _activeSup and _standbyStatus. Unless the system version is at least 2.1(2b), it also repaints
 * the same card's system and power-management LEDs. Those turn orange when this card is not active
 * and the peer is in a cold-standby state or the card status is 5. Otherwise the colours come from
 * scanning fans, power units and cards in the view.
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
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * Active Supervisor Status LED element. This element will be drawn with
 * LED(Green or Orange) indicating it is running as Active Supervisor.
 * 
 */
public class ActiveSupStatusLED extends PhysicalElement {

    /**
     * Peer unit state values 5 to 8 are all treated as cold-standby variants in setStatus.
     */
    private static final int STANDBYCOLD = 5;

    private static final int STANDBYCOLD_CONFIG = 6;

    private static final int STANDBYCOLD_FILESYS = 7;

    private static final int STANDBYCOLD_BULK = 8;

    /**
     * Polled in this order: the active unit id at offset, the peer unit state at offset + 1.
     */
    private static final int[][] STATUS_VAR = {
            MibNode.get("cRFStatusUnitId").getOid(),
            MibNode.get("cRFStatusPeerUnitState").getOid() };

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.dcbu.dm.PhysicalElement#getBitmap()
     */
    @Override
    public String getBitmap() {
        return DmId.isChassisGrayBackGound(Discover.getSysObjectID()) ? "led_XBOW.gif"
                : "led.gif";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.dcbu.dm.PhysicalElement#getStatusVar()
     */
    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar(STATUS_VAR);
    }

    public int[] getStatusIndex(int[] index) {
        // The given index is ignored; the variables are always read at instance 0.
        int[] statusIndex = { 0 };
        return statusIndex;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.dcbu.dm.PhysicalElement#setStatus(com.cisco.dcbu.lib.snmp.VarBindList,
     * int, com.cisco.dcbu.dm.PhysicalView)
     */
    public void setStatus(VarBindList varBindList, int offset,
            PhysicalView view) throws RediscoverException {
        int activeSup = ((SnmpInt) varBindList.get(offset).getVar()).getValue();
        // Compares the active unit id with the parent card's first index value.
        if (activeSup == getParent().getIndex()[0]) {
            view.updateImage(_image, _rect.x, _rect.y,
                    AbstractPort._Colors[0]);
            ((Card_1) getParent())._activeSup = activeSup;
            ((Card_1) getParent())._standbyStatus = -1;
        } else {
            view.updateImage(_image, _rect.x, _rect.y, Color.orange);
            ((Card_1) getParent())._activeSup = -1;
            ((Card_1) getParent())._standbyStatus = varBindList
                    .intValue(offset + 1);
        }
        // Newer systems skip the system and power-management LED repaint entirely.
        if (Discover.isSysVersionGreaterThanEqual("2.1(2b)")) {
            return;
        }
        PhysicalElement systemLed = view.find(SystemStatusLED.class,
                getParent().getIndex()[0]);
        PhysicalElement powerMgmtLed = view.find(PowerMgmtStatusLED.class,
                getParent().getIndex()[0]);
        // Example: card not active with peer state 6 gives orange on both sibling LEDs; card
        // status 5 alone also qualifies while _activeSup is -1.
        if (((Card_1) getParent())._activeSup == -1
                && (((Card_1) getParent())._standbyStatus == (int) STANDBYCOLD
                        || ((Card_1) getParent())._standbyStatus == (int) STANDBYCOLD_CONFIG
                        || ((Card_1) getParent())._standbyStatus == (int) STANDBYCOLD_FILESYS
                        || ((Card_1) getParent())._standbyStatus == (int) STANDBYCOLD_BULK || ((Card) getParent())._status == 5)) {
            Rectangle r = systemLed.getRect();
            view.updateImage(systemLed.getImage(), r.x, r.y, Color.orange);
            r = powerMgmtLed.getRect();
            view.updateImage(systemLed.getImage(), r.x, r.y, Color.orange);
        } else {
            Color systemColor = Color.green;
            // Scans the view from its last element and stops at the first fan with _status[0]
            // other than 2, power supply with _status other than 2, or Power not 2 and not -1.
            for (int i = view.getElements().size() - 1; i >= 0; i--) {
                PhysicalElement e = (PhysicalElement) view.getElements()
                        .elementAt(i);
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
                    if (((Power) e)._status != 2 && ((Power) e)._status != -1) { // Operational
                        // status
                        // of
                        // Power
                        // (2) or
                        // notPresent(-1)
                        systemColor = Color.orange;
                        break;
                    }
                }
            }
            Rectangle r = systemLed.getRect();
            view.updateImage(systemLed.getImage(), r.x, r.y, systemColor);
            systemColor = Color.green;
            // Second scan for the power-management LED: any card with _powerStatus 4 turns it
            // orange.
            for (int i = view.getElements().size() - 1; i >= 0; i--) {
                PhysicalElement e = (PhysicalElement) view.getElements()
                        .elementAt(i);
                if (e instanceof Card) {
                    // Operational status of POWER_DENIED (4)
                    if (((Card) e)._powerStatus == 4) {
                        systemColor = Color.orange;
                        break;
                    }
                }
            }
            r = powerMgmtLed.getRect();
            view.updateImage(systemLed.getImage(), r.x, r.y, systemColor);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.dcbu.dm.PhysicalElement#isSelectable()
     */
    @Override
    public boolean isSelectable() {
        return false;
    }
}
