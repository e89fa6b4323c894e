/*
 * Provides a VSAN-scoped table model that refreshes the browser data view after applyChanges, but
 * only when a changed server type cell was set to 2. The flag is cleared before the base apply
 * runs and read after it returns.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Vsan;

public class SmSdvVirtualTableModel
    extends SmVsanCentricTableModel
{
        /**
         * Set only by processChangedCell, and cleared at the start of each applyChanges call.
         */
        boolean	_bNeedRefresh = false;


	public SmSdvVirtualTableModel(
				      int	vsanId
				      )
	{
	    super( vsanId );
	}

	public SmSdvVirtualTableModel(
				      Vsan	vsan
				      )
	{
	    super( vsan );
	}

	public
	    boolean applyChanges() throws Exception
	    {
		_bNeedRefresh = false;

		boolean	bChangesApplied = super.applyChanges();

		if ( _bNeedRefresh )
		{
		    BrowserFrame.getDataView().refresh();
		}

		return bChangesApplied;
	    }

	protected
	    SnmpVar processChangedCell(Cell	  cell,
				       SnmpPDU	  pdu,
				       SnmpOID	  changedCellOid,
				       int []	  index
				       ) throws Exception
	    {
		// Prefix match on the column OID, so the server type cell matches on any row.
		if ( changedCellOid.startsWith( MibNode.get("cdcDNSServerType").getOid() ) )
		{
		    // Determine if we need to refresh the table model after
		    // the server type change.
		    SnmpInt serverType =
			(SnmpInt)getChangedCell(cell._row, cell._col);

		    // Any value other than 2 leaves the flag as it was, so one such cell among several
		    // changes is enough to trigger the refresh.
		    if ( serverType.getValue() == 2 )
		    {
			_bNeedRefresh = true;
		    }
		}

		return super.processChangedCell( cell,
						 pdu,
						 changedCellOid,
						 index );
	    }
    }
