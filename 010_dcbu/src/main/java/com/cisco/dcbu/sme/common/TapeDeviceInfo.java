/*
 * Serializable summary of a tape device: cluster, device name, serial number, tape group and
 * description, with plain accessors. Instances sort by device name, so a list of them can be
 * ordered with Collections.sort.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

/**
 * Value object of the TapeDeviceInfo data that the SME beans and facades hand on.
 */
public class TapeDeviceInfo implements Serializable, Comparable<TapeDeviceInfo> {

    private static final long serialVersionUID = 1L;

    private String clusterName;
    private String description;
    private String deviceName;
    private String serialNumber;
    private String tapeGroupName;

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String value) {
        this.clusterName = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String value) {
        this.deviceName = value;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String value) {
        this.serialNumber = value;
    }

    public String getTapeGroupName() {
        return tapeGroupName;
    }

    public void setTapeGroupName(String value) {
        this.tapeGroupName = value;
    }

    /**
     * Tape devices are listed by device name.
     */
    public int compareTo(TapeDeviceInfo o) {
        // String.valueOf turns a null name into the text "null", so it sorts as that word instead
        // of throwing; for example "drive1" sorts before "null", which sorts before "tape2". The
        // comparison is case sensitive, so "Tape2" sorts before "drive1".
        return String.valueOf(deviceName).compareTo(String.valueOf(o.deviceName));
    }
}
