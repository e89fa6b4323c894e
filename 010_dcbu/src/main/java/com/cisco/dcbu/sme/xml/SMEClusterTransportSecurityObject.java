/*
 * Pairs the cluster-name key with the pSK data as the transport security object that
 * SMEClusterSetReq carries in its pSK field. The setters store references as given. Leaving data
 * null sends only the index, and leaving index null sends the data without a cluster name.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterTransportSecurityObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterTransportSecurityObject")
public class SMEClusterTransportSecurityObject {
    protected SMEClusterTransportSecurityData data;
    protected SMEClusterTransportSecurityIndex index;

    public SMEClusterTransportSecurityData getData() {
        return data;
    }

    public void setData(SMEClusterTransportSecurityData value) {
        this.data = value;
    }

    public SMEClusterTransportSecurityIndex getIndex() {
        return index;
    }

    public void setIndex(SMEClusterTransportSecurityIndex value) {
        this.index = value;
    }
}
