/*
 * Keys a fabric by an int fid and an optional name. Because fid is public, direct writes and
 * setFid change the same value.
 */
package com.cisco.dcbu.ws.wo;

public class FabricPK
{
    public int fid;
    private String name;

    public FabricPK() {
    }

    public FabricPK(int fid, String name) {
        this(fid);
        this.name = name;
    }

    public FabricPK(int fid) {
        this.fid = fid;
    }

    public int getFid() {
        return fid;
    }
    
    public String getName() {
        return name;
    }
    
    public void setFid(int value) {
        this.fid = value;
    }
    
    public void setName(String value) {
        this.name = value;
    }
}
