/*
 * Wraps one CIM physical-link instance and exposes typed getters and setters for its properties,
 * each reached through a property-name constant. The constructor decides how the instance is
 * stored. For a WSMan client, typeConversion uses the private get…Value helpers to turn
 * string-delivered values into Double, Boolean, UnsignedInteger16, CIMDateTimeAbsolute and array
 * values, and rebuilds the object path from the Tag and CreationClassName keys. Instances from
 * other clients are stored as given. Afterwards each getter casts whatever value mCimInstance
 * holds, and each setter rejects null before passing the value and its CIM data type to
 * setPropertyValue.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Physical Link Entity.
 *
 */
public class PhysicalLink extends CIMBase implements CIM_PhysicalLink 
{	
	/**
	 * Returned unchanged by getClassVersion; nothing else in this class reads it.
	 */
	private static final String mClassVersion = "2.8.0";
    /**
     * The two key properties, returned by getKeyPropertyNames. typeConversion builds the object
     * path from exactly these two names, so a change here must be made there too.
     */
    private static final String[] mKeys =
    {
        "Tag", "CreationClassName"
    };

    
    /**
     * These names are used both for lookup in the getters and as the names of the properties
     * rebuilt in typeConversion, so each must match the server's property name exactly.
     */
    private static final String CPN_MAXLENGTH = "MaxLength";
    private static final String CPN_LENGTH = "Length";
    private static final String CPN_WIRED = "Wired";
    private static final String CPN_MEDIATYPE = "MediaType";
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
	 * Create an instance of the class to make calls to the CIM Server.
	 * 
	 * @param pWBEMClient
	 *            - A reference to the WBEMClient that maintains the connection to the CIM Server
	 * @param pCIMInstance
	 *            - The CIM Instance that need to be read or updated.
	 */
	public PhysicalLink(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// Both branches below end in setCIMInstance, so the instance the getters read is the one
		// chosen here, not necessarily the raw pInstance.
		super(pWBEMClient, pCIMInstance);
		// The client kind is detected from its toString text, not its class. Any client whose
		// string form contains WSManClient takes the conversion path, where values may arrive as
		// strings and are parsed by the helpers below.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}		
	}
	
	/***************************************************************************
     *  CIMBase Method Implementations
     */
    
    public String getClassVersion()
    {
        return mClassVersion;
    }
    
    public String[] getKeyPropertyNames()
    {
        // Returns the shared static array itself, so a caller that writes into it changes the keys
        // for every instance.
        return mKeys;
    }
    
    /**
     * Does nothing; no state is taken from pHandle.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
	
	
    public void setMaxLength(Double pMaxLength)
	throws IllegalArgumentException {
    	if (null == pMaxLength) {
    		throw new IllegalArgumentException();
    	}
    	// Null is refused above, so this setter cannot clear the property. REAL64_T here must
    	// agree with the Double cast in getMaxLength.
    	setPropertyValue(CPN_MAXLENGTH, CIMDataType.REAL64_T, pMaxLength);
    }   	

	
    public Double getMaxLength() {
    	// On the WSMan path, typeConversion has already turned text such as "12.5" into Double
    	// 12.5, so the cast holds. A stored value of any other type throws ClassCastException
    	// here.
    	return (Double) mCimInstance.getPropertyValue(CPN_MAXLENGTH);
    }   
    
    
    public void setLength(Double pLength)
	throws IllegalArgumentException {
    	if (null == pLength) {
    		throw new IllegalArgumentException();
    	}
    	setPropertyValue(CPN_LENGTH, CIMDataType.REAL64_T, pLength);
    }   	

	
    public Double getLength() {
    	return (Double) mCimInstance.getPropertyValue(CPN_LENGTH);
    }
    
    
    public void setWired(Boolean pWired)
	throws IllegalArgumentException {
    	if (null == pWired) {
    		throw new IllegalArgumentException();
    	}
    	// Boolean values read back through getWired are real Booleans on the WSMan path because
    	// getBooleanValue converted them.
    	setPropertyValue(CPN_WIRED, CIMDataType.BOOLEAN_T, pWired);
    }   	

	
    public Boolean getWired() {
    	return (Boolean) mCimInstance.getPropertyValue(CPN_WIRED);
    } 
    
    
    public void setMediaType(UnsignedInteger16 pMediaType)
	throws IllegalArgumentException {
    	if (null == pMediaType) {
    		throw new IllegalArgumentException();
    	}
    	// UINT16_T matches the UnsignedInteger16 that getUnsignedInteger16Value produces for
    	// MediaType during conversion.
    	setPropertyValue(CPN_MEDIATYPE, CIMDataType.UINT16_T, pMediaType);
    }   	

	
    public UnsignedInteger16 getMediaType() {
    	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MEDIATYPE);
    } 
    
    
    /**
     * Tag is one of the two keys, and typeConversion reads it as a String to rebuild the object
     * path.
     */
    public void setTag(String pTag)
	throws IllegalArgumentException {
    	if (null == pTag) {
    		throw new IllegalArgumentException();
    	}
    	setPropertyValue(CPN_TAG, CIMDataType.STRING_T, pTag);
    }   	

	
    public String getTag() {
    	return (String) mCimInstance.getPropertyValue(CPN_TAG);
    }
    
    
    public void setDescription(String pDescription)
	throws IllegalArgumentException {
    	if (null == pDescription) {
    		throw new IllegalArgumentException();
    	}
    	setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }   	

	
    public String getDescription() {
    	return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
	
	
	
	/**
	 * CreationClassName is the second key and is rebuilt into the object path alongside Tag.
	 */
	public void setCreationClassName(String pCreationClassName)
	throws IllegalArgumentException {
		if (null == pCreationClassName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}   	

	
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	
	
	
	public void setElementName(String pElementName)
	throws IllegalArgumentException {
		if (null == pElementName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}   	

	
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	
	public void setManufacturer(String pManufacturer)
	throws IllegalArgumentException {
		if (null == pManufacturer) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MANUFACTURER, CIMDataType.STRING_T, pManufacturer);
	}   	

	
	public String getManufacturer() {
		return (String) mCimInstance.getPropertyValue(CPN_MANUFACTURER);
	}
	
	
	public void setModel(String pModel)
	throws IllegalArgumentException {
		if (null == pModel) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MODEL, CIMDataType.STRING_T, pModel);
	}   	

	
	public String getModel() {
		return (String) mCimInstance.getPropertyValue(CPN_MODEL);
	}
	
	
	public void setSKU(String pSKU)
	throws IllegalArgumentException {
		if (null == pSKU) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SKU, CIMDataType.STRING_T, pSKU);
	}   	

	
	public String getSKU() {
		return (String) mCimInstance.getPropertyValue(CPN_SKU);
	}
	
	
	public void setSerialNumber(String pSerialNumber)
	throws IllegalArgumentException {
		if (null == pSerialNumber) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SERIALNUMBER, CIMDataType.STRING_T, pSerialNumber);
	}   	

	
	public String getSerialNumber() {
		return (String) mCimInstance.getPropertyValue(CPN_SERIALNUMBER);
	}
	
	
	public void setVersion(String pVersion)
	throws IllegalArgumentException {
		if (null == pVersion) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}   	

	
	public String getVersion() {
		return (String) mCimInstance.getPropertyValue(CPN_VERSION);
	}
	
	
	public void setPartNumber(String pPartNumber)
	throws IllegalArgumentException {
		if (null == pPartNumber) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PARTNUMBER, CIMDataType.STRING_T, pPartNumber);
	}   	

	
	public String getPartNumber() {
		return (String) mCimInstance.getPropertyValue(CPN_PARTNUMBER);
	}
	
	
	public void setOtherIdentifyingInfo(String pOtherIdentifyingInfo)
	throws IllegalArgumentException {
		if (null == pOtherIdentifyingInfo) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_T, pOtherIdentifyingInfo);
	}   	

	
	public String getOtherIdentifyingInfo() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	
	public void setPoweredOn(Boolean pPoweredOn)
	throws IllegalArgumentException {
		if (null == pPoweredOn) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWEREDON, CIMDataType.BOOLEAN_T, pPoweredOn);
	}   	

	
	public Boolean getPoweredOn() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWEREDON);
	}
	
	
	/**
	 * Accepts any CIMDateTime. The WSMan conversion stores CIMDateTimeAbsolute, a subclass, so
	 * getManufactureDate's cast holds for both.
	 */
	public void setManufactureDate(CIMDateTime pManufactureDate)
	throws IllegalArgumentException {
		if (null == pManufactureDate) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, pManufactureDate);
	}   	

	
	public CIMDateTime getManufactureDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_MANUFACTUREDATE);
	}
	
	
	public void setVendorEquipmentType(String pVendorEquipmentType)
	throws IllegalArgumentException {
		if (null == pVendorEquipmentType) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VENDOREQUIPMENTTYPE, CIMDataType.STRING_T, pVendorEquipmentType);
	}   	

	
	public String getVendorEquipmentType() {
		return (String) mCimInstance.getPropertyValue(CPN_VENDOREQUIPMENTTYPE);
	}
	
	
	public void setUserTracking(String pUserTracking)
	throws IllegalArgumentException {
		if (null == pUserTracking) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_USERTRACKING, CIMDataType.STRING_T, pUserTracking);
	}   	

	
	public String getUserTracking() {
		return (String) mCimInstance.getPropertyValue(CPN_USERTRACKING);
	}
	
	
	public void setCanBeFRUed(Boolean pCanBeFRUed)
	throws IllegalArgumentException {
		if (null == pCanBeFRUed) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, pCanBeFRUed);
	}   	

	
	public Boolean getCanBeFRUed() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_CANBEFRUED);
	}
	
	
	public void setInstallDate(CIMDateTime pInstallDate)
	throws IllegalArgumentException {
		if (null == pInstallDate) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}   	

	
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}
	
	
	public void setName(String pName)
	throws IllegalArgumentException {
		if (null == pName) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}   	

	
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}
	
	
	/**
	 * The caller's array is passed to setPropertyValue as given. UINT16_ARRAY_T must agree with
	 * the array cast in getOperationalStatus.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
	throws IllegalArgumentException {
		if (null == pOperationalStatus) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}   	

	
	public UnsignedInteger16[] getOperationalStatus() {
		// On the WSMan path, a single string such as "2" has been wrapped into a one-element array
		// by getUnsignedInteger16ArrValue, so this array cast still holds.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}
	
	
	public void setStatusDescriptions(String[] pStatusDescriptions)
	throws IllegalArgumentException {
		if (null == pStatusDescriptions) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}   	

	
	public String[] getStatusDescriptions() {
		// StatusDescriptions is the only string-typed property that typeConversion rebuilds, so it
		// is listed there with STRING_ARRAY_T.
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}
	
	
	public void setStatus(String pStatus)
	throws IllegalArgumentException {
		if (null == pStatus) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}   	

	
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}
	
	
	/**
	 * HealthState is converted the same way as MediaType on the WSMan path.
	 */
	public void setHealthState(UnsignedInteger16 pHealthState)
	throws IllegalArgumentException {
		if (null == pHealthState) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}   	

	
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}
	
	
	public void setInstanceID(String pInstanceID)
	throws IllegalArgumentException {
		if (null == pInstanceID) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}   	

	
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	
	public void setCaption(String pCaption)
	throws IllegalArgumentException {
		if (null == pCaption) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}   	

	
	public String getCaption() {
		// String properties are not converted on the WSMan path, so this cast relies on the server
		// delivering Caption as a String.
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	
	/************************************************************************
	 * Rebuilds the instance for WSMan clients: property values delivered as strings are converted
	 * to their CIM types, and the object path is derived again from the key properties.
	 * 
	 */
	private void typeConversion(CIMInstance pInstance) {
		
		// Only the non-string properties and StatusDescriptions are converted here. String
		// properties, keys included, are carried over from pInstance as they are. A property added
		// to this class with a non-string type must also be added here, or WSMan callers get it as
		// a String.
		CIMProperty<?>[] propList = 
		{
			new CIMProperty<Double>(CPN_MAXLENGTH, CIMDataType.REAL64_T,  getDoubleValue(pInstance, CPN_MAXLENGTH)),
			new CIMProperty<Double>(CPN_LENGTH, CIMDataType.REAL64_T,  getDoubleValue(pInstance,CPN_LENGTH)),
			new CIMProperty<Boolean>(CPN_WIRED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_WIRED)),
			new CIMProperty<UnsignedInteger16>(CPN_MEDIATYPE, CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance,CPN_MEDIATYPE)),
			new CIMProperty<Boolean>(CPN_POWEREDON, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_POWEREDON)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T,  getCIMDateTimeAbsoluteValue(pInstance,CPN_MANUFACTUREDATE)),
			new CIMProperty<Boolean>(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,CPN_CANBEFRUED)),
			new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,  getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE)),			
			new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS)),
			new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,  getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE)),
			new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		
		
		// deriveInstance leaves pInstance untouched and returns a new instance. The path
		// replacement below must therefore be applied to tempInst, or the converted values would
		// be lost.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Keys are read through getStringValue, so a missing or non-String Tag or
		// CreationClassName becomes a null key value in the rebuilt path.
		CIMProperty<?>[] keyProps = { 
				new CIMProperty<String>(CPN_TAG, CIMDataType.STRING_T,  getStringValue(pInstance,CPN_TAG)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,  getStringValue(pInstance,CPN_CREATIONCLASSNAME))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied from the original
		// path; only the key list is replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// This is the only point where the converted instance is stored, so the getters see it
		// only after the conversion has finished.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	
	}
	
	/**
	 * Returns a Double value as is, or parses a String value. A missing property gives null.
	 */
	private Double getDoubleValue(CIMInstance pInstance, String pPropName) {
		Double propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Double) {
				propertyValue = (Double) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					// new Double("12.5") gives 12.5. Text such as "abc" throws
					// NumberFormatException and goes to the catch.
					propertyValue = new Double(strValue);
				}
				catch (Throwable th) {
					// Every failure, including a value that is neither Double nor String, is
					// printed and swallowed. The method then returns null, so typeConversion
					// builds the property with a null value instead of failing.
					th.printStackTrace();
				}
			}
		}		
		
		return propertyValue;
	}
	
	
	/**
	 * new Boolean(String) never throws. It gives TRUE only for "true" in any case and FALSE for any
	 * other text, so "yes" and "1" give FALSE. Null comes back when the property is absent or its
	 * value is null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					// The explicit null test keeps an absent value as null; otherwise new Boolean
					// would turn it into FALSE.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}		
		
		return propertyValue;
	}
	
	
	/**
	 * Returns an UnsignedInteger16 value unchanged or parses a String value. Absent, unparsable or
	 * out-of-range input gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					// "3" gives 3. "70000" lies outside 0..65535, so the constructor throws and
					// the catch leaves the result null.
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}		
		
		return propertyValue;
	}
	
	
	
	/**
	 * No parsing is done. A value of another type, such as a Double key, fails the cast, is caught
	 * and gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			}
			catch (Throwable th) {
				th.printStackTrace();
			}
		}		
		
		return propertyValue;
	}
	
	
	
	/**
	 * Keeps a CIMDateTimeAbsolute value or parses the CIM datetime text of a String value. Any
	 * other value, or text in a different format, throws and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			}
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}		
		
		return propertyValue;
	}
	
	
	
	/**
	 * Accepts three shapes: an UnsignedInteger16 array, a String array parsed element by element,
	 * or a single String wrapped into a one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			}
			else {
				try {
										
					// A String array such as {"2","5"} becomes [2, 5], keeping the same length and
					// order.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();						
						
						if (null != strValueArr) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx=0; ndx < propertyValue.length; ndx++) {
								// If any element fails to parse, the exception leaves the loop,
								// and the catch below discards the partly filled array.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}						
					}
					else {
						// A lone String "2" becomes the array [2]. Any other non-array value fails
						// the cast and lands in the catch.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th) {
					th.printStackTrace();
					// Resets the result to null so that a partly built array from the loop is
					// never returned. One bad element therefore yields null for the whole
					// property.
					propertyValue = null;
				}
			}
		}		
		
		return propertyValue;
	}			
	
	
}
