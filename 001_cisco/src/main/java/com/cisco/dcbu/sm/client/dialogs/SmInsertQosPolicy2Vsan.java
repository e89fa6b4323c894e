/*
 * Builds the insert form that binds a policy map to a VSAN. The direction field is hidden after
 * the base build, so the user never edits it. The policy map id is typed as a number and sent as a
 * pointer into the diffServClfrStatus column rather than as a plain integer.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class SmInsertQosPolicy2Vsan extends InsertForm
{
	static final int VSAN_ID    = 0;
	static final int DIRECTION  = 1;
	static final int POLICYMAP_ID = 2;
	
	/**
	 * Column OID, resolved once per class load, used as the prefix of the policy map row pointer.
	 */
	static final int[] _diffServClfrStatusOid = MibNode.get( "diffServClfrStatus" ).getOid();
	
	public SmInsertQosPolicy2Vsan( final SnmpPeer[] peers, final InsertDialog parent, final SmTableModel table )
	{
		super( peers, parent, table );
	}
	
	protected void build() throws Exception
	{
		super.build();
		// Hiding happens after super.build() because the component exists only once the base form
		// has created it.
		setComponentVisibleAt( DIRECTION, false );
	}
	
	protected JComponent buildComponent( final String mibVar, final MibNode mibNode, final int index )
	{
		if( index == POLICYMAP_ID )
			return new KTextField( 10 );
		else
			return super.buildComponent( mibVar, mibNode, index );
	}
	
	protected JLabel createFormLabel(final String mibVar, final int index )
	{
		if( index == POLICYMAP_ID )
			return new JLabel( "Policy Map Id:", JLabel.RIGHT );
		else
			return super.createFormLabel( mibVar, index );
	}
	
	protected SnmpVar getComponentValue( final int index )
		throws NumberFormatException, Exception
	{
		if( index == POLICYMAP_ID )
		{
			// The text must parse as an int, or NumberFormatException is thrown to the caller.
			final int policyMapId = Integer.parseInt( getComponentText( index ) );
			final int[] rowPtr = new int[_diffServClfrStatusOid.length + 1];
			System.arraycopy( _diffServClfrStatusOid, 0, rowPtr, 0, _diffServClfrStatusOid.length );
			// The id becomes the final sub-identifier; for example, id 3 yields the
			// diffServClfrStatus OID followed by .3.
			rowPtr[rowPtr.length - 1] = policyMapId;
			return new SnmpOID( rowPtr );
		}
		else
			return super.getComponentValue( index );
	}

	protected String getErrMsgFieldName( final String mibVar, final int index )
	{
		if( index == POLICYMAP_ID )
			return "Policy Map Id";
		else
			return super.getErrMsgFieldName( mibVar, index );
	}
}
