/*
 * Asks a switch through SNMP to distribute the full zone configuration of one vsan, as a task that
 * createAction adds to a PollerManager. The action writes the vsan id as the value of a scalar
 * object. Polling reads the distribute result and its failure reason, and pollStatus turns them
 * into a return code and status text. On success the refresh hook runs before the base success
 * handling.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class ZoneDistributeAction extends AbstractMdsAction
{
    public static final int[] ZONESET_DISTRIBUTE_RESULT =
        MibNode.get("zoneZoneSetDistributeResult").getOid();
    public static final int[] ZONESET_FAIL_CAUSE =
        MibNode.get("zoneZoneSetDistributeFailReason").getOid();
    public static final int[] ZONESET_DISTRIBUTE =
        MibNode.get("zoneZoneSetDistributeVsan").getOid();

     /**
      * Enumeration labels of the failure-reason object, used to turn the numeric cause into text.
      */
     public static final MibEnum[] causeEnums =
	  MibNode.oidToNode(MibNode.get("zoneZoneSetDistributeFailReason").getOid()).getEnums();

    public static final int DISTRIBUTESUCCESS = 1;
    public static final int IN_PROGRESS = 3;

    protected int _vsan;

    protected ZoneDistributeAction(int v, PollerCallbackIf pollerCallBack)
    {
        super(pollerCallBack);
        _vsan = v;
    }
    
    public VarBindList getPollVarBind()
    {
        VarBindList vb = new VarBindList();
        // Instance 0 addresses the scalar objects; pollStatus reads the fail reason at index 1.
        vb.add(ZONESET_DISTRIBUTE_RESULT, 0);
        vb.add(ZONESET_FAIL_CAUSE, 0);

        return vb;
    }

    public VarBindList getActionVarBind() throws SnmpException
    {
        VarBindList vb = new VarBindList();
        vb.add(ZONESET_DISTRIBUTE, 0, new SnmpInt(_vsan));

        return vb;
    }

    /**
     * Returns 0 while the result is 3 and 1 when it is 1. Any other value counts as failure: it
     * returns 2 and appends the cause label, so a result of 2, for example, reads its cause from
     * index 1.
     */
    public int pollStatus(PollerManager manager, VarBindList response,
                          StringBuffer status)
    {
        status.append(" Distributing full zone configuration ");
        int activateResult = response.intValue(0);
        if (activateResult == IN_PROGRESS)
        {
            _pollerCallBack.pollStatus(manager, response, status);
            return 0;
        }
        else if (activateResult == DISTRIBUTESUCCESS)
        {
            _pollerCallBack.pollStatus(manager, response, status);
            return 1;
        }
        
        status.append(" Distribution failed ");
        int causeVal = response.intValue(1);
        status.append(MibEnum.getLabel(causeEnums,causeVal));
            
        return 2;
    }

    public void success(PollerManager manager, StringBuffer status) 
    {
        // Errors from refresh are ignored so that success is still reported.
        try
        {
            refresh();
        }
        catch(Exception ex)
        {
            // no op;
        }

        status.setLength(0);
        super.success(manager, status.append(" Distribution success"));
    }

    /**
     * Empty here; subclasses can override it, since the constructor is protected.
     */
    protected void refresh() throws Exception
    {
    }

    public String toString()
    {
        return "Distributing full zone configuration " + _vsan + ".";
    }

    /**
     * Creates a zoning distribute task for a vsan and enqueues it for
     * execution. The actual work is done periodically while the
     * poller modul is ticking.
     * @param v         vsan id
     * @param manager   reference to the poller manager module
     * @param callback  reference to a success/failure callback
     */
    public static AbstractMdsAction createAction(
            int v,
            PollerManager manager, 
            PollerCallbackIf callback) throws SnmpException
    {
        ZoneDistributeAction act = new ZoneDistributeAction(v, callback);
        manager.addTask(act);

        return act;
    }
}
