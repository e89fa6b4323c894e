/*
 * JAXB binding of a vendor, product and WWN string triple, used by DKREntity and DKRIdentifier;
 * fields are bound directly with no checks on their format.
 */
package com.cisco.dcbu.sme.dkr.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of DKRVPW, as read from a disk key replication relationship file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DKRVPW")
public class DKRVPW {
    protected String product;
    protected String vendor;
    /**
     * The field is named wWN, so the XML element is wWN, while the accessors are getWWN and
     * setWWN.
     */
    protected String wWN;

    public String getProduct() {
        return product;
    }

    public void setProduct(String value) {
        this.product = value;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String value) {
        this.vendor = value;
    }

    public String getWWN() {
        return wWN;
    }

    public void setWWN(String value) {
        this.wWN = value;
    }
}
