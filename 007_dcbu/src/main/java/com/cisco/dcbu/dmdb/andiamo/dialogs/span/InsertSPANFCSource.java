/*
 * Form that adds FC interface sources to one SPAN session. The interface field takes one name or a
 * list joined by ',' or '-', and the direction field allows more than one checkbox. The base
 * insert creates only the first interface with the first direction; insert then sends separate
 * SETs for the second direction and for each further interface, reusing the value of the first
 * varbind. After that the table is fetched again.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.span;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.CheckBoxPanel;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.JComponent;

public class InsertSPANFCSource extends InsertForm {
	/**
	 * Component positions: session, interface and direction.
	 */
	protected int SESSIONID = 0;
	protected int IFINDEX = 1;
	int DIRECTION = 2;

	MdsPortChooser _ports;
	boolean _isMultipleInterfaces;
	String _ifName;
	/**
	 * Value of the second checked direction, or -1 when only one is checked.
	 */
	int _direction;
	/**
	 * Kept by buildInsertPDU so that insert can copy its first OID and value after super.insert().
	 */
	SnmpPDU _insertPDU;
	CheckBoxPanel _directionPanel;

	public InsertSPANFCSource(InsertDialog parent, EditTable table) {
		super(parent, table);
	}
	protected JComponent buildComponent( String mibVar, MibNode mibNode, int index ) {	
		if ( index == IFINDEX ) {
			_ports = new MdsPortChooser( Discover.getDeviceName(), 3, false, Discover.getRoot(), DmSystem.getCardAttributes(),
					new PortEditorFilter( new int[] {22, 27, 39, 41}, new int[] { 1, 153, 152}, 1, new int[]{2}), getPeer(), 8);
			return _ports;
		}
		else
		if (index == DIRECTION) {
			_directionPanel = new CheckBoxPanel(mibNode.getEnums(), 3);
			return _directionPanel;
		}
		return super.buildComponent(mibVar, mibNode, index);
	}
	
	protected void setGroupButtonPanel( GroupButtonPanel rbp, MibEnum values[], SnmpVar val ) {
		super.setGroupButtonPanel(rbp, values, val);
		if (rbp == _directionPanel) {
			// Every direction checkbox is checked after the base class applies the value, so both
			// directions are the default.
			for (int i=0; i<rbp.getComponentCount(); i++)
				((CheckBoxPanel) rbp).setSelected(i);
		}
	}	
	
	protected SnmpVar getComponentValue( int index ) throws NumberFormatException, Exception {
		if (index == IFINDEX) {
			super.getComponentValue(index);
			_ifName = ((MdsPortChooser) _values[index]).getText();

			// On devices where DmId.isOregon is true, every parsed interface is checked by type,
			// and the first of the listed types stops the insert with an error naming it.
			if(DmId.isOregon(Discover.getSysObjectID())) {
				int[] ifIndeces = SnmpIntList.parse(_ifName, MibVariableFormat._IfIndexIf);
				for(int ifIndex:ifIndeces) {
					int type = Discover.getRoot().getType(ifIndex);
					if( type == 2 || type == 26 || type == 31 || type == 29)
						throw new Exception("Invalid value : <" +
								Discover.getRoot().ifIndexToName(ifIndex) + ">" );
				}
			}

			// A comma or dash marks several interfaces. Only the first entry of the parsed list
			// goes into the base insert.
			int inRangeSignPos = _ifName.indexOf(',');
			if (inRangeSignPos == -1) inRangeSignPos = _ifName.indexOf('-');
			_isMultipleInterfaces = inRangeSignPos != -1;
			// For a list, the base insert gets the first parsed ifIndex; a single name is looked
			// up directly.
			return  new SnmpInt(_isMultipleInterfaces ? SnmpIntList.parse(_ifName, MibVariableFormat._IfIndexIf)[0] : Discover.getRoot().nameToIfIndex(_ifName));
		}
		else if (index == DIRECTION) {	
			Object selected[] = ((CheckBoxPanel) _values[index]).getSelectedValues();
			if ( selected.length == 0 ) 
				throw new Exception(_labels[index].getText() + " please make a selection");
			// No selection throws an error; with two selections the first goes into the base
			// insert and the second is kept for insert().
			_direction = (selected.length == 1 ? -1 : ((MibEnum)selected[1]).getValue());
			return  new SnmpInt( ((MibEnum)selected[0]).getValue() );
		}
		else {		
			return super.getComponentValue(index);
		}
	}	
	
	protected SnmpPDU buildInsertPDU( int[] index, SnmpVar[] values) {
		_insertPDU = super.buildInsertPDU(index, values);
		return _insertPDU;
	}

	protected void insert( ) throws Exception {	
		super.insert();
		Array pduList = new Array();
		SnmpVarBind vb = (SnmpVarBind) _insertPDU.getVariables().get(0); 
		int oid[] = vb.getOid().getValue();
		// The OID ends in ifIndex and then direction, so new rows are made by replacing those last
		// two sub-ids.
		int newOid[] = new int[oid.length];
		if (_direction != -1) {
			System.arraycopy(oid, 0, newOid, 0, newOid.length);
			newOid[oid.length-1] = _direction;
			SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
			pdu.addVar(new SnmpOID(newOid), vb.getVar());
			pduList.addElement(pdu);
		}
		if ( _isMultipleInterfaces ) {
			int[] ifIndeces = SnmpIntList.parse( _ifName, MibVariableFormat._IfIndexIf );
			// Entry 0 was created by super.insert(). For example, two interfaces with both
			// directions give three extra SETs: the first interface with the second direction,
			// then the second interface with each direction.
			for( int i = 1; i < ifIndeces.length; i++ ) {
				newOid = new int[oid.length];
				System.arraycopy(oid, 0, newOid, 0, newOid.length);
				newOid[oid.length-2] = ifIndeces[i];
				SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
				pdu.addVar(new SnmpOID(newOid), vb.getVar());
				pduList.addElement(pdu);
				if (_direction != -1) {
					oid = vb.getOid().getValue();
					newOid = new int[oid.length];
					System.arraycopy(oid, 0, newOid, 0, newOid.length);
					newOid[oid.length-2] = ifIndeces[i];
					newOid[oid.length-1] = _direction;
					pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
					pdu.addVar(new SnmpOID(newOid), vb.getVar());
					pduList.addElement(pdu);
				}
			}
		}
		// Each PDU is sent on its own, in the order built, and tableGet then reloads the rows.
		for (int i=0; i<pduList.size(); i++)
			getPeer().set((SnmpPDU) pduList.elementAt(i));
		tableGet();
	}
	
	protected void build(){
		super.build();
		// The session comes from the index the parent dialog passed in, and the field is hidden so
		// that only interfaces and directions are entered.
		if ( IFINDEX == 1 ) {
			( (FieldPanel) _values[SESSIONID]).setText( Integer.toString( getIndex()[0] ) );
			setComponentVisibleAt( SESSIONID, false );
		}
	}

	public void dispose() {
		// The port chooser is dismissed before the form is torn down.
		if ( _ports != null )
			_ports.dismiss();
		super.dispose();
	}

}
