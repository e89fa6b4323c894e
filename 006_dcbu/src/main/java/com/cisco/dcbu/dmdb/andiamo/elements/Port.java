/*
 * Draws a Fibre Channel interface on the device view from two polled values, fcIfOperMode and
 * fcIfOperStatusCause. setStatus(VarBindList) resets the port flags and reads both values, then
 * setStatus(int,int,view) tints the image by cause and, for the up causes, lets setMode set the
 * port-type flags and draw a short label. An F port with a FICON unit type gets a CH or CU label
 * instead. linkTrap updates the same state from link up/down traps. One popup menu, built once and
 * shared by all ports, offers service, beacon, transceiver and loopback actions that send SNMP
 * sets or CLI commands. The HTML tooltip is cached in _toolTipText and dropped by resetStatus and
 * setDescription.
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

/** 
 * SNMP Element for Fiber Channel Interfaces. 
 * Cause is fcIfOperStatusCause. 
 * Mode is fcIfOperMode. 
 */
public class Port extends AbstractPort {
    /**
     * Values held in _unitType; 0 means the port is not in FICON mode.
     */
    public static final int FICON_CH = 1, FICON_CU = 2;
    public static final Font _ModeFont = new Font("SansSerif", Font.PLAIN, 9);

    /**
     * The order is relied on: setStatus reads the mode at offset and the cause at offset + 1.
     */
    private static final int[][] STATUS_VAR = {
        MibNode.get("fcIfOperMode").getOid(),
        MibNode.get("fcIfOperStatusCause").getOid()
    };
    /**
     * The fcIfOperMode value for an F port; MODES is indexed by mode - 2, so this value selects
     * "F".
     */
    private static final int MODE_F = 2;
    /**
     * Covers modes 2 to 21: mode 2 gives "F" (index 0), mode 12 gives "TE" (index 10) and mode 21
     * gives "TNP" (index 19); empty entries draw no label.
     */
    private static final String[] MODES = {
        "F", "FL", "E", "B", "Fx", "SD", "TL",
        "N", "NL", "Nx", "TE", "",  "", "ST", "",  "",  "", "NP", "TF", "TNP"
    };
    /**
     * Enum labels of fcIfOperStatusCause, loaded on first use by getToolTipText and shared by all
     * ports.
     */
    protected static MibEnum[] _OperStatusReasons;
    /**
     * Shared by every Port; built on the first getMenu call and cleared by resetMenuComponent.
     */
    protected static JPopupMenu _Menu;

    public int _cause; // fcIfOperStatusCause
    public int _mode; // fcIfOperMode
    /**
     * Last label passed to drawMode; the tooltip shows it when the port is up.
     */
    public String _modeString;
    public boolean _isEPort;
    public boolean _isTEPort;
    public boolean _isFPort;
    public boolean _isSDPort;
    public boolean _isTFNPPort;
    public int _unitType; // 0, FICON_CH, FICON_CU

    protected String _toolTipText;

    /**
     * When set, the port is painted over with the chassis background colour and no mode label is
     * drawn.
     */
    public boolean _hide;

    public SnmpVarBind[] getStatusVar() {
      // Returns null instead of poll variables when the Card-level per-module status flag is set.
      if (Card._isSupportPortStatusPerModuleFeature) return null;
		return buildStatusVar(STATUS_VAR);
    }

    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
	throws RediscoverException
    {
	// Clears the flags of the previous mode first, so that a port that changes from E to F does
	// not keep _isEPort.
	resetStatus();
	_mode = varBindList.intValue(offset);	    // fcIfOperMode
	_cause = varBindList.intValue(offset + 1);  // fcIfOperStatusCause
	setStatus(_mode, _cause, view);
    }

    public void redrawStatus(PhysicalView view) {
	// Repaints from the stored mode and cause without polling again.
	setStatus(_mode, _cause, view);
    }

    public void setStatus(int mode, int cause, PhysicalView view) {
	_mode = mode;
	_cause = cause;

	// Restore the normal image
	if (_image == _errorImage)
	    _image = _okImage;

	// Each cause selects a tint. Every branch except causes 2 and 108 sets _unitType to 0, which
	// removes the FICON labelling. Only causes 2, 108 and 12 set _status; the others leave the
	// value they had before (0 after resetStatus).
	switch (_cause) {
	case 3:
	case 4:
	case 7:
	    setCrossImage(view, _Colors[2]);
	    _unitType = 0;	// remove Ficon mode
	    break;

	case 83:
	case 84:
	case 85:
	case 86:
	case 89:
	case 96:
	    setCrossImage(view, _Colors[3]);
	    _unitType = 0;	// remove Ficon mode
	    break;

	case 0:
	    view.updateImage(_image, _rect.x, _rect.y, _Colors[4]);
	    _unitType = 0;	// remove Ficon mode
	    break;

	case 108:
	// Cause 2 uses _Colors[0] and cause 108 uses _Colors[3], but both are handled as up.
	case 2:			// up
	    view.updateImage(_image, _rect.x, _rect.y,
			     cause == 2 ? _Colors[0] : _Colors[3]);
	    // An F port with a FICON unit type draws "CH" or "CU" over a cleared box, and only
	    // _isFPort is set. For example, mode 2 with _unitType FICON_CU draws "CU".
	    if (mode != MODE_F || _unitType <= 0)
		setMode(mode, view);
	    else {
		drawMode(getFiconMode(), view, true);
		_isFPort = true;
	    }
	    // Value 1 makes getToolTipText build the "up" text with the mode and role.
	    _status = 1;   // up
	    break;

	case 12:
	    view.updateImage(_image, _rect.x, _rect.y, _Colors[1]);
	    _status = 2;  // error
	    _unitType = 0;	// remove Ficon mode
	    break;

	case 29:		// no connector
	    view.updateImage(_image, _rect.x, _rect.y, Color.black);
	    _unitType = 0;	// remove Ficon mode
	    break;

	case 122:
	    view.updateImage(_image, _rect.x, _rect.y, _Colors[5]);
	    _unitType = 0;	// remove Ficon mode
	    break;

	default:
	    view.updateImage(_image, _rect.x, _rect.y, _Colors[2]);
	    _unitType = 0;	// remove Ficon mode
	    break;
	}

	// Applied last, so hiding overrides any tint painted above.
	if (_hide)
	    view.updateImage(_image, _rect.x, _rect.y, DmSystem._bg);
    }

    private void setMode(int mode, PhysicalView view) {
	// Out-of-range modes get no flags and no label; the check also keeps MODES[mode - 2] within
	// the array.
	if (mode < 2 || mode > 21)
	    return;

	switch (mode) {
	case 2:   // F
	case 3:   // FL
	case 6:   // Fx
	case 8:   // TL
	    _isFPort = true;
	    break;

	case 4:   // E
	    _isEPort = true;
	    break;

	case 12:  // TE
	    _isTEPort = true;
	    break;

	case 7:   // SD
	    _isSDPort = true;
	    break;

	case 19:  // NP
	case 20:  // TF
	case 21:  // TNP
	    _isTFNPPort = true;
	    break;
	}
	// A label is drawn for any mode in range, even one that sets no flag; mode 9 draws "N" and
	// mode 13 draws an empty string.
	drawMode(MODES[mode - 2], view, false);
    }

    public void setFiconMode(int unitType, PhysicalView view) {
	// Re-running setStatus redraws the label; the new unit type survives only when the cause is 2
	// or 108, because every other branch resets it to 0.
	_unitType = unitType;
	setStatus(_mode, _cause, view);
    }

    public boolean isFicon() {
	return _unitType != 0;
    }

    public String getFiconMode() {
	// Any non-zero value other than FICON_CH gives "CU".
	return _unitType == FICON_CH ? "CH" : "CU";
    }

    public boolean hasConnector() {
	// Cause 29 is the value that setStatus paints black as "no connector".
	return _cause != 29;
    }

    /** Draw characters under port image representing port type */
    protected void drawMode(String m, PhysicalView view, boolean clear) {
	// Stored before the _hide check, so a hidden port still reports its mode in the tooltip.
	_modeString = m;

	if (_hide)
	   return;

	Graphics g = view.getOffscreenImage().getGraphics();
	Rectangle r = getRect();

	int x;
	int y;
	// The label is roughly centred by length: three or more characters start at r.x, two at r.x +
	// 2, and one or zero at r.x + 6. For example, "TNP" starts at r.x and "F" at r.x + 6.
	x = r.x + (m.length() > 2 ? 0 : (m.length() > 1 ? 2 : 6));
	y = r.y + 11;

	// Erases a previously drawn label; setMode draws without clearing.
	if (clear) {
	    g.setColor(Color.black);
	    g.fillRect(x + 2, y - 8, 10, 8);
	}
	g.setFont(_ModeFont);
	g.setColor(Color.white);
	g.drawString(m, x, y);
	// Releases the Graphics obtained from the offscreen image.
	g.dispose();
    }

    public void setDescription(String description) {
       super.setDescription(description);
       // The tooltip embeds the description, so the cached text must be rebuilt.
       clearTooltip();
    }

    public void resetStatus() {
	_isTFNPPort = false;
        _isSDPort = false;
	_isTEPort = false;
	_isFPort = false;
	_isEPort = false;
	// Status 0 makes the tooltip fall back to the label of the cause.
	_status = 0;
	clearTooltip();
    }

    public void clearTooltip() { _toolTipText = null; }

    /**
     * Handles a link up/down trap.
     * @param vbl Snmp VarBindList.
     * @param view The physical view.
     **/
    public void linkTrap(boolean up, VarBindList vbl, PhysicalView view) {
	// Link traps carry at most one of the two values, so the other one is kept from the last poll.
	resetStatus();
	// The superclass status is 1 for up and 2 for down.
	super.setStatus(up ? 1 : 2, view);

	if (up) {
	    // A link-up trap always drops the FICON unit type.
	    _unitType = 0;
	    try {
		// Takes the mode from the trap when it is present; otherwise it blanks the label and
		// setMode reuses the stored _mode.
		int modePos = VarBindList.oidLookup(vbl, MibNode.get("fcIfOperMode").getOid());
		if (modePos != -1)
		    _mode = ((SnmpInt) vbl.get(modePos).getVar()).getValue();
		else
		    drawMode("", view, true);
		setMode(_mode, view);
		// Forces the cause to up so that a later redrawStatus paints the port as up.
		_cause = 2;  // up
	    } catch (ClassCastException cce) {
		// A non-integer mode value leaves only a blank label.
		drawMode("", view, true);
	    }
	} else {
	    try {
		// On link down, the tint is redrawn only when the trap carries a cause; a non-integer
		// value is ignored.
		int causePos = VarBindList.oidLookup(vbl, MibNode.get("fcIfOperStatusCause").getOid());
		if (causePos != -1) {
		    _cause = ((SnmpInt) vbl.get(causePos).getVar()).getValue();
		    setStatus(_mode, _cause, view);
		}
	    } catch (ClassCastException cce) {}
	}
	// Shows the offscreen changes on screen.
	view.repaint();
    }

    // for Ficon
    public int[] getStatusIndex(int[] index) {
	int[] ifIndex = new int[1];
	// Returns a one-element ifIndex built by nameToIfIndex from the module number (index[0] less
	// 21), the port number index[1] and 1.
	ifIndex[0] = Discover.getRoot().nameToIfIndex((index[0] -
	    	     // module start at 21
		     21),
		     index[1], 1);
	return ifIndex;
    }

    public String getBitmap() { return "fcport.gif"; }
    public String getErrorBitmap() { return "fcporterror.gif";	}

    public String getEditDialog() {
	return "FC_Interfaces";
    }

    public String getGraphDialog() {
	return "FC_Interface_Monitor";
    }

    public JPopupMenu getMenu() {
      // The version and platform checks run only when the menu is built; resetMenuComponent forces
      // a rebuild.
      if (_Menu == null) {
        _Menu = super.buildMenu();
        // The Service submenu and the transceiver details item exist only from version 3.0(0).
        if (Discover.isSysVersionGreaterThanEqual("3.0(0)")) {
          _Menu.addSeparator();
          JMenu beacon = new JMenu("Service");
          _Menu.add(beacon);
          addMenu(beacon, new String[][] {
                  {"In", "ServiceInAction"},
                  {"out", "ServiceOutAction"}
                  });
          addMenuItems(_Menu, new String[][] {
                  {"Transceiver Details...", "transDetails"}
                  }, this);
        }
        // No beacon for N5K
        if (!DmId.isN5K(Discover.getSysObjectID())) {
          _Menu.addSeparator();
          JMenu beacon = new JMenu("Beacon");
          _Menu.add(beacon);
          addMenu(beacon, new String[][] {
                  {"On", "beaconOnAction"},
                  {"Off", "beaconOffAction"}
                  });
          // No diagnostics on 9124 before 3.1(2) or on XBOW
          if (((!DmId.is9124(Discover.getSysObjectID())) || Discover.isSysVersionGreaterThanEqual("3.1(2)")) && 
              (!DmId.isXBOW(Discover.getSysObjectID()))){
            // Diagnostics are added unless DmId.is9124 holds below version 3.1(2), or DmId.isXBOW
            // holds.
            JMenu loopback = new JMenu("Diagnostics");
            _Menu.add(loopback);
            addMenu(loopback, new String[][] {
                    {"Internal Loopback...", "intLoopbackAction"},
                    {"External Loopback...", "extLoopbackAction"}
            });
          }
        }
      }

      return _Menu;
    }

    /**
     * Each item uses this port as its listener, and each action command matches the name of one of
     * the action methods below.
     */
    private void addMenu(JMenu menu, String[][] menuItems) {
      for (int i=0; i<menuItems.length; i++) {
        JMenuItem mi = new JMenuItem(menuItems[i][0]);
        mi.addActionListener(this);
        mi.setActionCommand(menuItems[i][1]);
        menu.add(mi);
      }
    }

    public void ServiceInAction(PhysicalElement[] selected) {
      // Sets fcIfServiceState to 1 ("In") on every selected element; ServiceOutAction sets it to
      // 2.
      this.applyAll(selected, "fcIfServiceState", new SnmpInt(1));
    }
    public void ServiceOutAction(PhysicalElement[] selected) {
      this.applyAll(selected, "fcIfServiceState", new SnmpInt(2));
    }
    public void beaconOnAction(PhysicalElement[] selected) {
      // Sets fcIfBeaconMode to 1 for "On" and 2 for "Off", on every selected element.
      this.applyAll(selected, "fcIfBeaconMode", new SnmpInt(1));
    }
    public void beaconOffAction(PhysicalElement[] selected) {
      this.applyAll(selected, "fcIfBeaconMode", new SnmpInt(2));
    }

    public void transDetails(PhysicalElement[] selected) {
      // Stops before running any command if a selected port sits on a module that is not up.
      String err = checkModuleState(selected);
      if (err != null) {
        Util.errorMessage(DeviceManager.getInstance(), err);
        return;
      }

      String[] cmds = new String[selected.length];
      for (int i = 0; i < selected.length; i++) {
        // One CLI line for each selected port, naming the interface from its ifIndex.
        cmds[i] = "Show int " + Discover.getRoot().ifIndexToName(selected[i].getIndex()[0]) + " Transceiver Details\n";
      }

      try {
        // Runs the commands on the current peer in a dialog; an IOException is shown as an error
        // message.
        new VshDump(DeviceManager.getInstance(), "Show Transceiver Details", 
                    cmds, Discover.getPeer()).setVisible(true);
      } catch (IOException ex) {
        Util.errorMessage(DeviceManager.getInstance(), ex);
      }
    }

    private String checkModuleState(PhysicalElement[] selected){
      // Module numbers of the selected ports, one per port, so duplicates are allowed.
      Array<Integer> cardList = new Array<Integer>();
      for (int i = 0; i < selected.length; i++) {
        int ifIndex  = selected[i].getIndex()[0];
        // The module number is 1-based; it is matched against a Card index less 21, so Card index
        // 22 matches module 1.
        int card = IfIndexUtil.ifIndex2Card(selected[i].getIndex()[0]) + 1;
        cardList.addElement(new Integer(card));
      }

      PhysicalElement[] cards = DeviceManager.getInstance().getView().find(Card.class);
      for(int i = 0; i<cardList.size(); i++) {
        for (int j = 0; j<cards.length; j++) {
          if( new Integer(cardList.elementAt(i)) 
                .intValue() == ((Card)cards[j]).getIndex()[0] - 21) {
            // Compares the card's status text with the label of cefcModuleOperStatus value 2. The
            // first card that does not match ends the check with a message.
            if (!((Card)cards[j]).getStatus().equals(MibEnum.getLabel(MibNode.get("cefcModuleOperStatus").getEnums(), 2)))
              return "Please select interface for module with up state.";
          }
        }
      }
      // Null when every matched module is up, and also for an empty selection or for modules with
      // no Card in the view.
      return null;
    }

    public void intLoopbackAction(PhysicalElement[] selected) {
      String err = checkModuleState(selected);
      if (err != null) {
        Util.errorMessage(DeviceManager.getInstance(), err);
        return;
      }

      String[] cmds = new String[selected.length];
      for (int i = 0; i < selected.length; i++) {
        cmds[i] = "system health internal-loopback int " + Discover.getRoot().ifIndexToName(selected[i].getIndex()[0])+"\n";
      } 

      try {
        new VshDump(DeviceManager.getInstance(), "Internal Loopback", cmds, Discover.getPeer()).setVisible(true); 
      } catch (IOException ex) {
        Util.errorMessage(DeviceManager.getInstance(), ex);
      }
    }

    public void extLoopbackAction(PhysicalElement[] selected) {
      String err = checkModuleState(selected);
      if (err != null) {
        Util.errorMessage(DeviceManager.getInstance(), err);
        return;
      }

      // The dialog defaults to "No", because the test disrupts traffic.
      String[] options = {"Yes", "No"};
      int selectedOption = JOptionPane.showOptionDialog (
      DeviceManager.getInstance(),
      "This will disrupt traffic on selected FC Ports.\n(A loopback cable is needed to run test.)\nContinue?",
      "External Loopback",
      JOptionPane.YES_NO_OPTION,
      JOptionPane.QUESTION_MESSAGE,
      null,
      options,
      options[1]
      );

      // Any answer other than "Yes" (index 0) cancels, including closing the dialog, which returns
      // -1.
      if (selectedOption != 0) {
        return;
      }

      String[] cmds = new String[selected.length];
      for (int i = 0; i < selected.length; i++) {
        // The command ends with "force" on each port.
        cmds[i] = "system health ext int " + Discover.getRoot().ifIndexToName(selected[i].getIndex()[0])+" force\n";
      }

      try {
        new VshDump(DeviceManager.getInstance(), "External Loopback", cmds, Discover.getPeer()).setVisible(true); 
      } catch (IOException ex) {
        Util.errorMessage(DeviceManager.getInstance(), ex);
      }
    }

    public static void resetMenuComponent() {
      _Menu = null;
    }

    public String getToolTipText() {
	// The text is cached until resetStatus, setDescription or clearTooltip sets it to null.
	if (_toolTipText == null) {
	    StringBuffer sb = new StringBuffer(32);
            sb.append("<html>");
	    sb.append(toString());
            if (_description != null && !_description.equals("")){
              sb.append("<br>Description: ");
              sb.append(_description);
            }

            sb.append(" Status: ");
            // When the port is up, the text lists the mode label, "up" and the role; an E port
            // gives "Status: E, up, ISL".
            if (_status == 1) {
              if (_modeString != null && _modeString.length() > 0) {
                  sb.append(_modeString);
                  sb.append(", ");
              }
              sb.append("up");
              if (_isEPort)
                  sb.append(", ISL");
              else if (_isTEPort)
                  sb.append(", Multi-VSAN ISL");
              else if (_isFPort) {
                  // An F port shows FICON as Channel or Control Unit; a non-FICON F port shows
                  // Host/Storage.
                  switch (_unitType) {
                  case FICON_CH:  sb.append(", Channel"); 	break;
                  case FICON_CU:  sb.append(", Control Unit"); break;
                  default: sb.append(", Host/Storage"); 	break;
                  }
              }
	    }
            else if (_status == 2) 
              sb.append("down");
            else {
              // Status 0 (neither up nor error) shows the enum label for the stored cause.
              if (_OperStatusReasons == null)
                _OperStatusReasons = MibNode.get("fcIfOperStatusCause").getEnums();
                sb.append(MibEnum.getLabel(_OperStatusReasons, _cause)); 
            }

            _toolTipText = sb.toString();
	  }

	return _toolTipText;
    }

    public String toString() {
      StringBuffer sb = new StringBuffer();
        // add ficon port id
        if (FiconPortByIfIndexCache.getInstance(Discover.getPeer()).getIsFiconEnabled()) {
          // The FICON port number is appended in parentheses only when FICON is enabled and the
          // lookup does not return -1.
          int ficonPort = FiconPortByIfIndexCache.getInstance(Discover.getPeer()).getFiconPort(this.getIndex()[0]);
          if (ficonPort != -1){
            sb.append(" (");
            sb.append(SnmpFiconPort.toString(ficonPort));
            sb.append(")");
          }
        }

        // The interface name comes from the first index element, which is the ifIndex.
        return Discover.getRoot().ifIndexToName(getIndex()[0]) + 
          sb.toString();
    }
}
