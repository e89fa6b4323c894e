/*
 * Holds one row of the switch/ntop query: the switch address, and the ntop address and port that
 * updateNtopEndPortInfo posts to.
 */
package com.cisco.dcbu.sm.server.pm.pmutil;

import java.net.InetAddress;

class NtopSwitchInfo {
    InetAddress _swIp;
    InetAddress _ntopIp;
    int         _port;
}
