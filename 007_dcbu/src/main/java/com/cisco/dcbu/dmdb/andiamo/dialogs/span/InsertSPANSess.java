/*
 * Insert form for SPAN sessions that suggests the next free session id, keeps it within a maximum
 * and moves the suggestion forward after each insert.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.span;

import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.ui.FieldPanel;

import javax.swing.JComponent;

public class InsertSPANSess extends InsertForm {
	static final int SESSIONID = 0;
	
	public InsertSPANSess(InsertDialog parent, EditTable table) {
		super(parent, table);
	}

	protected void build() {
		super.build();
		// Example: last index 17 with a maximum of 18 suggests 18; with no last index it suggests
		// 1.
		int nextValue = getLastIndex() == null ? 1 : getLastIndex()[0] + 1;	
		int hi = getMaxSessionId();
		if ( hi != -1 && nextValue > hi) 
	        nextValue = hi;
		setComponentText(SESSIONID, Integer.toString( nextValue ) );
	}

	protected JComponent buildComponent(String mibVar, MibNode mibNode,
			int index) {
		// On DmId.isOregon devices not below 4.0(1a), the session field is bounded by the MIB low
		// value and getMaxSessionId.
		if( DmId.isOregon( Discover.getSysObjectID() ) && !Discover.isSysVersionlessThan( "4.0(1a)" ) && index == SESSIONID ) {
			int width = getWidth( mibVar, mibNode, mibNode.getTCLabel() );
			return new FieldPanel( width, mibNode.getLo(), getMaxSessionId(), ( String ) SnmpTableModel._Units.get( mibVar ));
		}
		return super.buildComponent(mibVar, mibNode, index);
	}	

	protected int getMaxSessionId() {
		if ( DmId.isOregon( Discover.getSysObjectID() ) && !Discover.isSysVersionlessThan( "4.0(1a)" ) ) {
			return 18;
	    }
		// A MIB high value of 0 is reported as -1, meaning no cap in build.
		return ( _mibNodes[SESSIONID].getHi() == 0 ? -1 : _mibNodes[SESSIONID].getHi() );
	}

	protected void insert() throws Exception {	
		super.insert();
		// incr instance id if possible
		int index    = Integer.parseInt( getComponentText(SESSIONID) );
		int maxId = getMaxSessionId();
		// At the maximum, and always when getMaxSessionId is -1, the field is cleared instead of
		// moved on; e.g. inserting 18 with a maximum of 18 leaves it empty.
		if ( index < maxId )
			setComponentText(SESSIONID, Integer.toString( index + 1 ));
		else
			setComponentText(SESSIONID, "");
	}
}
