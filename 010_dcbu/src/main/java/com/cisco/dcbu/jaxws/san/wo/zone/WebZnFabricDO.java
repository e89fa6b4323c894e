/*
 * Identifies a fabric by database id, server IP, name and an optional credentials object. copy
 * produces a duplicate that clones the credentials through WebZnCredentials.copy. equals,
 * hashCode, compare and compareTo make DBID the only identity and sort key.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebZnFabric")
public class WebZnFabricDO implements Serializable, Comparator, Comparable {

    public long DBID;
    public String serverIP;
    public String name;
    public WebZnCredentials crd;

    public WebZnFabricDO copy() {
        WebZnFabricDO webz = new WebZnFabricDO();
        webz.DBID = this.DBID;
        webz.serverIP = this.serverIP;
        webz.name = this.name;
        // A null crd stays null in the copy. Otherwise the copy gets its own credentials object,
        // so later changing one fabric's crd fields does not alter the other.
        if (this.crd != null) {
            webz.crd = this.crd.copy();
        }
        return webz;
    }

    @Override
    public boolean equals(Object arg) {
        if (arg == null)
            return false;

        // Casts any non-null argument, so passing another type throws ClassCastException.
        return ((WebZnFabricDO) arg).DBID == this.DBID;
    }

    @Override
    public int compareTo(Object arg0) {
        return compare(this, arg0);
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        // Orders by ascending DBID via Long.compareTo, so DBID 2 sorts before DBID 8.
        return ((Long) (((WebZnFabricDO) arg0).DBID)).compareTo(((Long) (((WebZnFabricDO) arg1).DBID)));
    }

    @Override
    public int hashCode() {
        return (Long.valueOf(DBID)).hashCode();
    }

    public long getDBID() {
        return DBID;
    }

    public void setDBID(long dBID) {
        this.DBID = dBID;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public WebZnCredentials getCrd() {
        return crd;
    }

    public void setCrd(WebZnCredentials crd) {
        // Stores the caller's credentials object itself; only copy creates a separate one.
        this.crd = crd;
    }
}
