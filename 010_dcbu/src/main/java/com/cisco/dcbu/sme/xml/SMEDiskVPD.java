/*
 * Holds a disk's vital product data as device, product and vendor identifier strings and sits
 * inside SMEDiskIndex as disk_VPD. SMEDiskVPW has the same three values but names the device field
 * disk_Device_ID, so their XML differs.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEDiskVPD, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEDiskVPD")
public class SMEDiskVPD {
    protected String device_ID;
    protected String product_ID;
    protected String vendor_ID;

    public String getDevice_ID() {
        return device_ID;
    }

    public void setDevice_ID(String value) {
        this.device_ID = value;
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
