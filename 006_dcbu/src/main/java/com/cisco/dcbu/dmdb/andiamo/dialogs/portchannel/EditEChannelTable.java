/*
 * Lists port-channel interfaces for editing on top of the Ethernet sub-interface table, turning
 * channel numbers into ifIndex values and ending each walk once rows stop being port channels. It
 * adds an "Edit SubInterface..." button, handled as 'V', that is enabled only while rows are
 * selected. That button opens the shared "Channel_SubInterface" dialog for the first selected row
 * and links the dialog back to this table. dispose closes that dialog along with the table.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditEthSubIfTable;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;

/** Port Channel 'Ethernet Channel' support */
public class EditEChannelTable extends EditEthSubIfTable
{
	static final int IPADDRESS_BUTTON = 1;

	public EditEChannelTable( String[] vars )
	{
		super( vars );
		// Each position is one more than the variable's index because column 0 holds the row's
		// index and the variable columns start at 1.
		_ifTypePos = getVarIndex( "ifType" )+1;
		_authMethodPos = getVarIndex( "iscsiGigEIfAuthMethod" ) + 1;
		_profileNamePos = getVarIndex( "iscsiGigEIfIsnsServerProfileName" ) + 1;
	}
	/**
	 * For one instance, the channel number is offset into ifIndex space minus one, e.g. channel 5
	 * gives 67108864+5-1 = 67108868; in every other case the walk starts from
	 * EditChannelIfTable._IfIndex.
	 */
	protected int[] getIndex()
	{
		if ( isSpecificInstance() ) {
			if ( isMultiple() ) {
				return new int[]{ 67108864+(getMultipleIndex(0)[0])-1 };
			} else {
				if ( super.getIndex() != null ) {
					return new int[]{ 67108864+super.getIndex()[0]-1 };
				}
			}
		}
		return EditChannelIfTable._IfIndex;
	}
	/**
	 * Resolves the ifIndex by interface name, e.g. index[0]=3 looks up "channel3"; only the first
	 * element is set, the rest of newIndex stays zero, and like getIndex it subtracts one.
	 */
	protected int[] getIndexFor( MibNode mibNode , int[] index )
	{
		if ( isSpecificInstance() ) {
			// an ethernet channel always has ifName channel <n>
			String channelIfString = "channel" + index[0];
			int channelIf = (Discover.getRoot().nameToIfIndex( channelIfString ) );
			int[] newIndex = new int[index.length];
			newIndex[0] = channelIf - 1;
			return newIndex;
		}
		return super.getIndexFor( mibNode, index );
	}
	protected Array getButtons()
	{
		Array btns = super.getButtons();
		// Inserting at position 1 places the button where buildButtons gives _buttons[1] the
		// "VLAN" action command.
		btns.insertElementAt( "Edit SubInterface...", 1 );
		return btns;
	}
	protected void buildButtons()
	{
		super.buildButtons();
		_buttons[1].setActionCommand( "VLAN" );
	}
	public void valueChanged( ListSelectionEvent e )
	{
		super.valueChanged( e );
		enableButton( 'V', (_table.getSelectedRowCount() > 0) );
	}
	protected void updateTable()
	{
		super.updateTable();
		// A refresh leaves the sub-interface button disabled until a row is selected again.
		enableButton( 'V', false );
	}
	protected void build()
	{
		super.build();
		if ( _ifTypePos != -1 ) {
			// hide the ifType column
			_table.removeColumn(
				_table.getColumnModel().getColumn(_ifTypePos) );
		}
		_table.getColumnModel().getColumn( 0 ).setCellRenderer(
			new PortIndexRenderer( getPeer() ) );

		// The button at position 1 is shown only when the device runs 3.0(0) or later.
		_buttons[IPADDRESS_BUTTON].setVisible(
			Discover.isSysVersionGreaterThanEqual(
				"3.0(0)" ) );
	}
	/**
	 * Casts the last variable binding to SnmpInt and skips the row when it holds 56.
	 */
	protected boolean isSkip( SnmpPDU pdu )
	{
		int type = ((SnmpInt) pdu.getVariables().get(
			pdu.getVariables().size()-1).getVar()).getValue();
		return type == 56;
	}
	/**
	 * Error 21 ends the walk; otherwise it ends once the OID no longer starts with the request
	 * minus its last element (e.g. {a,b,c,idx} gives prefix {a,b,c}) or its last subidentifier is
	 * not PCHANNEL_TYPE.
	 */
	protected boolean isEnd( int[] req, SnmpVarBind vb )
	{
		if ( vb.getError() == 21 ) {
			return true;
		}
		int[] oid = vb.getOid().getValue();
		int[] firstOid = new int[req.length-1];
		System.arraycopy( req, 0, firstOid, 0, firstOid.length );
		return !SnmpOID.startsWith( firstOid, vb.getOid().getValue() ) ||
			IfIndexUtil.getType( oid[oid.length-1] ) != IfIndexUtil.PCHANNEL_TYPE;
	}
	/**
	 * The sub-interface dialog is unregistered before being disposed, so the listener no longer
	 * hands it out.
	 */
	public void dispose()
	{
		super.dispose();
        DMDialog d = DialogListener.getInstance().getDialog( "Channel_SubInterface" );
        if ( d != null) {
            DialogListener.getInstance().remove( "Channel_SubInterface" );
            d.dispose();
        }
	}
	public void get()
	{
		super.get();
	}
	protected void doIt( char ch, ActionEvent e )
		throws Exception
	{
		if ( ch == 'V' ) {
			boolean isBuilt = false;
			// Uses the row index value in column 0 of the first selected row; the button is only
			// enabled when a selection exists.
			int[] index = ((SnmpOID) _tableModel.getValueAt(_table.getSelectedRow(), 0)).getValue();
            DMDialog subIntDlg = DialogListener.getInstance().dialogAction( "Channel_SubInterface", index );
            if ( null != subIntDlg )
            {
	            subIntDlg.setTitle( Discover.getDeviceName() + " - Create EthChannel SubInterface " + Discover.getRoot().ifIndexToName( index[0] ) );
	            subIntDlg.setParentTable( this );
            }
		} else {
			super.doIt( ch, e );
		}
	}
}
