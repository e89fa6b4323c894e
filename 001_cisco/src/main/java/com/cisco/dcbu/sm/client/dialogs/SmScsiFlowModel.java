/*
 * Builds the rows of a SCSI flow table and keeps a shared lookup from each flow to its two
 * endpoints. addElement lets the base model build a row first. It then swaps the initiator and
 * target WWN columns for the fabric EndPort with that WWN, or keeps the plain Wwn when none is
 * found. It records the pair in a static map keyed by peer and flow id, which getFlow reads and
 * clear resets. isCellActive makes two option columns editable only when their controlling Boolean
 * column is true.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.EndPort;

import java.util.HashMap;

public class SmScsiFlowModel extends SmTableModel
{
    private static final int  INIT	= 2;
    private static final int  TARGET	= 4;

    private static final int  WRTACC	= 6;
    private static final int  BUFCNT	= 7;

    private static final int  STATSON	= 8;
    private static final int  CLEARSTATS= 9;

    /**
     * Static, so one map is shared by every instance of this model. addElement creates it on first
     * use and clear replaces it, so getFlow returns null until one of them has run.
     */
    private static HashMap _FlowsById; // PeerIdKey -> Object[] | EndPort or Wwn

    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
	{
	    Object row[] = super.addElement( vbl, node, index );

	    if (row == null)
	    {
		return row;
	    }

	    try
	    {
		// Any exception from these casts or lookups is logged, and the row is returned with
		// whatever replacements were already made.
		Wwn init = new Wwn ((SnmpString)row[INIT]);
		Wwn target = new Wwn ((SnmpString)row[TARGET]);

		EndPort endportInit = ClientController.getInstance().getFabric().findEndPortByWwn( init );
		if (endportInit != null)
		{
		    row[INIT] = endportInit;
		}
		else
		{
		    row[INIT] = init;
		}

		EndPort endportTarget = ClientController.getInstance().getFabric().findEndPortByWwn( target );
		if (endportTarget != null)
		{
		    row[TARGET] = endportTarget;
		}
		else
		{
		    row[TARGET] = target;
		}

		if (_FlowsById == null)
		{
		    _FlowsById = new HashMap<>();
		}
		int oid[] = index.getValue();
		// Only the last index component becomes the key id, so an index ending in 5 is later found
		// by getFlow(node, 5).
		_FlowsById.put( new PeerIdKey (node, oid[oid.length-1]), new Object[] {row[INIT], row[TARGET]} );
	    }
	    catch (Exception ex)
	    {
		DefaultLogger._DefLogger.error( ex );
	    }

	    return row;
	}

	public void clear()
	{
	    super.clear();
	    _FlowsById = new HashMap<>();
	}

	/**
	 * Returns a two-element array of initiator then target, each an EndPort or a Wwn. Returns null
	 * when the map does not exist yet or holds no entry for the key.
	 */
	public static Object[] getFlow(SnmpPeer peer, int id)
	{
	    if (_FlowsById != null)
	    {
		PeerIdKey pidKey = new PeerIdKey (peer, id);
		return(Object[])_FlowsById.get( pidKey );
	    }

	    return null;
	}

	protected String
	    getInsertTitle(SnmpKTable table)
	    {
		return "FC Write Acceleration - Create" +
		    ClientController.getInstance().getDialogFabricTitlePostfix();
	    }

	/**
	 * Get the MIB variables that are specified in the insert row

	 @return An array of form
	 {
	 var1base, var2base, ...
	 }
	 */
	public String
	    []getInsertVars()
	{
	    String vars[] = {
		"ciscoScsiFlowId",
		"-Initiator (List shows zoned ports on all SSM cards)",
		"ciscoScsiFlowIntrWwn",
		"ciscoScsiFlowIntrVsan",
		"-Target (List shows visible ports to selected initiator)",
		"ciscoScsiFlowTargetWwn",
		"ciscoScsiFlowTargetVsan",
		"-Options",
		"ciscoScsiFlowWriteAcc",
		"ciscoScsiFlowBufCount",
		"ciscoScsiFlowStatsEnabled"
	    }

	    ;
	    return vars;
	}

	/**
	 Is a particular table cell active (editable)?
	 */
	public boolean
	    isCellActive(int row, int col)
	{
	    Object o;
	    switch (col)
	    {
	    // Buffer count is editable only when the row's write-acceleration cell holds Boolean true;
	    // any other value, including null, makes it read-only.
	    case BUFCNT:
		o = getValueAt( row, WRTACC );
		if (o instanceof Boolean)
		{
		    return((Boolean)o).booleanValue();
		}
		return false;
	    // Clear-statistics is editable only when the row's statistics-enabled cell holds Boolean
	    // true.
	    case CLEARSTATS:
		o = getValueAt( row, STATSON );
		if (o instanceof Boolean)
		{
		    return((Boolean)o).booleanValue();
		}
		return false;
	    default:
		return super.isCellActive( row, col );
	    }
	}
    }
