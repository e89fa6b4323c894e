package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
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

/**
 * Works like Card_35 but has 34 port positions and a status tooltip. It reuses card-35.gif.
 */
public final class Card_40 extends FCCard {
    private static final int[][]   STATUS_VAR       = {MibNode.get("entPhysicalSoftwareRev").getOid()};
    private static final Class[]   CHILDREN         = {Port.class};

    private static final int       HI_Y             = 9;
    private static final int       LO_Y             = 31;
    /**
     * Lies between HI_Y and LO_Y. The first 32 ports alternate hi/lo in four groups of four
     * columns 17 px apart. The last two ports use this mid height.
     */
    private static final int       MI_Y             = 20;

    // Ports alternate between the hi and lo row, the last two sit at mid height
    private static final int[][]   PORT_POS         = { { 40, HI_Y }, { 40, LO_Y }, { 57, HI_Y }, { 57, LO_Y },
            { 74, HI_Y }, { 74, LO_Y }, { 91, HI_Y }, { 91, LO_Y }, { 130, HI_Y }, { 130, LO_Y }, { 147, HI_Y },
            { 147, LO_Y }, { 164, HI_Y }, { 164, LO_Y }, { 181, HI_Y }, { 181, LO_Y }, { 220, HI_Y }, { 220, LO_Y },
            { 237, HI_Y }, { 237, LO_Y }, { 254, HI_Y }, { 254, LO_Y }, { 271, HI_Y }, { 271, LO_Y }, { 310, HI_Y },
            { 310, LO_Y }, { 327, HI_Y }, { 327, LO_Y }, { 344, HI_Y }, { 344, LO_Y }, { 361, HI_Y }, { 361, LO_Y },
                                                        { 397, MI_Y },
                                                        { 431, MI_Y }, };

    private String                 _version;

    /**
     * Only the feature-on branch of getStatusVar assigns it. Otherwise it stays 0, and the version
     * is read at offset itself.
     */
    int                            _numCardVars;
    
    /**
     * Return the coordinates of each instance of "type" that is a possible
     * child of this element.
     * 
     * @param cls
     *           The child type
     * @return int[][]
     */
    public int[][] getChildPos(Class cls) {
        // cls is ignored because Port is the only child type.
        return PORT_POS;
    }

    /**
     * Return the possible children of this element
     * 
     * @return Class[]
     */
    public Class[] getChildren() {
        return CHILDREN;
    }

    /**
     * Return the menu for this element.
     * 
     * @return JPopupMenu
     */
    public JPopupMenu getMenu() {
        if (_Menu == null) {
            _Menu = super.getMenu();
            final String[][] menuItems = { { "Show Port Resources...", "ShowPortResourcesAction" }, };
            addMenuItems(_Menu, menuItems, this, 3);
        }
        return _Menu;
    }
    
    /**
     * get status variables
     * @return SnmpVarBind[]
     */
    public SnmpVarBind[] getStatusVar()
    {
        // Component vars come first and the version var comes last. Example: 2 component vars give
        // a 3-element array with the version at index 2.
        if (Card._isSupportPortStatusPerModuleFeature)
        {
            SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);
            SnmpVarBind[] compVars = super.getStatusVar();
            
            SnmpVarBind[] vb = new SnmpVarBind[supVar.length + compVars.length];
            System.arraycopy(compVars, 0, vb, 0, compVars.length);
            System.arraycopy(supVar, 0, vb, compVars.length, supVar.length);
            
            _numCardVars = compVars.length;
            
            return vb;
        }
        else
            return buildStatusVar(STATUS_VAR);
    }
    
    /**
     * Returns an array of the same size as getStatusVar() that contains the indices to
     * use for setStatus(varBindList,offset) in the order in which the corresponding variable
     * bindings will appear in the varBindList passed to setStatus().
     * @return int[]
     */
    public int[] getStatusVarIndex(int[] index)
    {
        // Only index[0] is read, so index must not be empty. The result always has one entry.
        int[] cardIndex = { index[0] };
        
        return cardIndex;
    }
    
    /**
     * Set the version string on the card.
     * @param varBindList
     * @param offset
     * @param view
     * @throws RediscoverException
     */
    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException
    {
        // The superclass must read its vars from the original offset before the offset is moved
        // past them.
        if (Card._isSupportPortStatusPerModuleFeature)
            // call super to set card status LED
            super.setStatus(varBindList, offset, view);

        // Relies on getStatusVar having run first, so this skip matches the varBindList layout.
        offset += _numCardVars;

        String version = varBindList.get(offset).getVar().toString();
        // When this returns true, nothing is drawn and _version is left unchanged.
        if (Discover.setSysVersionFrmSup(version))
            return;

        if (_version != null && version.equals(_version))
            return;

        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);
        Rectangle r = getRect();

        // The old string is overdrawn in grey at the same spot before the new one is drawn in
        // white. The spot is 23 px in from the right edge and 42 px up from the bottom.
        if (_version != null) {
            g.setColor(new Color(66, 66, 66));
            g.drawString(_version, r.x + r.width - 23, r.y + r.height - 42);
        }

        g.setColor(Color.white);
        g.drawString(version, r.x + r.width - 23, r.y + r.height - 42);

        // Releases the Graphics taken from the offscreen image before _version is updated.
        g.dispose();
        _version = version;
    }

    /**
     * Return the name of the bitmap used to draw this element.
     * 
     * @return String
     */
    public String getBitmap() {
        return "card-35.gif";
    }

    /**
     * Returns the text to display for this PhysicalElement when the mouse
     * hovers over it.
     * 
     * @return String
     */
    public String getToolTipText() {
        if (_toolTipText == null)
            _toolTipText = FRUConstants.getCardTypeName(40) + ". Status: " + getStatus();
        return _toolTipText;
    }

} // End of Card_40 class
