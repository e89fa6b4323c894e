/*
 * Models a supervisor card: it lays out the supervisor's LEDs and ports, polls its software
 * revision and the active unit id, and draws the revision text on the card. When this card is the
 * active supervisor and Discover accepts the polled version, nothing is drawn. The tooltip and the
 * reset dialog depend on _activeSup and on the standby supervisor status from DmSystem.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Card_1 extends Card {

	private static final int[][] STATUS_VAR = {
	    MibNode.get("entPhysicalSoftwareRev").getOid(),
	    MibNode.get("cRFStatusUnitId").getOid()
	  };
	  
	  private static final Class[] CHILDREN = {
	    CardStatusLED.class, 
	    SystemStatusLED.class, 
	    PowerMgmtStatusLED.class,
	    ActiveSupStatusLED.class,
	    MgmtPort.class, 
	    Pcmcia.class,
	    ConsolePort.class
	      
	  };

	private static final int[][] _PortPos = {
	    {108, 21}
	};
	
	private static final int[][] _PcmciaPos = {
		{180, 22}
	};
	  
	private static final int[][] _StatusLEDPos = {
		{12, 38}
	};
	
	private static final int[][] _SystemLEDPos = {
		{24, 38}
	};
	  
	private static final int[][] _ActiveSupLEDPos = {
		{37, 38}
	};
	
	private static final int[][] _PowerMgmtLEDPos = {
		{49, 38}
	};
	  
	private static final int[][] _ConsolePos = {
	    {85, 21}
	  };
	  
	private String _version;
	
	//for supervisor redundancy
	public int _activeSup  = -1;
    public int _standbyStatus  = -1;
    	
	public int[][] getChildPos(Class child) {
	    // Any child not listed, including CardStatusLED, is placed at the status LED position.
	    if (child == MgmtPort.class) 
	    	return _PortPos;
	    if (child == Pcmcia.class) 
	    	return _PcmciaPos;
	    if (child == ActiveSupStatusLED.class) 
	    	return _ActiveSupLEDPos;
	    if (child == PowerMgmtStatusLED.class) 
	    	return _PowerMgmtLEDPos; 
	    if (child == SystemStatusLED.class) 
	    	return _SystemLEDPos;
	    if (child == ConsolePort.class) 
	    	return _ConsolePos;
	    
	    return _StatusLEDPos;
	  }
	  
	public Class[] getChildren() {
	    return CHILDREN;
	  }

	public void disable() {
		PhysicalElement e;
		// Walks every element of the current view, not only this card's children, and disables
		// each system and power-management LED.
		Array elements = DeviceManager.getInstance().getView().getElements();

		for (int i = elements.size() - 1; i >= 0; i--) {
			e = (PhysicalElement)elements.elementAt(i);
			if (e instanceof SystemStatusLED ||
					e instanceof PowerMgmtStatusLED) {
				e.disable();
			}
		}    
	}


	public SnmpVarBind[] getStatusVar() {    
	    return buildStatusVar(STATUS_VAR);
	  }
	  public SnmpVarBind[] buildStatusVar(int[][] oids) {
	    // Assumes exactly two OIDs: the first is indexed by getStatusVarIndex(_index), the second
	    // by 0.
	    SnmpVarBind[] vb = new SnmpVarBind[oids.length];
	    vb[0] = new SnmpVarBind(new SnmpOID(oids[0], 
	                 getStatusVarIndex(_index)));
	    vb[1] = new SnmpVarBind(new SnmpOID(oids[1], 
                     new int[]{0}));
	    return vb;
	  }
	
	public void setStatus(VarBindList varBindList, int offset, PhysicalView view) 
			throws RediscoverException {
	    // entPhsycialSoftwareRev
	    String version = varBindList.get(offset).getVar().toString();
	    // cRFStatusUnitId
	    int activeSup = ((SnmpInt)varBindList.get(offset + 1).getVar()).getValue();
	    // When this card's index matches the active unit id and Discover accepts the version,
	    // drawing is skipped.
	    if((_index[0] == activeSup) && Discover.setSysVersionFrmSup(version)){
	    	return;
	    }
	    
	    // An unchanged version needs no redraw.
	    if (_version != null && version.equals(_version)) return;
	    Graphics g = view.getOffscreenImage().getGraphics();
	    g.setFont(Port._ModeFont);
	    Rectangle r = getRect();
	    // The previous version string is redrawn in dark gray (0x42, 0x42, 0x42) before the new
	    // text goes at the same spot, 50 px left of the right edge and 5 px above the bottom.
	    if (_version != null) {
	      g.setColor(new Color(0x42, 0x42, 0x42));
	      g.drawString(_version, r.x + r.width - 50, r.y + r.height - 5);
	    }
	    g.setColor(DmId.isChassisGrayBackGound(Discover.getSysObjectID())  
	                  ? Color.black : Color.white);
	    g.drawString(version, r.x + r.width - 50, r.y + r.height - 5);
	    g.dispose();
	    // Remembering the drawn version lets the next poll detect changes and overdraw the old
	    // text.
	    _version = version;
	  }

	  public String getToolTipText() {
	    if (_toolTipText == null) {
	      StringBuffer sb = new StringBuffer(200);
	      // The text is a role then the status, e.g. "Active . Status: ok".
	      if (getIndex()[0] == _activeSup) 
	        sb.append("Active ");
	      else 
	        sb.append("Standby ");
	      sb.append(". Status: ");
	      sb.append(getStatus());
	      _toolTipText = sb.toString();
	    }
	    
	    return _toolTipText;
	  }
	  
	public String getBitmap() {
	    return "card-1.gif";
	}

	public void resetAction(PhysicalElement[] selected)
	{
		// Standby supervisor status 9 selects the switchover wording for the active card.
		boolean hotStandby = (DmSystem.getStandbySupStatus() == 9);
		boolean isActive = (getIndex()[0] == _activeSup);
		JFrame parent = (JFrame)SwingUtilities.windowForComponent(DeviceManager.getInstance().getView());
		// A non-active card gets a plain reset prompt; the active card gets a switchover prompt
		// with a hot standby, otherwise a disruption warning.
		String msg = !isActive ? "Do you want to reset the module?" : ((hotStandby)?
				"<html>Do you want to switch to standby ? <br>A timeout may be seen because of the RESET." : 
				"Reseting a non-HA switch may cause traffic disruption and lose pending config changes,<br>A timeout may be seen because of the RESET.\nContinue?");  
		if (JOptionPane.showOptionDialog(parent, msg, parent.getTitle(),
		    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
		    null, new String[]{"Yes", "No"}, "No") != JOptionPane.YES_OPTION) return;
		    applyAll(selected, "cefcModuleAdminStatus", new SnmpInt(3), true);
		
	}
}
