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

/**
 * Uses Card_39's port tables, bitmap and oversubscription values. It also reads and draws the
 * software version in the same way as Card_35.
 */
public final class Card_41 extends FCCard
{
    private static final int[][]   STATUS_VAR       = { MibNode.get("entPhysicalSoftwareRev").getOid() };
    private static final Class[]   CHILDREN         = { CardStatusLED.class, Port.class, EthPort.class };

    /**
     * Same value as in Card_39. It hides the inherited LED position.
     */
    static final int[][]           CARD_STATUS_LED_POS = { { 3, 33 } };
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
     *            The child type
     * @return int[][]
     */
    public int[][] getChildPos(Class cls)
    {
        // These tables are shared with Card_39, so an edit there moves these ports as well.
        if (cls == Port.class)
            return Card_39.FC_PORT_POS;
        if (cls == EthPort.class)
            return Card_39.ETH_PORT_POS;
        return CARD_STATUS_LED_POS;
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
        if (_Menu == null)
        {
            _Menu = super.getMenu();
            final String[][] menuItems = { { "Check Oversubscription...", "checkOversubscriptionAction" },
                    { "Show Port Resources...", "ShowPortResourcesAction" }, };
            addMenuItems(_Menu, menuItems, this, 3);
        }
        return _Menu;
    }

    /**
     * Determine and display oversubscription for the ports on this card.
     */
    public void checkOversubscriptionAction(PhysicalElement[] selected)
    {
        // Same values as Card_39, which has the same port layout; keep the two in step.
        checkOversubscriptionAction(selected, 1, 18, 6);
    }

    /**
     * Returns the text to display for this PhysicalElement when the mouse
     * hovers over it.
     * 
     * @return String
     */
    public String getToolTipText()
    {
        if (_toolTipText == null)
            _toolTipText = FRUConstants.getCardTypeName(41) + ". Status: " + getStatus();
        return _toolTipText;
    }

    /**
     * Return the name of the bitmap used to draw this element.
     * 
     * @return String
     */
    public String getBitmap()
    {
        return "card-39.gif";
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
            // Component vars come first and the version var comes last. _numCardVars records how
            // many come first so that setStatus can skip them.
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
        // Only index[0] is used, so index must have at least one element.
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
        // The superclass reads from the original offset, so this call must come before offset is
        // advanced.
        if (Card._isSupportPortStatusPerModuleFeature)
            // call super to set card status LED
            super.setStatus(varBindList, offset, view);

        // Relies on getStatusVar having run first.
        offset += _numCardVars;

        String version = varBindList.get(offset).getVar().toString();
        // When this returns true, nothing is drawn and _version keeps its old value.
        if (Discover.setSysVersionFrmSup(version))
            return;

        if (_version != null && version.equals(_version))
            return;

        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);
        Rectangle r = getRect();

        // The old text is overdrawn in grey before the new one is drawn in white. Here the text is
        // drawn 50 px left of the right edge and 15 px below the top, not at the bottom-right spot
        // that Card_35 uses.
        if (_version != null)
        {
            g.setColor(new Color(66, 66, 66));
            g.drawString(_version, r.x + r.width - 50, r.y + 15);
        }

        g.setColor(Color.white);
        g.drawString(version, r.x + r.width - 50, r.y + 15);

        // Releases the Graphics obtained from the offscreen image.
        g.dispose();
        _version = version;
    }
    
} // End of Card_41 class
