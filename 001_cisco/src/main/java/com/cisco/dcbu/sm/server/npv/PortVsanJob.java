/*
 * Extends the switch-and-VSAN job with a list of port lists. The constructor stores that list only
 * after the superclass has validated the switches and credentials, and toString appends it to the
 * inherited description.
 */
package com.cisco.dcbu.sm.server.npv;

import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;

import java.util.List;

public class PortVsanJob extends SwitchVsanJob {
    /**
     * Stored as given with no null, size or content check, so nothing ties its length to the
     * switch list.
     */
    private List<List<FcPortBase>> _jobPortObjects;

    public PortVsanJob(int jobType, long requestId, List<SwitchBase> jobSwitches,
                    List<SnmpUserOpt> snmpCreds, List<List<FcPortBase>> jobPortObjects, Integer vsan,
                    VsanBase vsanBase)
                    throws IllegalArgumentException {
        super(jobType, requestId, jobSwitches, snmpCreds, vsan, vsanBase);
        _jobPortObjects = jobPortObjects;
    }

    public List<List<FcPortBase>> getJobPortObjects() {
        return _jobPortObjects;
    }

    @Override
    public String toString() {
        String strSuper = super.toString();

        StringBuilder str = new StringBuilder(strSuper);
        str.append(" jobPortObjects - ").append(_jobPortObjects);

        return str.toString();
    }
}
