/*
 * Plain edit table that removes the second visible column from the view after the base build.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.EditTable;

public class EditIPSecTable extends EditTable {
	
	private static final int ROWSTATUS = 1;

	public EditIPSecTable( String vars[] ) {
		super( vars );
	}
	
	
	protected void build() {
		super.build();
		
		_table.removeColumn( _table.getColumnModel().getColumn( ROWSTATUS ) );
	}
	
	
}
