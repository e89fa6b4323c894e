/*
 * When the insert form is built, it prefills the IP address field with this host's address. The
 * field stays at its built value if the local host cannot be resolved.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.event;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class InsertEventDest extends InsertForm
{
    static final int    IPADDRESS	    = 0;
     
    public InsertEventDest(InsertDialog parent, EditTable table)
    {
        super(parent,table );
    }
    
	protected void build()
	{
		super.build();
        try
        {
            setComponentText(IPADDRESS, InetAddress.getLocalHost().getHostAddress());
        }
        catch (UnknownHostException e){
        }
	}
}
