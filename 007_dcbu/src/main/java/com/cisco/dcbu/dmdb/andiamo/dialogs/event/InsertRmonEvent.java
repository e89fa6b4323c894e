/*
 * Insert form for an RMON event row that prefills component 4 with the local host name once the
 * form is built.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class InsertRmonEvent extends InsertForm
{
	public InsertRmonEvent(InsertDialog parent, EditTable table)
	{
		super(parent, table);
		table.setInsertValidate(1);
	}
	protected void build()
	{
		super.build();
		try {
			// Runs after the base build, which creates the component being set.
			setComponentText(4,    InetAddress.getLocalHost().getHostName());
		} catch (UnknownHostException ex){
			// owner stays empty when the local host name is unknown
		}
	}
}
