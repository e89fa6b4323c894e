/*
 * Builds the insert form that attaches a class map to a policy map. The form adds labels, error
 * names and a high/medium/low priority selector. On insert, the class map id and the chosen
 * priority are not sent as plain values. Each is turned into a row-pointer OID: a status-column
 * OID with one row index appended.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class SmInsertQosPolicy2Class extends InsertForm
{
	static final int POLICYMAP_ID = 0;
	static final int ID           = 1;
	static final int CLASSMAP_ID  = 2;
	static final int DSCP         = 3;
	
	/**
	 * These column OIDs are resolved once, when the class loads, and serve as prefixes for the row
	 * pointers built in getComponentValue.
	 */
	static final int[] _cdsmFCMultiFieldClfrStatusOid = MibNode.get( "cdsmFCMultiFieldClfrStatus" ).getOid();
	static final int[] _diffServActionStatusOid = MibNode.get( "diffServActionStatus" ).getOid();
	
	public SmInsertQosPolicy2Class( final SnmpPeer[] peers, final InsertDialog parent, final SmTableModel table )
	{
		super( peers, parent, table );
	}
	
	protected JLabel createFormLabel(final String mibVar, final int index )
	{
		switch( index )
		{
			case POLICYMAP_ID : return new JLabel( "Policy Map Id:", JLabel.RIGHT );
			case CLASSMAP_ID  : return new JLabel( "Class Map Id:", JLabel.RIGHT );
			case DSCP         : return new JLabel( "Priority:", JLabel.RIGHT );
			default           : return super.createFormLabel( mibVar, index );
		}
	}
	
	protected JComponent buildComponent( final String mibVar, final MibNode mibNode, final int index )
	{
		if( index == DSCP )
		{
			final String[] priority = { "high", "medium", "low" };
			RadioButtonPanel priPanel = new RadioButtonPanel( priority, 3 ); 
			// High is preselected, so a priority is chosen even if the user never touches the
			// panel.
			priPanel.setSelected( 0 );
			return priPanel;
		}
		else if( index == POLICYMAP_ID || index == CLASSMAP_ID )
			return new KTextField( 10 );
		else
			return super.buildComponent( mibVar, mibNode, index );
	}
	
	protected SnmpVar getComponentValue( final int index )
		throws NumberFormatException, Exception
	{
		if( index == CLASSMAP_ID )
		{
			// Non-numeric text throws NumberFormatException, which reaches the caller unhandled
			// here.
			final int classMapId = Integer.parseInt( getComponentText( index ) );
			final int[] rowPtr = new int[_cdsmFCMultiFieldClfrStatusOid.length + 1];
			System.arraycopy( _cdsmFCMultiFieldClfrStatusOid, 0, rowPtr, 0, _cdsmFCMultiFieldClfrStatusOid.length );
			// Appends the id as the last sub-identifier; for example, id 7 gives the
			// cdsmFCMultiFieldClfrStatus OID followed by .7.
			rowPtr[rowPtr.length - 1] = classMapId;
			return new SnmpOID( rowPtr );
		}
		else if( index == DSCP )
		{
			final int selected = ((RadioButtonPanel)_values[index]).getSelected();
			final int actionTableIndex;
			// Radio position 0 maps to action row 13, position 1 to row 19, and any other result,
			// including no selection, to row 1.
			if( selected == 0 )
				actionTableIndex = 13; // high
			else if( selected == 1 )
				actionTableIndex = 19; // medium
			else
				actionTableIndex = 1; // low (default)
			final int[] rowPtr = new int[_diffServActionStatusOid.length + 1];
			System.arraycopy( _diffServActionStatusOid, 0, rowPtr, 0, _diffServActionStatusOid.length );
			rowPtr[rowPtr.length - 1] = actionTableIndex;
			return new SnmpOID( rowPtr );
		}
		else
			return super.getComponentValue( index );
	}
	
	protected String getErrMsgFieldName( final String mibVar, final int index )
	{
		if( index == POLICYMAP_ID )
			return "Policy Map Id";
		else if( index == CLASSMAP_ID )
			return "Class Map Id";
		else if( index == DSCP )
			return "Priority";
		else
			return super.getErrMsgFieldName( mibVar, index );
	}
}
