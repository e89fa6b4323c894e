/*
 * Wraps one CIM storage protection setting instance and exposes a typed getter and setter for each
 * of its properties. The constructor takes one of two paths. For a client whose toString text
 * contains "WSManClient", typeConversion parses string-valued properties into their CIM types and
 * rebuilds the object path with InstanceID as its key. Any other client's instance is stored
 * unchanged. Setters reject null and pass the name, CIM type and value to the inherited
 * setPropertyValue, while getters read and cast straight from the inherited mCimInstance field.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class StorageProtectionSetting
    extends CIMBase
    implements SNIA_StorageProtectionSetting
{

    private static final String mClassVersion= "2.13"; 

    /**
     * The only key name is InstanceID, which matches the single key property that typeConversion
     * puts into the rebuilt object path; the static array itself is handed out, so it is shared by
     * every instance.
     */
    private static final String mKeys[] = {
    	"InstanceID"
    };

    private static final String CPN_ACCESS = "Access";

    private static final String CPN_DENYASCOPYTARGET = "DenyAsCopyTarget";

    private static final String CPN_INQUIRYPROTECTION = "InquiryProtection";

    private static final String CPN_LUNMAPPINGCONFIGURABLE = "LUNMappingConfigurable";

    private static final String CPN_PROTECTIONCONTROLLED = "ProtectionControlled";

    private static final String CPN_PROTECTIONEXPIRATIONSPECIFIED = "ProtectionExpirationSpecified";

    private static final String CPN_REMAININGPROTECTIONTIME = "RemainingProtectionTime";

    private static final String CPN_CHANGEABLETYPE = "ChangeableType";

    private static final String CPN_CONFIGURATIONNAME = "ConfigurationName";

    private static final String CPN_ELEMENTNAME = "ElementName";

    private static final String CPN_INSTANCEID = "InstanceID";

    private static final String CPN_CAPTION = "Caption";

    private static final String CPN_DESCRIPTION = "Description";

    private static final String CPN_GENERATION = "Generation";

    /**
     * The superclass first receives the raw instance, and then exactly one of the two branches
     * below calls setCIMInstance to set the instance that the getters will read.
     */
    public StorageProtectionSetting(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
    	super(pWBEMClient, pCIMInstance);
    	
    	// The client is recognised only by its toString text, so a client whose text does not
    	// contain "WSManClient" keeps its property values exactly as delivered.
    	if (pWBEMClient.toString().contains("WSManClient")) {
    		
    		// Typed getters such as getAccess cast without parsing, so string values from this
    		// client must be converted first or those casts would fail.
    		typeConversion(pCIMInstance);
    	} else {
    		this.setCIMInstance(pCIMInstance);
    	}
    }

    public String getClassVersion()
    {		
    	return mClassVersion ;
    }

    public String[] getKeyPropertyNames() 
    {
    	return mKeys;
    }

    /**
     * Each setter follows this pattern: a null argument throws IllegalArgumentException before
     * anything is written, so a property can never be cleared through these methods.
     */
    public void setAccess(UnsignedInteger16 pAccess) throws IllegalArgumentException {
    	if (pAccess == null)
    		throw new IllegalArgumentException() ;

		this.setPropertyValue("Access", javax.cim.CIMDataType.UINT16_T,
				pAccess);
    };

    public UnsignedInteger16 getAccess() {
        // Each getter reads the current instance and casts; a property absent from the instance
        // yields null, and a value of another type throws ClassCastException.
        return (UnsignedInteger16) mCimInstance.getPropertyValue("Access");
    };
    
    public void setDenyAsCopyTarget(Boolean pDenyAsCopyTarget) throws IllegalArgumentException {
    	if (pDenyAsCopyTarget == null)
    		throw new IllegalArgumentException() ;

		this.setPropertyValue("DenyAsCopyTarget", javax.cim.CIMDataType.BOOLEAN_T,
				pDenyAsCopyTarget);
    };

    public Boolean getDenyAsCopyTarget() {
        return (Boolean) mCimInstance.getPropertyValue("DenyAsCopyTarget");
    };

    public void setInquiryProtection(UnsignedInteger16 pInquiryProtection[] ) throws IllegalArgumentException {

    	if (pInquiryProtection == null)
    		throw new IllegalArgumentException() ;

		this.setPropertyValue("InquiryProtection", javax.cim.CIMDataType.UINT16_ARRAY_T,
    			pInquiryProtection);
    };

    /**
     * The array is returned as held by the instance; it is null after a failed conversion.
     */
    public UnsignedInteger16 [] getInquiryProtection() {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue("InquiryProtection");
    };

    public void setLUNMappingConfigurable(Boolean pLUNMappingConfigurable) throws IllegalArgumentException {
    	if (pLUNMappingConfigurable == null)
    		throw new IllegalArgumentException() ;
    	
		this.setPropertyValue("LUNMappingConfigurable", javax.cim.CIMDataType.BOOLEAN_T,
				pLUNMappingConfigurable);
    };

    public Boolean getLUNMappingConfigurable() {
        return (Boolean) mCimInstance.getPropertyValue("LUNMappingConfigurable");
    };

    public void setProtectionControlled(Boolean pProtectionControlled) throws IllegalArgumentException {
    	if (pProtectionControlled == null)
    		throw new IllegalArgumentException() ;
    	
		this.setPropertyValue("ProtectionControlled", javax.cim.CIMDataType.BOOLEAN_T,
				pProtectionControlled);
    };

    public Boolean getProtectionControlled() {
        return (Boolean) mCimInstance.getPropertyValue("ProtectionControlled");
    };

    public void setProtectionExpirationSpecified(UnsignedInteger16 pProtectionExpirationSpecified) throws IllegalArgumentException {
    	if (pProtectionExpirationSpecified == null)
    		throw new IllegalArgumentException() ;
    	
		this.setPropertyValue("ProtectionExpirationSpecified", javax.cim.CIMDataType.UINT16_T,
				pProtectionExpirationSpecified);
    };

    public UnsignedInteger16 getProtectionExpirationSpecified() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue("ProtectionExpirationSpecified");
    };

    /**
     * Any CIMDateTime is accepted here, while the WSMan conversion stores a CIMDateTimeInterval;
     * since that is a CIMDateTime subclass, the cast in getRemainingProtectionTime holds for both.
     */
    public void setRemainingProtectionTime(CIMDateTime pRemainingProtectionTime) throws IllegalArgumentException {
    	if (pRemainingProtectionTime == null  )
    		throw new IllegalArgumentException() ;

		this.setPropertyValue("RemainingProtectionTime", javax.cim.CIMDataType.DATETIME_T,
				pRemainingProtectionTime);
    };

    public CIMDateTime getRemainingProtectionTime() {
        return (CIMDateTime) mCimInstance.getPropertyValue("RemainingProtectionTime");
    };

    public void setChangeableType(UnsignedInteger16 pChangeableType) throws IllegalArgumentException {
    	if (pChangeableType == null  )
    		throw new IllegalArgumentException() ;

		this.setPropertyValue("ChangeableType", javax.cim.CIMDataType.UINT16_T,
				pChangeableType);
    };

    public UnsignedInteger16 getChangeableType() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue("ChangeableType");
    };

    public void setConfigurationName(String pConfigurationName) throws IllegalArgumentException {
    	if (pConfigurationName == null  )
    		throw new IllegalArgumentException() ;

		this.setPropertyValue("ConfigurationName", javax.cim.CIMDataType.STRING_T,
				pConfigurationName);
    };

    public String getConfigurationName() {
        return (String) mCimInstance.getPropertyValue("ConfigurationName");
    };

    public void setElementName(String pElementName) throws IllegalArgumentException {
    	if (pElementName == null  )
    		throw new IllegalArgumentException() ;

		this.setPropertyValue("ElementName", javax.cim.CIMDataType.STRING_T,
				pElementName);
    };

    public String getElementName() {
        return (String) mCimInstance.getPropertyValue("ElementName");
    };
    
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
    	if (pInstanceID == null  )
    		throw new IllegalArgumentException() ;
		this.setPropertyValue("InstanceID", javax.cim.CIMDataType.STRING_T,
				pInstanceID);
    };

    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue("InstanceID");
    };

    public void setCaption(String pCaption) throws IllegalArgumentException {
    	if (pCaption == null)
    		throw new IllegalArgumentException() ;

		this.setPropertyValue("Caption", javax.cim.CIMDataType.STRING_T,
				pCaption);
    };

    public String getCaption() {
        return (String) mCimInstance.getPropertyValue("Caption");
    };

    public void setDescription(String pDescription) throws IllegalArgumentException {
    	if (pDescription == null)
    		throw new IllegalArgumentException() ;

		this.setPropertyValue("Description", javax.cim.CIMDataType.STRING_T,
				pDescription);
    };

    public String getDescription() {
        return (String) mCimInstance.getPropertyValue("Description");
    };

    /**
     * Generation is the only 64-bit property, so it is written with UINT64_T and parsed by
     * getUnsignedInteger64Value during conversion.
     */
    public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException {
    	if (pGeneration == null)
    		throw new IllegalArgumentException() ;

		this.setPropertyValue("Generation", javax.cim.CIMDataType.UINT64_T,
				pGeneration);
    };

    public UnsignedInteger64 getGeneration() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue("Generation");
    };
    
    /**
     * The body is empty, so calling this has no effect on the wrapped instance.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
	
    }

	// Rebuilds the instance and its object path with properties converted
	// from string values to their CIM types.
	private void typeConversion(CIMInstance pInstance) {
	     // Only the nine non-string properties are listed, one per converted value; the
	     // string-typed properties need no parsing. A value that fails to convert goes in as null
	     // rather than stopping the build.
	     CIMProperty[] propList = {
	              new CIMProperty("Access", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,"Access")),
	              new CIMProperty("DenyAsCopyTarget", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,"DenyAsCopyTarget")),
	              new CIMProperty("InquiryProtection", CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,"InquiryProtection")),
	              new CIMProperty("LUNMappingConfigurable", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,"LUNMappingConfigurable")),
	              new CIMProperty("ProtectionControlled", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,"ProtectionControlled")),
	              new CIMProperty("ProtectionExpirationSpecified", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,"ProtectionExpirationSpecified")),
	              new CIMProperty("RemainingProtectionTime", CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance,"RemainingProtectionTime")),
	              new CIMProperty("ChangeableType", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,"ChangeableType")),
	              new CIMProperty("Generation", CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,"Generation"))
	      };
		// The typed properties are applied first, and the object path is replaced in a second
		// derive step at the end.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
	    // The new path keeps scheme, host, port, namespace, class name and XML schema name from
	    // the source path and holds exactly one key, InstanceID, typed as a string.
	    CIMProperty[] keyProps = {
                new CIMProperty("InstanceID", CIMDataType.STRING_T, getStringValue(pInstance,"InstanceID"))
        };
	    CIMObjectPath op = pInstance.getObjectPath();
	    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,op.getXmlSchemaName());
	    // Only this final copy, carrying both the typed properties and the rebuilt path, becomes
	    // the instance that the getters read.
	    this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * A missing property gives null, and a value that is already typed is returned as is. A string
	 * is parsed, for example "5" gives 5, while "70000" lies outside 0 to 65535 and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {

		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					// A non-string value fails this cast, and a null value fails the parse on the
					// next line; both land in the catch and leave the result null.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);

				} catch (Throwable th) {
					// Not a string or we got a null pointer.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * A missing property or a null value gives null, an existing Boolean is returned unchanged,
	 * and a non-string value fails the cast and gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {

		Boolean propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// This is true only for "true" in any letter case; every other string gives
					// false rather than null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);

				} catch (Throwable th) {
					// Not a string or we got a null pointer.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * An existing UnsignedInteger16 array is returned as is. A String array is parsed element by
	 * element, so {"1","2"} gives {1,2} and an empty array gives an empty result. A single string
	 * becomes a one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {

		UnsignedInteger16[] propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							// When one element fails, the result is null. For example,
							// {"1","x","3"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(
										strValueArr[ndx]);
							}
						}
					} else {
						// This branch also receives a null value, since null is not an instance of
						// either array type. Parsing that null throws, and the catch returns null
						// rather than a one-element array.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					// Not a string or we got a null pointer.
					th.printStackTrace();
					// Resetting here discards a partly filled array, so callers never see null
					// slots mixed with parsed values.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * A string that does not parse as a CIM interval gives null.
	 */
	private CIMDateTimeInterval getCIMDateTimeIntervalValue(
			CIMInstance pInstance, String pPropName) {

		// A value that is already an interval is kept. A string is parsed as a CIM interval, and a
		// missing property, null value or non-string value gives null.
		CIMDateTimeInterval propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeInterval) {
				propertyValue = (CIMDateTimeInterval) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeInterval(strValue);

				} catch (Throwable th) {
					// Not a string or we got a null pointer.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	} 
	
	/**
	 * No parsing happens here; the value is only cast, so a missing property, a null value or a
	 * non-string value all give null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {

		String propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				// Not a string.
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	/**
	 * This works like the 16-bit helper but accepts 0 up to 2^64 minus 1. For example "42" gives
	 * 42, while a negative string or "18446744073709551616" throws and gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {

		UnsignedInteger64 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);

				} catch (Throwable th) {
					// Not a string or we got a null pointer.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

}
