/*
 * Builds error text for reports and error PDUs. A report OID under either statistics prefix maps
 * to an index into SnmpException._ErrTypes, and the PDU form names the failing variable.
 */
package com.cisco.dcbu.lib.snmp;

/**
 * SnmpException for errors reported by the engine.
 */
public final class SnmpReportException extends SnmpException
{
    static final int[] _SnmpMPDStats = {1, 3, 6, 1, 6, 3, 11, 2, 1};
    static final int[] _UsmStats = {1, 3, 6, 1, 6, 3, 15, 1, 1};

    public SnmpReportException(String s)
    {
        super(s);
    }

    public static String toError(int[] oid)
    {
        return SnmpException._ErrTypes[getError(oid)];
    }

    // maps a report OID to an index into the error types
    public static int getError(int[] oid)
    {
        if (SnmpOID.startsWith(oid, _SnmpMPDStats))
        {
            // The second-to-last element picks the counter, so {1,3,6,1,6,3,11,2,1,2,0} gives 23.
            switch (oid[oid.length - 2])
            {
                case 1: return 22;
                case 2: return 23;
                default: break;
            }
        }
        else if (SnmpOID.startsWith(oid, _UsmStats))
        {
            switch (oid[oid.length - 2])
            {
                case 1: return 24;
                case 2: return 25;
                case 3: return 26;
                case 4: return 27;
                case 5: return 28;
                case 6: return 29;
                default: break;
            }
        }
        // Any other OID, or an unlisted counter, falls back to index 5.
        return 5;
    }

    public static String getError(SnmpPDU pdu)
    {
        // The error index is 1-based, so the variable at errorIndex - 1 is the one named.
        if (pdu.getErrorIndex() > 0)
        {
            int[] oid = pdu.getVariables().getVb(pdu.getErrorIndex() - 1).getOid().getValue();
            return MibNode.oidToName(oid) + ": " + SnmpException.toError(pdu.getError());
        }
        return SnmpException.toError(pdu.getError());
    }

}
