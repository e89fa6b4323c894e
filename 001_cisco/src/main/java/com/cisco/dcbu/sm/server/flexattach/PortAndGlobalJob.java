/*
 * Extends PortJob with a per-switch list of Boolean flags for global auto settings, alongside the
 * same per-switch port lists. The constructor lets PortJob validate the switch, credential and
 * port lists first, then repeats those checks. It keeps its own reference to the port lists, which
 * getJobPortObjects returns, and toString appends the flags and port lists to PortJob's text.
 */
package com.cisco.dcbu.sm.server.flexattach;

import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.List;

public class PortAndGlobalJob extends PortJob
{
	/**
     * Whether to set the given Globally-Applied Parameters to All ports on this
     * switch.
     */
    private List<Boolean> _isGlobalAutoList;
    private List<List<FlexAtahCfg>> _jobPortObjects;

    public PortAndGlobalJob( int jobType, long requestId,
    		List<SwitchBase> jobSwitches, List<SnmpUserOpt> snmpCreds,
    		List<Boolean> isGlobalAutoList,
    		List<List<FlexAtahCfg>> jobPortObjects) throws IllegalArgumentException 
    {
        super( jobType, requestId, jobSwitches, snmpCreds, jobPortObjects );
        // Requires at least one credential entry for each port list; a null jobPortObjects skips
        // this check.
        if (jobPortObjects != null && jobPortObjects.size() > snmpCreds.size()) throw new IllegalArgumentException( "Snmp Credentials must be provided for all switches." );
        if (jobSwitches == null || jobPortObjects == null) throw new IllegalArgumentException( "Must provide at least one switch and port to perform the action upon." );
        _jobPortObjects = jobPortObjects;
        // The flag list is stored without checks and may be null.
        _isGlobalAutoList = isGlobalAutoList;
    }

    public List<List<FlexAtahCfg>> getJobPortObjects() {
        return _jobPortObjects;
    }
    
    public List<Boolean> getGlobalIsAutoList() {
        return _isGlobalAutoList;
    }
    
    public String toString()
    {
        String strSuper = super.toString();
        StringBuilder str = new StringBuilder( strSuper );
        str.append( " globalIsAuto - " ).append( _isGlobalAutoList);
        str.append( " jobPortObjects - " ).append( _jobPortObjects );
        return str.toString();
    }
}
