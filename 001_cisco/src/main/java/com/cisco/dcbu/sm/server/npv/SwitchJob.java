/*
 * Holds a job type and request id together with the switches to act on and their SNMP credentials,
 * which the constructor validates. A sender and an optional extra object are attached later
 * through setters. The VSAN job subclasses chain through this constructor, so its checks apply to
 * them as well.
 */
package com.cisco.dcbu.sm.server.npv;

import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.List;

public class SwitchJob extends Job {
    private List<SwitchBase> _jobSwitchObjects;
    private List<SnmpUserOpt> _snmpCreds;
    /**
     * Not set by the constructor; getSender returns null until setSender is called.
     */
    private CommunicationObjectSender _commObjSender;
    /**
     * Untyped payload that stays null until setExtraData is called.
     */
    private Object _extraData = null;

    public SwitchJob(int jobType, long requestId, List<SwitchBase> jobSwitches,
                    List<SnmpUserOpt> snmpCreds)
                    throws IllegalArgumentException {
        super(jobType, requestId);

        // The checks run in this order: credentials, then switches, then counts. For example, 3
        // switches with 2 credentials fail the third check, while 2 switches with 3 credentials
        // pass, so extra credentials are accepted.
        if (snmpCreds == null || snmpCreds.size() <= 0) {
            throw new IllegalArgumentException("Snmp Credentials must be provided for switches.");
        }

        if (jobSwitches == null || jobSwitches.size() == 0) {
            throw new IllegalArgumentException(
                            "Must provide at least one switch to perform the action upon.");
        }

        // The null test always passes here because the check above already rejected a null list.
        if (jobSwitches != null && jobSwitches.size() > snmpCreds.size()) {
            throw new IllegalArgumentException("Snmp Credentials must be provided for all switches.");
        }

        // The caller's lists are kept by reference, so later changes the caller makes to them are
        // visible through the getters.
        this._jobSwitchObjects = jobSwitches;
        this._snmpCreds = snmpCreds;

    }

    public List<SwitchBase> getSwitchObjects() {
        return this._jobSwitchObjects;
    }

    public List<SnmpUserOpt> getSnnpCreds() {
        return this._snmpCreds;
    }

    public CommunicationObjectSender getSender() {
        return _commObjSender;
    }

    public void setSender(CommunicationObjectSender commObj) {
        this._commObjSender = commObj;
    }

    @Override
    public String toString() {

        String strSuper = super.toString();

        StringBuilder str = new StringBuilder(strSuper);
        str.append(" sender - ").append(this._commObjSender);
        str.append(" snmpCreds - ").append(this._snmpCreds);
        str.append(" jobSwitchObjects - ").append(this._jobSwitchObjects);

        return str.toString();
    }

    public Object getExtraData() {
        return _extraData;
    }

    public void setExtraData(Object extraData) {
        this._extraData = extraData;
    }
}
