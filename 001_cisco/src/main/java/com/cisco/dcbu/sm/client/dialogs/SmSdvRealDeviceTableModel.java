/*
 * Provides a VSAN-scoped table model that refreshes the browser data view after applying changes,
 * but only when a device map type cell was set to the primary value 1. The flag is cleared before
 * the base apply runs and read after it returns.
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

public class SmSdvRealDeviceTableModel
    extends SmVsanCentricTableModel
{
        /**
         * Set only by processChangedCell, and cleared at the start of each applyChangesAction
         * call.
         */
        boolean	_bNeedRefresh = false;
	static final int	DEV_MAP_TYPE_PRI = 1;


	public SmSdvRealDeviceTableModel(
					 int	vsanId
					 )
	{
	    super( vsanId );
	}

	public SmSdvRealDeviceTableModel(
					 Vsan	vsan
					 )
	{
	    super( vsan );
	}

	public
	    boolean applyChangesAction() throws Exception
	    {
		_bNeedRefresh = false;

		boolean	bChangesApplied = super.applyChangesAction();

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
		// Prefix match, so the changed cell of this column matches on any row, because the cell
		// OID is the column OID plus the row index.
		if ( changedCellOid.startsWith( MibNode.get("cFcSdvVirtRealDevMapType").getOid() ) )
		{
		    // Determine if we need to refresh the table model after
		    // the map type change.
		    SnmpInt serverType =
			(SnmpInt)getChangedCell(cell._row, cell._col);

		    // Any value other than 1 leaves the flag unchanged, so one primary setting among
		    // several changed cells is enough to trigger the refresh.
		    if ( serverType.getValue() == DEV_MAP_TYPE_PRI )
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
