/*
 * Draws one Fibre Channel port on the device view, describes it in a tooltip and runs the port's
 * menu actions. Status arrives either from a poll, where setStatus reads two varbinds (operational
 * mode, then status cause), or from a link trap. Both paths clear the role flags first and then
 * call setStatus(mode, cause, view). That method picks a colour for the port image and, for an up
 * port, draws a short mode label through setMode or the FICON label. The role flags, _status,
 * _modeString and _unitType it writes feed the cached HTML tooltip, which is rebuilt after
 * clearTooltip. One popup menu is shared by every port; its items carry action command strings
 * that match the handler method names below, which push SNMP sets or open a CLI output window
 * through VshDump.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.VshDump;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.IOException;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class Port extends AbstractPort {
    /**
     * Unit types stored in _unitType; 0 means not FICON (see isFicon).
     */
    public static final int FICON_CH    = 1;
    public static final int FICON_CU    = 2;

    /**
     * Diagnostic command styles for intLoopbackCommon and extLoopbackCommon; any other value makes
     * them return without doing anything.
     */
    public static final int OHMS_DIAG = 1;
    public static final int GOLD_DIAG = 2;

    /**
     * Small font so the mode label fits inside the port rectangle.
     */
    public static final Font _ModeFont = new Font( "SansSerif", Font.PLAIN, 9 );
    /**
     * Order matters: setStatus(VarBindList, offset, view) reads the mode at offset and the cause
     * at offset+1, so swapping these entries would swap the two values.
     */
    private static final int[][] STATUS_VAR = {
            MibNode.get("fcIfOperMode").getOid(),
            MibNode.get("fcIfOperStatusCause").getOid()
    };

    /**
     * Mode value that, with a nonzero _unitType, shows the FICON label ("CH" or "CU") instead of
     * its MODES entry.
     */
    private static final int MODE_F = 2;
    /**
     * Indexed by mode-2 and covers modes 2 to 21. For example, mode 2 gives "F" and mode 12 gives
     * index 10, "TE". Empty entries draw no visible text.
     */
    private static final String[] MODES = {
        "F", "FL", "E", "B", "Fx", "SD",
        "TL", "N", "NL", "Nx", "TE", "",
        "", "ST", "", "", "", "NP", "TF", "TNP"
    };
    /**
     * Cause labels, loaded on first use and shared by all ports.
     */
    protected static MibEnum[]    _OperStatusReasons;
    /**
     * One menu for all ports. It is built on the first getMenu call and kept until
     * resetMenuComponent clears it.
     */
    protected static JPopupMenu _Menu;

    /**
     * Last known cause; it picks the colour in setStatus, the tooltip text for ports not up or
     * down, and hasConnector.
     */
    public int       _cause;
    public int       _mode;
    public String    _modeString;
    /**
     * Role flags are cleared by resetStatus and set only for up ports. The tooltip checks E, then
     * TE, then F, so only one role is shown.
     */
    public boolean   _isEPort;
    public boolean   _isTEPort;
    public boolean   _isFPort;
    public boolean   _isSDPort;
    public boolean   _isTFNPPort;
    /**
     * Cleared by every cause except 2 and 108, and by a link-up trap; set by setFiconMode.
     */
    public int       _unitType;
    /**
     * Cached tooltip; null means getToolTipText rebuilds it.
     */
    protected String _toolTipText;
    /**
     * When true, the port is painted in the background colour and no mode label is drawn.
     */
    public boolean   _hide;
    
    /**
     * Returns null while Card._isSupportPortStatusPerModuleFeature is set, so this port supplies
     * no status varbinds of its own; otherwise it builds them from STATUS_VAR.
     */
    public SnmpVarBind[] getStatusVar() {
        if (Card._isSupportPortStatusPerModuleFeature) {
            return null;
        } else {
            return buildStatusVar(STATUS_VAR);	
        }
    }
    
    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
		// Clears flags and _status first so that roles from the previous poll do not carry over.
		resetStatus();
		_mode = varBindList.intValue(offset);
		_cause = varBindList.intValue(offset+1);
        setStatus(_mode, _cause, view);
    }

    /**
     * Repaints from the stored mode and cause without clearing flags or _status.
     */
    public void redrawStatus(PhysicalView view) {
        setStatus(_mode, _cause, view);
    }
    
    /**
     * Puts back _okImage if the error image was showing, then colours the image from the cause.
     * Causes 2 and 108 set _status to 1 and draw a mode label, and cause 12 sets _status to 2.
     * Every other cause leaves _status as it was, so polled callers reset it first.
     */
    public void setStatus(int mode, int cause, PhysicalView view) {
        _mode = mode;
        _cause = cause;
        if (_image == _errorImage) {
            _image = _okImage;
        }
        // Example: cause 2 fills with _Colors[0] and cause 108 with _Colors[3]; both then draw the
        // mode.
        switch(_cause) {
            case  0:
                view.updateImage(_image, _rect.x, _rect.y, _Colors[4]);
                _unitType = 0;
                break;
            case  2:
            case 108: // port is up: draw its mode
                view.updateImage(_image, _rect.x, _rect.y, _cause == 2 ? _Colors[0] : _Colors[3]);
                // For example, mode 2 with _unitType FICON_CU draws "CU" after blacking out the
                // label area, and marks the port as F.
                if (mode == MODE_F && _unitType > 0) { // Ficon
                    drawMode(getFiconMode(), view, true);
                    _isFPort = true;
                } else {
                    setMode(mode, view);
                }
                // _status 1 makes the tooltip show the mode label and the role.
                _status = 1;
                break;
            case  3:
            case  4:
            case  7:
                // Causes 3, 4 and 7 draw a cross rather than a plain fill.
                setCrossImage(view, _Colors[2]);
                _unitType = 0;
                break;
            case 12:
                view.updateImage(_image, _rect.x, _rect.y, _Colors[1]);
                _status = 2;
                _unitType = 0;
                break;
            // Cause 29 fills black, and hasConnector reports false for it.
            case 29:
                view.updateImage(_image, _rect.x, _rect.y, Color.black);
                _unitType = 0;
                break;
            case 83:
            case 84:
            case 85:
            case 86:
            case 89:
            case 96:
                setCrossImage(view, _Colors[3]);
                _unitType = 0;
                break;
            case 122:
                view.updateImage(_image, _rect.x, _rect.y, _Colors[5]);
                _unitType = 0;
                break;
            default:
                view.updateImage(_image, _rect.x, _rect.y, _Colors[2]);
                _unitType = 0;
                break;
        }
        // Runs last so it covers whatever colour was chosen above; drawMode also skips the label
        // for a hidden port.
        if(_hide) {
            // make it invisible
            view.updateImage(_image, _rect.x, _rect.y, DmSystem._bg);
        }
    }

    private void setMode(int mode, PhysicalView view) {
        // Modes outside 2..21 have no MODES entry. This guard avoids an index out of range and
        // leaves the role flags untouched.
        if(mode < 2 || mode > 21) {
            return;
        }
        // MODES starts at mode 2
        if(mode == 2 || mode == 3 || mode == 6 || mode == 8) {
            _isFPort = true;
        } else if(mode == 4) {
            _isEPort = true;
        } else if(mode ==12) {
            _isTEPort = true;
        } else if(mode == 7) {
            _isSDPort = true;
        } else if(mode == 19 || mode == 20 || mode == 21) {
            _isTFNPPort=true;
        }
        // Example: mode 4 sets _isEPort and draws MODES[2], "E".
        drawMode(MODES[mode-2], view, false);
    }

    /**
     * Stores the unit type and redraws so the label changes at once; the FICON label only appears
     * while the cause is up and the mode is MODE_F.
     */
    public void setFiconMode(int unitType, PhysicalView view) {
        _unitType = unitType;
        setStatus(_mode, _cause, view);
    }

    public boolean isFicon() {
        return _unitType != 0;
    }

    /**
     * Any unit type other than FICON_CH, including 0, yields "CU", so check isFicon first.
     */
    public String getFiconMode() {
        return _unitType == FICON_CH ? "CH" : "CU";
    }

    public boolean hasConnector() {
        return _cause != 29;
    }

    protected void drawMode(String m, PhysicalView view, boolean clear) {
        // Stored even for a hidden port, so the tooltip can still show the mode.
        _modeString = m;
        if(_hide) {
            return; // dont paint over hidden port.
        }
        Graphics g = view.getOffscreenImage().getGraphics();
        Rectangle r = getRect();
        // Shifts short labels right to roughly centre them: 1 character adds 6, 2 characters add
        // 2, 3 or more add 0. The baseline sits 11 below the top.
        int x = r.x + (m.length() > 2 ? 0 : m.length() > 1 ? 2 : 6);
        int y = r.y + 11;
        // The black box wipes an earlier label so old text does not show through the new one.
        if(clear) {
            g.setColor(Color.black);
            g.fillRect(x+2, y-8, 10, 8);
        }
        g.setFont(_ModeFont);
        g.setColor(Color.white);
        g.drawString(m, x, y);
        // Frees the graphics context taken from the offscreen image.
        g.dispose();
    }

    public void setDescription(String description) {
        // The tooltip includes the description, so the cached text must be dropped.
        super.setDescription(description);
        clearTooltip();
    }

    /**
     * Leaves _unitType, _mode, _cause and _modeString as they are.
     */
    public void resetStatus() {
        _isTFNPPort = false;
        _isSDPort   = false;
        _isTEPort   = false;
        _isEPort    = false;
        _isFPort    = false;
        _status     = 0;
        clearTooltip();
    }

    public void clearTooltip() {
        _toolTipText = null;
    }

    /**
     * A link-up trap sets base status 1 and drops the FICON tag. It takes the mode from the trap
     * if present, otherwise keeps the old _mode, draws it, and forces the cause to 2. A link-down
     * trap redraws only if the trap carries a cause; otherwise only base status 2 is applied.
     */
    public void linkTrap(boolean up, VarBindList vbl, PhysicalView view) {
        resetStatus();
        super.setStatus(up ? 1 : 2, view);
        if (up) {
        	// Assume linkUp means online and reset the ficon tag.
        	_unitType = 0;

            try {
                int modePos = VarBindList.oidLookup(vbl, MibNode.get("fcIfOperMode").getOid());
                // oidLookup returns -1 when the varbind is not in the trap.
                if (modePos != -1) {
                    _mode = ((SnmpInt) vbl.get(modePos).getVar()).getValue();
                }
                else {
                	// Must clear the mode before we try to draw it again.
                	drawMode("", view, true);
                }               	
                setMode(_mode, view);
                // Set after drawing, so a later redrawStatus treats the port as up.
                _cause = 2;
            }
            catch (ClassCastException ex) {
            	drawMode("", view, true);
            }
        } else {
            try {
                int causePos = VarBindList.oidLookup(vbl, MibNode.get("fcIfOperStatusCause").getOid());
                if (causePos != -1) {
                    _cause = ((SnmpInt) vbl.get(causePos).getVar()).getValue();
                    setStatus(_mode, _cause, view);
                }
            }
            catch (ClassCastException ex) {
            }
        }
        // One repaint after all drawing is done.
        view.repaint();
    }
    
	public int[] getStatusIndex(int[] index) {
        int[] ifIndex = new int[1];
		// Subtracts 21 from the first index part, the same offset that checkModuleState removes
		// from card indices, and looks up the ifIndex by name.
		ifIndex[0] = Discover.getRoot().nameToIfIndex(index[0]-21, index[1], 1);
		return ifIndex;
	}
    
    public String getBitmap() {
        return "fcport.gif";
    }
    
    public String getErrorBitmap() {
        return "fcporterror.gif";
    }
    
    public String getEditDialog() {
        return "FC_Interfaces";
    }
    
    public String getGraphDialog() {
        return "FC_Interface_Monitor";
    }

    /**
     * Built once, so its items reflect the device type and software version at the first call.
     * resetMenuComponent makes the next call rebuild it.
     */
    public JPopupMenu getMenu() {
        if (_Menu == null) {
            _Menu = super.buildMenu();
            if(Discover.isSysVersionGreaterThanEqual("3.0(0)") ) {
                _Menu.addSeparator();
                JMenu beacon = new JMenu("Service");
                _Menu.add(beacon);
                addMenu(beacon, new String[][] {
                    {    "In", "ServiceInAction"},
                    {   "out", "ServiceOutAction"}
                });
                addMenuItems(_Menu, new String[][] {
                    {"Transceiver Details...",     "transDetails"},
                }, this);
            }

            // Beacon and Diagnostics are added only when DmId.isN5K is false.
            if (!DmId.isN5K(Discover.getSysObjectID())) {

                _Menu.addSeparator();
                JMenu beacon = new JMenu("Beacon");
                _Menu.add(beacon);
                addMenu(beacon, new String[][] {
                    {    "On", "beaconOnAction"},
                    {   "Off", "beaconOffAction"}
                });

                // Stays null when no loopback applies, for example with DmId.is9124 below
                // "3.1(2)"; then no Diagnostics submenu is added.
                String[][] loopMenu = (String[][]) null;

                if ( DmId.is9124(Discover.getSysObjectID()) ) {
                    if(Discover.isSysVersionGreaterThanEqual("3.1(2)")) {
                        loopMenu = new String[][] {
                            {"Internal Loopback...",     "intLoopbackOHMS"},
                            {"External Loopback...",     "extLoopbackAction"}
                        };
                    }
                    
                } else if ( DmId.isXBOW(Discover.getSysObjectID()) ) {
                    // The higher version is tested first, so newer software gets both loopbacks
                    // and the range from "6.2(7)" up to "6.2(11c)" gets internal only.
                    if(Discover.isSysVersionGreaterThanEqual("6.2(11c)")) {
                        loopMenu = new String[][] {
                            {"Internal Loopback...",     "intLoopbackGOLD"},
                            {"External Loopback...",     "extLoopbackAction"}
                        };
                    } else if(Discover.isSysVersionGreaterThanEqual("6.2(7)")) {
                        loopMenu = new String[][] {
                            {"Internal Loopback...",     "intLoopbackGOLD"}
                        };
                    }
                    
                } else {
                    loopMenu = new String[][] {
                        {"Internal Loopback...",     "intLoopbackOHMS"},
                        {"External Loopback...",     "extLoopbackAction"}
                    };
                }

                if (loopMenu != null) {
                    JMenu loopback = new JMenu("Diagnostics");
                    _Menu.add(loopback);
                    addMenu(loopback, loopMenu);
                }
            }
        }
        return _Menu;
    }

    /**
     * Each item reports to this port as its listener; the second column of a row is its action
     * command.
     */
    private void addMenu(JMenu menu, String[][] menuItems) {
        JMenuItem mi;
        for (int i=0; i < menuItems.length; i++) {
            mi = new JMenuItem(menuItems[i][0]);
            mi.addActionListener(this);
            mi.setActionCommand(menuItems[i][1]);
            menu.add(mi);
        }
    }
    
    public void ServiceInAction(PhysicalElement[] selected) {
        // Service in writes 1 to fcIfServiceState, and service out writes 2.
        applyAll(selected, "fcIfServiceState", new SnmpInt(1));
    }
    
    public void ServiceOutAction(PhysicalElement[] selected) {
        applyAll(selected, "fcIfServiceState", new SnmpInt(2));
    }
    
    public void beaconOnAction(PhysicalElement[] selected) {
        applyAll(selected, "fcIfBeaconMode", new SnmpInt(1));
    }
    
    public void beaconOffAction(PhysicalElement[] selected) {
        applyAll(selected, "fcIfBeaconMode", new SnmpInt(2));
    }
    
    /**
     * After the module check, builds one show command per selected port and runs them all in a
     * single VshDump window.
     */
    public void transDetails(PhysicalElement[] selected) {
        String err = checkModuleState(selected);
        if (err != null) {
            Util.errorMessage(DeviceManager.getInstance(), err);
            return;
        }

        String[] cmds = new String[selected.length];
        for (int i = 0; i < selected.length; i++) {
            cmds[i] = "Show int " + Discover.getRoot().ifIndexToName(selected[i].getIndex()[0]) + " Transceiver Details\n";
        }
        try {
            new VshDump(
                    DeviceManager.getInstance(),
                    "Show Transceiver Details",
                    cmds,
                    Discover.getPeer(),
                    false,
                    false,
                    true
            ).setVisible(true);
        }
        catch (IOException ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
        }
    }
    
    /**
     * Returns a message if any selected port sits on a card whose status label differs from the
     * label for value 2 of cefcModuleOperStatus, and null otherwise. The card number is
     * ifIndex2Card+1, compared with the card index minus 21. Cards not found in the view are not
     * checked, and an empty selection returns null.
     */
    private String checkModuleState(PhysicalElement[] selected) {
        Array<Integer> cardList = new Array<Integer>();
        for (int i=0; i < selected.length; i++) {
        	int a=  selected[i].getIndex()[0];
            int card = IfIndexUtil.ifIndex2Card(selected[i].getIndex()[0])+1;
            
        	cardList.addElement(new Integer(card));
        }
        
        PhysicalElement[] cards = DeviceManager.getInstance().getView().find(Card.class);
        for(int i=0; i<cardList.size(); i++){
        	for (int j=0; j<cards.length; j++){
        		//remove offset
        		if(new Integer(cardList.elementAt(i)).intValue() == (int)(((Card)cards[j]).getIndex()[0] -21)){
        			// Compares label strings, not numeric states.
        			if(!((Card)cards[j]).getStatus().equals(MibEnum.getLabel(MibNode.get("cefcModuleOperStatus").getEnums(),2))) //2-up
        				return "Please select interface for module with up state.";
        		}
        	}
        }
		return null;
    }
    
    public void intLoopbackOHMS(PhysicalElement[] selected) {
        intLoopbackCommon(selected, OHMS_DIAG);
    }

    public void intLoopbackGOLD(PhysicalElement[] selected) {
        intLoopbackCommon(selected, GOLD_DIAG);
    }

    /**
     * Uses the same device and version rules as the menu. When the version is too low, nothing
     * happens.
     */
    public void intLoopbackAction(PhysicalElement[] selected) {
        if ( DmId.is9124(Discover.getSysObjectID()) ) {
            if(Discover.isSysVersionGreaterThanEqual("3.1(2)")) {
                intLoopbackCommon(selected, OHMS_DIAG);
            }
            
        } else if ( DmId.isXBOW(Discover.getSysObjectID()) ) {
            if(Discover.isSysVersionGreaterThanEqual("6.2(11c)")) {
                intLoopbackCommon(selected, GOLD_DIAG);
            }
            
        } else {
            intLoopbackCommon(selected, OHMS_DIAG);
        }
    }    
    
    /**
     * OHMS emits one "system health internal-loopback" command per named interface. GOLD emits
     * "diagnostic run module N test IntPortLoopback port P" with 1-based numbers, so card 0, port
     * 3 gives module 1, port 4. All commands run in one window.
     */
    private void intLoopbackCommon(PhysicalElement[] selected, int diagType) {
        if (diagType != OHMS_DIAG && diagType != GOLD_DIAG) {
            // Only valid types, for now!
            return;
        }
        
        String err = checkModuleState(selected);
        if(err != null) {
            Util.errorMessage(DeviceManager.getInstance(), err);
            return;
        }
        
        int cmdCt =  (diagType == OHMS_DIAG ? selected.length : selected.length);
        String[] cmds = new String[cmdCt];
        int     j = 0;
        for (int i = 0; i < selected.length; i++) {
            if (diagType == OHMS_DIAG) {
                cmds[i] =  "system health internal-loopback int " +
                            Discover.getRoot().ifIndexToName(selected[i].getIndex()[0]) + "\n";
            } else {
                cmds[j++] =  "diagnostic run module " +
                                (Discover.getRoot().ifIndex2Card(selected[i].getIndex()[0])+1) + " test IntPortLoopback port " + 
                                (Discover.getRoot().ifIndex2Port(selected[i].getIndex()[0])+1) + "\n";
            }
        }
        try {
            new VshDump(
                       DeviceManager.getInstance(),
                       "Internal Loopback",
                       cmds,
                       Discover.getPeer(),
                       false,
                       false,
                       true
            ).setVisible(true);
        }
        catch (IOException ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
        }
    }
    
    public void extLoopbackOHMS(PhysicalElement[] selected) {
        extLoopbackCommon(selected, OHMS_DIAG);
    }

    public void extLoopbackGOLD(PhysicalElement[] selected) {
        extLoopbackCommon(selected, GOLD_DIAG);
    }
    
    public void extLoopbackAction(PhysicalElement[] selected) {
        if ( DmId.is9124(Discover.getSysObjectID()) ) {
            if(Discover.isSysVersionGreaterThanEqual("3.1(2)")) {
                extLoopbackCommon(selected, OHMS_DIAG);
            }
            
        } else if ( DmId.isXBOW(Discover.getSysObjectID()) ) {
            if(Discover.isSysVersionGreaterThanEqual("6.2(11c)")) {
                extLoopbackCommon(selected, GOLD_DIAG);
            }
            
        } else {
            extLoopbackCommon(selected, OHMS_DIAG);
        }
    }
    
    /**
     * Same command building as the internal test, but it first asks for confirmation with "No" as
     * the default.
     */
    private void extLoopbackCommon(PhysicalElement[] selected, int diagType) {
        if (diagType != OHMS_DIAG && diagType != GOLD_DIAG) {
            // Only valid types, for now!
            return;
        }

        String err = checkModuleState(selected);
        if(err != null) {
            Util.errorMessage(DeviceManager.getInstance(), err);
            return;
        }

        String[] options = { "Yes", "No" };
        // showOptionDialog returns the index of the chosen option, or -1 if the dialog is closed;
        // anything but 0 ("Yes") aborts.
        if(JOptionPane.showOptionDialog(
           DeviceManager.getInstance(),
           "This will disrupt traffic on selected FC Ports.\n" +
           "(A loopback cable is needed to run test.)\nContinue?",
           "External Loopback",
           JOptionPane.YES_NO_OPTION,
           JOptionPane.QUESTION_MESSAGE,
           null,
           options,
           "No") != 0 )
        {
            return;
        }

        int cmdCt = (diagType == OHMS_DIAG ? selected.length : selected.length);
        String[] cmds = new String[cmdCt];
        int     j = 0;
        for (int i = 0; i < selected.length; i++) {
            if (diagType == OHMS_DIAG) {
                 cmds[i] = "system health ext int " +
                            Discover.getRoot().ifIndexToName(selected[i].getIndex()[0]) + " force\n";
            } else {
                cmds[j++] = "diagnostic run module " +
                                (Discover.getRoot().ifIndex2Card(selected[i].getIndex()[0])+1) + " test ExtPortLoopback port " +
                                (Discover.getRoot().ifIndex2Port(selected[i].getIndex()[0])+1) + "\n";
            }
        }
        try {
            new VshDump(
                    DeviceManager.getInstance(),
                    "External Loopback",
                    cmds,
                    Discover.getPeer(),
                    false,
                    false,
                    true
            ).setVisible(true);
        }
        catch (IOException ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex);
        }
    }

    /**
     * Forces getMenu to rebuild the shared menu on its next call.
     */
    public static void resetMenuComponent() {
    	_Menu = null;
    }

    /**
     * Builds the HTML tooltip once and caches it. Status 1 shows the mode label, "up" and a role;
     * status 2 shows "down"; otherwise it shows the enum label for _cause. Example: an up F port
     * with FICON_CH reads "Status: CH, up, Channel".
     */
    public String getToolTipText() {
        if (_toolTipText == null) {
            StringBuffer sb = new StringBuffer(32);
            sb.append("<html>");
            sb.append(this.toString());
            if (_description != null && !_description.equals("")) {
                sb.append("<br>Description: ");
                sb.append(_description);
            }
            sb.append(" Status: ");
            if (_status == 1) {
                if(_modeString != null && _modeString.length() > 0) {
                    sb.append(_modeString);
                    sb.append(", ");
                }
                sb.append("up");
                if (_isEPort) {
                    sb.append(", ISL");
                } else if (_isTEPort) {
                    sb.append(", Multi-VSAN ISL");
                } else if (_isFPort) {
                    switch(_unitType) {
                        case FICON_CH: sb.append(", Channel");      break;
                        case FICON_CU: sb.append(", Control Unit"); break;
                        default:       sb.append(", Host/Storage"); break;
                    }
                }
            }
            else if (_status == 2) {
                sb.append("down");
            } else {
                if (_OperStatusReasons == null) {
                    _OperStatusReasons =  MibNode.get("fcIfOperStatusCause").getEnums();
                }
                sb.append(MibEnum.getLabel(_OperStatusReasons, _cause));
            }   
            _toolTipText = sb.toString();
        }
        return _toolTipText;
    }
       
    /**
     * Returns the interface name from ifIndexToName. When FICON is enabled on the peer and the
     * cache has a FICON port for this ifIndex (-1 means none), it appends that port in
     * parentheses.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        
        if ( FiconPortByIfIndexCache.getInstance(Discover.getPeer()).getIsFiconEnabled() ) {
        	int ficonPort = FiconPortByIfIndexCache.getInstance(Discover.getPeer()).getFiconPort(getIndex()[0]);
        	if ( ficonPort != -1) {
        		sb.append(" (");
        		sb.append(SnmpFiconPort.toString(ficonPort));
        		sb.append(")");
        	}
        }
        
    	return Discover.getRoot().ifIndexToName(getIndex()[0]) + sb.toString();
    }
}
