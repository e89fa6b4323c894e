/*
 * Runs a two-step RMON setup wizard. The constructor indexes the existing RMON rows, builds three
 * panels and registers each one under a name constant. The panels then move between each other by
 * those names. VsanPanel writes the VSAN, speed, interval and type mask into this object.
 * SelectionPanel reads the VSAN and types back to build its member list, and it hands the chosen
 * members over with setSelections. These fields are the state the panels share, so a panel must
 * run after the one that fills the values it reads.
 */
package com.cisco.dcbu.sm.client.rmon;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class RmonWizard extends JWizard {

	
	final static String VSAN_PANEL = "vsanPanel";
	final static String SELECTION_PANEL = "selectionPanel";
	final static String FINAL_PANEL = "finalPanel";
	final static ImageIcon ICON = Util.loadIcon("icons/rmon.png");
	/**
	 * Bit positions in the one-byte type mask. VsanPanel builds the mask from its TYPES values 0,
	 * 1 and 2, and SelectionPanel tests it.
	 */
	final static int ISL_TYPE = 0;
	final static int HOST_TYPE = 1;
	final static int STORAE_TYPE = 2;
	/**
	 * Maps an Rmon key (peer instance plus the row's string column) to the int array of the row's
	 * OID.
	 */
	HashMap _rmonTable = new HashMap();
	/**
	 * For each peer, the largest first OID component seen in the parsed rows, stored as an
	 * Integer.
	 */
	HashMap _rmonNextAvailable = new HashMap(); //int nextIndex
	
	WizardPanel[] _panels;
	MgmtDomainIf _mgmtDomain;
	int _panelTotal;
	String _vpnAddr;
	Vsan _selectedVsan;
	Long _speed;
	int _interval;
	byte[] _types;
	
	DefaultListModel _selections;
	Logger _rmonLogger = LogManager.getLogger("com.cisco.dcbu.sm.client.rmon");
	
	/*
	 * rmonTableData  (SnmpPeer) [0], (SnmpOID)[1], (String)[3]
	 */
	public RmonWizard(JFrame parent, MgmtDomainIf mgmtDomain, Array rmonTableData) {
		super(parent);
		
		// Field initializers have run once super(parent) returns, so both maps exist when parsing
		// fills them.
		parseRmonTable(rmonTableData, _rmonTable);
				
		_mgmtDomain = mgmtDomain;
		String title = "RMON Wizard" + ClientController.getInstance().getDialogMgmtDomainFullTitlePostfix();
		setTitle(title);
		setSize(850, 450);
		// The array order differs from the step order. Panels are reached by name, not by index,
		// and dispose walks this array.
		_panels = new WizardPanel[]{new VsanPanel(parent, this, ICON),
						new FinalPanel(parent, this, ICON),
						new SelectionPanel(parent, this, ICON)};
	
		addPanel(VSAN_PANEL, _panels[0]);
		addPanel(FINAL_PANEL, _panels[1]);
		addPanel(SELECTION_PANEL, _panels[2]);

		_panelTotal = _panels.length;

		first();
		setLocationRelativeTo(getParent());
	}
	

	/**
	 * Each row must hold an SnmpPeer at index 0, an SnmpOID at 1 and a String at 3. A null table
	 * leaves both maps empty. For one peer whose OIDs start with 3, 7 and 5, _rmonNextAvailable
	 * ends at 7: the first row stores 3, and after that only a larger first component replaces it.
	 */
	void parseRmonTable(Array rmonTableData, HashMap rmonTable) {
		if(rmonTableData == null)
			return;
				
		for(int i=0; i<rmonTableData.size(); i++) {
			Object[] row = (Object[])rmonTableData.elementAt(i);
		    rmonTable.put(new Rmon((SnmpPeer)row[0], (String)row[3]), ((SnmpOID)row[1]).getValue());
		    Object old = _rmonNextAvailable.get((SnmpPeer)row[0]);
		    if (old != null) {
		    	int oldNext = ((Integer)old).intValue();
		    	if (((SnmpOID)row[1]).getValue()[0] > oldNext) {
			    	int[] oid = ((SnmpOID)row[1]).getValue();
			    	_rmonNextAvailable.put((SnmpPeer)row[0], new Integer(oid[0]));
		    	}
		    } else {
		    	_rmonNextAvailable.put((SnmpPeer)row[0], new Integer(((SnmpOID)row[1]).getValue()[0]));
		    }
		}
	}

	/**
	 * @override
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
	}
	
	/**
	 * @override
	 */
	public void dispose(){
		//Dispose the wizard panels.
	
		if(_panels != null){
			// Each slot is set to null after disposal, so a second dispose skips the panels and
			// only calls super.dispose.
			for(int i = 0; i < _panels.length; i ++){
				if(_panels[i] != null){
					_panels[i].dispose();
					_panels[i] = null;
				}
			}
		}
        super.dispose();		
	}
	
	public int getPanelTotal() {
		return _panelTotal;
	}
	
	public void setVsan(Vsan vsan) {
		_selectedVsan = vsan;
	}
	
	public Vsan getVsan() {
		return _selectedVsan;
	}
	
	public void setTypes(byte[] types) {
		_types = types;
	}
	
	public byte[] getTypes() {
		return _types;
	}
	
	/**
	 * Non-numeric text makes parseLong throw NumberFormatException. VsanPanel only checks for an
	 * empty field before calling this.
	 */
	public void setSpeed(String selectedSpeed) {
		_speed = Long.parseLong(selectedSpeed);
	}
	
	public Long getSpeed() {
		return _speed;
	}
	
	public void setSelections(DefaultListModel selections) {
		_selections = selections;
	}
	
	public DefaultListModel getSelections() {
		return _selections;
	}
	
	/**
	 * Same parsing rule as setSpeed, here with Integer.parseInt.
	 */
	public void setInterval(String interval) {
		_interval = Integer.parseInt(interval);
	}
	
	public int getInterval() {
		return _interval;
	}
	
	Logger getLogger() {
		return _rmonLogger;
	}
}
