package com.cisco.dcbu.sme.common;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Value object of the FilterDateRangeInfo data that the SME beans and facades hand on.
 */
public class FilterDateRangeInfo extends FilterInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Timestamp endTime;
    private Timestamp startTime;

    public Timestamp getEndTime() {
        return endTime;
    }

    public void setEndTime(Timestamp value) {
        this.endTime = value;
    }

    public Timestamp getStartTime() {
        return startTime;
    }

    public void setStartTime(Timestamp value) {
        this.startTime = value;
    }
}
