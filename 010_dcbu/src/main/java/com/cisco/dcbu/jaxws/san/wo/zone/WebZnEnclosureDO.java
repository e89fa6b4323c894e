/*
 * Describes one enclosure by database id, name, IP address, port count, storage flag and OS
 * string. Identity, ordering and hashing all rest on dbid alone: equals compares ids, compareTo
 * delegates to compare, which orders by ascending dbid, and hashCode hashes the boxed id. As a
 * result, hashed and sorted collections agree on which enclosures count as the same.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebZnEnclosure")
public class WebZnEnclosureDO implements Serializable, Comparator, Comparable {

    public long dbid;
    public String name = "";
    public String ipaddress = "";

    public int numPorts;
    public boolean isStorage;
    public String os = "";


    @Override
    public boolean equals(Object arg) {
        // Any non-null argument is cast, so it must be a WebZnEnclosureDO, or the cast throws
        // ClassCastException.
        if (arg == null)
            return false;

        return ((WebZnEnclosureDO) arg).dbid == this.dbid;
    }

    @Override
    public int compareTo(Object arg0) {
        // Passes this as the first operand, so a.compareTo(b) has the same sign as compare(a, b).
        return compare(this, arg0);
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        // Boxes both ids and uses Long.compareTo, so dbid 3 against 10 returns a negative value
        // without any subtraction.
        return ((Long) (((WebZnEnclosureDO) arg0).dbid)).compareTo(((Long) (((WebZnEnclosureDO) arg1).dbid)));
    }

    @Override
    public int hashCode() {
        return (Long.valueOf(dbid)).hashCode();
    }

    public long getDbid() {
        return dbid;
    }

    public void setDbid(long dBID) {
        this.dbid = dBID;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public int getNumPorts() {
        return numPorts;
    }

    public void setNumPorts(int numPorts) {
        this.numPorts = numPorts;
    }

    public boolean isStorage() {
        return isStorage;
    }

    public void setStorage(boolean isStorage) {
        this.isStorage = isStorage;
    }
}
