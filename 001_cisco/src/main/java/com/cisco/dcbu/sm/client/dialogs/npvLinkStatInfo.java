package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpCounter64;

/**
 * One sample of an NPV link's traffic counters, with the time taken and the link speed.
 */
class npvLinkStatInfo
{
    //copy of "in" counter64 traffic data stats
    SnmpCounter64 _inOctets;

    //copy of "out" counter64 traffic data stats
    SnmpCounter64 _outOctets;

   long _inUcastPkts;
   long _outUcastPkts;

   long _timeStamp;

   long _speed;
}
