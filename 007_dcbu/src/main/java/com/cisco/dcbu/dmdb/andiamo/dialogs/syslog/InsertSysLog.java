/*
 * Syslog server insert form that lays out severity and facility as enum grids and prefills the
 * address field with this host's IP address.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dmdb.andiamo.dialogs.InsertInetAddrIn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpOID;

import java.net.InetAddress;

import javax.swing.JTextField;

//=======================================================================================
/**
    Insert/Create panel for SysLog
*/
public class InsertSysLog extends InsertInetAddrIn
{
    static final int	ADDRESS	  = 2;
    static final int	SEVERITY	  = 3;
    static final int	FACILITY	  = 4;
//================================================================================
    public InsertSysLog(InsertDialog parent, EditTable table,
	    Object inetAddrVar, Object inetAddrTypeVar)
    {
	super(parent, table, inetAddrVar, inetAddrTypeVar, false);

	setEnumGrid(SEVERITY, 4);
	setEnumGrid(FACILITY, 5);
    }

    protected void build()
    {
	super.build();

	// Bytes are signed, so & 0xff turns -64 into 192 before SnmpOID.toString formats the four
	// parts; on any failure the error is logged and the field keeps its built text.
	JTextField	f = (JTextField)getComponentAt(ADDRESS);
	try {
	    int[]	ipaddress = new int[4];
	    byte[]  b = InetAddress.getLocalHost().getAddress();        
	    for (int i=0; i < b.length; i++) {
		ipaddress[i] = b[i] & 0xff;
	    }
	    f.setText(SnmpOID.toString(ipaddress));
	} catch (Exception ex) {
	    DefaultLogger._DefLogger.debug( "sysLogInsert " + ex);
	}
    }
}
