/*
 * Serializable view of one path of a tape device, holding the device's cluster, names, serial
 * number, tape group and description together with a single PathInfo. Unlike TapeDeviceDetailInfo,
 * which holds a list of paths, it carries exactly one. Fields are set and read through plain
 * accessors with no checks or defaults, and every field starts null.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

/**
 * Value object of the TapeDevicePathInfo data that the SME beans and facades hand on.
 */
public class TapeDevicePathInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String clusterName;
    private String description;
    /**
     * A single path, null until set; getPath never creates one.
     */
    private PathInfo path;
    private String serialNumber;
    private String tapeDeviceName;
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

    public PathInfo getPath() {
        return path;
    }

    public void setPath(PathInfo value) {
        this.path = value;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String value) {
        this.serialNumber = value;
    }

    public String getTapeDeviceName() {
        return tapeDeviceName;
    }

    public void setTapeDeviceName(String value) {
        this.tapeDeviceName = value;
    }

    public String getTapeGroupName() {
        return tapeGroupName;
    }

    public void setTapeGroupName(String value) {
        this.tapeGroupName = value;
    }
}
