/*
 * A SwitchJob that adds, for each switch, the list of port configurations to apply there. The
 * constructor passes type, id, switches and credentials to SwitchJob, then throws
 * IllegalArgumentException when there are more port lists than credential entries or when the
 * switch or port list is null.
 */
package com.cisco.dcbu.sm.server.flexattach;

import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.List;

public class PortJob extends SwitchJob
{
    /**
     * A List, spanning all switches, containing List(s) of ports (List<FlexAtahCfg> object)
     * that exist on a single switch.
     */
    private List<List<FlexAtahCfg>> _jobPortObjects;

    public PortJob( int jobType, long requestId, List<SwitchBase> jobswitches, List<SnmpUserOpt> snmpCreds, List<List<FlexAtahCfg>> jobPortObjects ) throws IllegalArgumentException
    {
        super( jobType, requestId, jobswitches, snmpCreds);
        // The count check runs before the null checks, and a null jobPortObjects skips it.
        if (jobPortObjects != null && jobPortObjects.size() > snmpCreds.size()) throw new IllegalArgumentException( "Snmp Credentials must be provided for all switches." );
        if (jobswitches == null || jobPortObjects == null) throw new IllegalArgumentException( "Must provide at least one switch and port to perform the action upon." );
        _jobPortObjects = jobPortObjects;
    }

    public List<List<FlexAtahCfg>> getJobPortObjects() {
        return _jobPortObjects;
    }

    public String toString()
    {
        String strSuper = super.toString();
        StringBuilder str = new StringBuilder( strSuper );
        // Appends the nested port lists after SwitchJob's text, e.g. " jobPortObjects - [[...]]".
        str.append( " jobPortObjects - " ).append( _jobPortObjects );
        return str.toString();
    }
}
