/*
 * Serializable holder of one interface of an edge port, which JAXB binds as XML type
 * VinciEdgePortTopologyInterfacesInfo. It holds the interface's database id, interface name,
 * channel id, and its admin and operational status codes.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Interfaces of an edge port of the topology.
 */
@XmlType(name = "VinciEdgePortTopologyInterfacesInfo")
@XmlAccessorType(XmlAccessType.FIELD)
public class VinciEdgePortTopologyInterfacesInfoDO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Admin and operational status are raw int codes whose meanings are not defined here; both
     * read 0 until set.
     */
    private int adminStatus;
    /**
     * A String rather than a number, so the channel id is kept exactly as given.
     */
    private String channelID;
    private long dbId;
    private String ifname;
    private int status;

    public int getAdminStatus() {
        return adminStatus;
    }

    public void setAdminStatus(int value) {
        this.adminStatus = value;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String value) {
        this.channelID = value;
    }

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long value) {
        this.dbId = value;
    }

    public String getIfname() {
        return ifname;
    }

    public void setIfname(String value) {
        this.ifname = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int value) {
        this.status = value;
    }
}
