/*
 * Describes one power change of a physical unit on a switch: the fabric name and id, switch WWN,
 * physical index, a current reading and the admin and operational power status. The constructor
 * converts the two status codes into FRUPowerAdminStatusType and FRUPowerOperStatusType constants;
 * later changes go through the enum-typed setters.
 */
package com.cisco.dcbu.sm.common.event.smis;

import java.io.Serializable;

public class PowerChange implements Serializable {
    private static final long serialVersionUID = 8999935368005535421L;
    
    protected String fabricName;
    protected int fid;
    protected String swWwn;
    protected int phyIndex;
    protected int fruCurrent;
    
    protected FRUPowerAdminStatusType adminStatus;
    protected FRUPowerOperStatusType operStatus;
    
    /**
     * The power argument is stored in fruCurrent and read back through getFruCurrent. The status
     * codes pass through each type's getTypeByValue, so what an unmatched code becomes depends on
     * those types.
     */
    public PowerChange(String fabricName, int fid, String swwwn, int phyIndex, int power, int adminStatus, int operStatus) {
        super();
        this.fabricName = fabricName;
        this.fid = fid;
        this.swWwn = swwwn;
        this.phyIndex = phyIndex;
        this.fruCurrent = power;
        this.adminStatus = FRUPowerAdminStatusType.getTypeByValue(adminStatus);
        this.operStatus = FRUPowerOperStatusType.getTypeByValue(operStatus);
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

    public int getFruCurrent() {
        return fruCurrent;
    }

    public void setFruCurrent(int fruCurrent) {
        this.fruCurrent = fruCurrent;
    }

    public FRUPowerAdminStatusType getAdminStatus() {
        return adminStatus;
    }

    /**
     * Takes the enum itself; no setter here accepts a raw status code after construction.
     */
    public void setAdminStatus(FRUPowerAdminStatusType adminStatus) {
        this.adminStatus = adminStatus;
    }

    public FRUPowerOperStatusType getOperStatus() {
        return operStatus;
    }

    public void setOperStatus(FRUPowerOperStatusType operStatus) {
        this.operStatus = operStatus;
    }
    
}
