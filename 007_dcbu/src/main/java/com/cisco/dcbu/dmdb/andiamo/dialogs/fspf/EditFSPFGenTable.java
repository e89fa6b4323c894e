/*
 * Plain edit table built as usual, with its delete button hidden after the base build.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fspf;

import com.cisco.dcbu.dm.EditTable;

public class EditFSPFGenTable extends EditTable {
	public EditFSPFGenTable( String vars[] ) {
		super( vars );
	}
	protected void build() {
		super.build();
		// Remove the Delete button
		getButton('D').setVisible(false);
	}
}
