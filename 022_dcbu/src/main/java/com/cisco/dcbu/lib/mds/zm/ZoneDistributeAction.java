package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.VarBindList;

/**
 * Writes the VSAN number to the distribute object at instance 0, then polls the distribution
 * result and failure reason.
 */
public class ZoneDistributeAction extends AbstractMdsAction {

    /** SMI path */
    final static int[] ZONESET_DISTRIBUTE_RESULT = MibNode
            .get("zoneZoneSetDistributeResult").getOid(); // ZoneDistributeResult

    /** SMI path */
    final static int[] ZONESET_FAIL_CAUSE = MibNode
            .get("zoneZoneSetDistributeFailReason").getOid(); // ZoneDistributeFailReason

    /** SMI path */
    final static int[] ZONESET_DISTRIBUTE = MibNode
            .get("zoneZoneSetDistributeVsan").getOid(); // zoneDistributeVsanTable

    /**
     * Enum labels of the failure reason, used to render the cause as text.
     */
    final static MibEnum[] causeEnums = MibNode.oidToNode(
            MibNode.get("zoneZoneSetDistributeFailReason").getOid())
            .getEnums();

    // distribution success status
    final static int DISTRIBUTESUCCESS = 1;

    // distribution in progress status
    final static int IN_PROGRESS = 3;

    protected int _vsan;

    protected ZoneDistributeAction(int v, PollerCallbackIf pollerCallBack) {

        super(pollerCallBack);
        _vsan = v;
    }

    /**
     * Returns varbind list for poll
     */
    public VarBindList getPollVarBind() {
        VarBindList vb = new VarBindList();
        // Result is at index 0 and failure reason at index 1, the order pollStatus reads them in.
        vb.add(ZONESET_DISTRIBUTE_RESULT, 0);
        vb.add(ZONESET_FAIL_CAUSE, 0);
        return vb;
    }

    public VarBindList getActionVarBind() throws SnmpException {
        VarBindList vb = new VarBindList();

        vb.add(ZONESET_DISTRIBUTE, 0, new SnmpInt(_vsan));
        return vb;
    }

    /**
     * Returns status of the task from varbind list returned by poll
     */

    public int pollStatus(PollerManager manager, VarBindList response,
            StringBuffer status) {

        status.append(" Distributing full zone configuration ");

        int activateResult = response.intValue(0);

        // if result is still in progress,
        // then we return STill Running status

        if (activateResult == IN_PROGRESS) {
            _pollerCallBack.pollStatus(manager, response, status);
            return 0;
        }

        // if result is distribute success then we return task done
        if (activateResult == DISTRIBUTESUCCESS) {
            _pollerCallBack.pollStatus(manager, response, status);
            return 1;
        }

        // otherwise we have to check reason for failure

        status.append(" Distribution failed ");
        int causeVal = response.intValue(1);
        status.append(MibEnum.getLabel(causeEnums, causeVal));

        return 2;
    }

    public void success(PollerManager manager, StringBuffer status) {
        // Refresh this information if the action was successful
        try {
            // refresh zoning settings
            refresh();
        } catch (Exception ex) {
        }
        // The progress text is cleared so that only the success message remains.
        status.setLength(0);
        super.success(manager, status.append(" Distribution success"));
    }

    /**
     * Hook for subclasses to refresh zoning data after a successful
     * distribution; does nothing here.
     */
    protected void refresh() throws Exception {
    }

    public String toString() {
        return "Distributing full zone configuration " + _vsan + ".";
    }

    public static AbstractMdsAction createAction(int v, PollerManager manager,
            PollerCallbackIf callback) throws SnmpException {

        ZoneDistributeAction act = new ZoneDistributeAction(v, callback);

        manager.addTask(act);
        return act;
    }
}
