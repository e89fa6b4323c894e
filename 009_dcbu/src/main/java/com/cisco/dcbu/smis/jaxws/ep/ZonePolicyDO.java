package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Client bean for the XML type "ZonePolicyDO" of the FM web services (the server side is
 * jaxws.san.wo.ZonePolicyDO), returned by San.getZonePolicyData(): the zone CLI commands of the
 * policy.
 */
public class ZonePolicyDO implements java.io.Serializable {
    private java.lang.String[] zoneCliCmds;

    public ZonePolicyDO() {
    }

    public java.lang.String[] getZoneCliCmds() {
        return zoneCliCmds;
    }

    public void setZoneCliCmds(java.lang.String[] zoneCliCmds) {
        this.zoneCliCmds = zoneCliCmds;
    }
}
