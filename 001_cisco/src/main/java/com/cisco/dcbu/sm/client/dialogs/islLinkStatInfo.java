package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpString;

/**
 * One sample of an ISL's traffic counters, with the time taken and the link speed.
 */
class islLinkStatInfo
{
    //copy of "in" counter64 traffic data stats
    SnmpCounter64 _inOctets;

    //copy of "out" counter64 traffic data stats
    SnmpCounter64 _outOctets;

   SnmpString _inComp;
   SnmpString _outComp;

   long _inUcastPkts;
   long _outUcastPkts;

   long _timeStamp;

   double _speed;
}
