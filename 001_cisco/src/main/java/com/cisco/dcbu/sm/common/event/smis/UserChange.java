/*
 * Records one user account change on a switch: fabric name and id, switch WWN, an int operation
 * type and the user name, stored as given.
 */
package com.cisco.dcbu.sm.common.event.smis;

import java.io.Serializable;

public class UserChange implements Serializable {
    private static final long serialVersionUID = 8999935368005535421L;
    
    protected String fabricName;
    protected int fid;
    protected String swWwn;
    /**
     * Raw operation code; no enum or range check is applied to it.
     */
    protected int operType;
    protected String userName;
    
    /**
     * The arguments go in as (fabric, fid, WWN, operType, userName) although the body assigns
     * userName first; the assignment order has no effect since nothing reads the fields here.
     */
    public UserChange(String fabricName, int fid, String swwwn, int operType, String userName) {
        super();
        this.fabricName = fabricName;
        this.fid = fid;
        this.swWwn = swwwn;
        this.userName = userName;
        this.operType = operType;
        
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

    public int getOperType() {
        return operType;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
