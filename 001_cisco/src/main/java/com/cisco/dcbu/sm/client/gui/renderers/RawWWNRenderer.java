package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

/*
 Shows a WWN as its hex digits, never replaced by a name from the WWN dictionary.
 */
public class RawWWNRenderer extends BorderCellRenderer {
	public RawWWNRenderer() {
		super();
	}

	protected void setValue(Object value) {
		if (value instanceof Wwn)
			setText(SnmpString.toHexString(((Wwn) value).getValue()));
		else if (value instanceof SnmpString)
			setText(SnmpString.toHexString(((SnmpString) value).getValue()));
		else if (value instanceof byte[])
			setText(SnmpString.toHexString((byte[]) value));
		else
			super.setValue(value);
	}
}
