/*
 * Carries the inventory details of one host bus adapter as an XML-bound value: its WWN key, node
 * WWN, vendor, serial number, model and four version strings. The constructors build it either
 * from separate values or by copying from an Hba model object. The getters and setters read and
 * write the fields with no checks.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.type.WwnKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Hba")
@XmlAccessorType(XmlAccessType.FIELD)
public class HbaDO extends InventoryBaseDO {
    private WwnKeyDO key;
    
    private WwnDO nodeWwn; 
    
    protected String vendor;
    protected String serialNumber;
    protected String model;
    protected String modelDescription;
    protected String hwVer;
    protected String driverVer;
    protected String romVer;
    protected String fwVer;
    
    /**
     * Leaves every field null, for the XML binding or for callers that fill it through the
     * setters.
     */
    public HbaDO() {};
    
    /**
     * The parameter names differ from the fields: sn goes to serialNumber, modelDescr to
     * modelDescription, drVer to driverVer, optRomVer to romVer and fmVer to fwVer.
     */
    public HbaDO(WwnKeyDO pk, WwnDO nWwn, String vendor, String sn, String model, String modelDescr, 
    			 String hwVer, String drVer, String optRomVer, String fmVer) {
        this.key = pk;
        this.nodeWwn = nWwn;
        this.serialNumber = sn;
        this.model = model;
        this.modelDescription = modelDescr;
        this.vendor = vendor;
        this.hwVer = hwVer;
        this.driverVer = drVer;
        this.romVer = optRomVer;
        this.fwVer = fmVer;
    }
  
    /**
     * Copies from the model object, casting its key to WwnKey. A model whose getPK returns another
     * type throws ClassCastException, and a null hba throws NullPointerException. The vendor comes
     * from getManufacturer, and the key and node WWN are wrapped in new WwnKeyDO and WwnDO
     * objects.
     */
    public HbaDO (Hba hba) {
        this.key = new WwnKeyDO((WwnKey) hba.getPK());
        this.nodeWwn = new WwnDO(hba.getNodeWwn());
        this.serialNumber = hba.getSerialNumber();
        this.model = hba.getModel();
        this.modelDescription = hba.getModelDescription();
        this.hwVer = hba.getHardwareVersion();
        this.driverVer = hba.getDriverVersion();
        this.romVer = hba.getRomVersion();
        this.fwVer = hba.getFirmwareVersion();
        this.vendor = hba.getManufacturer();
    }

	public WwnKeyDO getKey() {
		return key;
	}

	public void setKey(WwnKeyDO key) {
		this.key = key;
	}

	public WwnDO getNodeWwn() {
		return nodeWwn;
	}

	public void setNodeWwn(WwnDO wwn) {
		this.nodeWwn = wwn;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getModelDescription() {
		return modelDescription;
	}

	public void setModelDescription(String modelDescription) {
		this.modelDescription = modelDescription;
	}

	public String getHwVer() {
		return hwVer;
	}

	public void setHwVer(String hwVer) {
		this.hwVer = hwVer;
	}

	public String getDriverVer() {
		return driverVer;
	}

	public void setDriverVer(String driverVer) {
		this.driverVer = driverVer;
	}

	public String getRomVer() {
		return romVer;
	}

	public void setRomVer(String romVer) {
		this.romVer = romVer;
	}

	public String getFwVer() {
		return fwVer;
	}

	public void setFwVer(String fwVer) {
		this.fwVer = fwVer;
	}

}
