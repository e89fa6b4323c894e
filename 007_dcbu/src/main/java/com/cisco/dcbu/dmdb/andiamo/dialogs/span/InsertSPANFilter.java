/*
 * Insert form for SPAN filters that swaps the interface field for a port chooser limited by
 * PortEditorFilter; dispose dismisses that chooser.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.span;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibNode;

import javax.swing.JComponent;

public class InsertSPANFilter extends InsertForm {
	static final int IFINDEX = 1;
	MdsPortChooser _ports;
	
	public InsertSPANFilter(InsertDialog parent,EditTable table) {
		super(parent, table);
	}

	protected JComponent buildComponent( String mibVar, MibNode mibNode, int index ) {	
		if ( index == IFINDEX ) {
			_ports = new MdsPortChooser( Discover.getDeviceName(), true, Discover.getRoot(), DmSystem.getCardAttributes(),
					new PortEditorFilter( new int[] { 1, 153, 152}));
			return _ports;
		}
		return super.buildComponent(mibVar, mibNode, index);
	}
	
	public void dispose() {
		if ( _ports != null )
			_ports.dismiss();
		super.dispose();
	}
}
