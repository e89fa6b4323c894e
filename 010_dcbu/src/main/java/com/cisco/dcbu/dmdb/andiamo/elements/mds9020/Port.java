/*
 * Draws and drives one Fibre Channel port in the switch's physical view. Status polling asks for
 * two SNMP values per port, the operating mode and the physical reason code, built by getStatusVar
 * and getStatusVarIndex. setStatus then clears the port flags, picks the port colour from the
 * reason code and, only when the port is up, paints a mode label over the image. The flags and
 * _cause set there feed hasConnector and the cached tooltip, which resetStatus clears before each
 * SNMP or trap update. Popup menu actions write the admin status through applyAll or pass beacon
 * and loopback requests to the command handler.
 */
package com.cisco.dcbu.dmdb.andiamo.elements.mds9020;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.System9020;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.QlogicCommandHandlerDM;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

/**
 * Fibre Channel port element of the MDS 9020 physical view.
 */

public final class Port extends com.cisco.dcbu.dm.AbstractPort {

  //--------------Internal state changes-------
 private final static int  ONLINE_STATE	= (byte) 1;
 private final static int  OFFLINE_STATE	= (byte) 2;
 private final static int  TESTING_STATE	= (byte) 3;
 private final static int   LINKFAILURE_STATE = (byte)4; 
 
 private final static int         NO_MEDIA = (byte)7;
 private final static int        ADMIN_DOWN = (byte)2;
 /**
  * Reason code values that setStatus switches on; REASON_UP is the only code treated as a running
  * port.
  */
 private final static int                REASON_UNKNOWN =(byte)1;        
 private final static int                REASON_UP=(byte)2;        
 private final static int                REASON_ADMINDOWN =(byte)3;        
 private final static int                REASON_NOTCONNECTED=(byte)4;        
 private final static int                REASON_FCOTNOTPRESENT =(byte)5;        
 private final static int                REASON_FCOT_UNKOWN =(byte)6;        
 private final static int                REASON_HARDWARE_FAILURE =(byte)7;        
 private final static int                REASON_ISOLATED =(byte)8;

 public static final int		FICON_CH = 1;
 public static final int		FICON_CU = 2;

 /**
  * Small font for the mode label that drawMode paints over the port image.
  */
 public static final Font _ModeFont = new Font("SansSerif", Font.PLAIN, 9);

  /**
   * Order matters: setStatus reads the mode at offset and the reason code at offset + 1.
   */
  static final private int STATUS_VAR[][] = {
    MibNode.get("fcQxQuailPortOperMode").getOid(),
    MibNode.get("fcQxQuailPortPhysReasonCode").getOid()
  };

  private static final int MODE_F = 2;
  /**
   * Indexed by mode - 1, so mode 2 (MODE_F) gives "F" and mode 6 gives "Fx"; the empty slot for
   * mode 5 is never drawn because setMode rejects that mode.
   */
  private static final String MODES[] = { 
    "GL", "F", "FL", "E", "", "Fx" };
  /**
   * Labels for reason codes, used by getToolTipText to turn _cause into text.
   */
  private static MibEnum[] _OperStatusReasons =
    MibNode.get("fcQxQuailPortPhysReasonCode").getEnums();

  
  /**
   * Static, so all ports share one menu, built on the first getMenu call.
   */
  protected static JPopupMenu _Menu;

  public boolean _isEPort;
  public boolean _isTEPort;
  public boolean _isFPort;
  public boolean _isSDPort;

  private String _toolTipText;

  /**
   * Last reason code received; hasConnector and the tooltip read it.
   */
  public int _cause; // offline cause

  @Override public SnmpVarBind[]  getStatusVar() {
    return buildStatusVar(STATUS_VAR);
  }

  @Override public SnmpVarBind[]  buildStatusVar(int[][] oids) {
    int[] index = getStatusVarIndex(_index);

    SnmpVarBind[] vb = new SnmpVarBind[oids.length];
    // Only the first two entries are filled, so oids must hold at least two OIDs.
    vb[0] = new SnmpVarBind(new SnmpOID(oids[0], index));
    vb[1] = new SnmpVarBind(new SnmpOID(oids[1], index));
    return vb;
  }

  @Override public int[] getStatusVarIndex(int[] indices) {
    int[] unitId = System9020.getUnitId();
    // The index is the unit id followed by nine more slots, and only the last slot is set. With a
    // 3-element unit id the array has length 12: positions 3 to 10 stay 0 and position 11 takes
    // the last element of indices.
    int[] portIndex = new int[unitId.length+9];
    System.arraycopy(unitId, 0, portIndex, 0, unitId.length);
    portIndex[portIndex.length-1] = indices[indices.length - 1];

    return portIndex;
  }

  @Override public void setStatus(VarBindList varBindList, int offset, 
        PhysicalView view) throws RediscoverException {
    // Clears the previous poll's port flags and cached tooltip, so a port that changed role or
    // went down does not keep old text.
    resetStatus();
    int mode = varBindList.intValue( offset );
    _cause = varBindList.intValue( offset + 1);
    setStatus(mode, _cause, view);
  }

  public void setStatus( int mode, int cause, PhysicalView view) {
    // reset errorImage
    if (_image == _errorImage) _image = _okImage;
    switch (cause) {
      case REASON_UP:
        // Drawing the Mode
        view.updateImage(_image, _rect.x, _rect.y, _Colors[0] );
        // Only a running port gets its mode label, which also sets _isFPort or _isEPort.
        setMode( mode, view );
	_status = 1;
        break;
      case REASON_ADMINDOWN:
        view.updateImage(_image, _rect.x, _rect.y, _Colors[1] );
	_status = 2;
	break;
      case REASON_NOTCONNECTED:
      case REASON_HARDWARE_FAILURE:
				_status = 2;
				// No link and hardware failure get a cross drawn in the third colour instead of a
				// plain fill.
				setCrossImage(view, _Colors[2]);
				break;
      case REASON_FCOTNOTPRESENT:
			  // A missing transceiver is painted black; hasConnector then returns false.
			  view.updateImage(_image, _rect.x, _rect.y, Color.black);
				_status = 2;
				break;
      case REASON_UNKNOWN:
      case REASON_FCOT_UNKOWN:
      case REASON_ISOLATED:
      // Any other code, including unknown ones, counts as down and uses the third colour.
      default:
	_status = 2;
        view.updateImage(_image, _rect.x, _rect.y, _Colors[2]);
    }
  }

  private void setMode( int mode, PhysicalView view ) {
    // Modes outside 1..6 and mode 5 are ignored. Mode 3 sets _isFPort and draws "FL", mode 4 sets
    // _isEPort and draws "E", and mode 1 draws "GL" without setting a flag.
    if ( mode > 6 || mode < 1 || mode == MODE_F+3 ) 
      return;
    switch (mode) {
      case MODE_F: // F
      case MODE_F+1: // FL
      case MODE_F+4: // Fx
        _isFPort = true;
        break;
      case MODE_F+2: // E
        _isEPort = true;
        break;
    }
    drawMode( MODES[mode-1], view, false );
  }

  public boolean isFicon() {
    return false;
  }

  public String getFiconMode() {
    return "";
  }

  public boolean hasConnector() {
    return ( _cause != REASON_FCOTNOTPRESENT );
  }

  private void drawMode( String m, PhysicalView view, boolean clear ) {
    Graphics g = view.getOffscreenImage().getGraphics();
    Rectangle r = getRect();

    // Single-letter labels start 6 pixels in and longer labels 2 pixels in; the baseline sits 11
    // pixels below the top.
    int x = r.x + ( m.length() > 1 ? 2:6 );
    int y = r.y + 11;

    // With clear set, a 10x8 black box is painted behind the text; setMode always passes false.
    if ( clear ) {
      g.setColor( Color.black );
      g.fillRect( x + 2, y  - 8 , 10, 8);
    }

    g.setFont( _ModeFont );
    g.setColor( Color.white );
    g.drawString( m, x, y );
    g.dispose();
  }

  /**
   * Reset status
   *
   */
  public void resetStatus() {
    _isFPort = _isEPort = false;
    _status = 0;
    clearTooltip();
  }
  
  /**
   * Clear tooltip attribute
   *
   */
  public void clearTooltip() {
    _toolTipText = null;
  }
  
  /**
   * Action enable
   * @param peList of selected PhysicalElement
   */
  public void enableAction(PhysicalElement[] peList) {
    // Admin status 1 is written to every selected element.
    applyAll(peList, "fcQxQuailPortPhysAdminStatus", new SnmpInt(1));
  }

  /**
   * Action disable
   * @param peList of selected PhysicalElement
   */
  public void disableAction(PhysicalElement[] peList) {
    StringBuffer sb = null;
    Array list = new Array();
    int count = 0;

    // Only ports with status 1 are named in the confirmation, but every selected element is added
    // to the list that gets disabled.
    for (int i=0; i<peList.length; i++) {
      if (peList[i] instanceof AbstractPort &&
          ((AbstractPort)peList[i])._status == 1) {

        if (sb == null) {
          sb = new StringBuffer("Please confirm disabling:\n");
        } else {
          sb.append(",");
        }
        String msg = Discover.getRoot().ifIndexToName(peList[i].getIndex()[1]);
        sb.append(msg);
        
        // Name lengths are summed, and once the total passes 60 characters a line break is added
        // and the count restarts.
        if ((count += msg.length()) > 60) {
          count = 0;
          sb.append("\n");
        }
      }
      list.addElement(peList[i]);
    }

    // The dialog appears only if at least one running port was selected; any answer other than Yes
    // cancels the whole action.
    if (sb!=null && JOptionPane.showConfirmDialog(DeviceManager.getInstance(), 
	sb.toString(), DeviceManager.getInstance().getTitle(), 
	JOptionPane.YES_NO_OPTION) != 0) {
      return;
    }
    PhysicalElement[] list2 = new PhysicalElement[list.size()];
    for (int i=0; i<list.size(); i++) {
      list2[i] = (PhysicalElement)list.elementAt(i);
    }

    // Admin status 2 is written to all selected elements.
    applyAll(list2, "fcQxQuailPortPhysAdminStatus", new SnmpInt(2));
  }

  /**
   * Link up/down trap
   * @param isUp
   * @param varBindList
   * @param view
   */
  public void linkTrap(boolean isUp, VarBindList varBindList, PhysicalView view) {
    resetStatus();
    // The superclass sets the up or down status; the mode is then read from the fifth varbind. If
    // that read throws, the exception is ignored and the port shows no mode label.
    super.setStatus(isUp ? 1 : 2, view);
    if (isUp) {
      try {
	setMode(((SnmpInt)varBindList.get(4).getVar()).getValue(), view);
      } catch (Exception e) {}
    }
    view.repaint();
  }

  /**
   * Get StatusIndex
   * @param index
   * @return status index 
   */
  public int[] getStatusIndex(int[] index) {
    int[] item = new int[1];
    // Converts the two-part index into a single ifIndex through the root's name lookup.
    item[0] = Discover.getRoot().nameToIfIndex(index[0] - 21, index[1], 1);
    return item;
  }

  public String getBitmap() { return "fcport.gif";}
  public String getErrorBitmap() { return "fcporterror.gif";}

  public String getEditDialog() { return "FC_Interfaces"; }
  public String getGraphDialog() { return "FC_Interface_Monitor"; }

  public JPopupMenu getMenu() {
    // Built once and cached in the shared static field.
    if (_Menu == null) {
      _Menu = super.buildMenu(); 
      _Menu.addSeparator();
      // Beacon sub-menu
      JMenu beacon = new JMenu("Beacon");
      _Menu.add(beacon);
      // Each item's action command is the name of one of the action methods below.
      addMenu(beacon, new String[][] {
        new String[] {"On", "beaconOnAction"},
        new String[] {"Off", "beaconOffAction"}
      });
      JMenu loopback = new JMenu("Diagnostics");
      _Menu.add(loopback);
      addMenu(loopback, new String[][] {
        new String[] {"Internal Loopback...", "intLoopbackAction"},
        new String[] {"External Loopback...", "extLoopbackAction"}
      });
    }
    return _Menu;
  }

  private void addMenu(JMenu menu, String[][] menuItems) {
    for (int i = 0; i < menuItems.length; i++) {
      JMenuItem mi = new JMenuItem(menuItems[i][0]);
      // The listener is the port that first built the shared menu.
      mi.addActionListener(this);
      mi.setActionCommand(menuItems[i][1]);
      menu.add(mi);
    }
  }

  public void beaconOnAction(PhysicalElement[] selected) {
    beaconAction(selected, true);
  }
  public void beaconOffAction(PhysicalElement[] selected) {
    beaconAction(selected, false);
  }

  private void beaconAction(PhysicalElement[] selected, boolean isEnable) {
    // One exception ends the loop, so later ports get no beacon change, and the error message is
    // shown.
    try {
      QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(DeviceManager.getInstance(), Discover.getPeer());
      for (int i = 0; i < selected.length; i++) {
        cmdHandler.setBeacon(selected[i].getIndex()[1], isEnable);
      }
    } catch (Exception ex) {
      Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
    }
  }

  public void intLoopbackAction(PhysicalElement[] selected) {
    loopbackAction(selected, true);
  }

  public void extLoopbackAction(PhysicalElement[] selected) {
    loopbackAction(selected, false);
  }

  private void loopbackAction(PhysicalElement[] selected, boolean isInternalLoop) {
    // One confirmation covers all selected ports; anything but Yes cancels.
    if (JOptionPane.showConfirmDialog(DeviceManager.getInstance(), 
        "This will shut the requested interface\nContinue?", "Internal Loopback", 
        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) return;
    try {
      QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(DeviceManager.getInstance(), Discover.getPeer());
      cmdHandler.loopbackAction(selected, isInternalLoop);
    } catch (Exception ex) {
      Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
    }
  }
  
  /**
   * Get Tool tip text
   */
  public String getToolTipText() {
    // The text is cached until resetStatus or clearTooltip clears it. Status 1 adds "up" and the
    // port role, with ISL taking precedence over Host/Storage. Status 2 adds the reason label.
    // Status 0 shows only the name and "Status:".
    if (_toolTipText == null) {
      StringBuffer sb = new StringBuffer(32);
      sb.append(toString());
        
      sb.append(" Status: ");

      if (_status == 1) {
        sb.append("up");
        if (_isEPort) {
          sb.append(", ISL");
        } else if (_isFPort) {
          sb.append(", Host/Storage");
        }
      } else if (_status == 2) {
        sb.append(MibEnum.getLabel(_OperStatusReasons, _cause));
      }
      _toolTipText = sb.toString();
    }
    return _toolTipText;
  }

  /**
   * toString
   * @return string representation of a port
   */
  public String toString() {
    // The port's name comes from the second element of its index, used as the ifIndex.
    return Discover.getRoot().ifIndexToName(getIndex()[1]);
  }
}
