/*
 * Models a card with 34 ports and no LED child that also polls its software revision and paints
 * that text onto the view's offscreen image when it changes. With the per-module port-status flag
 * set, the poll holds the parent's status variables and then the revision. setStatus finds the
 * revision through the count getStatusVar records, so getStatusVar must run first.
 */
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
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JPopupMenu;

final
public class Card_40 extends FCCard
{
    private static final
    int
    STATUS_VAR[][] = {
        MibNode.get("entPhysicalSoftwareRev").getOid()
        };

    private static final Class[] CHILDREN = { Port.class };

    public Class[] getChildren() { return CHILDREN; }

    // Array format: { "x-coordinate", "y-coordinate" }
    // HI_Y is the first row
    // LO_Y is the second row
    // MI_Y is the middle row
    private static final int HI_Y = 9;
    private static final int LO_Y = 31;
    private static final int MI_Y = 20;

    /**
     * Thirty-two ports in four blocks of four columns, each column listing top then bottom,
     * followed by two extra ports centred at y 20; e.g. index 8 is (130, 9) and index 33 is (431,
     * 20).
     */
    private static final
    int[][]
    PORT_POS =
    {
        // hi & lo
        {  40, HI_Y }, {  40, LO_Y },
        {  57, HI_Y }, {  57, LO_Y },
        {  74, HI_Y }, {  74, LO_Y },
        {  91, HI_Y }, {  91, LO_Y },

        // hi & lo
        { 130, HI_Y }, { 130, LO_Y },
        { 147, HI_Y }, { 147, LO_Y },
        { 164, HI_Y }, { 164, LO_Y },
        { 181, HI_Y }, { 181, LO_Y },

        // hi & lo
        { 220, HI_Y }, { 220, LO_Y },
        { 237, HI_Y }, { 237, LO_Y },
        { 254, HI_Y }, { 254, LO_Y },
        { 271, HI_Y }, { 271, LO_Y },

        // hi & lo
        { 310, HI_Y }, { 310, LO_Y },
        { 327, HI_Y }, { 327, LO_Y },
        { 344, HI_Y }, { 344, LO_Y },
        { 361, HI_Y }, { 361, LO_Y },

        { 397, MI_Y },	
         
		{ 431, MI_Y }
			
    };

    public
    int[][]
    getChildPos(Class clazz)
    {
        return PORT_POS;
    }


    public
    JPopupMenu
    getMenu()
    {
        if (_Menu == null) {
            _Menu =  super.getMenu();

            String[][] menuItems = new String[][]
            {
                {"Show Port Resources...", "ShowPortResourcesAction"},
            };
            
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }

        return _Menu;
    }

    /**
     * Assigned only on the feature-flag path; otherwise it keeps its default 0 or whatever an
     * earlier call stored.
     */
    int
    _numCardVars;

    public
    SnmpVarBind[]
    getStatusVar()
    {
        if (Card._isSupportPortStatusPerModuleFeature) {

            SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);

            SnmpVarBind[] cardVars = super.getStatusVar();
            // Sized to hold both arrays with the card variables first; with 4 card variables the
            // revision lands at position 4.
            SnmpVarBind[] vb = new SnmpVarBind[supVar.length + cardVars.length];
            System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
            System.arraycopy(supVar,   0, vb, cardVars.length, supVar.length);
            _numCardVars = cardVars.length;
            return vb;
        }
        else {
            return buildStatusVar(STATUS_VAR);
        }
    }

    public
    int[]
    getStatusVarIndex(int[] index)
    {
        // Only the first component of the incoming index is kept, so {7, 1} becomes {7}; an empty
        // array throws ArrayIndexOutOfBoundsException.
        int[] cardIndex = new int[] { index[0] };
        return cardIndex;
    }

    private String _version;

    public
    void
    setStatus(VarBindList varBindList, int offset, PhysicalView pv)
        throws RediscoverException
    {
        if (Card._isSupportPortStatusPerModuleFeature) {
            super.setStatus(varBindList, offset, pv);
        }
        // Skips the parent's block; when the flag is off, this relies on _numCardVars being 0.
        offset += _numCardVars;

	String version = varBindList.get(offset).getVar().toString();

	// A true return from Discover.setSysVersionFrmSup ends the method before any drawing or
	// caching of the version.
	if (Discover.setSysVersionFrmSup(version))
	    return;

        if (_version != null && version.equals(_version)) {
	     // No change in version - don't bother redrawing
	     return;
        }

        //---------------------------------------------------------------------
        // Get the Offscreen Image Graphics Object
        //---------------------------------------------------------------------
        Image               img = pv.getOffscreenImage();
        Graphics            g   = img.getGraphics();

        //---------------------------------------------------------------------
        // Set the Font Type
        //---------------------------------------------------------------------
        g.setFont(Port._ModeFont);

        Rectangle r = getRect();

        //
        // Erase previous version in old color.
        //
        if (_version != null) {
            // Repaints the old string at the same coordinates as the new one, so it is overdrawn
            // in grey before the white text goes on.
            g.setColor(new Color(66, 66, 66));
            g.drawString(_version, r.x + r.width - 23, r.y + r.height - 42);
        }

        g.setColor(Color.white);

        // Position is measured from the card's bottom-right corner: a rectangle at x 10, y 5,
        // width 420, height 60 puts the baseline start at (407, 23).
        g.drawString(version, r.x + r.width - 23, r.y + r.height - 42);

        g.dispose();

        // Cached only after drawing, so the next identical value returns early above.
        _version = version;
    }

    public
    String
    getToolTipText()
    {
        if (_toolTipText == null) {
            _toolTipText = FRUConstants.getCardTypeName(40) + ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public
    String
    getBitmap() 
    { 
        return "card-35.gif"; 
    } 
}
