/*
 * Declares the typed contract for a physical connector: paired setters and getters for
 * connector-specific properties, followed by the same 24 properties, with the same types, that the
 * physical-element interface in this package declares. It extends only the base interface, so an
 * object of this type cannot be passed where the physical-element type is expected, even though
 * the accessors coincide. Every setter declares the unchecked IllegalArgumentException, and the
 * getters declare no exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

public interface CIM_PhysicalConnector extends CIMBaseInterface {
	
	String getClassVersion();
	String[] getKeyPropertyNames();
	

	public void setConnectorPinout(String ConnectorPinout) throws IllegalArgumentException;

	public String getConnectorPinout();


	/**
	 * The connector type is an array of 16-bit codes, so one connector can report several at once,
	 * while gender and layout below are single values; OtherTypeDescription carries text alongside
	 * the codes.
	 */
	public void setConnectorType(UnsignedInteger16[] ConnectorType) throws IllegalArgumentException;

	public UnsignedInteger16[] getConnectorType();


	public void setOtherTypeDescription(String OtherTypeDescription) throws IllegalArgumentException;

	public String getOtherTypeDescription();


	/**
	 * The fully qualified java.lang.IllegalArgumentException is the same class that the other
	 * setters name through the implicit java.lang import.
	 */
	public void setConnectorGender(UnsignedInteger16 connectorGender) throws java.lang.IllegalArgumentException;

	public UnsignedInteger16 getConnectorGender();


	/**
	 * Electrical characteristics come as a code array here and as a String array in the next pair;
	 * neither signature says how entries in one line up with the other, so callers should not
	 * assume matching indexes.
	 */
	public void setConnectorElectricalCharacteristics(UnsignedInteger16[] ConnectorElectricalCharacteristics) throws IllegalArgumentException;

	public UnsignedInteger16[] getConnectorElectricalCharacteristics();


	public void setOtherElectricalCharacteristics(String[] OtherElectricalCharacteristics) throws IllegalArgumentException;

	public String[] getOtherElectricalCharacteristics();


	/**
	 * Pin count uses UnsignedInteger32, range 0 to 4294967295, which is wider than Java int;
	 * reading it with intValue() turns values above 2147483647 into negatives, for example
	 * 3000000000 becomes -1294967296, so longValue() keeps it exact.
	 */
	public void setNumPhysicalPins(UnsignedInteger32 numPhysicalPins) throws IllegalArgumentException;

	public UnsignedInteger32 getNumPhysicalPins();


	public void setConnectorLayout(UnsignedInteger16 connectorLayout) throws IllegalArgumentException;

	public UnsignedInteger16 getConnectorLayout();


	public void setConnectorDescription(String ConnectorDescription) throws IllegalArgumentException;

	public String getConnectorDescription();


	/**
	 * From here on the accessors repeat the physical-element property set; keeping this interface,
	 * the component interface and the element interface aligned means changing each of them.
	 */
	public void setTag(String Tag) throws IllegalArgumentException;

	public String getTag();


	public void setDescription(String Description) throws IllegalArgumentException;

	public String getDescription();


	public void setCreationClassName(String CreationClassName) throws IllegalArgumentException;

	public String getCreationClassName();


	public void setElementName(String ElementName) throws IllegalArgumentException;

	public String getElementName();


	public void setManufacturer(String Manufacturer) throws IllegalArgumentException;

	public String getManufacturer();


	public void setModel(String Model) throws IllegalArgumentException;

	public String getModel();


	public void setSKU(String SKU) throws IllegalArgumentException;

	public String getSKU();


	public void setSerialNumber(String SerialNumber) throws IllegalArgumentException;

	public String getSerialNumber();


	public void setVersion(String version) throws IllegalArgumentException;

	public String getVersion();


	public void setPartNumber(String PartNumber) throws IllegalArgumentException;

	public String getPartNumber();


	public void setOtherIdentifyingInfo(String OtherIdentifyingInfo) throws IllegalArgumentException;

	public String getOtherIdentifyingInfo();


	public void setPoweredOn(Boolean PoweredOn) throws IllegalArgumentException;

	public Boolean getPoweredOn();


	public void setManufactureDate(CIMDateTime ManufactureDate) throws IllegalArgumentException;

	public CIMDateTime getManufactureDate();


	public void setVendorEquipmentType(String VendorEquipmentType) throws IllegalArgumentException;

	public String getVendorEquipmentType();


	public void setUserTracking(String UserTracking) throws IllegalArgumentException;

	public String getUserTracking();


	public void setCanBeFRUed(Boolean CanBeFRUed) throws IllegalArgumentException;

	public Boolean getCanBeFRUed();


	public void setInstallDate(CIMDateTime InstallDate) throws IllegalArgumentException;

	public CIMDateTime getInstallDate();


	public void setName(String Name) throws IllegalArgumentException;

	public String getName();


	public void setOperationalStatus(UnsignedInteger16[] OperationalStatus) throws IllegalArgumentException;

	public UnsignedInteger16[] getOperationalStatus();


	public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;

	public String[] getStatusDescriptions();


	public void setStatus(String Status) throws IllegalArgumentException;

	public String getStatus();


	public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;

	public UnsignedInteger16 getHealthState();


	public void setInstanceID(String InstanceID) throws IllegalArgumentException;

	public String getInstanceID();


	public void setCaption(String Caption) throws IllegalArgumentException;

	public String getCaption();


}
