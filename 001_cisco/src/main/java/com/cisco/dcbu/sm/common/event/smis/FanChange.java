package com.cisco.dcbu.sm.common.event.smis;

import java.io.Serializable;

/**
 * Serializable record of a fan status change for one physical index; the raw status code
 * is kept and also resolved to its FanStatusType.
 */
public class FanChange implements Serializable {
    private static final long serialVersionUID = 1L;

    protected String fabricName;
    protected int fid;
    protected String swWwn;
    protected int phyIndex;
    protected int operStatus;
    protected FanStatusType status;

    public FanChange(String fabricName, int fid, String swWwn, int phyIndex, int operStatus) {
        this.fabricName = fabricName;
        this.fid = fid;
        this.swWwn = swWwn;
        this.phyIndex = phyIndex;
        this.operStatus = operStatus;
        this.status = FanStatusType.getTypeByValue(operStatus);
    }

    public String getFabricName() { return fabricName; }
    public String getSwWwn() { return swWwn; }
    public int getPhyIndex() { return phyIndex; }
    public int getOperStatus() { return operStatus; }
    public FanStatusType getStatus() { return status; }
}
