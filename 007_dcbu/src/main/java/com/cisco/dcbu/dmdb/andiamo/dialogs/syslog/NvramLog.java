/*
 * A SysLog view of the switch's severe events, run with the given command and titled with the peer
 * plus a fixed suffix.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.io.IOException;

import javax.swing.JFrame;

//=========================================================================
public class NvramLog extends SysLog 
{
    public NvramLog(JFrame parent, String cmd, SnmpPeer peer)throws IOException
    {
	super(parent, cmd, peer, peer + " - SysLog (Severe Events)");
    }
}
