/*
 * Loads radius or tacacs+ server group rows, skipping LDAP and unsupported protocols, and shows
 * each group's members as server addresses rather than indexes. preGet clears the server map, and
 * postProcessing then fills it with one bulk fetch of the server address table. It uses the map to
 * replace every group-list cell with a comma-separated address list.
 */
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

/**
 * Table for modifying aaa radius or tacacs+ server groups.
 *
 */
public class EditAAASvrGrpTable extends EditTable {
    private static final int NAME = 1;

    private static final int PROTOCOL = 2;

    private static final int GROUP_LIST = 3;

    /**
     * Server addresses keyed by protocol * 100 + server index; for example protocol 2, server 5
     * maps to 205.
     */
    IntHashMap _serverHash;

    /**
     * Constructor
     *
     * @param        String[]        the mib variables in this table.
     */
    public EditAAASvrGrpTable(String vars[]) {
        super(vars);
    }

    /**
     * Creates an empty server hash before getting the table.
     *
     *
     */
    protected void preGet() {
        _serverHash = new IntHashMap();
    }

    protected void postProcessing() throws SnmpException {

        /* Replace the server index lists with the server addresses. */
        getSvrHash();
        Object values[];
        // Only cells that still hold an SnmpLongList are converted, so each row's cell is replaced
        // at most once.
        for (int i = 0; i < _data.size(); i++) {
            values = (Object[]) _data.elementAt(i);
            Object o = values[GROUP_LIST];
            if (o instanceof SnmpLongList) {
                long[] groupList = SnmpLongList.valueOf(((SnmpLongList) o).getValue());
                // A "radius" row uses RADIUS (2) as its key prefix, and every other protocol
                // string uses 1.
                int protocol = ((String) values[PROTOCOL]).equals("radius") ? EditAAASvrTable.RADIUS
                    : 1;
                values[GROUP_LIST] = getSvrList(protocol, groupList);
            }
        }

    }

    void getSvrHash() {
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cAAAServerAddrType").getOid())));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cAAAServerAddr").getOid())));
        SnmpPDU resp;
        try {
            // If the bulk request fails or comes back empty, the map stays empty and each group
            // list later becomes null. The map must already exist, which preGet ensures.
            resp = SnmpFetch.getBulk(getPeer(), vbl);
            vbl = resp.getVariables();
            if (vbl.size() == 0)
                return;
        } catch (SnmpException ex) {
            return;
        }

        // servers are keyed by protocol * 100 + server index
        for (int i = 0; i < vbl.size(); i += 2) {
            int[] oid = vbl.getVb(i).getOid().getValue();
            int id = oid[oid.length - 2] * 100 + oid[oid.length - 1];
            int type = vbl.intValue(i);
            // Varbinds alternate address type and address, hence the step of 2. Type 16 takes the
            // address text as is, and other types format the raw octets as an IP address.
            String name = (type == 16) ? vbl.stringValue(i + 1)
                : SnmpIpAddress.toString(((SnmpString) vbl.getVb(i + 1).getVar()).getValue());
            _serverHash.put(id, name);
        }
    }

    private String getSvrList(int protocol, long[] groupList) {
        // An empty map means the lookup is impossible, so the cell gets null rather than a partial
        // list.
        if (_serverHash == null || _serverHash.size() == 0)
            return null;

        StringBuffer sb = new StringBuffer();
        int id;
        for (int j = 0; j < groupList.length; j++) {
            if (sb.length() != 0)
                sb.append(", ");
            id = protocol * 100 + (int) groupList[j];
            sb.append((String) _serverHash.get(id));
        }
        return sb.toString();
    }

    /**
     * Returns true if the varbind contains an LDAP row or a protocol
     * that is not supported.
     *
     */
    protected boolean isSkip(SnmpPDU pdu) {
        VarBindList vbl = pdu.getVariables();
        // The protocol is read from the second varbind of the row response.
        int protocol = vbl.intValue(1);

        if (protocol == EditAAASvrTable.LDAP)
            return true;

        return protocol > EditAAASvrTable._protocolSupportUpto;
    }

}
