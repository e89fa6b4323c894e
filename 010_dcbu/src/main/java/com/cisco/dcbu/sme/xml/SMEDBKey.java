/*
 * Wraps a single SMEMediaKey under the element key. The wrapped key is held by reference, not
 * copied, and is null until set.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDBKey, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDBKey")
public class SMEDBKey {
    protected SMEMediaKey key;

    public SMEMediaKey getKey() {
        return key;
    }

    public void setKey(SMEMediaKey value) {
        this.key = value;
    }
}
