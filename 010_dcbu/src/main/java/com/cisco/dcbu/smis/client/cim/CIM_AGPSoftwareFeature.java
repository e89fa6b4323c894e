package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 *  
 *  Property accessors for the CIM_AGPSoftwareFeature class.
 * 
 */
public interface CIM_AGPSoftwareFeature extends CIMBaseInterface {
    /**
     * 
     * Returns the classVersion constant value.
     * 
     * @return String: the classVersion constant value.
     */
    String getClassVersion();

    /**
     * 
     * Returns the array of the key property names.
     * 
     * @return String[]: the names of the key properties.
     */
    String[] getKeyPropertyNames();

    /**
     * 
     * Sets the characteristics property value.
     */
    void setCharacteristics(UnsignedInteger16[] characteristics)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the characteristics property value.
     * 
     * @return UnsignedInteger16[]: the characteristics property
     */
    UnsignedInteger16[] getCharacteristics();

    /**
     * 
     * Sets the characteristic description property value.
     */
    void setCharacteristicDescriptions(String[] characteristicDescriptions)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the characteristic description property value.
     * 
     * @return String[]: the characteristicDescriptions property
     */
    String[] getCharacteristicDescriptions();

    /**
     * 
     * Sets the identifying number property value.
     */
    void setIdentifyingNumber(String identifyingNumber)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the identifying number property value.
     * 
     * @return String: the identifyingNumber property
     */
    String getIdentifyingNumber();

    /**
     * 
     * Sets the product name property value.
     */
    void setProductName(String productName)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the product name property value.
     * 
     * @return String: the productName property
     */
    String getProductName();

    /**
     * 
     * Sets the vendor property value.
     */
    void setVendor(String vendor)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the vendor property value.
     * 
     * @return String: the vendor property
     */
    String getVendor();

    /**
     * 
     * Sets the version property value.
     */
    void setVersion(String version)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the version property value.
     * 
     * @return String: the version property
     */
    String getVersion();

    /**
     * 
     * Sets the name property value.
     */
    void setName(String name)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the name property value.
     * 
     * @return String: the name property
     */
    String getName();

    /**
     * 
     * Sets the install date property value.
     */
    void setInstallDate(CIMDateTime installDate)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the install date property value.
     * 
     * @return CIMDateTime: the installDate property
     */
    CIMDateTime getInstallDate();

    /**
     * 
     * Sets the operational status property value.
     */
    void setOperationalStatus(UnsignedInteger16[] operationalStatus)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the operational status property value.
     * 
     * @return UnsignedInteger16[]: the operationalStatus property
     */
    UnsignedInteger16[] getOperationalStatus();

    /**
     * 
     * Sets the status description property value.
     */
    void setStatusDescriptions(String[] statusDescriptions)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the status description property value.
     * 
     * @return String[]: the statusDescriptions property
     */
    String[] getStatusDescriptions();

    /**
     * 
     * Sets the status property value.
     */
    void setStatus(String status)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the status property value.
     * 
     * @return String: the status property
     */
    String getStatus();

    /**
     * 
     * Sets the health state property value.
     */
    void setHealthState(UnsignedInteger16 healthState)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the health state property value.
     * 
     * @return UnsignedInteger16: the healthState property
     */
    UnsignedInteger16 getHealthState();

    /**
     * 
     * Sets the instance I d property value.
     */
    void setInstanceID(String instanceID)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the instance I d property value.
     * 
     * @return String: the instanceID property
     */
    String getInstanceID();

    /**
     * 
     * Sets the caption property value.
     */
    void setCaption(String caption)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the caption property value.
     * 
     * @return String: the caption property
     */
    String getCaption();

    /**
     * 
     * Sets the description property value.
     */
    void setDescription(String description)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the description property value.
     * 
     * @return String: the description property
     */
    String getDescription();

    /**
     * 
     * Sets the element name property value.
     */
    void setElementName(String elementName)
        throws IllegalArgumentException;

    /**
     * 
     * Returns the element name property value.
     * 
     * @return String: the elementName property
     */
    String getElementName();

}
