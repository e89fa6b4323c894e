/*
 * Message header holding a single sender cookie string. The class adds no checks, so any value,
 * including null, passes through as set.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMECKMCMsgHeader, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMECKMCMsgHeader")
public class SMECKMCMsgHeader {
    protected String sender_Cookie;

    public String getSender_Cookie() {
        return sender_Cookie;
    }

    public void setSender_Cookie(String value) {
        this.sender_Cookie = value;
    }
}
