/*
 * Splits an import request into an index part, which carries only a cluster name, and a data part
 * with the context list, wrap key, key list and password context.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEImportKeyReq, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEImportKeyReq")
public class SMEImportKeyReq {
    /**
     * Either part may be null, because JAXB leaves a field at its default when its element is
     * absent.
     */
    protected SMEImportKeyReqData data;
    protected SMEImportKeyReqIndex index;

    public SMEImportKeyReqData getData() {
        return data;
    }

    public void setData(SMEImportKeyReqData value) {
        this.data = value;
    }

    public SMEImportKeyReqIndex getIndex() {
        return index;
    }

    public void setIndex(SMEImportKeyReqIndex value) {
        this.index = value;
    }
}
