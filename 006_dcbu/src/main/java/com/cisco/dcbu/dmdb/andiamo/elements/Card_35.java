/*
 * Models a card whose only children are ports and which polls its software revision, painting that
 * text onto the view's offscreen image whenever it changes. With the per-module port-status flag
 * on, the request holds the parent's status variables followed by the revision. setStatus finds
 * the revision through the count recorded in getStatusVar, so getStatusVar must run first.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JPopupMenu;

final
public class Card_35 extends FCCard
{
    private static final
    int
    STATUS_VAR[][] = {
        MibNode.get("entPhysicalSoftwareRev").getOid()
        };

    private static final Class[] CHILDREN = { Port.class };
    public Class[] getChildren() { return CHILDREN; }

    private static final int HI_Y = 9;
    private static final int LO_Y = 31;

    /**
     * Two rows with no x shift: each column lists its top port (y 9) and then its bottom port (y
     * 31), giving 24 ports in two blocks of six columns.
     */
    private static final
    int[][]
    PORT_POS =
    {
        // hi
        {  40, HI_Y },
        {  40, LO_Y },
        {  57, HI_Y },
        {  57, LO_Y },
        {  74, HI_Y },
        {  74, LO_Y },
        {  91, HI_Y },
        {  91, LO_Y },
        { 108, HI_Y },
        { 108, LO_Y },
        { 125, HI_Y },
        { 125, LO_Y },

        // hi
        { 269, HI_Y },
        { 269, LO_Y },
        { 286, HI_Y },
        { 286, LO_Y },
        { 303, HI_Y },
        { 303, LO_Y },
        { 321, HI_Y },
        { 321, LO_Y },
        { 338, HI_Y },
        { 338, LO_Y },
        { 355, HI_Y },
        { 355, LO_Y },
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
     * Number of parent status variables at the front of the last request; assigned only on the
     * feature-flag path, otherwise it keeps its default 0 or an earlier value.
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
            // Card variables go first and the revision last, so 3 card variables put the revision
            // at position 3.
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
        // Keeps only the first index component, e.g. {5, 2} becomes {5}; an empty array throws.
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
            // Without the flag the reply holds only the revision, so the parent is not asked to
            // parse anything.
            super.setStatus(varBindList, offset, pv);
        }
        offset += _numCardVars;

        String version = varBindList.get(offset).getVar().toString();

        // When Discover.setSysVersionFrmSup returns true, the method stops before drawing or
        // caching the version.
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
            // Drawn at exactly the coordinates used for the new string, so the old glyphs are
            // painted over in this grey before the white text goes down.
            g.setColor(new Color(66, 66, 66));
            // Anchored from the card's bottom-right corner: a rectangle at x 0, width 400, y 0,
            // height 60 puts the baseline start at (377, 18).
            g.drawString(_version, r.x + r.width - 23, r.y + r.height - 42);
        }

        g.setColor(Color.white);

        g.drawString(version, r.x + r.width - 23, r.y + r.height - 42);

        g.dispose();

        _version = version;
    }
    public
    String
    getToolTipText()
    {
        if (_toolTipText == null) {
            _toolTipText = "9124";
        }
        return _toolTipText;
    }

    public String getBitmap() { return "card-35.gif"; }
}
