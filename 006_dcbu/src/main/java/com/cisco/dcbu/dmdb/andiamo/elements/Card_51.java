/*
 * Models a card with 48 ports in two rows, a context menu with an extra port-resources item, and a
 * software revision string painted beside the card. When Card._isSupportPortStatusPerModuleFeature
 * is set, getStatusVar puts the parent's varbinds first and records how many there are in
 * _numCardVars. setStatus then lets the parent consume those varbinds and reads the revision right
 * after them. getStatusVar must therefore run before setStatus for the offset to line up; with the
 * flag off the count stays 0 and the revision is read at offset itself.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPopupMenu;

public class Card_51 extends FCCard {

    /**
     * The single polled variable; its instance comes from getStatusVarIndex, so only the card's
     * first index component is used.
     */
    private static final int[][] STATUS_VAR = { MibNode.get("entPhysicalSoftwareRev").getOid() };

    private static final Class[] CHILDREN = { 
        Port.class 
    };

    private static final int HI_Y = 12;
    private static final int LO_Y = 34;

    /**
     * Entries alternate upper row (HI_Y) and lower row (LO_Y) for each column, 48 in all. The 24
     * columns form four groups of six, 16 px apart inside a group, with a 22 px step between
     * groups (93 to 115).
     */
    private static final int[][] PORT_POS = {
        {13,HI_Y}, {13,LO_Y},
        {29,HI_Y}, {29,LO_Y},
        {45,HI_Y}, {45,LO_Y},
        {61,HI_Y}, {61,LO_Y},
        {77,HI_Y}, {77,LO_Y},
        {93,HI_Y}, {93,LO_Y},
        {115,HI_Y}, {115,LO_Y},
        {131,HI_Y}, {131,LO_Y},
        {147,HI_Y}, {147,LO_Y}, 
        {163,HI_Y}, {163,LO_Y},
        {179,HI_Y}, {179,LO_Y},
        {195,HI_Y}, {195,LO_Y},
        {217,HI_Y}, {217,LO_Y},
        {233,HI_Y}, {233,LO_Y},
        {249,HI_Y}, {249,LO_Y},
        {265,HI_Y}, {265,LO_Y},
        {281,HI_Y}, {281,LO_Y},
        {297,HI_Y}, {297,LO_Y},
        {319,HI_Y}, {319,LO_Y},
        {335,HI_Y}, {335,LO_Y},
        {351,HI_Y}, {351,LO_Y},
        {367,HI_Y}, {367,LO_Y},
        {383,HI_Y}, {383,LO_Y},
        {399,HI_Y}, {399,LO_Y}
    };

    /**
     * Last revision drawn, null until setStatus first paints one; setStatus needs it to decide
     * whether to redraw and what to erase.
     */
    private String _version;
    
    // Number of variable bindings taken from the parent card
    int _numCardVars;
    
    /**
     * Returns the same table for any class, since Port is the only child listed.
     */
    public int[][] getChildPos(Class child) {
        return PORT_POS;
    }
    
    public Class[] getChildren() { return CHILDREN; }

    /**
     * Built once and cached in _Menu; the extra item is added after whatever the parent menu
     * already holds.
     */
    public JPopupMenu getMenu() {
        if (_Menu == null) {
            _Menu = super.getMenu();

            // Add additional menu items.
            String[][] menuItems = {
                {"Show Port Resources...",  "ShowPortResourcesAction"}
            };
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }
        return _Menu;
    }
    /* For Port Status per module feature */
    public SnmpVarBind[] getStatusVar() {
        SnmpVarBind[] vb;
        // With the flag on, the parent's varbinds come first and the revision last; for example, 3
        // parent varbinds plus 1 gives an array of 4 with the revision at index 3.
        if (Card._isSupportPortStatusPerModuleFeature) {
            SnmpVarBind[] supVar  = buildStatusVar(STATUS_VAR);
            SnmpVarBind[] cardVars = super.getStatusVar();
            vb = new SnmpVarBind[supVar.length + cardVars.length];
            System.arraycopy(cardVars,0,vb,0,cardVars.length);
            System.arraycopy(supVar,0,vb,cardVars.length,supVar.length);
            // Recorded so setStatus can step past the parent's varbinds.
            _numCardVars = cardVars.length;
        } else {
            vb = buildStatusVar(STATUS_VAR);
        }
        return vb;
    }

    /**
     * Keeps only the first index component, so {5, 7} becomes {5}.
     */
    public int[] getStatusVarIndex(int[] index) {
       int[] cardIndex = { index[0] };
       return cardIndex;
    }

    /*
     * Variables:
     *   0. entPhysicalSoftwareRev (varbinds=1)
     */
    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
            throws RediscoverException {
        
        // For Port Status per module feature
        if (Card._isSupportPortStatusPerModuleFeature)
             super.setStatus(varBindList, offset, view);
        
        // Skips the parent's share; with offset 10 and 3 parent varbinds the revision is read at
        // 13.
        offset += _numCardVars;       
        String version = varBindList.get(offset).getVar().toString();
        
        // Update motherboard version
        if (Discover.setSysVersionFrmSup(version)) return;
            
        // If no version change found, return
        if (_version != null && version.equals(_version))
            return;

        // Get Graphic object for image and use it to modify
        Graphics g = view.getOffscreenImage().getGraphics();

        // Clear the current version string, if there is one.
        g.setFont(Port._ModeFont);
        Rectangle r = getRect();
        // The old text is erased by redrawing it in the background gray at the same spot, before
        // the new text is drawn, or the old glyphs would remain under the new ones. Both strings
        // sit 8 px right of the card's right edge and 42 px above its bottom.
        if (_version != null) {
            // Paint in background color to erase the current version.
            g.setColor(new Color(66, 66, 66));
            g.drawString(_version, r.x + r.width + 8, r.y + r.height - 42);
        }

        // Now paint version in its place.
        g.setColor(Color.white);
        g.drawString(version, r.x + r.width + 8, r.y + r.height - 42);
        // The Graphics from getGraphics holds resources until disposed.
        g.dispose();
        // Lets the next poll with an unchanged revision return early, and lets the next change
        // erase this text.
        _version = version;
    }

    /**
     * Passes the fixed values 1, 48 and 4 to the inherited overload.
     */
    public void checkOversubscriptionAction(PhysicalElement[] selected) {
        checkOversubscriptionAction(selected, 1, 48, 4);
    }

    /**
     * Built only while the field is null, so the status text stays as first read until the field
     * is cleared.
     */
    public String getToolTipText() {
        if (_toolTipText == null)
            _toolTipText =
                FRUConstants.getCardTypeName(51) +
                ". Status: " +
                getStatus();
        return _toolTipText;
    }

    public String getBitmap() {
        return "card-35.gif";
    }
}
