package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

/**
 * Sensor table that, after the normal table fetch, bulk-fetches threshold severity, value and
 * evaluation and writes them into the row. Relative to _thresholdValueCol, +0 holds the major
 * threshold, +1 the minor one and +3 the status text.
 */
public class SmSensorTableModel extends SmTableModel
{
    int  _thresholdValueCol;
    /**
     * Order matters: callback recognises threshold responses by the first OID starting under
     * element 0.
     */
    final String _sensorThresholdValue[] ={
	"entSensorThresholdSeverity",
	"entSensorThresholdValue",
	"entSensorThresholdEvaluation"
    }

    ;
    static final int  THRESHOLD_SEVERITY_MAJOR     = 20;
    static final int  THRESHOLD_SEVERITY_MINOR     = 10;

    static final int  SENSOR_STATUS_OK             = 1;
    static final int  SENSOR_STATUS_UNAVAILABLE    = 2;
    static final int  SENSOR_STATUS_NONOPERATIONAL = 3;

    public SmSensorTableModel(int thresholdValueCol)
    {
	_thresholdValueCol = thresholdValueCol;
    }

    /**
       Get variables related to each Snmp node in the table.

      <p>
      <p>The var binds are returned as an Array of form
      node 1, var 11, var 12, ...
      node 2, var 11, var 12, ...
      ...
      where node is of type <code>SnmpPeer</code>
      and var is of type <code>Var</code>

      @param nodes is a list of nodes to be checked
      */
    public Array
	getTableVars(SnmpPeer nodes[]) throws SnmpException
    {
	// Must run after the table fetch, because updateRow only fills rows already present in
	// _responseData.
	super.getTableVars( nodes );

	getSensorThreshold( nodes );
	return _responseData;
    }

    /**
       Get variables related to each Snmp node in the table.

      <p>
      <p>The var binds are returned as an Array of form
      node 1, index 1.1, var 1 11, var 1 12, ...
      node 2, index 2.1, var 2 11, var 2 12, ...
      ...
      where node is of type <code>SnmpPeer</code>
      and var is of type <code>Var</code>

      @param mapInvoker the filters selecting the nodes to be checked
      */
    public Array
	getTableVars(SmFilter mapInvoker[]) throws SnmpException
    {
	Array data = super.getTableVars( mapInvoker );

	// Same order as above, limited to the peers that answered the table fetch.
	getSensorThreshold( getWrkingPeers() );

	return data;
    }

    /**
       Provide the index
       */
    protected int []
	getIndex(SnmpPeer node)
    {
	Switch sw;

	sw = ClientController.findFabricSwitchByIpAddress( node.getAddress() );

	// Switches at version 3.0(0) or later start the walk at a fixed index; older ones use the
	// default index.
	if ( sw.isVersionGreaterThanEqual("3.0(0)") )
	{
	    int index[] =
	    {
		21461
	    }

	    ;
	    return index;
	}
	else
	{
	    return getIndex();
	}
    }

    /**
     * Determine if a var bind can be ignored.

       @param peer The var bind is for this node

     @param reqIndex The request oid index

     @param vb The first var bind of the response

     @param responseIndex The response index for this varBind

     @param varBinds The response varBinds

       @param reqId The SnmpManager request ID
     */
    protected boolean
	isSkip(SnmpPeer	peer,
	       int []	reqIndex,
	       SnmpVarBind	vb,
	       int []	responseIndex,
	       VarBindList	varBinds,
	       int 	reqId
	       )
    {
	// Rows whose sensor status is unavailable are dropped. Position +3 in the response var binds
	// carries the status.
	int sensorStatus = varBinds.intValue( _thresholdValueCol + 3 );

	return sensorStatus == SENSOR_STATUS_UNAVAILABLE;
    }

    /**
     * Is everything end of MIB?
     * Get the callback varBinds


       @param peer The node that received varBinds
       @param req The request index
       @param vb The varbind that returned the end of MIB
       @param index The response index

        @param reqId The SnmpManager request ID
      <p>Does each node know that it wants more than has been returned?
      <p>Is it end of MIB?
      <p>Return true for end of MIB for the fis set of varBinds.
      */
    protected boolean
	isEnd(SnmpPeer peer,
	      int []	req,
	      SnmpVarBind	vb,
	      int []	index,
	      int 	reqId
	      )
    {
	boolean bEnd = super.isEnd( peer, req, vb, index, reqId );

	if ( !bEnd )
	{
	    Switch sw;

	    sw = ClientController.findFabricSwitchByIpAddress( peer.getAddress() );

	    // On 3.0(0) or later the walk also ends once the first index component reaches the sensor
	    // stop offset, even if the superclass would continue.
	    if ( sw.isVersionGreaterThanEqual("3.0(0)") )
	    {
		return(index[0] >= FRUConstants.getSensorStopOffset( true ));
	    }
	}
	return bEnd;
    }

    /**
       Add new object data to the table model.
       <p>This is synchronized because 1 thread updates the data
       but another reads it for displaying to the table.
       */
    public synchronized Object[] addElement(VarBindList vb, SnmpPeer node,
		       SnmpOID index)
    {
	Object[] row = super.addElement(vb, node, index);

	if (row != null)
	{
	    int sensorStatus = vb.intValue(_thresholdValueCol + 3);
	    // Non-operational sensors show "n/a" in the threshold cells. updateRow later changes only
	    // rows whose status is "ok", so these keep "n/a".
	    if (sensorStatus == SENSOR_STATUS_NONOPERATIONAL)
	    {
		row[_thresholdValueCol + _offset] = "n/a";
		row[_thresholdValueCol + 1 + _offset] = "n/a";
		row[_thresholdValueCol + 2 + _offset] = "n/a";
	    }
	}
	return row;
    }

    /**
     * Get sensor threshold of each fru type for the sensor data.
     */
    void
	getSensorThreshold(SnmpPeer nodes[]) throws SnmpException
	{
	    if (nodes == null || nodes.length == 0)
	    {
		return;
	    }

	    // One count per request sent; peers that timed out are skipped and not counted. Each
	    // callback decrements the count, and wait returns once it reaches zero.
	    _numOutstanding.set(0);
	    synchronized (_numOutstanding.getLock())
	    {
		for (int i = 0; i < nodes.length; i++)
		{
		    SnmpPeer peer = nodes[i];

		    if (isPeerTimedOut(peer))
		    {
			continue;
		    }

		    SnmpFetch fetch = new SnmpFetch();

		    fetch.getBulk(peer, _sensorThresholdValue, new int[]
				  {
				      0
				  },
				  25813,
				  this);
		    _numOutstanding.increment();
		}
	    }

	    // If every peer was skipped, nothing is outstanding and no wait happens.
	    if (_numOutstanding.get() > 0)
	    {
		wait(_numOutstanding);
	    }
	}

    /**
       Callback method for snmp data responses

@param session is not used here

@param reqid Identifies a particular SNMP request for a client.

@param pdu has the response

@param timedOut if true then this is the only callback for this request and
it is a timeout failure
*/
    public void callback(SnmpSession session, int reqid,
			 SnmpPDU pdu, boolean timedOut)
    {
	    SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());

	if ( !checkSnmpCallbackErr( node, pdu, timedOut ) )
	{
	    if (pdu.getVariables().size() > 0)
	    {
		// check for sensor threshold value.
		SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();
		// Responses that do not start with the severity column belong to the ordinary table fetch.
		// They go to the superclass, and the return skips this method's decrement.
		if ( !firstOid.startsWith(MibNode.get(_sensorThresholdValue[0]).
					  getOid()) )
		{
		    super.callback(session, reqid, pdu, timedOut);
		    return;
		}

		// increment by six to grab all threshold
		// values related to the current entSensorIndex.
		VarBindList vbl = pdu.getVariables();
		// Assumes each sensor returns two threshold rows of three columns each (severity, value,
		// evaluation), so one group of six covers one sensor.
		for (int i = 0; i + 5 < vbl.size(); i+=6)
		{
		    int oid[] = vbl.getVb(i).getOid().getValue();
		    // The second-to-last sub-identifier is the sensor index; for example, an OID ending
		    // .22.1 gives 22.
		    int ifIndex = oid[oid.length-2];

		    int severity[] = new int[2];
		    SnmpInt thresholdValue[] = new SnmpInt[2];
		    int thresholdEvaluation[] = new int[2];

		    severity[0] = vbl.intValue(i);
		    thresholdValue[0] = (SnmpInt)vbl.getVb(i+1).getVar();
		    thresholdEvaluation[0] =  vbl.intValue(i+2);

		    severity[1] = vbl.intValue(i+3);
		    thresholdValue[1] = (SnmpInt)vbl.getVb(i+4).getVar();
		    thresholdEvaluation[1] =  vbl.intValue(i+5);

		    updateRow(node, ifIndex, severity, thresholdValue,
			      thresholdEvaluation);
		}
	    }
	}

	// Reached on errors and timeouts too, so the waiting thread is always released.
	_numOutstanding.decrement();

	if (_numOutstanding.get() <= 0)
	{
	    try
	    {
		synchronized(_numOutstanding)
		{
		    _numOutstanding.notifyAll();
		}
	    }
	    catch (IllegalMonitorStateException ex)
	    {
	    }
	}

	updateTableDisplay();
    }

    /*
      Update the appropriate model row with threhold values
    */
    void updateRow(SnmpPeer peer, int ifIndex, int severity[],
		   SnmpInt thresholdValue[], int thresholdEvaluation[])
    {
	int major;
	int minor;

	for (int i = 0; i < _responseData.size();i++)
	{
	    Object[] row = (Object[])_responseData.elementAt(i);
	    SnmpPeer curPeer = (SnmpPeer)row[0];
	    int rowIndex[] = ((SnmpOID)row[1]).getValue();
	    String status = row[_thresholdValueCol + 3 + _offset].toString();

	    // found the row to update.
	    if (curPeer == peer && rowIndex[0] == ifIndex &&
		status.equals("ok"))
	    {
		// Whichever threshold has severity THRESHOLD_SEVERITY_MAJOR (20) fills the major column;
		// otherwise the second one does. For example, severities {10, 20} give major=1 and
		// minor=0.
		major = severity[0] ==  THRESHOLD_SEVERITY_MAJOR ? 0:1;
		minor = major == 0 ? 1:0;

		row[_thresholdValueCol + _offset] = thresholdValue[major];
		row[_thresholdValueCol + 1 + _offset] = thresholdValue[minor];

		// A major evaluation of 1 takes precedence over minor. If neither is 1, the status stays
		// "ok".
		if (thresholdEvaluation[major] == 1)
		{
		    row[_thresholdValueCol + 3 + _offset] = "major";
		}
		else if (thresholdEvaluation[minor] == 1)
		{
		    row[_thresholdValueCol + 3 + _offset] = "minor";
		}
		// Only the first row matching the peer (by identity) and the first index component is
		// updated.
		break;
	    }
	}
    }

}
