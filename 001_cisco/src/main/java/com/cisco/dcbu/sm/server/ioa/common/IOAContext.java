/*
 * Serializable bundle of login credentials, cluster name, fabric key and master switch, held in
 * public mutable fields with no validation or behavior.
 */
package com.cisco.dcbu.sm.server.ioa.common;

import com.cisco.dcbu.sm.common.model.ioa.Switch;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.io.Serializable;

public class IOAContext implements Serializable {

    private static final long serialVersionUID = 1L;

    public String username;
    public String password;
    public String clusterName;
    public FabricPK fabric;
    
    public Switch masterSwitch;

}
