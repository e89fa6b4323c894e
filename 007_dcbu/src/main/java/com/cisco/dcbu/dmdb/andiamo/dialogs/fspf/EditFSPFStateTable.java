package com.cisco.dcbu.dmdb.andiamo.dialogs.fspf;

import com.cisco.dcbu.dm.EditTable;

/**
 * Edit FSPF StateTable
 *
 */
public class EditFSPFStateTable extends EditTable {
	public EditFSPFStateTable( String vars[] ) {
		super( vars );
	}
}
