/*
 * Turns per-switch IVR checksum readings into a list of discrepancies against each region's seed
 * switch. buildGetVbl swaps one requested column for the CFS region ID. getVars reads all peers
 * through the parent, then compares each non-seed row with its seed's row column by column,
 * returning one result row per mismatch instead of the raw data.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Switch;

public class SmIvrErrorTableModel extends SmIvrEnabledTableModel
{	
	static final int PEER = 0;
	static final int ACTZNST_CHKSM = 1;
	static final int ACTTPL_CHKSM = 2;
	static final int FABRICID_CHKSM = 3;
	static final int DEFAULTFABRICID_CHKSM = 4;
		
	static final String[] LABELS =
		new String[]{"Switch", "Discrepancy", "Region ID"};
	
	/**
	 * Drops the parent's varbind at index 2 and appends the region ID OID with a fixed instance
	 * suffix, so the region value comes last in the request.
	 */
	public VarBindList buildGetVbl(SnmpPeer node, int[] index) {
		//Remove the third varbind
		VarBindList vbl = super.buildGetVbl(node, index);
		vbl.remove(2);
		//and request the CFS region ID instead
		vbl.add(MibNode.get("cfsFeatureRegionId").getOid(),
				new int[] {3,105,118,114,1});
		return vbl;
	}
	
	public void build(String[] mibVars, String[] prefixes, int offset) {
		super.build(mibVars, prefixes, offset);
		setHeaders(LABELS);
	}
	
	public Array getVars(SnmpPeer[] nodes) throws SnmpException {
		//perform actual SNMP operation
		Array responseData = super.getVars(nodes);
		Array modData = new Array();		
		//For each row, find the seed switch of its region
		//and compare the checksums against the seed switch row
		for (int i = 0; i < responseData.size(); i++) {
			Object[] rowData = (Object[]) responseData.elementAt(i);
			// Index 3 is read as the region ID and must hold an SnmpGauge, otherwise the cast
			// throws ClassCastException out of getVars.
			int regionId  = (int) ((SnmpGauge)rowData[FABRICID_CHKSM]).getValue();
			Switch ivrSw = ClientController.getInstance().getFabric().getIvrSeedSwitch(regionId);
			// Rows whose region has no seed switch, or whose seed has no peer, produce no output.
			if (ivrSw == null) continue;
			SnmpPeer refPeer = ivrSw.getPeer();
			if (refPeer == null) continue;
						
			int refPeerRow = -1;
			//now loop again to find this peer in the original response data
			for (int k = 0; k < responseData.size(); k++) {
				Object[] refRowData = (Object[]) responseData.elementAt(k);
				// Peers are matched by reference, so the seed must be the same SnmpPeer object
				// that appears in the response.
				if (refRowData[PEER] == refPeer) {
					refPeerRow = k;
					break;
				}			
			}
			// If the seed is absent from the response, the row is skipped; the seed's own row is
			// skipped as well.
			if (refPeerRow != -1) {
				Object[] refRowData = (Object[]) responseData.elementAt(refPeerRow);
				//should not check itself for discrepancy 
				if (rowData[PEER] == refPeer) continue;
				
				if (!rowData[ACTZNST_CHKSM].toString().equals(
					refRowData[ACTZNST_CHKSM].toString())) {
					// Example: seed A and switch B in region 5 with different zoneset checksums
					// give {B, "Active zonesets differs from A", 5, null}; one switch can give up
					// to four such rows.
					modData.addElement(new Object[] {
						rowData[PEER],
						"Active zonesets differs from " + refRowData[PEER],
						rowData[FABRICID_CHKSM],
						null
					});					
				}
				if (!rowData[ACTTPL_CHKSM].toString().equals(
					refRowData[ACTTPL_CHKSM].toString())) {
					modData.addElement(new Object[] {
						rowData[PEER],
						"Active topology differs from " + refRowData[PEER],
						rowData[FABRICID_CHKSM],
						null
					});					
				}					
				if ((rowData.length>3)&&(!rowData[FABRICID_CHKSM].toString().equals(
					refRowData[FABRICID_CHKSM].toString()))) {
					modData.addElement(new Object[] {
						rowData[PEER],
						"Fabric ID configuration differs from " + refRowData[PEER],
						rowData[FABRICID_CHKSM],
						null
					});					
				}					
				if ((rowData.length>4)&&(!rowData[DEFAULTFABRICID_CHKSM].toString().equals(
					refRowData[DEFAULTFABRICID_CHKSM].toString()))) {
					modData.addElement(new Object[] {
						rowData[PEER],
						"Default Fabric ID configuration differs from " + refRowData[PEER],
						rowData[FABRICID_CHKSM],
						null
					});					
				}					
			}		
		}	
		return modData;
	}

	/** 
	 *  Ignores the management domain and returns the working peers
	 */
	protected SnmpPeer[] getWrkingPeers(MgmtDomainIf mgmtDomain)
	{
	    return getWrkingPeers();
	}
}
