/*
 * Pairs a recovery share's key with its content. This type is used both for the recovery_Officer
 * field of SMEClusterSetReq and for the new_Recovery_Officer field of
 * SMEClusterReplaceSmartcardSetReq.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterRecoveryObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterRecoveryObject")
public class SMEClusterRecoveryObject {
    protected SMEClusterRecoveryData data;
    protected SMEClusterRecoveryIndex index;

    public SMEClusterRecoveryData getData() {
        return data;
    }

    public void setData(SMEClusterRecoveryData value) {
        this.data = value;
    }

    public SMEClusterRecoveryIndex getIndex() {
        return index;
    }

    public void setIndex(SMEClusterRecoveryIndex value) {
        this.index = value;
    }
}
