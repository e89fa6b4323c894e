/*
 * Lays out 96 ports on a card drawing and polls the card's software revision along with its
 * status. getStatusVar decides which variables are polled and records how many belong to the card
 * itself. setStatus later reads the revision just past those entries and redraws it on the view's
 * offscreen image only when it has changed. Because of this, getStatusVar must run before
 * setStatus for the offset to be right. The context menu is built once and then extended with
 * port-resource and rate-mode actions.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.dialogs.fc.RateModeConfig;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPopupMenu;

public class Card_72 extends FCCard {
    /**
     * The single polled variable is entPhysicalSoftwareRev, and its value is drawn as text on the
     * card.
     */
    private static final int[][] STATUS_VAR = { MibNode.get("entPhysicalSoftwareRev").getOid() };
    /**
     * Last revision drawn; null until the first draw, and used to skip redraws and to overwrite
     * the old text.
     */
    private String _version;

    /**
     * Number of card-status entries ahead of the revision in the polled list, and the offset
     * setStatus skips.
     */
    int _numCardVars;

    private static final Class[] CHILDREN = {Port.class, };

    // y - offsets of top and bottom rows of ports
    private static final int HI_Y_1 = 11;
    private static final int LO_Y_1 = 33;
    /**
     * The second block sits 66 pixels lower (77 against 11, 99 against 33). PORT_POS lists 48
     * ports on the first block's rows, then 48 on the second block's rows.
     */
    private static final int HI_Y_2 = 77;
    /**
     * In PORT_POS each column gives a high then a low entry, with x = OFFSET_X + 17*column + gap,
     * where the gap steps 1, 4, 7, 10 every six columns. For example, column 7 gives 15 + 119 + 4
     * = 138.
     */
    private static final int LO_Y_2 = 99;
    // x - offset of 1st column port
    private static final int OFFSET_X = 15;

    // top row of right port's absolute position
    // top row of left port's absolute position
    private static final int [][] PORT_POS = {
               {OFFSET_X + 1,  HI_Y_1}, {OFFSET_X + 1, LO_Y_1},
               {OFFSET_X + 17 + 1,  HI_Y_1}, {OFFSET_X + 17 + 1, LO_Y_1},
               {OFFSET_X + 17*2 + 1,  HI_Y_1}, {OFFSET_X + 17*2 + 1, LO_Y_1},
               {OFFSET_X + 17*3 + 1,  HI_Y_1}, {OFFSET_X + 17*3 + 1, LO_Y_1},
               {OFFSET_X + 17*4 + 1,  HI_Y_1}, {OFFSET_X + 17*4 + 1, LO_Y_1},
               {OFFSET_X + 17*5 + 1,  HI_Y_1}, {OFFSET_X + 17*5 + 1, LO_Y_1},
               {OFFSET_X + 17*6 + 4,  HI_Y_1}, {OFFSET_X + 17*6 + 4, LO_Y_1},
               {OFFSET_X + 17*7 + 4,  HI_Y_1}, {OFFSET_X + 17*7 + 4, LO_Y_1},
               {OFFSET_X + 17*8 + 4,  HI_Y_1}, {OFFSET_X + 17*8 + 4, LO_Y_1},
               {OFFSET_X + 17*9 + 4,  HI_Y_1}, {OFFSET_X + 17*9 + 4, LO_Y_1},
               {OFFSET_X + 17*10 + 4,  HI_Y_1}, {OFFSET_X + 17*10 + 4, LO_Y_1},
               {OFFSET_X + 17*11 + 4,  HI_Y_1}, {OFFSET_X + 17*11 + 4, LO_Y_1},
               {OFFSET_X + 17*12 + 7,  HI_Y_1}, {OFFSET_X + 17*12 + 7, LO_Y_1},
               {OFFSET_X + 17*13 + 7,  HI_Y_1}, {OFFSET_X + 17*13 + 7, LO_Y_1},
               {OFFSET_X + 17*14 + 7,  HI_Y_1}, {OFFSET_X + 17*14 + 7, LO_Y_1},
               {OFFSET_X + 17*15 + 7,  HI_Y_1}, {OFFSET_X + 17*15 + 7, LO_Y_1},
               {OFFSET_X + 17*16 + 7,  HI_Y_1}, {OFFSET_X + 17*16 + 7, LO_Y_1},
               {OFFSET_X + 17*17 + 7,  HI_Y_1}, {OFFSET_X + 17*17 + 7, LO_Y_1},
               {OFFSET_X + 17*18 + 10,  HI_Y_1}, {OFFSET_X + 17*18 + 10, LO_Y_1},
               {OFFSET_X + 17*19 + 10,  HI_Y_1}, {OFFSET_X + 17*19 + 10, LO_Y_1},
               {OFFSET_X + 17*20 + 10,  HI_Y_1}, {OFFSET_X + 17*20 + 10, LO_Y_1},
               {OFFSET_X + 17*21 + 10,  HI_Y_1}, {OFFSET_X + 17*21 + 10, LO_Y_1},
               {OFFSET_X + 17*22 + 10,  HI_Y_1}, {OFFSET_X + 17*22 + 10, LO_Y_1},
               {OFFSET_X + 17*23 + 10,  HI_Y_1}, {OFFSET_X + 17*23 + 10, LO_Y_1},

               {OFFSET_X + 1,  HI_Y_2}, {OFFSET_X + 1, LO_Y_2},
               {OFFSET_X + 17 + 1,  HI_Y_2}, {OFFSET_X + 17 + 1,  LO_Y_2},
               {OFFSET_X + 17*2 + 1,  HI_Y_2}, {OFFSET_X + 17*2 + 1,  LO_Y_2},
               {OFFSET_X + 17*3 + 1,  HI_Y_2}, {OFFSET_X + 17*3 + 1,  LO_Y_2},
               {OFFSET_X + 17*4 + 1,  HI_Y_2}, {OFFSET_X + 17*4 + 1,  LO_Y_2},
               {OFFSET_X + 17*5 + 1,  HI_Y_2}, {OFFSET_X + 17*5 + 1, LO_Y_2},
               {OFFSET_X + 17*6 + 4,  HI_Y_2}, {OFFSET_X + 17*6 + 4, LO_Y_2},
               {OFFSET_X + 17*7 + 4,  HI_Y_2}, {OFFSET_X + 17*7 + 4, LO_Y_2},
               {OFFSET_X + 17*8 + 4,  HI_Y_2}, {OFFSET_X + 17*8 + 4, LO_Y_2},
               {OFFSET_X + 17*9 + 4,  HI_Y_2}, {OFFSET_X + 17*9 + 4, LO_Y_2},
               {OFFSET_X + 17*10 + 4,  HI_Y_2}, {OFFSET_X + 17*10 + 4, LO_Y_2},
               {OFFSET_X + 17*11 + 4,  HI_Y_2}, {OFFSET_X + 17*11 + 4, LO_Y_2},
               {OFFSET_X + 17*12 + 7,  HI_Y_2}, {OFFSET_X + 17*12 + 7, LO_Y_2},
               {OFFSET_X + 17*13 + 7,  HI_Y_2}, {OFFSET_X + 17*13 + 7, LO_Y_2},
               {OFFSET_X + 17*14 + 7,  HI_Y_2}, {OFFSET_X + 17*14 + 7, LO_Y_2},
               {OFFSET_X + 17*15 + 7,  HI_Y_2}, {OFFSET_X + 17*15 + 7, LO_Y_2},
               {OFFSET_X + 17*16 + 7,  HI_Y_2}, {OFFSET_X + 17*16 + 7, LO_Y_2},
               {OFFSET_X + 17*17 + 7,  HI_Y_2}, {OFFSET_X + 17*17 + 7, LO_Y_2},
               {OFFSET_X + 17*18 + 10,  HI_Y_2}, {OFFSET_X + 17*18 + 10, LO_Y_2},
               {OFFSET_X + 17*19 + 10,  HI_Y_2}, {OFFSET_X + 17*19 + 10, LO_Y_2},
               {OFFSET_X + 17*20 + 10,  HI_Y_2}, {OFFSET_X + 17*20 + 10, LO_Y_2},
               {OFFSET_X + 17*21 + 10,  HI_Y_2}, {OFFSET_X + 17*21 + 10, LO_Y_2},
               {OFFSET_X + 17*22 + 10,  HI_Y_2}, {OFFSET_X + 17*22 + 10, LO_Y_2},
               {OFFSET_X + 17*23 + 10,  HI_Y_2}, {OFFSET_X + 17*23 + 10, LO_Y_2},
    };

    /**
     * Every child class gets the same 96 positions.
     */
    public int[][] getChildPos(Class child) {
        // all ports and their mcast ports are at the same x-y position
        return PORT_POS;
    }

    public Class[] getChildren() {
        return CHILDREN;
    }

    public SnmpVarBind[] getStatusVar() {
        if (Card._isSupportPortStatusPerModuleFeature) {
            SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);
            SnmpVarBind[] cardVars = super.getStatusVar();
            // Card variables come first and the revision last, which is the order setStatus reads
            // them in.
            SnmpVarBind[] vb = new SnmpVarBind[supVar.length + cardVars.length];
            System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
            System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);
            // Stored so setStatus can step past the card's own entries to reach the revision.
            _numCardVars = cardVars.length;
            return vb;
        } else {
            // Only the revision is polled here, and _numCardVars is left as it was, which is 0
            // unless the other branch ran before.
            return buildStatusVar(STATUS_VAR);
        }
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {

        if (Card._isSupportPortStatusPerModuleFeature) {
            super.setStatus(varBindList, offset, view);
        }

        // For example, with offset 5 and 3 card entries, the revision is read at index 8.
        offset += _numCardVars;
        String version = varBindList.get(offset).getVar().toString();
        // When this call returns true, nothing is drawn and _version is not updated.
        if (Discover.setSysVersionFrmSup(version)) {
            return;
        }

        // An unchanged revision needs no redraw.
        if (_version != null && (version.equals(_version))) {
               return; // Status has not change.
        }

        //erase old version
        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);
        Rectangle r = getRect();
        if (_version != null) {
            // The previous text is redrawn at the same anchor in dark gray (66, 66, 66) before the
            // new text goes on in black.
            g.setColor(new Color(66, 66, 66));
            // The anchor is 12 pixels left of the right edge and 12 below the top; a rect at x 0,
            // width 450 gives x 438, y 12.
            g.drawString(_version, r.x + r.width - 12, r.y + 12);
        }

        //draw version
        g.setColor(Color.black);
        g.drawString(version, r.x + r.width - 12, r.y + 12);
        // Releases the Graphics obtained from getGraphics.
        g.dispose();
        _version = version;
    }

    public JPopupMenu getMenu() {
        // The menu is built once and cached in _Menu, so later calls return the same instance.
        if (_Menu == null) {
            _Menu = super.getMenu();
            String[][] menuItems = {
                    {"Show Port Resources...", "ShowPortResourcesAction"},
                    {RateModeConfig.MENU_LABEL, "rateModeConfigAction"},
            };

            // The new items are appended after the items from the superclass menu.
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }

        return _Menu;
    }

    public void rateModeConfigAction(PhysicalElement[] selected) {
        // Passes the card's first index value minus 21 along with 6 and the card-type name; for
        // example, index 22 gives 1.
        rateModeConfigAction(selected,  getIndex()[0] - 21, 6, FRUConstants.getCardTypeName(72));
    }

    public int[] getStatusVarIndex(int[] index) {
        // Only the first element is kept, so the input must have at least one element.
        int[] cardIndex = {index[0]};
        return cardIndex;
    }

    public String getToolTipText() {
        // Cached on the first call, so status changes show only once _toolTipText is null again.
        if (_toolTipText == null)
           _toolTipText = FRUConstants.getCardTypeName(72) + ". Status: " + getStatus();
        
        return _toolTipText;
    }

   //
   // CiscoPhysicalElement
   //
   public String getBitmap() {
      // The same bitmap is used whatever the parent chassis is.
      return "card-blank_Tianshan_no_status.gif";
   }
}
