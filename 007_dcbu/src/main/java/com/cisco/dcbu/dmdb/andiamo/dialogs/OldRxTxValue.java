package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpCounter64;

/**
 * Internal class - contains the most recent rx and tx values, for all interfaces. These values are
 * used as a baseline for updating traffic stats on the summary page.
 */
class OldRxTxValue
{
    /**
     * Octet counters are kept as SnmpCounter64 values. Packet counts and deltas are plain longs.
     */
    SnmpCounter64 _inOctets;
    SnmpCounter64 _outOctets;

    long _inUcastPkts;
    long _outUcastPkts;

    long _inBytesDelta;
    long _outBytesDelta;

    long _inPktsDelta;
    long _outPktsDelta;

    int _inUtil;
    int _outUtil;
}
