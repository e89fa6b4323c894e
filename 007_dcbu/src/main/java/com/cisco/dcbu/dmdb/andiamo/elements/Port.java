/*
 * Draws one FC port on a device view and keeps its status color, mode label, tooltip and popup
 * menu. Polled status arrives as two SNMP values (operating mode, then status cause) through
 * setStatus(VarBindList,...). That method resets the role flags and hands the values to
 * setStatus(int,int,...). There a cause picks a color or the error image, and an up port gets a
 * mode label through setMode or drawMode. Link traps come through linkTrap, which also resets
 * first and then redraws from the trap's mode or cause. The tooltip is built lazily and cached
 * until clearTooltip runs. The menu is one static instance for all ports.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.VshDump;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.IOException;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

public class Port extends AbstractPort
{
    /**
     * Cause codes compared with the fcIfOperStatusCause value in setStatus; a code not listed here
     * falls to the default case and is drawn with _Colors[2].
     */
    public static final int  REASON_UNMANAGABLE	     = 0;
    public static final int  REASON_NONE             = 2;
    public static final int  REASON_hwFailure         = 3;
    public static final int  REASON_loopbackDiagFailure = 4;
    public static final int  REASON_linkFailure		= 7;
    public static final int  REASON_ADMINDOWN 		= 12;
    public static final int  REASON_FCOTNOTPRESENT    = 29;
    
    public static final int  REASON_LOSS_SIGNAL       = 83;
    public static final int  REASON_LOSS_SYNC         = 84;
    public static final int  REASON_NOS_RCVD   		  = 85;
    public static final int  REASON_OLS_RCVD   		  = 86;
    public static final int  REASON_CREDIT_LOSS 	  = 89;
    public static final int  REASON_LIPF8_RCVD        = 96;
    public static final int  REASON_TRUNK_INCOMPLETE = 108;
    public static final int  REASON_OUT_OF_SERVICE   = 122;
    
    /**
     * Values for _unitType given to setFiconMode; zero means the port is not treated as FICON.
     */
    public static final int FICON_CH = 1;
    public static final int FICON_CU = 2;
    
    public static final Font _ModeFont = new Font("SansSerif", Font.PLAIN, 9);
    
    /**
     * Polled in this order: setStatus reads the mode at the start offset and the cause at the next
     * one, so reordering these breaks both reads.
     */
    private static final int[][]  STATUS_VAR = 
    {
        MibNode.get("fcIfOperMode").getOid(),
        MibNode.get("fcIfOperStatusCause").getOid(),
    };

    /**
     * Only an up port in this mode with a nonzero _unitType shows the CH or CU label instead of
     * the normal one.
     */
    private static final int MODE_F = 2;
    /**
     * Indexed by mode minus 2, so mode 2 gives "F", 4 gives "E", 12 gives "TE" and 21 gives the
     * last entry "TNP". setMode rejects modes outside 2 to 21, which matches the 20 entries. Empty
     * entries draw no text.
     */
    private static final String[] MODES = {"F", "FL", "E", "B", 
                                           "Fx", "SD", "TL", "N", "NL", "Nx", "TE", "", "", "ST", "",
                                           "",   "",   "NP", "TF", "TNP" };

    /**
     * Cause labels, loaded on first tooltip build and shared by Port and its subclasses.
     */
    protected static MibEnum[]       _OperStatusReasons;
    protected static JPopupMenu      _Menu;
    
   
    /**
     * Last mode and cause written by setStatus or linkTrap; redrawStatus repaints from them.
     */
    public int                       _cause;
    public int                       _mode;
    /**
     * Last text given to drawMode, shown in the up-status tooltip.
     */
    public String                    _modeString;
    
    /**
     * Role flags set by setMode, and _isFPort also by the FICON branch; resetStatus clears them
     * and the tooltip reads them.
     */
    public boolean                   _isEPort;
    public boolean                   _isTEPort;
    public boolean                   _isFPort;
    public boolean                   _isSDPort;
    public boolean                   _isTFNPPort;
	/**
	 * The status switch zeroes this for every cause except REASON_NONE and
	 * REASON_TRUNK_INCOMPLETE, and an up link trap zeroes it too.
	 */
	public int						 _unitType;
	
    /**
     * Null means getToolTipText rebuilds the text on its next call.
     */
    protected String                 _toolTipText;
    /**
     * When set, the port is painted with _BgColor after every status change and drawMode draws no
     * text.
     */
    public  boolean                  _hide;
    
    public static Color _BgColor = new Color(66,66,66);

    public SnmpVarBind[] getStatusVar()
    {
        // While this static flag on Card is set, no per-port status variables are supplied.
        if (Card._isSupportPortStatusPerModuleFeature){
            return null;
        }
        return buildStatusVar(STATUS_VAR);
    }
    
    public void setStatus(VarBindList varBind, int varBindStart, PhysicalView parent) throws RediscoverException
    {
        // Clears the flags and cached tooltip before the new values, so a port whose mode changed
        // does not keep an old role.
        resetStatus();
         
        _mode  = varBind.intValue(varBindStart);
        _cause = varBind.intValue(varBindStart + 1);
        
        setStatus(_mode, _cause, parent);
    }
	
	/**
	 * Repaints from the stored mode and cause without reading anything new; the flags and cached
	 * tooltip are not reset here.
	 */
	public void redrawStatus(PhysicalView parent)
	{
		setStatus(_mode, _cause, parent);
	}
    
    public void setStatus(int mode, int cause, PhysicalView parent)
    {
        _mode  = mode;
        _cause = cause;
        
        // Undoes an earlier swap to the error image, so only the cases below that call
        // setCrossImage show it.
        if (_image == _errorImage)
            _image = _okImage;
            
           
        // _Colors[0] means up, [3] trunk incomplete or a signal, sync or credit problem, [1] admin
        // down, [4] unmanageable, [5] out of service, and black no transceiver. [2] covers
        // hardware, loopback and link failures and any unknown cause. Only the up and admin-down
        // cases change _status.
        switch (_cause)
        {
            default:
            	parent.updateImage(_image, _rect.x, _rect.y, _Colors[2]);
				_unitType = 0;
                break;
                
            case REASON_UNMANAGABLE:
                parent.updateImage(_image, _rect.x, _rect.y, _Colors[4]);
				_unitType = 0;
                break;
                
            case REASON_NONE:
            case REASON_TRUNK_INCOMPLETE:
                parent.updateImage(_image, _rect.x, _rect.y, 
				                   _cause == REASON_NONE ? _Colors[0] : _Colors[3]);
                                   
            	// Example: mode 2 with _unitType FICON_CH draws "CH" over a cleared box and marks
            	// an F port. With _unitType 0 it goes through setMode and draws "F".
            	if (mode == MODE_F && _unitType > 0)
               	{
					drawMode(getFiconMode(), parent, true);
                	_isFPort = true;
                }
                else
                	setMode(mode, parent);
                	
                _status = UP;
                break;
                
            case REASON_hwFailure:
            case REASON_loopbackDiagFailure:
            case REASON_linkFailure:
                setCrossImage(parent, _Colors[2]);
				_unitType = 0;
                break;
                
            case REASON_ADMINDOWN:
                parent.updateImage(_image, _rect.x, _rect.y, _Colors[1]);
				_status = DOWN;
				_unitType = 0;
                break;
                
            case REASON_LOSS_SIGNAL:
            case REASON_LOSS_SYNC:
            case REASON_NOS_RCVD:
            case REASON_OLS_RCVD:
            case REASON_CREDIT_LOSS:
            case REASON_LIPF8_RCVD:
                setCrossImage(parent, _Colors[3]);
				_unitType = 0;
                break;
                
            case REASON_OUT_OF_SERVICE:
                parent.updateImage(_image, _rect.x, _rect.y, _Colors[5]);
				_unitType = 0;
            	break;
            	
            case REASON_FCOTNOTPRESENT:
            	parent.updateImage(_image, _rect.x, _rect.y, Color.black);
            	_unitType = 0;
            break;
        }
        // Runs last, so a hidden port ends up in the background color whatever its cause.
        if (_hide)
        {
        	parent.updateImage(_image, _rect.x, _rect.y, _BgColor);      	
        }
    }
    
    protected void setCrossImage(PhysicalView parent, Color color)
    {
        // Loads the error bitmap once per port. If loading throws, the current image becomes the
        // error image, so the swap below changes nothing.
        if (_errorImage == null)
        {
            try
            {
                _errorImage = Discover.getInstance().getImage(getErrorBitmap());
            }
            catch (Exception e)
            {
                _errorImage = _image;
            }
        }
        
        if (_image != _errorImage)
        {
            // Keeps the normal image so setStatus can restore it when the cause clears.
            _okImage = _image;
            _image = _errorImage;
        }
        
        parent.updateImage(_image, _rect.x, _rect.y, color);
    }
    
    private void setMode(int mode, PhysicalView parent)
    {
        // Out-of-range modes draw nothing and leave the flags and _modeString as they were.
        if (mode < 2 || mode > 21)
            return;
            
        // Modes 2, 3, 6 and 8 all count as F ports, which gives the Host/Storage or FICON wording
        // in the tooltip.
        if (mode == MODE_F || mode == 3 || mode == 6 || mode == 8)
        {
            _isFPort = true;
        }
    	else if (mode == 4)
            _isEPort = true;
        else if (mode == 12)
            _isTEPort = true;
        else if (mode == 7)
            _isSDPort = true;
        else if (mode == 19 || mode == 20 || mode == 21) // TF, TNP or NP modes
            _isTFNPPort = true;  
        
        // Drawn without clearing first, unlike the FICON label.
        drawMode(MODES[mode - 2], parent, false);
    }

	/**
	 * Stores the unit type, then repaints. CH/CU appears only if the stored cause is REASON_NONE
	 * or REASON_TRUNK_INCOMPLETE and the mode is MODE_F; any other cause zeroes the type again.
	 */
	public void setFiconMode(int unitType, PhysicalView parent)
	{
		_unitType = unitType;
		setStatus(_mode, _cause, parent);	
	}
	
	public boolean isFicon()
	{
		return _unitType != 0;	
	}
	
	public String getFiconMode()
	{
    	// Any nonzero type other than FICON_CH reads as "CU".
    	return _unitType == FICON_CH ? "CH" : "CU";
	}
	
	public boolean hasConnector()
	{
		// Only REASON_FCOTNOTPRESENT counts as missing; other down causes still report a
		// connector.
		return _cause != REASON_FCOTNOTPRESENT;	
	}
    
    protected void drawMode(String m, PhysicalView parent, boolean clear)
    {
        // Recorded even when hidden, so the tooltip still shows the mode.
        _modeString = m;
        
        if (_hide)
        	return;
        
        Graphics g = parent.getOffscreenImage().getGraphics();
        
        Rectangle r = getRect();
        
        // Short labels are shifted right: one character starts 6 pixels in, two characters 2,
        // longer ones 0. The baseline is 11 below the top, so "F" is drawn at (r.x+6, r.y+11).
        int x = r.x + (m.length() > 2 ? 0 : m.length() > 1 ? 2 : 6);
        int y = r.y + 11;
        
        if (clear)
        {
            g.setColor(Color.black);
            // A 10 by 8 black box just right of the text start wipes the previous label before a
            // new one is drawn over it.
            g.fillRect(x + 2, y - 8, 10, 8);
        }

        g.setFont(_ModeFont);
        g.setColor(Color.white);
        g.drawString(m, x, y);
        g.dispose();
    }
    
    public void setDescription(String str)
    {
        super.setDescription(str);
        // The cached tooltip includes the description, so it must be rebuilt.
        clearTooltip();
    }
    
    /**
     * Sets _status to 0 and drops the cached tooltip; it runs before each fresh status read.
     */
    public void resetStatus()
    {
        _isTFNPPort = _isSDPort = _isTEPort = _isFPort = _isEPort = false;
        _status = 0;
        	
        clearTooltip();        
    }
    
    public void clearTooltip()
    {
    	_toolTipText = null;
    }

    /**
     * The boolean selects UP or DOWN through the base class. When up, the mode is taken from the
     * trap and its label drawn. When down, the cause is taken from the trap and everything is
     * repainted through setStatus.
     */
    public void linkTrap(boolean status, VarBindList varBind, PhysicalView parent)
    {
        resetStatus();
        
        super.setStatus(status ? UP : DOWN, parent);
        
        if (status) // Up:
        {
			_unitType = 0;
            try
            {
                int modeIndex = VarBindList.oidLookup(varBind, MibNode.get("fcIfOperMode").getOid());
                if (modeIndex != -1)
                    _mode  = ((SnmpInt)(varBind.get(modeIndex).getVar())).getValue();
                else
                { // no mode
                    // With no mode in the trap the old label is wiped, and setMode below still
                    // runs with the previously stored _mode.
                    drawMode("", parent, true);
                }
                setMode(_mode, parent);
                // Stored as REASON_NONE, so a later redrawStatus paints the port as up.
                _cause = 2;
            }
            catch (ClassCastException e)
            { // no mode
                // A non-integer mode wipes the label and skips setMode and the cause update.
                drawMode("", parent, true);
            }
        }
        else
        {
            try
            {
                // If the trap has no cause, or the value is not an integer, only the up/down
                // status set above changes.
                int causeIndex = VarBindList.oidLookup(varBind, MibNode.get("fcIfOperStatusCause").getOid());
                if (causeIndex != -1)
                {
                    _cause = ((SnmpInt)(varBind.get(causeIndex).getVar())).getValue();
                    setStatus(_mode, _cause, parent);
                }
            }
            catch (ClassCastException e)
            {
            }
        }
        
        // Repaint after either branch, since the drawing went to the offscreen image.
        parent.repaint();
    }
    
    public int [] getStatusIndex(int [] index)
    {
        int [] ifIndex = new int[1];
        // Turns the two-part index into one ifIndex through the root's name lookup, with 21
        // subtracted from the first part.
        ifIndex[0] = Discover.getRoot().nameToIfIndex(index[0] - 21, index[1], 1);
        return ifIndex;
    }
    
    public String getBitmap()
    {
        return "fcport.gif";
    }
    
    public String getErrorBitmap()
    {
        return "fcporterror.gif";
    }
    
    public String getEditDialog()
    {
        return "FC_Interfaces";
    }
    
    public String getGraphDialog()
    {
        return "FC_Interface_Monitor";
    }
    
    public JPopupMenu getMenu()
    {
        // Built on first call and then reused. Service and Transceiver Details need 3.0(0) or
        // later, and Beacon is skipped when DmId.isOregon holds. Diagnostics needs a device that
        // is not a 9124 or 3.1(2) or later. Each action command equals an action method name
        // below.
        if (_Menu == null)
        {
            _Menu = super.buildMenu();
            if (Discover.isSysVersionGreaterThanEqual("3.0(0)"))
            {
                _Menu.addSeparator();
                JMenu beacon = new JMenu("Service");
                _Menu.add(beacon);
                addMenu(beacon, new String[][]{{"In",  "ServiceInAction"},
                                               {"out", "ServiceOutAction"}});

                addMenuItems(_Menu, new String[][]{{"Transceiver Details...", "transDetails"}}, this);                                               
            }
            if (!DmId.isOregon(Discover.getSysObjectID()))
            {
                _Menu.addSeparator();
                JMenu beacon = new JMenu("Beacon");
                _Menu.add(beacon);
                addMenu(beacon, new String[][]{{"On",  "beaconOnAction"},
                                               {"Off", "beaconOffAction"}});
                if (!DmId.is9124(Discover.getSysObjectID()) ||
                	Discover.isSysVersionGreaterThanEqual("3.1(2)"))
           		{             
	                JMenu loopback = new JMenu("Diagnostics");
	                _Menu.add(loopback);
					addMenu(loopback, new String[][]{{"Internal Loopback...", "intLoopbackAction"},
                   	                         		 {"External Loopback...", "extLoopbackAction"}});
				}
            }
        }
        return _Menu;
    }

    /**
     * Each row is a label then an action command; the port that builds the shared menu becomes the
     * listener for every item.
     */
    private void addMenu(JMenu menu, String [][] items)
    {
        for (int i = 0; i < items.length; ++i)
        {
            JMenuItem mi = new JMenuItem(items[i][0]);
            mi.addActionListener(this);
            mi.setActionCommand(items[i][1]);
            menu.add(mi);
        }
    }
    
    public void ServiceInAction(PhysicalElement [] elements)
    {
        // Sets fcIfServiceState on every selected element: 1 for in, 2 for out.
        applyAll(elements, "fcIfServiceState", new SnmpInt(1));
    }
    
    public void ServiceOutAction(PhysicalElement [] elements)
    {
        applyAll(elements, "fcIfServiceState", new SnmpInt(2));
    }
    
    public void beaconOnAction(PhysicalElement [] elements)
    {
        // Sets fcIfBeaconMode on every selected element: 1 for on, 2 for off.
        applyAll(elements, "fcIfBeaconMode", new SnmpInt(1));
    }
    
    public void beaconOffAction(PhysicalElement [] elements)
    {
        applyAll(elements, "fcIfBeaconMode", new SnmpInt(2));
    }
    
    public void transDetails(PhysicalElement [] selected)
    {
        // Only the first selected port is used; an IOException from opening the output dialog is
        // shown as an error message.
        String ifName = Discover.getRoot().ifIndexToName(selected[0].getIndex()[0]);
        try
        {
            VshDump dumpDialog = new VshDump(DeviceManager.getInstance(),
                    "Show int " + ifName + " Transceiver Details\n", Discover.getPeer());
            dumpDialog.setVisible(true);
        }
        catch (IOException e1)
        {
            Util.errorMessage(DeviceManager.getInstance(), e1);
        }
    }
    
    public void intLoopbackAction(PhysicalElement [] selected)
    {
        // One internal-loopback command per selected port, all run in a single output dialog.
        String [] cmds = new String[selected.length];
        for (int i = 0; i < selected.length; i++)
            cmds[i] = "system health internal-loopback int " + Discover.getRoot().ifIndexToName(selected[i].getIndex()[0]) + "\n";
        try
        {
            VshDump dumpDialog = new VshDump(DeviceManager.getInstance(), "Internal Loopback", cmds, Discover.getPeer());
            dumpDialog.setVisible(true);
        }
        catch (IOException e1)
        {
            Util.errorMessage(DeviceManager.getInstance(), e1);
        }
    }
    
    public void extLoopbackAction(PhysicalElement [] selected)
    {
        int choice;
        String [] options = {"Yes", "No"};
        
        // The default button is "No". Any answer other than Yes, including closing the dialog,
        // returns before any command is built.
        choice = JOptionPane.showOptionDialog(DeviceManager.getInstance(), "This will disrupt traffic on selected FC Ports.\n(A loopback cable is needed to run test.)\nContinue?", "External Loopback",
                   JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
        
        if (choice != JOptionPane.YES_OPTION)
            return;

        String [] cmds = new String[selected.length];
        for (int i = 0; i < selected.length; i++)
            cmds[i] = "system health ext int " + Discover.getRoot().ifIndexToName(selected[i].getIndex()[0]) + " force\n";
        try
        {
            VshDump dumpDialog = new VshDump(DeviceManager.getInstance(), "External Loopback", cmds, Discover.getPeer());
            dumpDialog.setVisible(true);
        }
        catch (IOException e1)
        {
            Util.errorMessage(DeviceManager.getInstance(), e1);
        }
    }

    /**
     * The next getMenu call rebuilds the menu under the current device conditions.
     */
    public static void resetMenuComponent()
    {
        _Menu = null;
    }
    
    /**
     * HTML text: name, the description if non-empty, then status. An up F port with mode "F" and
     * _unitType 0 gives "...Status: F, up, Host/Storage". When _status is neither UP nor DOWN, the
     * cause's MIB enum label is shown.
     */
    public String getToolTipText()
    {
        if (_toolTipText == null)
        {
            StringBuffer sb = new StringBuffer(32);
            
            sb.append("<html>");
            sb.append(toString());
            
            if (_description != null && !_description.equals(""))
            {
                sb.append("<br>Description: ");
                sb.append(_description);
            }
                
            sb.append("<br>Status: ");
            
            if (_status == AbstractPort.UP)
            {
                if (_modeString != null && _modeString.length() > 0)
                {
                    sb.append(_modeString);
                    sb.append(", ");
                }
                sb.append("up");
                             
                if (_isEPort)
                    sb.append(", ISL");
                else if (_isTEPort)
                    sb.append(", Multi-VSAN ISL");
               else if (_isFPort)
					switch (_unitType)
					{
						case FICON_CH:
							sb.append(", Channel");
							break;
						case FICON_CU:
							sb.append(", Control Unit");
							break;
						default:
                    		sb.append(", Host/Storage");
					}
            }
            else if (_status == AbstractPort.DOWN)
            {
                sb.append("down");
            }
            else
            {
                if (_OperStatusReasons == null)
                    _OperStatusReasons = MibNode.get("fcIfOperStatusCause").getEnums();
                sb.append(MibEnum.getLabel(_OperStatusReasons, _cause));
            }

            _toolTipText = sb.toString();
        }
        return _toolTipText;
    }
    
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // Adds the FICON port number in parentheses only when FICON is enabled and the cache finds
        // one for this ifIndex, -1 meaning none.
        if ( FiconPortByIfIndexCache.getInstance(Discover.getPeer()).getIsFiconEnabled() ) {
            int ficonPort = FiconPortByIfIndexCache.getInstance(Discover.getPeer()).getFiconPort(getIndex()[0]);
            if ( ficonPort != -1 ) {
                sb.append(" (");
                sb.append(SnmpFiconPort.toString(ficonPort));
                sb.append(")");
            }
        }
        return Discover.getRoot().ifIndexToName(getIndex()[0]) + sb.toString();
    }
}
