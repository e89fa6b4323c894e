/*
 * SNMP action that asks a switch to activate or deactivate fabric binding for one VSAN and reports
 * progress through a poller. createAction builds the action and queues it on a PollerManager.
 * getActionVarBind supplies the set request, getPollVarBind names the result object to read back,
 * and pollStatus maps the returned integer to success or a named failure. success clears the
 * status text and reports the outcome.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.mds.zm.AbstractMdsAction;
import com.cisco.dcbu.lib.mds.zm.CommandHandler;
import com.cisco.dcbu.lib.mds.zm.PollerCallbackIf;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.VarBindList;

/**
 * Class implements FabricBinding activation action
 *
 */
public class FabricBindingActivationAction extends AbstractMdsAction {

    /**
     * Chooses only the wording of status messages; the set request is the same either way.
     */
    protected boolean _activate;
    protected int _vsan;
    protected CommandHandler _cmdHandler;

    /**
     * Both OIDs are resolved by MIB object name once, when the class loads.
     */
    static final int[] FABRIC_BINDING_ACTIVATE_RESULT = MibNode.get("cpsmFabricBindResult").getOid();
    static final int[] FABRIC_BINDING_ACTIVATE = MibNode.get("cpsmFabricBindActivate").getOid();
    /**
     * Failure names indexed by the result code minus REASON_OFFSET.
     */
    static final String FAIL_REASONS[] = {
        "actFailNullDb",
        "actFailConflictDb",
        "actFailSystemErr",
        "actFailAutoLearnOn",
        "deactFailNoActive"
    };

    /**
     * Result codes 2 to 6 map to FAIL_REASONS entries 0 to 4; code 1 means success.
     */
    static final int REASON_OFFSET = 2;
    static final int SUCCESS = 1;


    /**
     * Constructor
     *
     * @param activate true to activate fabric binding database, false to
     *                 deactivate
     * @param vsan indicate the vsan the change ocuurs
     */
    public FabricBindingActivationAction(CommandHandler cmdHandler, Integer vsan,
            Boolean activate, PollerCallbackIf pollerCallBack) {
        super(pollerCallBack);
        _cmdHandler = cmdHandler;
        _activate = activate;
        _vsan = vsan.intValue();

    }

    public VarBindList getPollVarBind() {
        VarBindList vb = new VarBindList();
        // Instance index {1, vsan}, so VSAN 10 is read at index 1.10.
        vb.add(FABRIC_BINDING_ACTIVATE_RESULT, new int[] { 1, _vsan });
        return vb;
    }

    public VarBindList getActionVarBind() throws SnmpException {
        VarBindList vb = new VarBindList();
        // Writes the integer 3 to the activate object at the same {1, vsan} index that is polled.
        vb.add(FABRIC_BINDING_ACTIVATE, new int[] { 1, _vsan }, new SnmpInt(3));
        return vb;
    }

    /**
     * Returns 1 when the result is SUCCESS and 2 otherwise, appending a description to status in
     * both cases.
     */
    public int pollStatus(PollerManager manager, VarBindList response, StringBuffer status) {

        status.append((_activate ? " activating Fabric Binding "
                : " deactivating Fabric Binding")
                + " for VSAN " + _vsan);

        // The result is the first and only varbind requested by getPollVarBind.
        int res = response.intValue(0);
        if (res == SUCCESS) {
            return 1;
        }

        // Result 3 gives "Reason:actFailConflictDb"; 0, negative values and 7 or more give
        // "Unknown".
        status.append((_activate ? " activating Fabric Binding "
                : " deactivating Fabric Binding")
                + " for VSAN "
                + _vsan
                + " failed. Reason:"
                + ((res > SUCCESS && (res < FAIL_REASONS.length + REASON_OFFSET )) ? FAIL_REASONS[res
                        - REASON_OFFSET]
                        : "Unknown") );
        return 2;
    }


    @Override
    public void success(PollerManager manager, StringBuffer status) {
        // Clears whatever pollStatus appended, so the base class receives only the success
        // message.
        status.setLength(0);
        super.success(manager, status.append((_activate ? " Activation success"
                : " Deactivation success")
                + " for VSAN " + _vsan) );
    }


    public String toString() {
        return ((_activate ? "Activating " : "Deactivating ")
                + " Fabric Binding for VSAN " + _vsan);
    }

    /**
     * The action is queued on manager before it is returned, so the caller needs no further step
     * to run it.
     */
    public static AbstractMdsAction createAction(CommandHandler cmdHandler, Integer vsan,
            Boolean activate, PollerManager manager, PollerCallbackIf callback) throws SnmpException {
        FabricBindingActivationAction act = new FabricBindingActivationAction(cmdHandler, vsan, activate,callback );
        manager.addTask(act);
        return act;
    }

}
