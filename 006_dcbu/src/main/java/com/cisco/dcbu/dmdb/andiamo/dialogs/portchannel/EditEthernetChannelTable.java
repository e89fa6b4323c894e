/*
 * Lists Ethernet port channels by walking ifIndex values from a fixed base, then fills each row's
 * member list with a separate batched SNMP get. getIndex and getIndexFor turn channel numbers into
 * ifIndex values through the "eth-channel<n>" interface names. isEnd stops the walk at rows that
 * are not ETH_PCHANNEL_TYPE. postProcessing runs after the walk and relies on the response order
 * matching the row order.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class EditEthernetChannelTable extends EditTable
{
	/**
	 * Column in each row that receives the formatted member list.
	 */
	private static final int MEMBERLIST = 6;
	/**
	 * Evaluated once per instance; selects both the MIB object queried and how its bytes are
	 * decoded.
	 */
	boolean _is6dot2_8 = Discover.isSysVersionGreaterThanEqual( "6.2(8)" );

	public EditEthernetChannelTable( String[] vars )
	{
		super( vars );
	}
    /**
     * One instance maps channel n to 369098752+n-1, e.g. channel 2 gives 369098753; otherwise the
     * walk starts at 369098751.
     */
    protected int[] getIndex()
    {
		if ( isSpecificInstance() ) {
			if ( isMultiple() ) {
				return new int[]{ 369098752+(getMultipleIndex(0)[0])-1 };
			} else {
				if ( super.getIndex() != null ) {
					return new int[]{ 369098752+super.getIndex()[0]-1 };
				}
			}
		}
		return new int[]{ 369098751 };
    }
	protected int[] getIndexFor( MibNode mibNode , int[] index )
	{
		if ( isSpecificInstance() ) {
			// an ethernet channel always has ifName eth-channel <n>
			String channelIfString = "eth-channel" + index[0];
			int channelIf = (Discover.getRoot().nameToIfIndex( channelIfString ) );
			int[] newIndex = new int[index.length];
			newIndex[0] = channelIf - 1;
			return newIndex;
		}
		return super.getIndexFor( mibNode, index );
	}
	protected void build()
	{
		super.build();
		_table.getColumnModel().getColumn( 0 ).setCellRenderer(
			new PortIndexRenderer( getPeer() ) );
	}
	protected boolean isEnd( int[] req, SnmpVarBind vb )
	{
		if ( vb.getError() == 21 ) {
			return true;
		}
		int[] oid = vb.getOid().getValue();
		// The request minus its last element is the column prefix every returned OID must keep.
		int[] firstOid = new int[req.length-1];
		System.arraycopy( req, 0, firstOid, 0, firstOid.length );
		return !SnmpOID.startsWith( firstOid, vb.getOid().getValue() ) ||
			IfIndexUtil.getType( oid[oid.length-1] ) != IfIndexUtil.ETH_PCHANNEL_TYPE;
	}
	/** 
	 * Membership is obtained via the ClagAggPortListEntry MIB variables,
	 * fetched in a single request for all rows and written into the
	 * member list column.
	 */
	protected void postProcessing()
		throws SnmpException
	{
		VarBindList vbl = new VarBindList();
		int eChannelIfIndex = -1;
		SnmpPDU resp = null;

		// One binding per row, each with the row's ifIndex as its instance, so a single request
		// covers all rows.
		for ( int i = 0; i < _data.size(); i++ ) {
			Object[] row = (Object[]) _data.elementAt( i );
			eChannelIfIndex = ((SnmpOID)row[0]).getValue()[0];
			vbl.add( 
				_is6dot2_8 ?
				MibNode.get( "clagAggPortListInterfaceIndexList" ).getOid() :
				MibNode.get( "clagAggPortListPorts" ).getOid(),
				eChannelIfIndex );
		}
		resp = SnmpFetch.get( getPeer(), vbl );
		// With no response or no bindings, the member column keeps its walked value.
		if ( resp == null || resp.getVariables().size() == 0 ) {
			return;
		}
		vbl = resp.getVariables();
		int[] ifIndexes;
		String memebers;
		// Binding i is written into row i, so this assumes the response keeps the request's order
		// and count.
		for ( int i = 0; i < vbl.size(); i++ ) {
			ifIndexes = _is6dot2_8 ?
				IfIndexUtil.interfaceIndexList2ifIndexes( vbl.byteValue(i) ) :
				IfIndexUtil.dot1Indexes2IfIndexes( vbl.byteValue(i) );
			memebers = SnmpIntList.toString(
					ifIndexes, MibVariableFormat._IfIndexIf, false );
			((Object[]) _tableModel.getData().elementAt(i))[MEMBERLIST] = memebers;
		}
	}
}
