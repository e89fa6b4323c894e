/*
 * Keys a vsan by a short id in the range -32768..32767 and by the prinSwwn Wwn. Both fields are
 * public, so they can change without the setters.
 */
package com.cisco.dcbu.ws.wo;

public class VsanPK
{
    public short id;
    public Wwn prinSwwn;

    public VsanPK() {
    }

    public VsanPK(short id, Wwn prinSwwn) {
        this.id = id;
        this.prinSwwn = prinSwwn;
    }

    public short getId() {
       return id;
    }
    
    public Wwn getPrinSwwn() {
       return prinSwwn;
    }

    public void setId(short value) {
       this.id = value;
    }
    
    public void setPrinSwwn(Wwn value) {
       this.prinSwwn = value;
    }
}
