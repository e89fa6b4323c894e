/*
 * Describes one member of a zone: a type code, a raw id, afid, a lunIds array with a separate
 * count, ivrVid, and a link back to its parent ZoneBase. Fields change only through the setters.
 */
package com.cisco.dcbu.ws.wo;

public class ZoneMemberBase
{
    protected ZoneBase parentZone;
    protected int type;
    protected byte[] id;
    protected int afid;
    protected long[] lunIds;
    protected int numLunIds;
    protected short ivrVid;

    public ZoneMemberBase() {
    }

    public ZoneMemberBase(ZoneBase parentZone, int type, byte[] id, short ivrVid) {
    }

    public ZoneMemberBase(ZoneBase parentZone, int type, byte[] id, int afid, short ivrVid, long lunId) {
    }

    public ZoneMemberBase(ZoneBase parentZone, int type, byte[] id, long lunId) {
    }

    public ZoneMemberBase(ZoneBase parentZone, int type, byte[] id) {
    }

    public ZoneBase getParentZone() {
        return parentZone;
    }
    
    public int getType() {
        return type;
    }
    
    public byte[] getId() {
        return id;
    }
    
    public int getAfid() {
        return afid;
    }
    
    public long[] getLunIds() {
        return lunIds;
    }
    
    public int getNumLunIds() {
        return numLunIds;
    }
    
    public short getIvrVid() {
        return ivrVid;
    }

    /**
     * Changes only this back link. The parent's members array is not updated, so callers must keep
     * both sides in step.
     */
    public void setParentZone(ZoneBase value) {
        this.parentZone = value;
    }
    
    public void setType(int value) {
        this.type = value;
    }
    
    public void setId(byte[] value) {
        this.id = value;
    }
    
    public void setAfid(int value) {
        this.afid = value;
    }
    
    public void setLunIds(long[] value) {
        this.lunIds = value;
    }
    
    /**
     * Nothing ties this count to lunIds.length, because setLunIds and setNumLunIds each change
     * only their own field.
     */
    public void setNumLunIds(int value) {
        this.numLunIds = value;
    }
    
    public void setIvrVid(short value) {
        this.ivrVid = value;
    }
    
}
