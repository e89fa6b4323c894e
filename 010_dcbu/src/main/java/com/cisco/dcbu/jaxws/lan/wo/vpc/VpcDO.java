/*
 * Describes one vPC as seen from its two peer switches and the access device. JAXB reads it
 * through its public fields rather than its getters because of FIELD access. Port-channel numbers,
 * device names and IPs are plain values filled in by other code. Most members have only getters;
 * the only setters are for vpcid and the two operational strings. Unset ints stay 0 and unset
 * strings stay null, since the no-argument constructor does nothing.
 */
package com.cisco.dcbu.jaxws.lan.wo.vpc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * VPC Data Object.
 * Readonly on most fields, some are writeable related to functions
 */

@XmlType( name = "Vpc")
@XmlAccessorType(XmlAccessType.FIELD)
public class VpcDO {

    public int vpcid;
    public int accessPO;
    public String accessPoTip;
    public int masterPO;
    public int slavePO;
    public int masterpeerPO;
    public int slavepeerPO;
    public int domainId;
    //access device details
    public String accessdevice;
    public String masterdevice;
    public String slavedevice;
    public String masterdeviceIP;
    public String slavedeviceIP;
    public boolean globalInconsistent;
    public boolean vpcInconsistent;

    /**
     * FIELD access makes JAXB emit these stored values, not the text that the getters further down
     * compute from the boolean flags.
     */
    public String globalInconsistentStr;
    public String vpcInconsistentStr;
    /**
     * These five ids start at 0, which is what a reader sees when they were never filled.
     */
    public int masterPoinstanceClassId = 0;
    public int slavePoinstanceClassId = 0;
    public int masterNeId = 0;
    public int slaveNeId = 0;
    public int vpcInstanceClassId = 0;
    /**
     * Stays null until some caller assigns it.
     */
    public String vpcInstanceName = null;

    /**
     * Free-form operational state strings for the master and slave switch, the only string fields
     * with setters.
     */
    public String masterOperational;
    public String slaveOperational;

    /**
     * JAXB needs a no-argument constructor to create instances before it assigns fields.
     */
    public VpcDO() {
    }

    public int getVpcid() {
        return vpcid;
    }

    public void setVpcid(int vpcid) {
        this.vpcid = vpcid;
    }

    public int getAccessPO() {
        return accessPO;
    }

    public int getMasterPO() {
        return masterPO;
    }

    public int getSlavePO() {
        return slavePO;
    }

    public int getDomainId() {
        return domainId;
    }

    public String getAccessdevice() {
        return accessdevice;
    }

    public String getMasterdevice() {
        return masterdevice;
    }

    public String getSlavedevice() {
        return slavedevice;
    }

    /**
     * Reads the same field as getGlobalInconsistent below, so either bean naming style sees it;
     * the value defaults to false.
     */
    public boolean isGlobalInconsistent() {
        return globalInconsistent;
    }

    public boolean getGlobalInconsistent() {
        return globalInconsistent;
    }

    public boolean getVpcInconsistent() {
        return vpcInconsistent;
    }

    public boolean isVpcInconsistent() {
        return vpcInconsistent;
    }

    public int getMasterPoinstanceClassId() {
        return masterPoinstanceClassId;
    }

    public int getSlavePoinstanceClassId() {
        return slavePoinstanceClassId;
    }

    public int getMasterNeId() {
        return masterNeId;
    }

    public int getSlaveNeId() {
        return slaveNeId;
    }

    public int getVpcInstanceClassId() {
        return vpcInstanceClassId;
    }

    public String getVpcInstanceName() {
        return vpcInstanceName;
    }

    public String getAccessPoTip() {
        return accessPoTip;
    }

    public int getMasterpeerPO() {
        return masterpeerPO;
    }

    public int getSlavepeerPO() {
        return slavepeerPO;
    }

    public String getGlobalInconsistentStr() {
        return globalInconsistent ? "Consistent" : "Inconsistent";
    }

    public String getVpcInconsistentStr() {
        return vpcInconsistent ? "Consistent" : "Inconsistent";
    }

    public String getMasterOperational() {
        return masterOperational;
    }

    public void setMasterOperational(String masterOperational) {
        this.masterOperational = masterOperational;
    }

    public String getSlaveOperational() {
        return slaveOperational;
    }

    public void setSlaveOperational(String slaveOperational) {
        this.slaveOperational = slaveOperational;
    }
}
