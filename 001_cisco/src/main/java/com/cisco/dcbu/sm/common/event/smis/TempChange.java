/*
 * Holds one temperature event for a physical unit on a switch: fabric name and id, switch WWN, the
 * physical index, the sensor reading, and a threshold index with its threshold value. All seven
 * values come from the constructor unchanged, and each has a plain getter and setter; nothing here
 * compares the reading to the threshold.
 */
package com.cisco.dcbu.sm.common.event.smis;

import java.io.Serializable;

public class TempChange implements Serializable {
    private static final long serialVersionUID = 8999935368005535421L;
    
    protected String fabricName;
    protected int fid;
    protected String swWwn;
    protected int phyIndex;
    protected int sensorValue;
    protected int thresholdIndex;
    protected int threshfoldValue;
    
    /**
     * Argument order matters because every argument except the first and third is an int:
     * phyIndex, sensorValue, thresholdIndex, then threshfoldValue, and swapping two of them still
     * compiles.
     */
    public TempChange(String fabricName, int fid, String swwwn, int phyIndex, int sensorValue, int thresholdIndex, int threshfoldValue) {
        super();
        this.fabricName = fabricName;
        this.fid = fid;
        this.swWwn = swwwn;
        this.phyIndex = phyIndex;
        this.sensorValue = sensorValue;
        this.thresholdIndex = thresholdIndex;
        this.threshfoldValue = threshfoldValue;
        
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

    public int getPhyIndex() {
        return phyIndex;
    }

    public void setPhyIndex(int phyIndex) {
        this.phyIndex = phyIndex;
    }

    public int getSensorValue() {
        return sensorValue;
    }

    public void setSensorValue(int sensorValue) {
        this.sensorValue = sensorValue;
    }

    public int getThresholdIndex() {
        return thresholdIndex;
    }

    public void setThresholdIndex(int thresholdIndex) {
        this.thresholdIndex = thresholdIndex;
    }

    public int getThreshfoldValue() {
        return threshfoldValue;
    }

    public void setThreshfoldValue(int threshfoldValue) {
        this.threshfoldValue = threshfoldValue;
    }

}
