package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.FcPortBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A physical interface of a switch: the port's attributes and the inventory data of the port
 * (serial number) and of its card (model, part number, manufacturer, version).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhyInterface")
public class PhyInterfaceDO extends EthPortDO {
	protected String serialNumber;
	protected String model;
	protected String partNumber;
	protected String manufacturer;
	protected String version;

	public PhyInterfaceDO() {
	}

	public PhyInterfaceDO(FcPortBase port) {
		super(port);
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

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
