/*
 * Serializable holder of one federation server, which JAXB binds as XML type Federation: id, name,
 * IP address, location, local time, active flag and its fabrics as DashboardFabricDO entries. The
 * accessors are plain pass-throughs with no validation.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A server of the federation as the dashboard shows it.
 */
@XmlType(name = "Federation")
@XmlAccessorType(XmlAccessType.FIELD)
public class FederationDO implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean active;
    /**
     * The array is stored and returned without copying, so a caller who changes it afterwards
     * changes this object's list. It stays null until set.
     */
    private DashboardFabricDO[] fabricList;
    private String ip;
    /**
     * Carried as text, so its format is whatever the filling code writes; nothing here parses it.
     */
    private String localTime;
    private String location;
    private String name;
    /**
     * Reads 0 until set, just as active reads false.
     */
    private int serverId;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    public DashboardFabricDO[] getFabricList() {
        return fabricList;
    }

    public void setFabricList(DashboardFabricDO[] value) {
        this.fabricList = value;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String value) {
        this.ip = value;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String value) {
        this.localTime = value;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String value) {
        this.location = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int value) {
        this.serverId = value;
    }
}
