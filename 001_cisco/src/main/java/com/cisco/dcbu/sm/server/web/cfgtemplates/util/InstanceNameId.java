package com.cisco.dcbu.sm.server.web.cfgtemplates.util;

/**
 * Client bean of the LAN server's configuration template web service: names a template
 * instance by its class id and instance name.
 */
public class InstanceNameId implements java.io.Serializable {

    private long instanceClassId;
    private java.lang.String instanceName;

    public InstanceNameId() {
    }

    public InstanceNameId(long instanceClassId, java.lang.String instanceName) {
        this.instanceClassId = instanceClassId;
        this.instanceName = instanceName;
    }

    public long getInstanceClassId() {
        return instanceClassId;
    }

    public void setInstanceClassId(long instanceClassId) {
        this.instanceClassId = instanceClassId;
    }

    public java.lang.String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(java.lang.String instanceName) {
        this.instanceName = instanceName;
    }
}
