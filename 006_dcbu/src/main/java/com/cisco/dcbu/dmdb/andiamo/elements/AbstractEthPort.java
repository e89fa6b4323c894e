/*
 * Base class for Ethernet port elements that keep FCIP link and breakout sub-port state next to
 * the port status, and paint small LED bars for them onto the view's offscreen image. FCIP links
 * are rows of [id, state] drawn as bars stacked down the port's rectangle. Breakout sub-ports are
 * [ifIndex, operCause] rows indexed by sub-port number; the per-port draw method writes into that
 * array without allocating it, so the factor-only overload or updateBreakoutPortStatus must create
 * it first. The tooltip is cached and rebuilt after a link trap or description change clears it,
 * or when _fcipStatusChanged is set.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public abstract class AbstractEthPort extends AbstractPort {
    /**
     * Static, so one menu is shared by every instance until resetMenuComponent clears it.
     */
    protected static JPopupMenu _Menu;

    protected String _toolTipText;

    public boolean _fcipStatusChanged = false;

    public String _fcipStatusToolTipText = "";

    public boolean _hide = false;

    /**
     * Each row needs at least two entries: [0] of -1 means no link, and [1] of 1 means the link is
     * up.
     */
    public int[][] _fcipLinks = new int[0][];

    /**
     * drawFcipLed indexes this by link row, so it supports at most six link rows.
     */
    public boolean _fcipHide[] = { false, false, false, false, false, false };

    protected boolean _isIscsi = false;

    /**
     * Null until a breakout factor is known; row i holds [ifIndex, operCause] for sub-port i.
     */
    public int[][] _breakoutPorts;

    public int _iscsiOper = -1;

    public SnmpVar _connectorPresent;

    public abstract SnmpVarBind[] getStatusVar();

    public abstract void redrawStatus(PhysicalView view);

    /**
     * The background colour set here is replaced for each bar inside drawFcipLed; this repaints
     * from the stored _fcipLinks and disposes the Graphics it created.
     */
    public void redrawFcipLed(PhysicalView view) {
        Graphics g = view.getOffscreenImage().getGraphics();
        Color bg = new Color(66, 66, 66);
        g.setColor(bg);
        drawFcipLed(g, _fcipLinks);
        g.dispose();
    }

    public void drawFcipLed(Graphics g, int[][] fcipLinks) {
        _fcipLinks = fcipLinks;
        Rectangle r = getRect();
        for (int i = 0; i < fcipLinks.length; i++) {
            Color fcipColor = Color.black;
            // A hidden row or a row with id -1 stays black; otherwise up is green and any other
            // state is brown-amber.
            if (!_fcipHide[i] && fcipLinks[i][0] != -1) {
                fcipColor = (fcipLinks[i][1] == 1) ? Color.green : new Color(
                        160, 132, 32);
            }
            // With fewer than six rows, bars sit at x+17, y = 0, 5, 10...; with six they sit at
            // x+20, y = -4, 0, 4 ... 16, packing them tighter.
            int xOffset = (fcipLinks.length < 6) ? 17 : 20;
            int yOffset = (fcipLinks.length < 6) ? (i * 5) : ((i - 1) * 4);
            drawFcipLine(g, r, xOffset, yOffset, fcipColor);
        }
    }

    private void drawFcipLine(Graphics g, Rectangle r, int xOffset,
            int yOffset, Color color) {
        g.setColor(color);
        // Fill plus outline of a 5x1 rectangle covers a 6x2 pixel bar.
        g.fillRect(r.x + xOffset, r.y + yOffset, 5, 1);
        g.drawRect(r.x + xOffset, r.y + yOffset, 5, 1);
    }

    public void clearBreakoutPortStatus(PhysicalView view) {
        _breakoutPorts = (int[][]) null;
    }

    public void updateImage4BreakoutPortStatus(PhysicalView view) {
        // With no sub-port state the port image is tinted plain white.
        if (_breakoutPorts == null) {
            view.updateImage(_image, _rect.x, _rect.y, Color.white);
        } else {
            boolean isAllUp = true;
            // A row counts as fine when null, unset (ifIndex 0) or with operCause 2; for example
            // rows [5,2] and [6,7] stop at the second and give _Colors[3].
            for (int i = 0; i < _breakoutPorts.length; i++) {
                if ((_breakoutPorts[i] == null)
                        || (_breakoutPorts[i][0] == 0) || (_breakoutPorts[i][1] == 2))
                    continue;
                isAllUp = false;
                break;
            }
            Color portColor = isAllUp ? _Colors[0] : _Colors[3];
            view.updateImage(_image, _rect.x, _rect.y, portColor);
        }
    }

    public void updateBreakoutPortStatus(PhysicalView view, int bpIfIndex,
            int breakoutPort, int operCause, int breakoutFactor) {
        // Allocates on the first update only; later calls never resize, so breakoutPort must stay
        // below the first factor used.
        if (_breakoutPorts == null) {
            _breakoutPorts = new int[breakoutFactor][2];
        }
        _breakoutPorts[breakoutPort][0] = bpIfIndex;
        _breakoutPorts[breakoutPort][1] = operCause;
    }

    public void clearBreakoutPortLed(PhysicalView view, int breakoutFactor) {
        Graphics g = view.getOffscreenImage().getGraphics();
        Color bg = new Color(184, 186, 188);
        g.setColor(bg);
        Rectangle r = getRect();
        // Repaints each bar in the light grey background to erase it, then drops all sub-port
        // state.
        for (int i = 0; i < breakoutFactor; i++) {
            int xOffset = 10;
            // Bars sit one above another at y = 1, 6, 11, 16 for a factor of 4.
            int yOffset = (i * 5) + 1;
            drawBreakoutPortLine(g, r, xOffset, yOffset, bg);
        }
        _breakoutPorts = (int[][]) null;
        g.dispose();
    }

    public void drawBreakoutPortLed(Graphics g, int breaoutFactor) {
        Rectangle r = getRect();
        // Replaces any stored sub-port values with a fresh zeroed array on every call.
        _breakoutPorts = new int[breaoutFactor][2];
        for (int i = 0; i < breaoutFactor; i++) {
            Color blankColor = Color.black;
            int xOffset = 10;
            int yOffset = (i * 5) + 1;
            drawBreakoutPortLine(g, r, xOffset, yOffset, blankColor);
        }
    }

    public void drawBreakoutPortLed(Graphics g, int bpIfIndex, int breaoutPort,
            int operCause) {
        Rectangle r = getRect();
        // Unlisted causes keep _Colors[1]; 2 gives _Colors[0], 7 gives _Colors[2], 12 gives
        // _Colors[1] and 155 gives black.
        Color portColor = _Colors[1];
        _breakoutPorts[breaoutPort][0] = bpIfIndex;
        _breakoutPorts[breaoutPort][1] = operCause;
        switch (operCause) {
        case 2:
            portColor = _Colors[0];
            break;
        case 7:
            portColor = _Colors[2];
            break;
        case 12:
            portColor = _Colors[1];
            break;
        case 155:
            portColor = Color.black;
            break;
        }
        int xOffset = 10;
        int yOffset = (breaoutPort * 5) + 1;
        drawBreakoutPortLine(g, r, xOffset, yOffset, portColor);
    }

    public void drawBreakoutPortLine(Graphics g, Rectangle r, int xOffset,
            int yOffset, Color color) {
        g.setColor(color);
        g.fillRect(r.x + xOffset, r.y + yOffset, 5, 2);
        g.drawRect(r.x + xOffset, r.y + yOffset, 5, 2);
    }

    /**
     * Maps up to status 1 and down to 2, and clears the cached tooltip so the next request
     * rebuilds it; vbl is not read.
     */
    public void linkTrap(boolean up, VarBindList vbl, PhysicalView view) {
        _toolTipText = null;
        setStatus(up ? 1 : 2, view);
        view.repaint();
    }

    public abstract int[] getStatusIndex(int[] index);

    @Override
    public void setDescription(String description) {
        super.setDescription(description);
        _toolTipText = null;
    }

    public String getBitmap() {
        return "fcport.gif";
    }

    public String getErrorBitmap() {
        return "fcporterror.gif";
    }

    public abstract String getEditDialog();

    public abstract String getGraphDialog();

    public abstract JPopupMenu getMenu();

    protected void addMenu(JMenu menu, String[][] menuItems) {
        for (int i = 0; i < menuItems.length; i++) {
            JMenuItem mi;
            mi = new JMenuItem(menuItems[i][0]);
            mi.addActionListener(this);
            mi.setActionCommand(menuItems[i][1]);
            menu.add(mi);
        }
    }

    public static void resetMenuComponent() {
        _Menu = null;
    }

    public String getToolTipText() {
        // Rebuilds only when no tooltip is cached or the FCIP text has changed since the last
        // build.
        if (_toolTipText == null || _fcipStatusChanged) {
            StringBuffer sb = new StringBuffer(32);
            sb.append("<html>");
            sb.append(toString());
            if ((_description != null) && !_description.equals("")) {
                sb.append("<br>Description: ").append(_description);
            }
            sb.append("<br>Status: ");
            // Status 1 reads as up, 2 as down, and any other value as failed/notPresent.
            if (_status == 1) { // up
                sb.append("up");
                if (_isIscsi) {
                    sb.append(", iSCSI");
                }
            } else if (_status == 2) { // down
                sb.append("down");
            } else { // failed
                sb.append("failed/notPresent");
            }
            if (!_fcipStatusToolTipText.equals("")) { // FCIP Tunnel Status
                sb.append(_fcipStatusToolTipText);
            }
            sb.append("<html>");
            _toolTipText = sb.toString();
            // Clearing the flag makes later calls reuse the cached text until something
            // invalidates it again.
            _fcipStatusChanged = false;
        }
        return _toolTipText;
    }

    @Override
    public String toString() {
        // The port name comes from the root's ifIndex-to-name mapping of this port's first index
        // value.
        return Discover.getRoot().ifIndexToName(getIndex()[0]);
    }
}
