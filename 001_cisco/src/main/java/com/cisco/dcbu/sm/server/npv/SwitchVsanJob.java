/*
 * Switch job that also carries a target VSAN number and a VSAN object. Both are stored unchecked
 * after the base constructor validates the switches and credentials, and toString appends only the
 * VSAN object.
 */
package com.cisco.dcbu.sm.server.npv;

import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;

import java.util.List;

public class SwitchVsanJob extends SwitchJob {
    private Integer _vsan;
    private VsanBase _vsanBase;

    public SwitchVsanJob(int jobType, long requestId, List<SwitchBase> jobSwitches,
                    List<SnmpUserOpt> snmpCreds, Integer vsan,
                    VsanBase vbase)
                    throws IllegalArgumentException {
        super(jobType, requestId, jobSwitches, snmpCreds);

        // Either value may be null, because nothing here checks them.
        this._vsan = vsan;
        this._vsanBase = vbase;
    }

    public Integer getVsan() {
        return _vsan;
    }

    public VsanBase getVsanBase() {
        return _vsanBase;
    }

    @Override
    public String toString() {

        String strSuper = super.toString();

        StringBuilder str = new StringBuilder(strSuper);
        str.append(" vsanBase - ").append(this._vsanBase);

        return str.toString();
    }

}
