package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPopupMenu;

/**
 * Card with ports only and no status LED. It also reads the software version and draws it onto the
 * view's offscreen image.
 */
public final class Card_35 extends FCCard
{
    /**
     * Holds a single OID. setStatus reads the value of this OID as the version string.
     */
    private static final int[][]   STATUS_VAR       = { MibNode.get("entPhysicalSoftwareRev").getOid() };
    private static final Class[]   CHILDREN         = { Port.class };

    /**
     * There are 24 positions in hi/lo pairs, and each pair shares an x. Columns are 17 px apart,
     * with a wide gap between 125 and 269. The list order is hi then lo for each column.
     */
    private static final int       HI_Y             = 9;
    private static final int       LO_Y             = 31;

    // Ports alternate between the hi and lo row, column by column
    private static final int[][]   PORT_POS         = {
                                                        // hi row - port 1
                                                        {   40, HI_Y },
                                                        // lo row - port 1
                                                        {   40, LO_Y },
                                                        // hi row - port 2
                                                        {   57, HI_Y },
                                                        // lo row - port 2
                                                        {   57, LO_Y },
                                                        // hi row - port 3
                                                        {   74, HI_Y },
                                                        // lo row - port 3
                                                        {   74, LO_Y },
                                                        // hi row - port 4
                                                        {   91, HI_Y },
                                                        // lo row - port 4
                                                        {   91, LO_Y },
                                                        // hi row - port 5
                                                        {  108, HI_Y },
                                                        // lo row - port 5
                                                        {  108, LO_Y },
                                                        // hi row - port 6
                                                        {  125, HI_Y },
                                                        // lo row - port 6
                                                        {  125, LO_Y },
                                                        // hi row - port 7
                                                        {  269, HI_Y },
                                                        // lo row - port 7
                                                        {  269, LO_Y },
                                                        // hi row - port 8
                                                        {  286, HI_Y },
                                                        // lo row - port 8
                                                        {  286, LO_Y },
                                                        // hi row - port 9
                                                        {  303, HI_Y },
                                                        // lo row - port 9
                                                        {  303, LO_Y },
                                                        // hi row - port 10
                                                        {  321, HI_Y },
                                                        // lo row - port 10
                                                        {  321, LO_Y },
                                                        // hi row - port 11
                                                        {  338, HI_Y },
                                                        // lo row - port 11
                                                        {  338, LO_Y },
                                                        // hi row - port 12
                                                        {  355, HI_Y },
                                                        // lo row - port 12
                                                        {  355, LO_Y },
                                                       };

    /**
     * Counts the component status vars that getStatusVar places ahead of the version var. Only the
     * feature-on branch assigns it. Otherwise it keeps its initial 0, and the version is read at
     * offset itself.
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
    public int[][] getChildPos(Class cls)
    {
        // cls is ignored because Port is the only child type.
        return PORT_POS;
    }

    /**
     * Return the possible children of this element
     * 
     * @return Class[]
     */
    public Class[] getChildren()
    {
        return CHILDREN;
    }

    /**
     * Return the menu for this element.
     * 
     * @return JPopupMenu
     */
    public JPopupMenu getMenu()
    {
        // Built once and cached, so the item is added a single time.
        if (_Menu == null)
        {
            _Menu = super.getMenu();
            final String[][] menuItems = { { "Show Port Resources...", "ShowPortResourcesAction" }, };
            addMenuItems(_Menu, menuItems, this, 3);
        }
        return _Menu;
    }

    /**
     * Returns the list of oids (beneath each physical element root) to 
     * get in order to update their status.
     * @return SnmpVarBind[]
     */
    public SnmpVarBind[] getStatusVar()
    {
        // get card status var
        if (Card._isSupportPortStatusPerModuleFeature)
        {
            // With the feature on, the component vars come first and the version var comes last.
            // Example: 3 component vars give a 4-element array with the version at index 3.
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
        // Only index[0] is used, so index needs at least one element. The result always has
        // exactly one entry.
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
    	// The superclass reads its own vars starting at the original offset, so this call must
    	// come before offset is advanced.
    	if (Card._isSupportPortStatusPerModuleFeature)
    		// call super to set card status LED
    		super.setStatus(varBindList, offset, view);
    	
    	// Relies on getStatusVar having run first, so that _numCardVars matches the layout of
    	// varBindList.
    	offset += _numCardVars;
    	String version = varBindList.get(offset).getVar().toString();
    	// When this returns true, nothing is drawn and _version keeps its previous value.
    	if (Discover.setSysVersionFrmSup(version)) return;
    	
        // The same version is already on the image, so the redraw is skipped.
        if (_version != null && version.equals(_version))
            return;

        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);
        Rectangle r = getRect();

        // The previous string is repainted in grey at the same spot before the new one is drawn in
        // white, so the old text no longer shows in white. Both are drawn 23 px left of the right
        // edge and 42 px above the bottom.
        if (_version != null)
        {
            g.setColor(new Color(66, 66, 66));
            g.drawString(_version, r.x + r.width - 23, r.y + r.height - 42);
        }

        g.setColor(Color.white);
        g.drawString(version, r.x + r.width - 23, r.y + r.height - 42);

        // Releases the Graphics obtained from the offscreen image. _version is updated only after
        // the drawing succeeds.
        g.dispose();
        _version = version;
    }

    /**
     * Return the name of the bitmap used to draw this element.
     * 
     * @return String
     */
    public String getBitmap()
    {
        return "card-35.gif";
    }

    /**
     * Returns the text to display for this PhysicalElement when the mouse
     * hovers over it.
     * 
     * @return String
     */
    public String getToolTipText()
    {
        // Fixed text with no status part, unlike the other cards.
        if (_toolTipText == null)
            _toolTipText = "9124";
        return _toolTipText;
    }

    // -------------------------------- SNMP ----------------------------------
    private String _version; // entPhysicalSoftwareRev
}
