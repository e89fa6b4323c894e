/*
 * Describes a card with a status LED, Port children and IPSEthPort children, and borrows both port
 * layouts from Card_39. getStatusVar chooses which SNMP varbinds are polled, and setStatus reads
 * the reply in the same layout. It uses _numCardVars to skip the inherited card values and reach
 * the software revision. A changed revision is painted onto the view's offscreen image after the
 * old text is overdrawn. The popup menu and the tooltip are built on first use and cached.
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

public final class Card_41 extends FCCard {

    /**
     * One OID is read per poll, and its value is the revision string drawn on the card.
     */
    private static final int STATUS_VAR[][] = {MibNode.get( "entPhysicalSoftwareRev" ).getOid()};

    private static final Class[] CHILDREN = {CardStatusLED.class, Port.class, IPSEthPort.class};

    static final int[][] CARD_STATUS_LED_POS = {{3, 33}};

    private String _version;
    int _numCardVars;

    /**
     * Port and IPSEthPort get Card_39's tables, and every other class, including CardStatusLED,
     * falls through to the single LED position {3, 33}.
     */
    public int[][] getChildPos(Class child) {

        if (child == Port.class) return Card_39.FC_PORT_POS;
        else if (child == IPSEthPort.class) return Card_39.ETH_PORT_POS;
        else return CARD_STATUS_LED_POS;
    }

    public Class[] getChildren() {

        return CHILDREN;
    }

    /**
     * The menu is built only while _Menu is null. The two extra items go after the inherited
     * entries because the insertion index is the current component count.
     */
    public JPopupMenu getMenu() {
        if (_Menu == null) {
            _Menu = super.getMenu();
            String[][] menuItems = {
                    {"Check Oversubscription...", "checkOversubscriptionAction"}, {"Show Port Resources...", "ShowPortResourcesAction"}
            };
            addMenuItems(_Menu, menuItems, this, _Menu.getComponentCount());
        }
        return _Menu;
    }

    /**
     * Delegates to the inherited overload with fixed arguments for this card.
     */
    public void checkOversubscriptionAction(PhysicalElement[] selected) {

        checkOversubscriptionAction(selected, 1, 18, 6);
    }

    public String getToolTipText() {
        // The text is computed once, so the status it shows stays as it was on the first call
        // until _toolTipText is cleared.
        if (_toolTipText == null)
            _toolTipText = FRUConstants.getCardTypeName(41) + ". Status: " + getStatus();

        return _toolTipText;
    }

    public String getBitmap() {

        return "card-3.gif";
    }

    // Adding Module version to support PortStatusPerModule Feature

    public SnmpVarBind[] getStatusVar() {
        // Inherited card varbinds come first and the revision comes last. For example, 3 card vars
        // give a 4-element array with the revision at position 3, and _numCardVars = 3 tells
        // setStatus where to look.
        if (_isSupportPortStatusPerModuleFeature) {
            SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);
            SnmpVarBind[] cardVars = super.getStatusVar();
            SnmpVarBind[] vb = new SnmpVarBind[supVar.length + cardVars.length];
            System.arraycopy(cardVars, 0, vb, 0, cardVars.length);
            System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);
            _numCardVars = cardVars.length;
            return vb;
        } else {
            // Only the revision is polled here, and _numCardVars is not touched, so setStatus adds
            // whatever value it last held (0 if never set).
            return buildStatusVar(STATUS_VAR);
        }
    }

    public int[] getStatusVarIndex(int[] index) {
        // Keeps only the first index element; for example, {7, 2} becomes {7}.
        int[] cardIndex = new int[1];
        cardIndex[0] = index[0];
        return cardIndex;
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {

        // Adding Module version to support PortStatusPerModule Feature
        if (_isSupportPortStatusPerModuleFeature) {
            super.setStatus(varBindList, offset, view);
        }

        // Skips the inherited values so the read lands on the revision; with offset 10 and
        // _numCardVars 3, element 13 is read.
        offset += _numCardVars;

        String version = varBindList.get(offset).getVar().toString();

        // look for 'gsm' and 'sup' version and set it in switch level
        if (Discover.setSysVersionFrmSup(version))
            return;

        // Nothing is repainted when the revision is unchanged.
        if (_version != null && version.equals(_version))
            return;

        // here, we need the view so we can use a graphics to be able
        // to undraw the old version.  Since the DeviceElements are drawn
        // as a part of the background in the views, you can't just
        // paint over them to remove text...

        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);

        Rectangle r = getRect();

        // On the first call there is no old text. Otherwise the old string is redrawn in dark gray
        // at the same point, 33 px left of the right edge and 15 px below the top, before the new
        // one goes on in white.
        if (_version != null) {
            g.setColor(new Color(0x42, 0x42, 0x42));
            g.drawString(_version, r.x + r.width - 33, r.y + 15);
        }
        g.setColor(Color.white);
        g.drawString(version, r.x + r.width - 33, r.y + 15);
        // Releases the Graphics obtained from the offscreen image.
        g.dispose();
        _version = version;

    }

}
