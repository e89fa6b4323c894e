/*
 * Describes one zone: its index, its name, its read-only, qos and broadcast flags, its qos
 * priority and its member list.
 */
package com.cisco.dcbu.ws.wo;

public class ZoneBase
{
    protected int index;
    protected String name;
    protected boolean readOnly;
    protected boolean qos;
    protected int qosPriority;
    protected boolean broadcast;
    protected ZoneMemberBase[] members;

    public ZoneBase() {
    }

    public ZoneBase(int index, String name, boolean readOnly) {
    }

    public ZoneBase(int index, String name, boolean readOnly, int qosPriority, boolean qos) {
    }

    public ZoneBase(int index, String name, boolean readOnly, boolean qos, int qosPriority, boolean broadcast) {
    }

    public int getIndex() {
        return index;
    }
    
    public String getName() {
        return name;
    }
    
    public boolean getReadOnly() {
        return readOnly;
    }
    
    public boolean getQos() {
        return qos;
    }
    
    public int getQosPriority() {
        return qosPriority;
    }
    
    public boolean getBroadcast() {
        return broadcast;
    }
    
    public ZoneMemberBase[] getMembers() {
        return members;
    }

    public void setIndex(int value) {
        this.index = value;
    }
    
    public void setName(String value) {
        this.name = value;
    }
    
    public void setReadOnly(boolean value) {
        this.readOnly = value;
    }
    
    public void setQos(boolean value) {
        this.qos = value;
    }
    
    public void setQosPriority(int value) {
        this.qosPriority = value;
    }
    
    public void setBroadcast(boolean value) {
        this.broadcast = value;
    }
    
    /**
     * Builds a new array of the same length and copies each element, so later changes to the
     * caller's array slots do not reach members, though the ZoneMemberBase objects themselves are
     * shared. For example, passing three members and then replacing slot 0 in the caller's array
     * leaves members[0] as it was. An empty array yields an empty members array, and null throws
     * NullPointerException at value.length.
     */
    public void setMembers(ZoneMemberBase[] value) {
        this.members = new ZoneMemberBase[value.length];
        for (int i=0; i<value.length; i++)
        {
            this.members[i] = value[i];
        }
    }
    
}
