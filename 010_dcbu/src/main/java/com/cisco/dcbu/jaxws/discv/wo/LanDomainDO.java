/*
 * Groups LAN member objects under a group id and name for JAXB transfer. toString flattens the
 * group and all its members into one line.
 */
package com.cisco.dcbu.jaxws.discv.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "LanDomain")
@XmlAccessorType(XmlAccessType.FIELD)
public class LanDomainDO implements Serializable {
    private static final long serialVersionUID = 1L;

    protected long groupDbid;
    protected String groupName;
    protected LanObjectDO[] members;

    /**
     * empty constructor required by JAXB
     */
    public LanDomainDO() {
    }

    /**
     * Keeps the caller's array without copying it, so later changes to that array show through
     * getMembers.
     */
    public LanDomainDO(long groupDbId, String groupName, LanObjectDO[] devices) {
        this.groupDbid = groupDbId;
        this.groupName = groupName;
        this.members = devices;
    }

    /**
     * Under FIELD access JAXB reads the fields directly, so the names of these accessors do not
     * affect the XML.
     */
    public long getgroupDbid() {
        return groupDbid;
    }

    public void setgroupDbid(long groupDbid) {
        this.groupDbid = groupDbid;
    }

    public String getgroupName() {
        return groupName;
    }

    public void setgroupName(String groupName) {
        this.groupName = groupName;
    }

    public LanObjectDO[] getMembers() {
        return members;
    }

    public void setgMembers(LanObjectDO[] devices) {
        this.members = devices;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("LanDomainDO=").append(groupDbid).append(",").append(groupName).append(",[");
        // A null member array prints as []. Members are appended with no separator, so members
        // that print as a and b give LanDomainDO=3,core,[ab].
        if (members != null) {
            for (LanObjectDO device : members) {
                sb.append(device.toString());
            }
        }
        sb.append(']');
        return sb.toString();
    }
}
