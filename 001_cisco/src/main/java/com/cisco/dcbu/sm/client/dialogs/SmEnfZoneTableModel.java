/*
 * Builds a table of enforced-zone members for one management domain from the client model instead
 * of from SNMP replies: both getTableVars overloads ignore their argument and call getZoneVars.
 * That method gathers enforced zones from a VSAN, a single zone, a SAN's fabrics or one fabric,
 * and walks each zone's members. It turns each member into a ten-slot row through addRow, which
 * appends to _responseData. When an _endPorts array was supplied, only rows whose end port is in
 * it are kept. The constructor also adds a wizard button to the data view, and this listener
 * forwards its actions to UIControls.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.UIControls;
import com.cisco.dcbu.sm.client.map.PlatformNode;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class SmEnfZoneTableModel extends SmTableModel implements ActionListener
{
    /**
     * Nine headers for nine visible columns; rows have ten slots, and slot 9 (ROWOBJ) holds the
     * EndPort without a header.
     */
    static final String LABELS[] =
    {"VSAN Id", "Zone", "Type", "Switch Interface","Name", "WWN", "FcId", "LUNs", "Status"};

    private String _zoneName;
    private EndPort[] _endPorts;
    private MgmtDomainIf _mgmtDomain;

    static final int VSANID = 0;
    static final int ZONE = 1;
    static final int TYPE = 2;
    static final int SWITCHPORT = 3;
    /**
     * Name is column 4 and WWN column 5, matching the order in LABELS, so these two constants are
     * listed out of numeric order.
     */
    static final int PWWN = 5;
    static final int NAME = 4;
    static final int FCID = 6;
    static final int LUN = 7;
    static final int INFO = 8;
    static final int ROWOBJ = 9;

    /**
     * Icon path, label and command string, passed as one row to insertButton in the constructor.
     */
    public static final String Wizard_BUTTON[] =
    {   "icons/AAA_rule.gif", "Wizard...", "editZones"
	};


    public SmEnfZoneTableModel(String zone, MgmtDomainIf mgmtDomain, EndPort[] endPorts)
    {
        _zoneName = zone;
        DataView dataView = BrowserFrame.getDataView();
      // Registers this model as the button's listener, so clicks arrive in actionPerformed.
      dataView.insertButton (3, new String[][]{Wizard_BUTTON}, new ActionListener[]{this});
	  _endPorts = endPorts;
	  _mgmtDomain = mgmtDomain;

    }

    public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar)
    {
        _isScalar = isScalar;
        // A scalar table gets offset 1, otherwise 2; build only stores it and resets headers and
        // data.
        build(vars, prefixes, _isScalar ? 1 : 2);

        _index = index;
        _vars = vars;
    }
    public void build(String[] mibVars, String[] prefixes, int offset)
    {
        _offset = offset;
        _prefixes = prefixes;
        setHeaders(LABELS);
        // Starts with no rows; rows are produced later by getZoneVars.
        setData (new Array());
    }
	public com.cisco.dcbu.lib.util.Array getTableVars(com.cisco.dcbu.lib.snmp.SnmpPeer[] nodes)
    throws com.cisco.dcbu.lib.snmp.SnmpException
    {
		return getZoneVars();
	}

	public com.cisco.dcbu.lib.util.Array getTableVars(com.cisco.dcbu.sm.client.model.SmFilter[] nodes)
    throws com.cisco.dcbu.lib.snmp.SnmpException
    {
		return getZoneVars();

	}

	public com.cisco.dcbu.lib.util.Array getZoneVars()
	throws com.cisco.dcbu.lib.snmp.SnmpException
	{
		 // Reset on every call so rows from an earlier call do not pile up; addRow appends here,
		 // so this must happen before any addRow.
		 _responseData = new Array ();
		if(_mgmtDomain == null)
			return _responseData;

    	com.cisco.dcbu.sm.client.model.EnforcedZone[] zones = null;
		// A domain that is neither VSAN nor zone is cast to San or Fabric, and the enforced zones
		// of all their VSANs are collected.
		if (_mgmtDomain.isVsan()) {
	    	zones = ((Vsan)_mgmtDomain).getEnforcedZones();
		} else
		if (_mgmtDomain.isZone()) {
			zones = new EnforcedZone[]{(EnforcedZone)_mgmtDomain} ;
		} else {

			com.cisco.dcbu.sm.client.model.Fabric[] fs = null;
			if (_mgmtDomain.isSan()) {
				fs = ((San)_mgmtDomain).getFabrics();
			} else {
				fs = new Fabric[] {(Fabric)_mgmtDomain};
			}
             
            // getEnforcedZones receives this list and returns it, so zones from every VSAN of
            // every fabric build up in one list.
            java.util.ArrayList ez = new java.util.ArrayList();
			for (int i=0; i< fs.length; i++)
			{
				com.cisco.dcbu.sm.client.model.Vsan[] vs = fs[i].getVsans();
				if (vs == null || vs.length == 0) continue;
				for (int j=0; j< vs.length; j++)
					ez = vs[j].getEnforcedZones(ez);
			}
			 zones = (EnforcedZone[])ez.toArray( zones =new com.cisco.dcbu.sm.client.model.EnforcedZone[ez.size()]);
		}
		try {
        for(int i = 0; i < zones.length; i++) {
            EnforcedZone zn = zones[i];
			// A null _zoneName shows every zone; otherwise the match is against zn.toString(), not
			// getName().
			if (_zoneName == null || _zoneName.equals (zn.toString())) {
            	String zoneName = zn.getName();
            	com.cisco.dcbu.lib.util.Array mem = zn.getMembers();
            	int maxj = mem.size();
            	for(int j = 0; j < maxj ; j++) {
                	EnforcedZoneMember zmem = (EnforcedZoneMember)mem.elementAt(j);
                	// populate name only if there is actually possibility to match connectied peers
                	if (zmem.getType() != 4 &&
                  	zmem.getType() != 6 &&
                  	zmem.getType() != 7 &&
                  	zmem.getType() != 2 &&
                  	zmem.getType() != 8 &&
                  	zmem.getType() != 9) {
                    	// real port, search for corresponding endport
	                	addRow(zmem.getEndPort(zn.getFabric()), zoneName, zmem,zn.getVsan()); 
                	} else {
                    	// virtual/symb device, try lookup corresponding endPorts filter it later
                    	java.util.ArrayList ports = zmem.getAttachedEndPorts();
                    	// Members of types 2, 4, 6, 7, 8 and 9 get one row per attached end port.
                    	// With none, they get one row with a null port, which addRow then drops
                    	// whenever _endPorts is set, because null never matches.
                    	if (ports != null && ports.size() > 0) {
                        	for (int k=0; k< ports.size(); k++) {
                            	addRow((EndPort)ports.get(k), zoneName, zmem,zn.getVsan());
                        	}
                    	} else {
                        	addRow(null, zoneName, zmem,zn.getVsan());
                    	}
                	}
            	}
			}
        }
		}
		catch (Exception ex) {
		// Any exception while building rows is rethrown as SnmpException carrying only its
		// message.
		throw new com.cisco.dcbu.lib.snmp.SnmpException(ex.getMessage());
		}

		return _responseData;

  	}

 private void addRow(com.cisco.dcbu.sm.client.model.EndPort port, String zoneName, com.cisco.dcbu.sm.client.model.EnforcedZoneMember zmem, Vsan vsan)
 {
	 // With _endPorts set, the row is skipped unless port equals one of its entries.
	 if (_endPorts != null) { // check if match
		 boolean showport = false;
		 for (int i=0; i< _endPorts.length; i++)
			if (port != null && port.equals(_endPorts[i]))
				{showport=true; break;}
		 if (!showport)
			return;
	 }


    // Slots follow the column constants; slot 9 keeps the EndPort itself for selection handling.
    Object[] row = new Object[10];
    row[1] = zoneName;
    // The Name column holds the EndPort object when one is known, otherwise the member's own name
    // for this VSAN.
    if (port != null)
        row[4] = port;
    else
        row[4] = zmem.getName(port, vsan);

	Wwn pWWN = zmem.getPortWWN(port);
    // WWN column is the hex form of the port WWN, or an empty string when the member has none.
    row[5] = (pWWN != null)? SnmpString.toHexString(zmem.getPortWWN(port).getValue()):"";
    row[0] = (vsan != null)? Integer.toString(vsan.getId()):null;
    row[6] = zmem.getFcid(port);
    row[3] = zmem.getSwitchPort(port);
	row[2] = zmem.getConType();
    row[7] =  zmem.getLun();
    // Status comes from the port, VSAN id, member type and the VSAN's principal switch WWN; it is
    // null when no VSAN is known.
    row[8] =  (vsan != null)? EnforcedZoneMember.getInfo(port,vsan.getId(), zmem.getType(),vsan.getPrincipalSwitchWwn()):null;
    row[9] = port;

    _responseData.addElement(row);

 }
    public void selectionAction(com.cisco.dcbu.lib.jnm.SnmpKTable table)
    {
	mapSelectDevice(table); }

    protected Object getDevicebject( Object[] rowData)
    {
        // Selection maps the device from the Name column, which is an EndPort only when one was
        // found.
        return(rowData[4]);
    }

	/** ActionListener interface
	 */
	public void actionPerformed(ActionEvent e) {
        // All events, including the wizard button, are handed to the shared UIControls instance.
        UIControls.getInstance().actionPerformed(e);
    }

    public JMenuItem[] getMapMenuItems() {
		return PlatformNode.getMenuItemsForZone(null);	
	}
}
