package com.cisco.dcbu.sme.common;

import java.io.Serializable;

/**
 * Value object of the FabricInfo data that the SME beans and facades hand on.
 */
public class FabricInfo implements Serializable, Comparable<FabricInfo> {

    private static final long serialVersionUID = 1L;

    private String fabricId;
    private String fabricName;

    public String getFabricId() {
        return fabricId;
    }

    public void setFabricId(String value) {
        this.fabricId = value;
    }

    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String value) {
        this.fabricName = value;
    }

    /**
     * Fabrics are listed by name.
     */
    public int compareTo(FabricInfo o) {
        return String.valueOf(fabricName).compareTo(String.valueOf(o.fabricName));
    }
}
