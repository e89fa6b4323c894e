/*
 * Global query holding an optional interface index and an optional user index; fields left null
 * are omitted, so a request can name either, both or neither. SMEGlobalGetResp carries interface
 * and user objects.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEGlobalGetReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEGlobalGetReq")
public class SMEGlobalGetReq {
    protected SMEInterfaceIndex interface_Index;
    protected SMEUserIndex user_Index;

    public SMEInterfaceIndex getInterface_Index() {
        return interface_Index;
    }

    public void setInterface_Index(SMEInterfaceIndex value) {
        this.interface_Index = value;
    }

    public SMEUserIndex getUser_Index() {
        return user_Index;
    }

    public void setUser_Index(SMEUserIndex value) {
        this.user_Index = value;
    }
}
