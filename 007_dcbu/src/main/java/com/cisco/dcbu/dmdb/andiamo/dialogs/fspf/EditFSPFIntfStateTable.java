package com.cisco.dcbu.dmdb.andiamo.dialogs.fspf;

import com.cisco.dcbu.dm.EditTable;

public class EditFSPFIntfStateTable extends EditTable {
	public EditFSPFIntfStateTable( String vars[] ) {
		super( vars );
	}
}
