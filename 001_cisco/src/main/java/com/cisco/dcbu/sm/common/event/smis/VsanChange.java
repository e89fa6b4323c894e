/*
 * Describes one VSAN change on a switch: fabric name and id, switch WWN, the VSAN id, an int
 * operation type and a port index, all stored unchecked. Each field has a plain getter and setter,
 * and no field is derived from another.
 */
package com.cisco.dcbu.sm.common.event.smis;

import java.io.Serializable;

public class VsanChange implements Serializable {
    private static final long serialVersionUID = 8999935368005535421L;
    
    protected String fabricName;
    protected int fid;
    protected String swWwn;
    protected int vsanId;
    protected int operType;
    protected int portIndex;
    
    /**
     * The three trailing ints are vsanId, operType and portIndex in that order; since their types
     * match, a swapped pair still compiles.
     */
    public VsanChange(String fabricName, int fid, String swwwn, int vsanId, int operType, int portIndex) {
        super();
        this.fabricName = fabricName;
        this.fid = fid;
        this.swWwn = swwwn;
        this.vsanId = vsanId;
        this.operType = operType;
        this.portIndex = portIndex;
        
    }
    
    public String getFabricName() {
        return fabricName;
    }

    public void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getSwWwn() {
        return swWwn;
    }

    public void setSwWwn(String swwwn) {
        this.swWwn = swwwn;
    }

    public int getVsanId() {
        return vsanId;
    }

    public void setVsanId(int vsanId) {
        this.vsanId = vsanId;
    }

    public int getOperType() {
        return operType;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public int getPortIndex() {
        return portIndex;
    }

    public void setPortIndex(int portIndex) {
        this.portIndex = portIndex;
    }

}
