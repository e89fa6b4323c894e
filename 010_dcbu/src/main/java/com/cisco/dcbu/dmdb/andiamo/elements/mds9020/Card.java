/*
 * Models the switch's single module in the device view. It gives the framework the positions and
 * indexes of its twenty ports, polls one revision varbind, and paints that revision string onto
 * the view's offscreen image. The revision OID is indexed by the unit id that
 * Chassis.discoverCards stores through System9020.setUnitId, so status polling relies on chassis
 * discovery having run first. Each changed revision redraws the text and then refreshes the port
 * labels, and the popup menu offers a switch reset.
 */
package com.cisco.dcbu.dmdb.andiamo.elements.mds9020;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.System9020;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class Card extends PhysicalElement implements ActionListener {

    private static final int[][] STATUS_VAR = {
        MibNode.get("connUnitRevsRevId").getOid()
    };
    // position of fixed (physical) faceplate LEDs
    static final int[][] CARD_STATUS_LED_POS = {{14, 28}};

    protected JPopupMenu _Menu;
    public int _status, _powerStatus;
    static MibEnum[] _States;

    String _toolTipText;
    public static boolean _isSupportPortStatusPerModuleFeature = false;
    
    private String _version;

    private static final Class CHILDREN[] = { Port.class };
    
    public Card() {
    }

    // *** methods that overrides PhysicalElement
    public int[][] getChildPos(Class child) {
        if (child == Port.class)
            return PORT_POS;
        else
            return CARD_STATUS_LED_POS;
    }

    public int[] getChildIndex(Class child, int index) {
        if (child == Port.class)
            // port index is { cardIndex, portNumber }
            return new int[] { _index[0], index+1 };
        else
            return null;
    }

    public Class[] getChildren() {
        return CHILDREN;
    }

    public SnmpVarBind[] getStatusVar() {
        return buildStatusVar(STATUS_VAR);
    }

 
    /**
     * Override base class so we can use revision varbind
     */ 
    public SnmpVarBind[] buildStatusVar(int[][] oids) {
        SnmpVarBind[] vb = new SnmpVarBind[oids.length];
        
        int[] index = System9020.getUnitId();
        int[] revIndex = new int[index.length + 9]; // unit id followed by '1' terminator
        System.arraycopy(index, 0, revIndex, 0, index.length);
        // The eight slots between the unit id and the terminator keep Java's default zero. For
        // example, a 16-element unit id yields a 25-element index whose element 24 is 1.
        revIndex[revIndex.length - 1] = 1;

        // Only oids[0] is read, which matches the single-entry STATUS_VAR.
        vb[0] = new SnmpVarBind(new SnmpOID(oids[0], revIndex));

        return vb;
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) 
        throws RediscoverException {
        String version = varBindList.get(offset).getVar().toString();
        
        // _version is null until the first call, so the first poll always draws. An unchanged
        // revision skips all painting.
        if ((_version != null) && (version.equals(_version)))
            return;

        // image in view's offscreen buffer
        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);
        Rectangle r = getRect();

        // clear string by painting background color over it
        if (_version != null) {
            // The old text is covered by drawing it again at the same spot in the dark gray
            // background color. The text sits 50 pixels left of the card rectangle's right edge
            // and 33 above its bottom.
            g.setColor(new Color(66, 66, 66));
            g.drawString(_version, r.x + r.width - 50, r.y + r.height - 33);
        }
        g.setColor(Color.white);
        g.drawString(version, r.x + r.width - 50, r.y + r.height - 33);
        // Each call takes a fresh Graphics from the offscreen image, so it is released here once
        // drawing is done.
        g.dispose();

        _version = version;
        
        // Port labels are redrawn after the card text, for the current device manager and peer.
        DmSystem.showPortLabelsAsIf(DeviceManager.getInstance(), Discover.getPeer(), true);
    }
    
    public javax.swing.JPopupMenu getMenu() {
        // The menu is built once per Card and then reused. Its Reset entry names resetAction as
        // its action.
        if (_Menu == null) {
            _Menu = buildMenu(this);

            _Menu.addSeparator();

            String[][] menuItems = {{"Reset", "resetAction"},};
            addMenuItems(_Menu, menuItems, this);
        }
        return _Menu;
    }
    
    public void resetAction(PhysicalElement sel[]) {
        try {
            System9020.resetSwitch(DeviceManager.getInstance(), Discover.getPeer());
        } catch (Exception ex) {
            // A failed reset is shown as an error message with the exception text instead of
            // propagating.
            Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
        }
    }

    public String getEditDialog() {
        return "Module";
    }
    
    public String getStatus() {
        return "up";
    }
    
    public String getToolTipText() {
        if (_toolTipText == null)
            _toolTipText = "9020";

        return _toolTipText;
    }
    
    public String getBitmap() {
        return "card-9020.gif";
    }
    
    public void disable() {
    
    }
    
    public String toString() {
        return "Module 1";
    }

    private static final int LO_Y = 20;
    /**
     * Twenty port positions in five groups of four, all on row LO_Y. getChildPos returns this
     * array for Port children.
     */
    private static final int PORT_POS[][] = {
        {15,LO_Y}, {33,LO_Y}, {50,LO_Y}, {67,LO_Y},
        {104,LO_Y}, {121,LO_Y}, {138,LO_Y}, {155,LO_Y},
        {194,LO_Y}, {211,LO_Y}, {228,LO_Y}, {245,LO_Y},
        {282,LO_Y}, {299,LO_Y}, {316,LO_Y}, {333,LO_Y},
        {372,LO_Y}, {389,LO_Y}, {406,LO_Y}, {423,LO_Y}
    };

}
