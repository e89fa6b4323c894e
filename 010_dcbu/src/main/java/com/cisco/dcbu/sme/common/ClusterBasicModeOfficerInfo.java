/*
 * Serializable holder of three strings for a cluster, namely its name, a user name and a file
 * password, set and read through plain accessors with no checks.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

/**
 * Value object of the ClusterBasicModeOfficerInfo data that the SME beans and facades hand on.
 */
public class ClusterBasicModeOfficerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String clusterName;
    /**
     * Kept as a plain String field, so it is written out with the object when serialized.
     */
    private String filePassword;
    private String userName;

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String value) {
        this.clusterName = value;
    }

    public String getFilePassword() {
        return filePassword;
    }

    public void setFilePassword(String value) {
        this.filePassword = value;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }
}
