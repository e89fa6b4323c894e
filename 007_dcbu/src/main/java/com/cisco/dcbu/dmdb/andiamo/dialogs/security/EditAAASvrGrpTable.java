package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.SnmpLongList;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.IntHashMap;

public class EditAAASvrGrpTable extends EditTable {

    // The index to the group name in the row values array.
    private static final int NAME = 1;

    // The index to the protocol name in the row values array.
    private static final int PROTOCOL = 2;

    // The index to the group list in the row values array.
    private static final int GROUP_LIST = 3;

    // Maps protocol * 100 plus the server index to the server name.
    IntHashMap _serverHash;

	/**
	 * Constructor.
	 * @param vars  the column names.
	 */
	public EditAAASvrGrpTable(String[] vars) {
		super(vars);
	}

    /**
     * Overridden to create a hashtable to hold the resolved server names.
     */
    protected void preGet() {
        // Starts a fresh map on each fetch so names from an earlier fetch do not carry over.
        _serverHash = new IntHashMap();
    }

    /**
     * Processes the retrieved row data.  Replaces each group list with
     * the resolved server names.
     */
    protected void postProcessing() throws SnmpException {
        // Resolves all server names once, before any row's group list is rewritten.
        getSvrHash();
        for (int i = 0; i < _data.size(); i++) {
            Object[] row = (Object[]) _data.elementAt(i);
            Object o = row[GROUP_LIST];
            if (o instanceof SnmpLongList) {
                long[] groupList =
                    (long[]) SnmpLongList.valueOf(((SnmpLongList) o).getValue());
                // Any protocol string other than "radius" is treated as 1, tacacs.
                int protocol = ((String) row[PROTOCOL]).equals("radius")
                                ? 2 : 1;
                row[GROUP_LIST] = getSvrList(protocol, groupList);
            }
        }
    }

    /**
     * Gets all of the server names referenced in the table.
     */
    void getSvrHash() {
        // Bulk-walks the address type and address columns, so the reply is expected to alternate
        // type and address for each server.
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(
            new SnmpOID(MibNode.get("cAAAServerAddrType").getOid())));
        vbl.add(new SnmpVarBind(
            new SnmpOID(MibNode.get("cAAAServerAddr").getOid())));
        try {
            SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
            vbl = resp.getVariables();
            // An empty reply leaves the map empty, and getSvrList then returns null for every row.
            if (vbl.size() == 0)
                return;
        } catch (SnmpException ex) {
            return;
        }
        for (int i = 0; i < vbl.size(); i+= 2) {
            int[] oid = (int[]) vbl.getVb(i).getOid().getValue();
            // The last two OID components are the protocol and the server index; for example,
            // ...2.5 gives 205.
            int id = oid[oid.length - 2] * 100 + oid[oid.length - 1];
            int type = vbl.intValue(i);
            String name;
            if (type == 16)  // DNS name
                name = vbl.stringValue(i + 1);
            else
                name = SnmpIpAddress.toString(
                           ((SnmpString) vbl.getVb(i + 1).getVar()).getValue());
            _serverHash.put(id, name);
        }
    }

    /**
     * Returns a list of server names given a protocol and an array of indices.
     * @param protocol  1 for tacacs, 2 for radius.
     * @param groupList the array of indexes into the server table.
     * @return  the list of servers.
     */
    private String getSvrList(int protocol, long[] groupList) {
        // Returns null, not an empty string, when no server names were resolved.
        if (_serverHash == null || _serverHash.size() == 0)
            return null;
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < groupList.length; j++) {
            if (sb.length() != 0)
                sb.append(", ");
            int id = protocol * 100 + (int) groupList[j];
            sb.append((String) _serverHash.get(id));
        }
        return sb.toString();
    }

} // End class EditAAASvrGrpTable
