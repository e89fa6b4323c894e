/*
 * Groups a recovery officer's basic identity with master key information as one XML structure. The
 * setters keep the references they are given without copying, so a later change to either object
 * shows up when this one is marshalled.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterMasterKeyFile, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterMasterKeyFile")
public class SMEClusterMasterKeyFile {
    protected SMERecoveryOfficerBasicIdentity basic_Identity;
    protected SMEMasterKeyInfo master_Key_Info;

    public SMERecoveryOfficerBasicIdentity getBasic_Identity() {
        return basic_Identity;
    }

    public void setBasic_Identity(SMERecoveryOfficerBasicIdentity value) {
        this.basic_Identity = value;
    }

    public SMEMasterKeyInfo getMaster_Key_Info() {
        return master_Key_Info;
    }

    public void setMaster_Key_Info(SMEMasterKeyInfo value) {
        this.master_Key_Info = value;
    }
}
