/*
 * Lists the members of the IVR enforced zones of one region in the current fabric, one row per
 * member, optionally limited to one zone. getTableVars walks the zones and their members, and
 * addRow fills the columns, using the member's end port when the fabric resolves one. Selecting a
 * row selects the device on the map through the NAME cell, and action events are forwarded to
 * UIControls.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.UIControls;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * Model for the Ivr zone table
 *
 */
public class SmIvrEnfZoneTableModel extends SmTableModel implements ActionListener
{
    /**
     * The order must match the column index constants below.
     */
    static final String LABELS[] = {
        "VSAN Id",
        "Zone",
        "Type",
        "Fabric Id",
        "Switch Interface",
        "Name",
        "WWN",
        "FcId",
        "LUNs", 
        "Status"
    };

    /**
     * Null shows all zones; otherwise it is compared with each zone's toString, not with getName.
     */
    String  _zoneName;

    static final int VSANID = 0;
    static final int ZONE = 1;
    static final int TYPE = 2;
    static final int FABRIC_ID= 3;
    static final int SWITCHPORT = 4;
    static final int NAME = 5;
    static final int PWWN = 6;
    static final int FCID = 7; 
    static final int LUN = 8;
    static final int INFO = 9; // Additional Info

    /**
     * The region whose IVR enforced zones are read from the fabric.
     */
    private int _regionId = -1;
    
    public SmIvrEnfZoneTableModel(String zone, int regionId)
    {
        _zoneName = zone;
        _regionId = regionId;
    }

    public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar)
    {
        _isScalar = isScalar;
        // The data offset is 1 for scalar tables and 2 otherwise.
        build(vars, prefixes, (_isScalar ? 1 : 2));
        _index = index;
        _vars = vars;
    }
    
    public void build(String[] mibVars, String[] prefixes, int offset)
    {
        _offset = offset;
        _prefixes = prefixes;
        setHeaders(LABELS);
        setData( new Array());
    }

    public Array getTableVars( SnmpPeer[] nodes) throws SnmpException
    {
        
        _responseData = new Array();
        Fabric fa = ClientController.getInstance().getFabric();

        try 
        {
            EnforcedZone[] zones = fa.getIvrEnforcedZones(_regionId);
            // A null zone list gives an empty table rather than an error.
            if( zones == null) // not a ivr enabled switch/region
            	return _responseData;
            	
            for (int i = 0; i < zones.length; i++) 
            {
                EnforcedZone zn = zones[i];
                if (_zoneName != null && ! _zoneName.equals(zn.toString()))
                {
                    continue;
                }

                String zoneName = zn.getName();

                // run through each member for each zone
                Array mem = zn.getMembers();
                int maxj = mem.size();
                for (int j = 0; j < maxj; j++) 
                {
                    EnforcedZoneMember zmem = (EnforcedZoneMember) mem.elementAt(j);
                    // The end port may be null when the member does not resolve in this fabric;
                    // addRow handles both cases.
                    EndPort p = zmem.getEndPort(fa);
                    addRow(p, zoneName, zmem);
                }
          
            }
        } 
        catch (Exception ex) 
        {
            // Any failure while reading zones is rethrown as an SnmpException that keeps only the
            // message.
            throw new SnmpException(ex.getMessage());
        }
        return _responseData;
    }
    
    private void addRow(EndPort p, String zoneName, EnforcedZoneMember zmem)
    {
        Object[] row = new Object[LABELS.length];
        row[ZONE] = zoneName;
        // When a port is found, the NAME cell holds the EndPort object itself, which
        // getDevicebject returns for map selection; otherwise it holds the member's name.
        if (p != null)
            row[NAME] = p;
        else
            row[NAME] = zmem.getName(p, null);
        
        Wwn pWWN = zmem.getPortWWN(p); 
        // The port WWN is shown as a hex string, or as empty text when there is none.
        row[PWWN] = (pWWN != null)? SnmpString.toHexString(zmem.getPortWWN(p).getValue()) : "";
        
        row[FABRIC_ID] = Integer.toString(zmem.getAfId());
        row[FCID] = zmem.getFcid(p);
        // The switch port text uses the VSAN chosen by getIvrVsan.
        row[SWITCHPORT]  = EnforcedZoneMember.getSwitchPort(p, zmem.getType(), zmem.getId(), getIvrVsan(p,zmem));
        row[TYPE] = zmem.getConType();
        row[VSANID] = Short.toString(zmem.getIvrVsanId());
        row[LUN] = zmem.getLun();
        row[INFO] = EnforcedZoneMember.getInfo(p, zmem.getIvrVsanId(), zmem.getType());
        _responseData.addElement(row);
    }
    
    private Vsan getIvrVsan(EndPort endPort, EnforcedZoneMember zmem)
    {
    	Vsan prtVsan = null;
    	
    	// Prefers the VSAN on the port's switch that matches the member's IVR VSAN id, and falls
    	// back to the port's first VSAN. With no port at all, the result is null.
    	if( endPort == null || endPort.getSwitch() == null)
    	{
    		// without a switch fall back to the port's first VSAN;
    		// without a port return null
    		if( endPort != null)
    			prtVsan = endPort.getFirstVsan();
    	}
    	else
    	{
    		prtVsan = endPort.getSwitch().getVsan(zmem.getIvrVsanId());
    		
    		if( prtVsan == null)
    			prtVsan = endPort.getFirstVsan();
    	}
    					
    	return prtVsan;
    }

    public void selectionAction( SnmpKTable table) 
    {
    	mapSelectDevice(table); 
    }

    protected Object getDevicebject(Object[] rowData)
    {
        // Returns either an EndPort or a name string, depending on what addRow stored.
        return rowData[NAME];
    }

    public void actionPerformed(ActionEvent e) 
    {
        UIControls.getInstance().actionPerformed(e);
    }
    
}
