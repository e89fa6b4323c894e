/*
 * Recovery share content for one recovery officer: the officer's identity, the share key object
 * and a validity flag. It sits beside SMEClusterRecoveryIndex in SMEClusterRecoveryObject.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterRecoveryData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterRecoveryData")
public class SMEClusterRecoveryData {
    protected SMERecoveryOfficerIdentity recovery_Officer_Id;
    protected SMEKey share_Key_Object;
    /**
     * valid is a primitive, so a share read without this element comes back as false, that is, not
     * valid.
     */
    protected boolean valid;

    public SMERecoveryOfficerIdentity getRecovery_Officer_Id() {
        return recovery_Officer_Id;
    }

    public void setRecovery_Officer_Id(SMERecoveryOfficerIdentity value) {
        this.recovery_Officer_Id = value;
    }

    public SMEKey getShare_Key_Object() {
        return share_Key_Object;
    }

    public void setShare_Key_Object(SMEKey value) {
        this.share_Key_Object = value;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean value) {
        this.valid = value;
    }
}
