/*
 * Holds a SCSI target's key plus its device type, vendor, product, revision and extra text, on top
 * of what it inherits from InventoryBaseDO, for JAXB mapping as ScsiTarget. Both constructors are
 * protected, so instances come from subclasses, from the same package, or from JAXB through the
 * no-argument one.
 */
package com.cisco.dcbu.jaxws.san.wo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(name="ScsiTarget")
public class ScsiTargetDO extends InventoryBaseDO {
    private WwnKeyDO key;
    /**
     * Protected so that subclasses read these fields directly. Only key is private and must go
     * through getKey.
     */
    protected int devType;
    protected String vendorID;
    protected String productID;
    protected String revLevel;
    protected String otherInfo;

    /**
     * Leaves every field at its default, key included, for JAXB to fill in.
     */
    protected ScsiTargetDO() { }

    protected ScsiTargetDO(WwnDO scsiName, int devType,
                           String vendorID, String productID, String revLeve,
                           String otherInfo) {
        // The key is built fresh from the given WwnDO, so callers pass the raw WwnDO and not a
        // WwnKeyDO.
        this.key = new WwnKeyDO(scsiName);
        this.devType = devType;
        this.vendorID = vendorID;
        this.productID = productID;
        this.revLevel = revLeve;
        this.otherInfo = otherInfo;
    }

    public WwnKeyDO getKey() { return this.key; }
    public void setKey(WwnKeyDO key) { this.key = key; }

    public int getDevType() { return this.devType; }
    public void setDevType(int devType) { this.devType = devType; }
    
    public String getVendorID() { return this.vendorID; }
    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    public String getProductID() { return this.productID; }
    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getRevLevel() { return this.revLevel; }
    public void setRevLevel(String revLevel) {
        this.revLevel = revLevel;
    }

    public String getOtherInfo() { return this.otherInfo; }
    public void setOtherInfo(String otherInfo) {
        this.otherInfo =  otherInfo;
    }
}
