/*
 * Represents one Fibre Channel port on the switch face: it polls the port's operating mode and
 * physical reason code over SNMP, then repaints its image and stores the result for tooltips and
 * menus. The status index is built from the switch unit id plus the port's logical number.
 * setStatus resets the cached role flags and tooltip, then uses the reason code to choose a
 * colour, a cross image or a mode label. _status (1 up, 2 not up) and _cause are shared with the
 * tooltip, hasConnector and the disable confirmation. Enable, disable, beacon and loopback work on
 * the whole selection.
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
 * FC port of the MDS 9020.
 */
public final class Port extends AbstractPort
{
	private static final int ONLINE_STATE = 1;
	private static final int OFFLINE_STATE = 2;
	private static final int TESTING_STATE = 3;
    private static final int LINKFAILURE_STATE = 4;
	
    private static final int NO_MEDIA = 7;
	private static final int ADMIN_DOWN = 2;
    
    // From fcQxQuailPortPhysReasonCode
    private static final int REASON_UNKNOWN = 1;
    /**
     * Reason codes compared against _cause in setStatus; REASON_UP is the only one that counts as
     * online.
     */
    private static final int REASON_UP = 2;
    private static final int REASON_ADMINDOWN = 3;
    private static final int REASON_NOTCONNECTED = 4;
    private static final int REASON_FCOTNOTPRESENT = 5;
    private static final int REASON_FCOT_UNKOWN = 6;
    private static final int REASON_HARDWARE_FAILURE = 7;
    private static final int REASON_ISOLATED = 8;
    
    public static final int FICON_CH = 1;
    public static final int FICON_CU = 2;

	public static final Font _ModeFont = new Font("SansSerif", Font.PLAIN, 9);
	
	/**
	 * The order matters: setStatus reads the mode at offset and the reason code at offset + 1.
	 */
	private static final int[][] STATUS_VAR = { MibNode.get("fcQxQuailPortOperMode").getOid(),
                                                MibNode.get("fcQxQuailPortPhysReasonCode").getOid() };
	private static final int MODE_F = 2;
	
	/**
	 * Indexed by mode - 1: mode 1 is "GL", 2 "F", 3 "FL", 4 "E", 6 "Fx"; mode 5 maps to an empty
	 * label and is skipped in setMode.
	 */
	private static final String[] MODES = { "GL", "F", "FL", "E", "", "Fx" }; 

    /**
     * Reason if the port is not online
     */
    private static MibEnum[] _OperStatusReasons = MibNode.get("fcQxQuailPortPhysReasonCode").getEnums();
    
	public boolean _isEPort;
    public boolean _isTEPort;
    public boolean _isFPort;
    public boolean _isSDPort;
    private String _toolTipText;
    
	/**
	 * Reason code from the last status poll
	 */
	public int _cause;

	public SnmpVarBind[] getStatusVar() { 
		return buildStatusVar(STATUS_VAR);
	}
    
    @Override
    public SnmpVarBind[] buildStatusVar(int[][] oids) {
        // Only the first two OIDs get var binds, so oids must have at least two entries; any
        // further entries stay null.
        int[] index = getStatusVarIndex(_index);
        SnmpVarBind[] vb = new SnmpVarBind[oids.length];
        vb[0] = new SnmpVarBind(new SnmpOID(oids[0], index));
        vb[1] = new SnmpVarBind(new SnmpOID(oids[1], index));
        return vb;
    }
    
    @Override
    public int[] getStatusVarIndex(int[] index) {
        int[] unitId = System9020.getUnitId();
        // The index is the unit id followed by eight zero slots and then the port number. A
        // four-element unit id gives 13 elements: 0-3 unit id, 4-11 zero, 12 the last element of
        // the given index.
        int[] portIndex = new int[unitId.length + 9];
        System.arraycopy(unitId, 0, portIndex, 0, unitId.length);
        
        // Copy the logical port number
        portIndex[portIndex.length-1] = index[index.length - 1];

        return portIndex;
    }
    
    // Update the image from the polled status.
	public void setStatus(VarBindList varBindList, int offset,
			PhysicalView view) throws RediscoverException {

        // Clears the role flags and cached tooltip so that values from an earlier poll cannot
        // remain.
        resetStatus();
        
		// Get fcQxQuailPortOperMode value that returned the status.
		int mode = varBindList.intValue(offset);
        _cause = varBindList.intValue(offset + 1);
		setStatus(mode, _cause, view);
    }

    // Set the image for this FC port based on state and mode.
    public void setStatus(int mode, int cause, PhysicalView view) {
        // If the cross image was showing from an earlier poll, the normal image comes back before
        // recolouring.
        if (_image == _errorImage) _image = _okImage;
    	
        // Only REASON_UP sets _status to 1 and draws the mode label; every other cause sets 2.
        // Because NO_MEDIA is 7, a cause of 7 also takes the cross-image branch.
        switch(cause) {
            case REASON_UP:
            	view.updateImage(_image, _rect.x, _rect.y, _Colors[0]);
            	// Set the mode
            	setMode(mode, view);
                _status = 1;
                break;
            case REASON_ADMINDOWN:
            	view.updateImage(_image, _rect.x, _rect.y, _Colors[1]);
                _status = 2;
                break;
            case REASON_NOTCONNECTED:
            case NO_MEDIA:
            	_status = 2;
            	setCrossImage(view, _Colors[2]);
           		break;
            case REASON_FCOTNOTPRESENT:
            	view.updateImage(_image, _rect.x, _rect.y, Color.black);
            	_status = 2;
            	break;
            default:
            	_status = 2;
            	view.updateImage(_image, _rect.x, _rect.y, _Colors[2]);
            	break;
        }
    }

    private void setCrossImage(PhysicalView view, Color color) {
        // The error bitmap is loaded once. If loading fails, the normal image is used instead, so
        // the port is still recoloured.
        if (_errorImage == null) {
        	try {
	            _errorImage = Discover.getInstance().getImage(getErrorBitmap());
	        } catch (Exception ex) {
        		_errorImage = _image;
        	}
        }   		
	            
        // Saves the normal image only when it is not already swapped, so _okImage never holds the
        // error image.
        if (_image != _errorImage) {
        	_okImage = _image;
        	_image = _errorImage;
        }
        
        view.updateImage(_image, _rect.x, _rect.y, color);
    }
    
    private void setMode(int mode, PhysicalView view) {
    	// Mode 7 or higher, 0 or below, and 5 draw nothing and set no role. Modes 2, 3 and 6 mark
    	// an F port; mode 4 marks an E port.
    	if (mode > MODES.length || mode < 1 || mode == 5) return;
        
        if (mode == MODE_F || mode == 3 || mode == 6) {
            _isFPort = true;
        } else if (mode == 4) {
            _isEPort = true;
        }
        
    	drawMode(MODES[mode - 1], view, false);
    }
    
    public boolean isFicon() {
        return false;
    }
    
    public String getFiconMode() {
        return "";
    }
    
    public boolean hasConnector() {
        // Before any poll _cause is 0, so this returns true; it returns false only after a poll
        // reports REASON_FCOTNOTPRESENT.
        return _cause != REASON_FCOTNOTPRESENT;
    }
	
	private void drawMode(String m, PhysicalView view, boolean clear) {
		Graphics g = view.getOffscreenImage().getGraphics();
		Rectangle r = getRect();
		// Two-character labels such as "GL" start 2 pixels in and single-character labels 6, so
		// both sit inside the port rectangle; the text baseline is 11 pixels below its top.
		int x = r.x + (m.length() > 1 ? 2 : 6);
		int y = r.y + 11;
		// setMode always passes false, so the label is drawn over the existing image without
		// clearing it first.
		if (clear) {
			g.setColor(Color.black);
			// Leave some more room around so as not to erase slot boundaries.
			g.fillRect(x+2, y-8, 10, 8);
		} 
		g.setFont(_ModeFont);
		g.setColor(Color.white);
		g.drawString(m, x, y);
		// The Graphics came from the offscreen image and is released here.
		g.dispose();
	}
    
    public void resetStatus() {
        _isFPort = _isEPort = false;
        _status = 0;
        clearTooltip();
    }
    
    public void clearTooltip() {
    	_toolTipText = null;
    }
    
    public void enableAction(PhysicalElement[] selected) {
        // Admin status 1 is written to every selected element without confirmation.
        applyAll(selected, "fcQxQuailPortPhysAdminStatus", new SnmpInt(1));
    }
    
    public void disableAction(PhysicalElement[] selected) {
    	// Confirm
        StringBuffer sb = null;
        Array list = new Array();
        // The prompt names only ports that are currently up, but every selected element goes to
        // the disable list. If none is up, no dialog is shown and the disable goes ahead.
        for (int i = 0; i < selected.length; i++) {
            if ((selected[i] instanceof AbstractPort) && ((AbstractPort)selected[i])._status == 1) {
            	if (sb == null) {
            		sb = (new StringBuffer("Please confirm disabling ")); 
            	} else {
                	sb.append(",");
                }
                sb.append(Discover.getRoot().ifIndexToName(selected[i].getIndex()[1]));
            }
            list.addElement(selected[i]);
        }
        if (sb != null && JOptionPane.showConfirmDialog(DeviceManager.getInstance(),
                    sb.toString(), DeviceManager.getInstance().getTitle(),
                    JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
        	return;
        }
       	
       	PhysicalElement[] disableList = new PhysicalElement[list.size()];
       	for (int i = 0; i < list.size(); i++) {
       		disableList[i] = (PhysicalElement) list.elementAt(i);	
       	}

        // Admin status 2 is applied only when the user confirmed or no selected port was up.
        applyAll(disableList, "fcQxQuailPortPhysAdminStatus", new SnmpInt(2));
    }
    
    @Override
    public void linkTrap(boolean up, VarBindList vbl, PhysicalView view) {
    	// The fifth var bind of the trap carries the mode. Any failure reading it is ignored, so
    	// the up/down status and repaint still happen.
    	resetStatus();
        super.setStatus(up ? 1 : 2, view);
    	try {
    		// Mode
    		if (up) setMode(((SnmpInt) vbl.get(4).getVar()).getValue(), view);
    	} catch (Exception ex) {
    		// ignore
    	}
        view.repaint();
    }
    
    public int[]  getStatusIndex(int[] index) {
        // Map the slot/port index to the ifIndex.
        int[] ifIndex = new int[1];
        // The first index element, minus 21, is passed with the port number; for example {22, 5}
        // becomes nameToIfIndex(1, 5, 1).
        ifIndex[0] = Discover.getRoot().nameToIfIndex(index[0] - 21, index[1], 1);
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
    
    // Popup menu shared by all ports.
    protected static JPopupMenu _Menu;
    public JPopupMenu getMenu() {
        // The menu is built once and shared by all ports. Its items listen on the port instance
        // that first called getMenu.
        if (_Menu == null) {
            _Menu = super.buildMenu();
            _Menu.addSeparator();

            // Add beacon
            JMenu beacon = new JMenu("Beacon");
            _Menu.add(beacon);
            // Each action command is the name of one of the action methods below.
            addMenu(beacon, new String[][] {{"On", "beaconOnAction"},
                                            {"Off", "beaconOffAction"} });
            
            // Add loopback
            JMenu loopback = new JMenu("Diagnostics");
            _Menu.add(loopback);
            addMenu(loopback, new String[][] {{"Internal Loopback...", "intLoopbackAction"},
            								{"External Loopback...", "extLoopbackAction"} });

        }
        return _Menu;
    }

    private void addMenu(JMenu menu, String[][] menuItems) {
        for (int i = 0; i < menuItems.length; i++) {
            JMenuItem mi = new JMenuItem(menuItems[i][0]);
            mi.addActionListener(this);
            mi.setActionCommand(menuItems[i][1]);
            menu.add(mi);
        }
    }

    //-----------------------------------------------------------------------
    // Methods for managing the beacon for the selected ports
    //-----------------------------------------------------------------------
    public void beaconOnAction(PhysicalElement[] selected) {
        beaconAction(selected, true);
    }

    public void beaconOffAction(PhysicalElement[] selected) {
        beaconAction(selected, false);
    }
    
    private void beaconAction(PhysicalElement[] selected, boolean isEnable) {
        try {
	        // The port's ifIndex is the second index element. An exception stops the loop, so
	        // later ports are skipped and the message is shown.
	        QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(DeviceManager.getInstance(), 
	                																Discover.getPeer());
            for (int i = 0; i < selected.length; i++) {
    	        cmdHandler.setBeacon(selected[i].getIndex()[1], isEnable);
            }
        } catch (Exception ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
        }
    }

    
    //-----------------------------------------------------------------------
    // Methods for managing the diagnostic loopback for the selected ports
    //-----------------------------------------------------------------------
    public void intLoopbackAction(PhysicalElement[] selected) {
    	loopbackAction(selected, true);
    }

    public void extLoopbackAction(PhysicalElement[] selected) {
    	loopbackAction(selected, false);
    }

    private void loopbackAction(PhysicalElement[] selected, boolean isInternalLoop) {
        // Confirm
        if (JOptionPane.showConfirmDialog(DeviceManager.getInstance(),
                "This will shut the requested interface\nContinue?", 
				 			isInternalLoop ? "Internal Loopback" : "External Loopback", 
                            JOptionPane.YES_NO_OPTION, 
                            JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
        	return;
        }

        try {
	        QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(DeviceManager.getInstance(), 
	        																			Discover.getPeer());
	        
            cmdHandler.loopbackAction(selected, isInternalLoop);
        } catch (Exception ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
        }
    }


    // Tooltip with the port status and, when up, its role.
    public String getToolTipText() {
        // The text is cached until resetStatus or clearTooltip. For an up port the ISL role is
        // checked before Host/Storage. A down port shows the enum label for _cause, and status 0
        // shows only the name.
        if (_toolTipText == null) {
            StringBuffer sb = new StringBuffer(32);
            sb.append(toString());
            sb.append(" Status: ");
            if (_status == 1) { // OK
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


    @Override
    public String toString() {
        // The display name comes from the ifIndex held in the second index element.
        return Discover.getRoot().ifIndexToName(getIndex()[1]);
    }


}
