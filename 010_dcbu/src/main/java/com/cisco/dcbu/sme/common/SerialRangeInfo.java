package com.cisco.dcbu.sme.common;

import java.io.Serializable;

/**
 * Value object of the SerialRangeInfo data that the SME beans and facades hand on.
 */
public class SerialRangeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String end;
    private String start;

    public String getEnd() {
        return end;
    }

    public void setEnd(String value) {
        this.end = value;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String value) {
        this.start = value;
    }
}
