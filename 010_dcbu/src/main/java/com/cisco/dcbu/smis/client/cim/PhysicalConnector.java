/*
 * Wraps a CIM instance that describes a physical connector and reads and writes its properties by
 * name, with types. Each getter reads the value from the inherited mCimInstance and casts it to
 * the declared type. Each setter rejects null and then passes the name, the CIM data type and the
 * value to the inherited setPropertyValue. The constructor picks one of two paths by looking at
 * the client's text form. For a WSMan client, typeConversion parses text-valued properties into
 * typed ones and rebuilds the object path from the two key properties. For any other client, the
 * instance is stored unchanged, so the getters' casts only work if the server already sent typed
 * values.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

// Attribute PhysicalConnector.ConnectorPinout of type String
//
// Attribute PhysicalConnector.ConnectorType of type array UnsignedInteger16
//
// Attribute PhysicalConnector.OtherTypeDescription of type String
//
// Attribute PhysicalConnector.ConnectorGender of type UnsignedInteger16
//
// Attribute PhysicalConnector.ConnectorElectricalCharacteristics of type array UnsignedInteger16
//
// Attribute PhysicalConnector.OtherElectricalCharacteristics of type array String
//
// Attribute PhysicalConnector.NumPhysicalPins of type UnsignedInteger32
//
// Attribute PhysicalConnector.ConnectorLayout of type UnsignedInteger16
//
// Attribute PhysicalConnector.ConnectorDescription of type String
//
// Attribute PhysicalConnector.Tag of type String
//
// Attribute PhysicalConnector.Description of type String
//
// Attribute PhysicalConnector.CreationClassName of type String
//
// Attribute PhysicalConnector.ElementName of type String
//
// Attribute PhysicalConnector.Manufacturer of type String
//
// Attribute PhysicalConnector.Model of type String
//
// Attribute PhysicalConnector.SKU of type String
//
// Attribute PhysicalConnector.SerialNumber of type String
//
// Attribute PhysicalConnector.Version of type String
//
// Attribute PhysicalConnector.PartNumber of type String
//
// Attribute PhysicalConnector.OtherIdentifyingInfo of type String
//
// Attribute PhysicalConnector.PoweredOn of type Boolean
//
// Attribute PhysicalConnector.ManufactureDate of type CIMDateTime
//
// Attribute PhysicalConnector.VendorEquipmentType of type String
//
// Attribute PhysicalConnector.UserTracking of type String
//
// Attribute PhysicalConnector.CanBeFRUed of type Boolean
//
// Attribute PhysicalConnector.InstallDate of type CIMDateTime
//
// Attribute PhysicalConnector.Name of type String
//
// Attribute PhysicalConnector.OperationalStatus of type array UnsignedInteger16
//
// Attribute PhysicalConnector.StatusDescriptions of type array String
//
// Attribute PhysicalConnector.Status of type String
//
// Attribute PhysicalConnector.HealthState of type UnsignedInteger16
//
// Attribute PhysicalConnector.InstanceID of type String
//
// Attribute PhysicalConnector.Caption of type String
//

public 
class PhysicalConnector 
    extends CIMBase 
        implements CIM_PhysicalConnector {

    /**
     * Returned by getClassVersion. No other code in this class reads it.
     */
    private static final String mClassVersion = "2.19.0";
    /**
     * The key property names that getKeyPropertyNames reports. typeConversion builds the object
     * path keys from these same two properties, but it uses the CPN_TAG and CPN_CREATIONCLASSNAME
     * constants rather than this array. If the keys change, both places must be kept in step.
     */
    private static final String[] mKeys = {"Tag", "CreationClassName"};
	
    /**
     * Property name constants. Each getter/setter pair and the converters look properties up by
     * these exact strings, so one that does not match the instance's property name makes the
     * getter return null and the converter skip it.
     */
    private static final String CPN_CONNECTORPINOUT = "ConnectorPinout";
    private static final String CPN_CONNECTORTYPE = "ConnectorType";
    private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
    private static final String CPN_CONNECTORGENDER = "ConnectorGender";
    private static final String CPN_CONNECTORELECTRICALCHARACTERISTICS = "ConnectorElectricalCharacteristics";
    private static final String CPN_OTHERELECTRICALCHARACTERISTICS = "OtherElectricalCharacteristics";
    private static final String CPN_NUMPHYSICALPINS = "NumPhysicalPins";
    private static final String CPN_CONNECTORLAYOUT = "ConnectorLayout";
    private static final String CPN_CONNECTORDESCRIPTION = "ConnectorDescription";
    private static final String CPN_TAG = "Tag";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_MANUFACTURER = "Manufacturer";
    private static final String CPN_MODEL = "Model";
    private static final String CPN_SKU = "SKU";
    private static final String CPN_SERIALNUMBER = "SerialNumber";
    private static final String CPN_VERSION = "Version";
    private static final String CPN_PARTNUMBER = "PartNumber";
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    private static final String CPN_POWEREDON = "PoweredOn";
    private static final String CPN_MANUFACTUREDATE = "ManufactureDate";
    private static final String CPN_VENDOREQUIPMENTTYPE = "VendorEquipmentType";
    private static final String CPN_USERTRACKING = "UserTracking";
    private static final String CPN_CANBEFRUED = "CanBeFRUed";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_NAME = "Name";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";

	
    /**
     * The client must not be null, because toString is called on it after the super call. The
     * branch depends only on whether the client's text form contains "WSManClient". Any other
     * client, including a different WS-Management implementation whose text lacks that substring,
     * takes the unconverted path.
     */
    public PhysicalConnector(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	super(pWBEMClient, pCIMInstance);
   /*
    * An instance created for the WSMAN client gets its properties converted and is copied
    * into a new instance. For any other client the CIM instance is held as it is.
    */
	if (pWBEMClient.toString().contains("WSManClient")){
		// No setCIMInstance call is made on this path, because typeConversion ends by storing the
		// instance it derived itself.
		typeConversion(pCIMInstance);
	} else {
		setCIMInstance(pCIMInstance);
	}
    }
    
    @Override
    public String getClassVersion(){
        return mClassVersion;
    }
    
    /**
     * Returns the shared static array itself. Writing into the result changes what every
     * PhysicalConnector reports as its keys.
     */
    @Override
    public  String[] getKeyPropertyNames() {
        return mKeys;
    }    
    
    
    /**
     * Every setter in this class follows this pattern. Null is refused with
     * IllegalArgumentException before the instance is touched, so none of these methods can clear
     * a property to null. The CIM data type passed on must match the value's Java type.
     */
    @Override
    public void setConnectorPinout(String pConnectorPinout)
        throws IllegalArgumentException {
        if (pConnectorPinout == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CONNECTORPINOUT, CIMDataType.STRING_T, pConnectorPinout);
    }

    @Override
    public  String getConnectorPinout() {
        // Every getter in this class follows this pattern. It fetches the value by name and casts
        // it. A value stored with another Java type, such as an unconverted String where a number
        // is expected, throws ClassCastException here instead of returning null.
        return (String)(mCimInstance.getPropertyValue(CPN_CONNECTORPINOUT));
    }

    @Override
    public void setConnectorType(UnsignedInteger16[] pConnectorType)
        throws IllegalArgumentException {
        if (pConnectorType == null) {
            throw new IllegalArgumentException();
        }
        // UINT16_ARRAY_T pairs with an UnsignedInteger16[] value. Passing a scalar type here would
        // not match the array the caller supplies.
        setPropertyValue(CPN_CONNECTORTYPE, CIMDataType.UINT16_ARRAY_T, pConnectorType);
    }

    @Override
    public  UnsignedInteger16[] getConnectorType() {
        return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_CONNECTORTYPE));
    }

    @Override
    public void setOtherTypeDescription(String pOtherTypeDescription)
        throws IllegalArgumentException {
        if (pOtherTypeDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
    }

    @Override
    public  String getOtherTypeDescription() {
        return (String)(mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION));
    }

    @Override
    public void setConnectorGender(UnsignedInteger16 pConnectorGender)
        throws IllegalArgumentException {
        if (pConnectorGender == null) {
            throw new IllegalArgumentException();
        }
        // UINT16_T pairs with a single UnsignedInteger16. Compare it with the array type used for
        // ConnectorType.
        setPropertyValue(CPN_CONNECTORGENDER, CIMDataType.UINT16_T, pConnectorGender);
    }

    @Override
    public  UnsignedInteger16 getConnectorGender() {
        return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_CONNECTORGENDER));
    }

    @Override
    public void setConnectorElectricalCharacteristics(UnsignedInteger16[] pConnectorElectricalCharacteristics)
        throws IllegalArgumentException {
        if (pConnectorElectricalCharacteristics == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CONNECTORELECTRICALCHARACTERISTICS, CIMDataType.UINT16_ARRAY_T, pConnectorElectricalCharacteristics);
    }

    @Override
    public  UnsignedInteger16[] getConnectorElectricalCharacteristics() {
        return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_CONNECTORELECTRICALCHARACTERISTICS));
    }

    @Override
    public void setOtherElectricalCharacteristics(String[] pOtherElectricalCharacteristics)
        throws IllegalArgumentException {
        if (pOtherElectricalCharacteristics == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERELECTRICALCHARACTERISTICS, CIMDataType.STRING_ARRAY_T, pOtherElectricalCharacteristics);
    }

    @Override
    public  String[] getOtherElectricalCharacteristics() {
        return (String[])(mCimInstance.getPropertyValue(CPN_OTHERELECTRICALCHARACTERISTICS));
    }

    @Override
    public void setNumPhysicalPins(UnsignedInteger32 pNumPhysicalPins)
        throws IllegalArgumentException {
        if (pNumPhysicalPins == null) {
            throw new IllegalArgumentException();
        }
        // NumPhysicalPins is the only 32-bit property. On the WSMan path it is parsed with
        // UnsignedInteger32, not UnsignedInteger16.
        setPropertyValue(CPN_NUMPHYSICALPINS, CIMDataType.UINT32_T, pNumPhysicalPins);
    }

    @Override
    public  UnsignedInteger32 getNumPhysicalPins() {
        return (UnsignedInteger32)(mCimInstance.getPropertyValue(CPN_NUMPHYSICALPINS));
    }

    @Override
    public void setConnectorLayout(UnsignedInteger16 pConnectorLayout)
        throws IllegalArgumentException {
        if (pConnectorLayout == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CONNECTORLAYOUT, CIMDataType.UINT16_T, pConnectorLayout);
    }

    @Override
    public  UnsignedInteger16 getConnectorLayout() {
        return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_CONNECTORLAYOUT));
    }

    @Override
    public void setConnectorDescription(String pConnectorDescription)
        throws IllegalArgumentException {
        if (pConnectorDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CONNECTORDESCRIPTION, CIMDataType.STRING_T, pConnectorDescription);
    }

    @Override
    public  String getConnectorDescription() {
        return (String)(mCimInstance.getPropertyValue(CPN_CONNECTORDESCRIPTION));
    }

    @Override
    public void setTag(String pTag)
        throws IllegalArgumentException {
        if (pTag == null) {
            throw new IllegalArgumentException();
        }
        // Tag is one of the two key properties in mKeys. The value is written through
        // setPropertyValue like any other property.
        setPropertyValue(CPN_TAG, CIMDataType.STRING_T, pTag);
    }

    @Override
    public  String getTag() {
        return (String)(mCimInstance.getPropertyValue(CPN_TAG));
    }

    @Override
    public void setDescription(String pDescription)
        throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public  String getDescription() {
        return (String)(mCimInstance.getPropertyValue(CPN_DESCRIPTION));
    }

    @Override
    public void setCreationClassName(String pCreationClassName)
        throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        // CreationClassName is the second key property in mKeys, next to Tag.
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    @Override
    public  String getCreationClassName() {
        return (String)(mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
    }

    @Override
    public void setElementName(String pElementName)
        throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public  String getElementName() {
        return (String)(mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
    }

    @Override
    public void setManufacturer(String pManufacturer)
        throws IllegalArgumentException {
        if (pManufacturer == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MANUFACTURER, CIMDataType.STRING_T, pManufacturer);
    }

    @Override
    public  String getManufacturer() {
        return (String)(mCimInstance.getPropertyValue(CPN_MANUFACTURER));
    }

    @Override
    public void setModel(String pModel)
        throws IllegalArgumentException {
        if (pModel == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MODEL, CIMDataType.STRING_T, pModel);
    }

    @Override
    public  String getModel() {
        return (String)(mCimInstance.getPropertyValue(CPN_MODEL));
    }

    @Override
    public void setSKU(String pSKU)
        throws IllegalArgumentException {
        if (pSKU == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SKU, CIMDataType.STRING_T, pSKU);
    }

    @Override
    public  String getSKU() {
        return (String)(mCimInstance.getPropertyValue(CPN_SKU));
    }

    @Override
    public void setSerialNumber(String pSerialNumber)
        throws IllegalArgumentException {
        if (pSerialNumber == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SERIALNUMBER, CIMDataType.STRING_T, pSerialNumber);
    }

    @Override
    public  String getSerialNumber() {
        return (String)(mCimInstance.getPropertyValue(CPN_SERIALNUMBER));
    }

    @Override
    public void setVersion(String pVersion)
        throws IllegalArgumentException {
        if (pVersion == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
    }

    @Override
    public  String getVersion() {
        return (String)(mCimInstance.getPropertyValue(CPN_VERSION));
    }

    @Override
    public void setPartNumber(String pPartNumber)
        throws IllegalArgumentException {
        if (pPartNumber == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PARTNUMBER, CIMDataType.STRING_T, pPartNumber);
    }

    @Override
    public  String getPartNumber() {
        return (String)(mCimInstance.getPropertyValue(CPN_PARTNUMBER));
    }

    @Override
    public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo)
        throws IllegalArgumentException {
        if (pOtherIdentifyingInfo == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_T, pOtherIdentifyingInfo);
    }

    @Override
    public  String getOtherIdentifyingInfo() {
        return (String)(mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO));
    }

    @Override
    public void setPoweredOn(Boolean pPoweredOn)
        throws IllegalArgumentException {
        if (pPoweredOn == null) {
            throw new IllegalArgumentException();
        }
        // Boolean properties take a boxed Boolean so that null can be refused. Primitive values
        // are autoboxed on the way in.
        setPropertyValue(CPN_POWEREDON, CIMDataType.BOOLEAN_T, pPoweredOn);
    }

    @Override
    public  Boolean getPoweredOn() {
        return (Boolean)(mCimInstance.getPropertyValue(CPN_POWEREDON));
    }

    @Override
    public void setManufactureDate(CIMDateTime pManufactureDate)
        throws IllegalArgumentException {
        if (pManufactureDate == null) {
            throw new IllegalArgumentException();
        }
        // Accepts any CIMDateTime. typeConversion always stores the CIMDateTimeAbsolute subtype,
        // and both kinds satisfy the cast in getManufactureDate.
        setPropertyValue(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, pManufactureDate);
    }

    @Override
    public  CIMDateTime getManufactureDate() {
        return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_MANUFACTUREDATE));
    }

    @Override
    public void setVendorEquipmentType(String pVendorEquipmentType)
        throws IllegalArgumentException {
        if (pVendorEquipmentType == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VENDOREQUIPMENTTYPE, CIMDataType.STRING_T, pVendorEquipmentType);
    }

    @Override
    public  String getVendorEquipmentType() {
        return (String)(mCimInstance.getPropertyValue(CPN_VENDOREQUIPMENTTYPE));
    }

    @Override
    public void setUserTracking(String pUserTracking)
        throws IllegalArgumentException {
        if (pUserTracking == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_USERTRACKING, CIMDataType.STRING_T, pUserTracking);
    }

    @Override
    public  String getUserTracking() {
        return (String)(mCimInstance.getPropertyValue(CPN_USERTRACKING));
    }

    @Override
    public void setCanBeFRUed(Boolean pCanBeFRUed)
        throws IllegalArgumentException {
        if (pCanBeFRUed == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, pCanBeFRUed);
    }

    @Override
    public  Boolean getCanBeFRUed() {
        return (Boolean)(mCimInstance.getPropertyValue(CPN_CANBEFRUED));
    }

    @Override
    public void setInstallDate(CIMDateTime pInstallDate)
        throws IllegalArgumentException {
        if (pInstallDate == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    @Override
    public  CIMDateTime getInstallDate() {
        return (CIMDateTime)(mCimInstance.getPropertyValue(CPN_INSTALLDATE));
    }

    @Override
    public void setName(String pName)
        throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    @Override
    public  String getName() {
        return (String)(mCimInstance.getPropertyValue(CPN_NAME));
    }

    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
        throws IllegalArgumentException {
        if (pOperationalStatus == null) {
            throw new IllegalArgumentException();
        }
        // OperationalStatus is one of the three 16-bit array properties that typeConversion
        // rebuilds.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[])(mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
    }

    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions)
        throws IllegalArgumentException {
        if (pStatusDescriptions == null) {
            throw new IllegalArgumentException();
        }
        // StatusDescriptions is one of the two string arrays that typeConversion passes through
        // getStringArrValue, a helper this class does not define.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    @Override
    public  String[] getStatusDescriptions() {
        return (String[])(mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
    }

    @Override
    public void setStatus(String pStatus)
        throws IllegalArgumentException {
        if (pStatus == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    @Override
    public  String getStatus() {
        return (String)(mCimInstance.getPropertyValue(CPN_STATUS));
    }

    @Override
    public void setHealthState(UnsignedInteger16 pHealthState)
        throws IllegalArgumentException {
        if (pHealthState == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    @Override
    public  UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)(mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
    }

    @Override
    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public  String getInstanceID() {
        return (String)(mCimInstance.getPropertyValue(CPN_INSTANCEID));
    }

    @Override
    public void setCaption(String pCaption)
        throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public  String getCaption() {
        return (String)(mCimInstance.getPropertyValue(CPN_CAPTION));
    }

    /**
     * Empty. The handle is ignored and nothing is prepared, so calling this method or skipping it
     * makes no difference to the getters and setters.
     */
    public  void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    /**
     * Values the WSMan path delivers as text are parsed into their typed CIM forms here. For
     * example, a ConnectorGender that arrives as "2" is stored as UnsignedInteger16 2. A value
     * that cannot be parsed ends up null, and this never throws. Only the eleven non-string
     * and two string-array properties listed are rebuilt; the scalar string properties keep the
     * value they arrived with.
     */
    private void typeConversion(CIMInstance pInstance){
      /*
       * The completed instance is constructed with a new array of CIMProperties. The properties with
       * types that require conversion get cleaned up here. The properties that don't require conversion  
       * are just copied into the newly constructed instance.
       */
      CIMProperty<?>[] propList = new CIMProperty<?>[] {
          new CIMProperty<UnsignedInteger16[]>(CPN_CONNECTORTYPE,
              CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CONNECTORTYPE)),    	  
          new CIMProperty<UnsignedInteger16>(CPN_CONNECTORGENDER,
              CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CONNECTORGENDER)),          
          new CIMProperty<UnsignedInteger16[]>(CPN_CONNECTORELECTRICALCHARACTERISTICS,
              CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CONNECTORELECTRICALCHARACTERISTICS)),    	  
          new CIMProperty<UnsignedInteger32>(CPN_NUMPHYSICALPINS,
              CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NUMPHYSICALPINS)),          
          new CIMProperty<UnsignedInteger16>(CPN_CONNECTORLAYOUT,
              CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CONNECTORLAYOUT)),          
          new CIMProperty<Boolean>(CPN_POWEREDON,
              CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWEREDON)),          
          new CIMProperty<CIMDateTimeAbsolute>(CPN_MANUFACTUREDATE,
              CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_MANUFACTUREDATE)),          
          new CIMProperty<Boolean>(CPN_CANBEFRUED,
              CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CANBEFRUED)),          
          new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
              CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),          
          new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,
              CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),          
          new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
              CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),          
          new CIMProperty<String[]>(CPN_OTHERELECTRICALCHARACTERISTICS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERELECTRICALCHARACTERISTICS)),
          new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
      };
      // deriveInstance returns a new instance whose listed properties take the converted values.
      // The pInstance the caller passed in is left unchanged. A property whose conversion failed
      // is stored with a null value, not dropped.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
      // The key properties are rebuilt as plain strings for the object path. A Tag or
      // CreationClassName that is missing or not a String becomes a key with a null value rather
      // than an error.
      CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
          new CIMProperty<String>(CPN_TAG, CIMDataType.STRING_T, getStringValue(pInstance, CPN_TAG)),
          new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
      };
      // The rebuilt path keeps the original's scheme, host, port, namespace, class name and XML
      // schema name. Only the key list is replaced with keyProps.
      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
      // The properties are derived first and the path second, so the stored instance carries both
      // the converted values and the rebuilt keys. Storing tempInst alone would keep the original
      // path.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
      
    }

    /**
     * Returns null when the property is absent. A value that is already an UnsignedInteger16[] is
     * kept as it is. A String[] is parsed element by element, so ["2","4"] becomes [2, 4]. Any
     * other value is treated as a single String and wrapped in an array of one, so "3" becomes
     * [3].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
    	UnsignedInteger16[] propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property){
    	  if(property.getValue() instanceof UnsignedInteger16[]){
    	    propertyValue = (UnsignedInteger16[])property.getValue();
    	  } else {
    	  try{
    	    // Each element must be a decimal string in 0..65535, otherwise UnsignedInteger16
    	    // rejects it. The failure is caught below, and null is returned.
    	    if(property.getValue() instanceof String[]){
    	      String[] strValueArr = (String[])property.getValue();
    	      if(strValueArr != null){
    	        // The result array is sized from the input, so an empty String[] gives an empty
    	        // UnsignedInteger16[], not null.
    	        propertyValue = new UnsignedInteger16[strValueArr.length];
    	        for(int ndx = 0; ndx < propertyValue.length; ndx ++){
    	          // One bad element fails the whole array. ["2","x"] throws on "x", and the catch
    	          // below discards the element already converted and returns null.
    	          propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
    	        }
    	      }
    	    }else{
    		  // If the value is neither a String nor a String[], for example an Integer, this cast
    		  // throws ClassCastException. The catch below handles it, and the result is null. A
    		  // null value reaches the UnsignedInteger16 constructor and is rejected there, which
    		  // also gives null.
    		  String strValue = (String)property.getValue();
    		  propertyValue = new UnsignedInteger16[1];
			  propertyValue[0] = new UnsignedInteger16(strValue);
    	    }
    	  } catch(Throwable th){
    	    // Failures are only printed to standard error. The caller sees nothing but the null
    	    // result.
    	    th.printStackTrace();
    	    propertyValue = null;
    	  }}
    	}
    	return propertyValue;
    }
    
    /**
     * A typed UnsignedInteger16 is returned as it is. Otherwise the value is cast to String and
     * parsed. "2" gives 2, while "65536", "-1", text that is not a number, a null value or a
     * non-String value all give null after the catch prints the error.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property){
    	  if(property.getValue() instanceof UnsignedInteger16){
    	    propertyValue = (UnsignedInteger16)property.getValue();
    	  } else {
    		String strValue = null;
    		try{
    		  strValue = (String)property.getValue();
    		  propertyValue = new UnsignedInteger16(strValue);
    		} catch (Throwable th){
    			th.printStackTrace();
    		}
    	  }
    	}
    	return propertyValue;
    }
    
    /**
     * Same scheme as the 16-bit version, but parsing into 0..4294967295. "24" gives 24, and
     * "4294967296" is rejected and gives null. A value already stored as UnsignedInteger16 is not
     * an UnsignedInteger32, so it goes to the String cast, fails and returns null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
    	UnsignedInteger32 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property){
    	if (property.getValue() instanceof UnsignedInteger32){
    	  propertyValue = (UnsignedInteger32)property.getValue();
    	} else {
    	  String strValue = null;   
    	  try{
    		strValue = (String)property.getValue();
      	    propertyValue = new UnsignedInteger32(strValue);
    	  } catch(Throwable th){
    	    th.printStackTrace();
    	  }
    	}
    	}
    	return propertyValue;
    }
    
    /**
     * Performs no parsing. It returns the value only when it is a String. A missing property gives
     * null, and a value of any other type fails the cast and also gives null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){
    	String propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property){
    	  try{
    	    propertyValue = (String)property.getValue();
    	  } catch (Throwable th) {
    		propertyValue = null;
   		    th.printStackTrace();
    	  }
    	}
    	return propertyValue;
    }
    
    /**
     * Accepts a Boolean as is, or converts a String with new Boolean(String). That conversion gives
     * true only for "true" in any letter case. Every other string gives false, not null. Null is
     * returned when the property is missing, holds a null value, or holds another type.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
    	Boolean propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property){   	 
    	  if(property.getValue() instanceof Boolean){
    		propertyValue = (Boolean)property.getValue();  
    	  } else {    		
    	    try {
      		  String strValue = (String)property.getValue();
      		  // The null check keeps a missing value as null. new Boolean(null) would give false,
      		  // and a connector with no reported state would then read as false.
      		  propertyValue = (null == strValue) ? null : new Boolean(strValue);
    	    } catch (Throwable th){
    		  th.printStackTrace();
    	    }
    	   
    	  }
    	}
    	return propertyValue;
    }
    
    /**
     * A stored CIMDateTimeAbsolute is returned as it is. A String must be in the CIM datetime
     * format to parse. A CIMDateTimeInterval, which is not the absolute subtype, fails the String
     * cast, so it ends up null like an unparsable string.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
    	CIMDateTimeAbsolute propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property){    	 
    	  if(property.getValue() instanceof CIMDateTimeAbsolute){
    		propertyValue = (CIMDateTimeAbsolute)property.getValue();  
    	  } else {
    		try {
    		  String strValue = (String)property.getValue();
           	    // CIMDateTimeAbsolute rejects text that is malformed or in interval form. The
           	    // catch below turns that into a null result and prints the error.
           	    propertyValue = new CIMDateTimeAbsolute(strValue);
    		} catch (Throwable th){
    			th.printStackTrace();
    		}
    	  }
    	}
    	return propertyValue;
    }
    
}
