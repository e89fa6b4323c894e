package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020;

import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

/**
 * Number renderer drawing its values with the changed-cell font.
 */
class BoldRenderer extends DefaultSnmpNumberRenderer {

	protected void setValue(Object value) {
		super.setValue(value);
		// Set after super.setValue, so the font applies to every value drawn.
		setFont(ChangedCellRenderer.getChangeFont());
	}
}
