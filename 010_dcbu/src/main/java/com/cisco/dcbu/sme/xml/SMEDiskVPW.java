/*
 * Carries the same three identifier strings as SMEDiskVPD, but its device field is disk_Device_ID,
 * the name SMEDiskData also uses; since field names drive the bound element names, the two types
 * produce different XML. Values are stored as given, without trimming or checks.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskVPW, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskVPW")
public class SMEDiskVPW {
    protected String disk_Device_ID;
    protected String product_ID;
    protected String vendor_ID;

    public String getDisk_Device_ID() {
        return disk_Device_ID;
    }

    public void setDisk_Device_ID(String value) {
        this.disk_Device_ID = value;
    }

    public String getProduct_ID() {
        return product_ID;
    }

    public void setProduct_ID(String value) {
        this.product_ID = value;
    }

    public String getVendor_ID() {
        return vendor_ID;
    }

    public void setVendor_ID(String value) {
        this.vendor_ID = value;
    }
}
