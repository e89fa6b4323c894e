package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;

//
// A specialized FabricCheckTable for System Log Servers.  Rows are matched
// by address type and address, and differing severity and facility are
// reported for matched servers.
//

class FabricCheckSysLogServerTable extends FabricCheckTable
{
	static final int OFFSET = 2;
	
	/**
	 * Servers are matched by address type and address bytes, not by row index. Differing severity
	 * or facility is reported, and so is any target server with no source match. A resolve
	 * replaces the whole target table.
	 */
	protected void compare(SnmpPeer peer, String name, Array source, Array target)
	{
		// With the mismatch check off, this table reports nothing at all, not even a missing or
		// extra server.
		if (! _checkMismatch)
		{
			return;
		}
        StringBuffer mismatch = new StringBuffer();
        Array mismatchedServers = new Array();
        Array mismatchedServersAddType = new Array();
		// Inject the addresses and address types we care about.
		int targetCount = target.size();
		// Every target server goes into the unmatched list first, and each match removes it again.
		// A row whose address is not an SnmpString never enters the list.
		for (int k = 0; k < targetCount; k++) 
		{
			SnmpRow row = (SnmpRow)target.elementAt(k);
			// Column order is assumed to be 0 address type, 1 address, 2 severity, 3 facility.
			SnmpVarBind addrBind = row._vars[1];
			SnmpVarBind typeBind = row._vars[0];
			if (addrBind.getVar() instanceof SnmpString) {
				mismatchedServers.addElement((SnmpString)addrBind.getVar());
				mismatchedServersAddType.addElement((SnmpInt)typeBind.getVar()); 
			}
		}	        
        // This stays null only when no target row was ever examined, which happens when source or
        // target is empty.
        byte[] targetAddr = null;
        MibNode sevNode = null;
        MibNode facNode = null;
        for (int i = 0; i < source.size(); i++) {
            // Loop throught all rows in the sysLog Server Table that should have matches on the other switch.
            SnmpRow sRow = (SnmpRow)source.elementAt(i);
            /*
             * Search the table for a a row like sRow.
             * targetAddr will be the address of the last
             * row searched, match or no.
             */
            SnmpRow row = null;
            SnmpVarBind bind = sRow._vars[0];
            int addTypeSrc = ((SnmpInt)bind.getVar()).getValue();
            bind = sRow._vars[1];
            byte[] addSrc = ((SnmpString)bind.getVar()).getValue();
            bind = sRow._vars[2];
            // The enum labels for every row come from the first source row's OID.
            if (null == sevNode) {
                // Only want the first one, they should be the same.
                sevNode = MibNode.oidToNode(bind.getOid().getValue());
            }
            int addSevSrc = ((SnmpInt)bind.getVar()).getValue();
            bind = sRow._vars[3];
            if (null == facNode) {
                // Only want the first one, they should be the same.
                facNode = MibNode.oidToNode(bind.getOid().getValue());
            }
            int addFacilitySrc = ((SnmpInt)bind.getVar()).getValue();
            // See if we have a match.
            boolean addMatch = false;
            int targetCount1 = target.size();
            for (int k = 0; k < targetCount1; k++) {
                // Loop throught all rows in the table, trying to find a match.
                row = (SnmpRow)target.elementAt(k);
                if (!(row._vars[1].getVar() instanceof SnmpString))
                    continue;
                bind = row._vars[0];
                int addTypeTrg = ((SnmpInt)bind.getVar()).getValue();
                bind = row._vars[1];
                targetAddr = ((SnmpString)bind.getVar()).getValue();
                
                bind = row._vars[2];
                int addSevTrg = ((SnmpInt)bind.getVar()).getValue();
                bind = row._vars[3];
                int addFacilityTrg = ((SnmpInt)bind.getVar()).getValue();               
                // A match needs the same type, the same length and identical bytes.
                if (addTypeSrc == addTypeTrg && addSrc.length == targetAddr.length) {
                    // Looks like may be a match, are all the bytes equal?
                    addMatch = true;
                    int addrLength = targetAddr.length; 
                    for (int j = 0; j < addrLength; j++) {
                        if (targetAddr[j] != addSrc[j]) {
                            addMatch = false;
                            break;
                        }
                    }
                    if (addMatch) {
                        /*
                         * Is this the same severity etc?
                         * If not, preload a message.
                         */
                        
                         mismatchedServers.removeElement((SnmpString)row._vars[1].getVar());
                         mismatchedServersAddType.removeElement((SnmpInt)row._vars[0].getVar());
                        // This flag only decides whether the "Server" label is written; each
                        // differing field below prints the target's value.
                        boolean show = ((addSevSrc != addSevTrg)
                            || (addFacilitySrc != addFacilityTrg));
                        if (show) {
                            if (mismatch.length() == 0) {
                                mismatch.append("Mismatch: ");
                            }
                            mismatch.append(" Server ");
                            mismatch.append(new SnmpIpAddress(targetAddr));
                        }
                        if (addSevSrc != addSevTrg) {
                            mismatch.append(" Severity:");
                            mismatch.append(MibEnum.getLabel(sevNode.getEnums(), addSevTrg));
                        }
                        if (addFacilitySrc != addFacilityTrg) {
                            mismatch.append(" Facility:");
                            mismatch.append(MibEnum.getLabel(facNode.getEnums(), addFacilityTrg));
                        }
                        // Yes, this was handled and a match.
                        addMatch = true;
                    }
                }
                // Stop at the first matching target row. A source server with no match adds
                // nothing to the message.
                if (addMatch) {
                	break;
                }
            }
        }
        // This flag is passed to addData as resolvable; the "No Syslog Server" case is not
        // resolvable.
        boolean show = true;
        if (null == targetAddr) {
            mismatch.append("Mismatch: No Syslog Server ");
            show = false;
        } else {
        	// What is left here are target servers that no source server matched.
        	int mismatchCount = mismatchedServers.size();
            for(int i = 0; i < mismatchCount; i++){
            	if (mismatch.length() == 0) {
                    mismatch.append("Mismatch ");
                }
            	mismatch.append(" Different Server: ");
            	// Address type 16 is printed as text, and any other type as IP address bytes.
            	if(((SnmpInt)mismatchedServersAddType.elementAt(i)).getValue() == 16){
            		mismatch.append(((SnmpString)mismatchedServers.elementAt(i)).toString());
            	} else {
                    mismatch.append(SnmpIpAddress.toString(((SnmpString)mismatchedServers.elementAt(i)).getValue()));
            	}
            }        	
        }
        if (mismatch.length() > 0) {
            // The resolve deletes every target row and then recreates every source row.
            Object[] varBindRows = buildVarBind(source, target);
            addData(peer, show, name, mismatch.toString(), new ResolveData(varBindRows, _rndr, null));
        }
    }
	
    /**
     * This returns one varbind Array per row, with target deletes first and source creates after.
     * For example, 2 target and 3 source rows give 5 entries: deletes at 0–1 and creates at 2–4.
     */
    Object[] buildVarBind(Array source, Array target) {
        Object[] rows = new Object[target.size() + source.size()];
        // Delete the target rows.
        int targetCount = target.size();
        for (int i = 0; i < targetCount; i++) {
            Array varbinds = new Array();
            SnmpRow row = (SnmpRow)target.elementAt(i);
            // Value 6 is RowStatus destroy, written to the _rowAddRm column.
            varbinds.addElement(new SnmpVarBind(new SnmpOID(_rowAddRm.getValue(), row._index), new SnmpInt(6)));
            rows[i] = varbinds;
        }
        // Add the source rows.
        int sourceCount = source.size();
        for (int i = 0; i < sourceCount ; i++) {
            Array varbinds = new Array();
            SnmpRow row = (SnmpRow)source.elementAt(i);
            // Value 4 is RowStatus createAndGo, followed by every source column varbind with its
            // original OID.
            varbinds.addElement(new SnmpVarBind(new SnmpOID(_rowAddRm.getValue(), row._index), new SnmpInt(4)));
            int varCount = row._vars.length;
            for (int j = 0 ; j < varCount; j++) {
                varbinds.addElement(row._vars[j]);
            }
            rows[i + target.size()] = varbinds;
        }
        return rows;
    }
}
