/*
 * Wraps one CIM instance of the protocol controller masking capabilities class and exposes each of
 * its properties through typed getters and setters. The constructor picks how the incoming
 * instance is stored: when the client's string form contains WSManClient, typeConversion rebuilds
 * the typed properties and the object path before storing; otherwise the instance is stored as
 * received. Getters read mCimInstance, inherited from CIMBase, and cast to the declared Java type,
 * while setters refuse null and pass a name, CIM type and value to setPropertyValue. The private
 * get...Value helpers turn string-valued properties into typed values and fall back to null on any
 * failure instead of throwing.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Holds no instance fields of its own, only constant property names, so every accessor works on
 * the instance that CIMBase holds after the constructor has stored it.
 */
public class ProtocolControllerMaskingCapabilities extends CIMBase
			 implements CIM_ProtocolControllerMaskingCapabilities {

	/**
	 * Returned unchanged by getClassVersion.
	 */
	private static final String mClassVersion = "2.10.0";
	/**
	 * Each CPN_ constant is the exact property name used as the lookup key by the accessors and by
	 * typeConversion, so the getter, the setter and the converted property must all use the same
	 * string.
	 */
	private static final String CPN_VALIDHARDWAREIDTYPES = "ValidHardwareIdTypes";
	/**
	 * Spelled with a capital ID, unlike the constant above; keep each string as it stands, since
	 * it is the name looked up on the instance.
	 */
	private static final String CPN_OTHERVALIDHARDWAREIDTYPES = "OtherValidHardwareIDTypes";
	private static final String CPN_PORTSPERVIEW = "PortsPerView";
	private static final String CPN_CLIENTSELECTABLEDEVICENUMBERS = "ClientSelectableDeviceNumbers";
	private static final String CPN_ATTACHDEVICESUPPORTED = "AttachDeviceSupported";
	private static final String CPN_ONEHARDWAREIDPERVIEW = "OneHardwareIDPerView";
	private static final String CPN_UNIQUEUNITNUMBERSPERPORT = "UniqueUnitNumbersPerPort";
	private static final String CPN_PRIVILEGEDENIEDSUPPORTED = "PrivilegeDeniedSupported";
	private static final String CPN_PROTOCOLCONTROLLERREQUIRESAUTHORIZEDIDENTITY = "ProtocolControllerRequiresAuthorizedIdentity";
	private static final String CPN_PROTOCOLCONTROLLERSUPPORTSCOLLECTIONS = "ProtocolControllerSupportsCollections";
	private static final String CPN_EXPOSEPATHSSUPPORTED = "ExposePathsSupported";
	private static final String CPN_CREATEPROTOCOLCONTROLLERSUPPORTED = "CreateProtocolControllerSupported";
	private static final String CPN_MAXIMUMMAPCOUNT = "MaximumMapCount";
	private static final String CPN_SPCALLOWSNOLUS = "SPCAllowsNoLUs";
	private static final String CPN_SPCALLOWSNOTARGETS = "SPCAllowsNoTargets";
	private static final String CPN_SPCALLOWSNOINITIATORS = "SPCAllowsNoInitiators";
	private static final String CPN_SPCSUPPORTSDEFAULTVIEWS = "SPCSupportsDefaultViews";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	/**
	 * The only key property: typeConversion puts InstanceID alone into the rebuilt object path,
	 * and getKeyPropertyNames returns this array.
	 */
	private static final String[] mKeys = {CPN_INSTANCEID};

	/**
	 * Hands both arguments to CIMBase first, then stores the instance through one of two paths.
	 * The test is a substring match on the client's toString, so only a client whose string form
	 * contains WSManClient gets the conversion, and toString is called on the client, which
	 * therefore must not be null.
	 */
	public ProtocolControllerMaskingCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		if (pWBEMClient.toString().contains("WSManClient")) {
			// The helpers used here accept String values as well as typed ones, so a value such as
			// "8" for PortsPerView is stored as an UnsignedInteger16 and the casts in the getters
			// hold.
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	public String getClassVersion() {return mClassVersion;}

	public String[] getKeyPropertyNames() {return mKeys;}

	/**
	 * Every setter follows this pattern: a null argument throws IllegalArgumentException before
	 * anything is written, so no setter here can set a property to null. The CIMDataType passed
	 * must match the value, here an array of uint16.
	 */
	public void setValidHardwareIdTypes(UnsignedInteger16[] pValidHardwareIdTypes)
		throws IllegalArgumentException {
		if (pValidHardwareIdTypes == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_VALIDHARDWAREIDTYPES, CIMDataType.UINT16_ARRAY_T, pValidHardwareIdTypes);
	}

	/**
	 * Every getter reads the stored instance and casts; a stored value of another Java type would
	 * throw ClassCastException, which is why the WSMan path converts string values first. A null
	 * value comes back as null.
	 */
	public UnsignedInteger16[] getValidHardwareIdTypes() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_VALIDHARDWAREIDTYPES);
	}

	public void setOtherValidHardwareIDTypes(String[] pOtherValidHardwareIDTypes)
		throws IllegalArgumentException {
		if (pOtherValidHardwareIDTypes == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_OTHERVALIDHARDWAREIDTYPES, CIMDataType.STRING_ARRAY_T, pOtherValidHardwareIDTypes);
	}

	public String[] getOtherValidHardwareIDTypes() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERVALIDHARDWAREIDTYPES);
	}

	/**
	 * Only null is checked; the range 0 to 65535 is already held by the UnsignedInteger16 type
	 * itself.
	 */
	public void setPortsPerView(UnsignedInteger16 pPortsPerView)
		throws IllegalArgumentException {
		if (pPortsPerView == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_PORTSPERVIEW, CIMDataType.UINT16_T, pPortsPerView);
	}

	public UnsignedInteger16 getPortsPerView() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PORTSPERVIEW);
	}

	public void setClientSelectableDeviceNumbers(Boolean pClientSelectableDeviceNumbers)
		throws IllegalArgumentException {
		if (pClientSelectableDeviceNumbers == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_CLIENTSELECTABLEDEVICENUMBERS, CIMDataType.BOOLEAN_T, pClientSelectableDeviceNumbers);
	}

	public Boolean getClientSelectableDeviceNumbers() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_CLIENTSELECTABLEDEVICENUMBERS);
	}

	public void setAttachDeviceSupported(Boolean pAttachDeviceSupported)
		throws IllegalArgumentException {
		if (pAttachDeviceSupported == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_ATTACHDEVICESUPPORTED, CIMDataType.BOOLEAN_T, pAttachDeviceSupported);
	}

	public Boolean getAttachDeviceSupported() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ATTACHDEVICESUPPORTED);
	}

	public void setOneHardwareIDPerView(Boolean pOneHardwareIDPerView)
		throws IllegalArgumentException {
		if (pOneHardwareIDPerView == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_ONEHARDWAREIDPERVIEW, CIMDataType.BOOLEAN_T, pOneHardwareIDPerView);
	}

	public Boolean getOneHardwareIDPerView() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ONEHARDWAREIDPERVIEW);
	}

	public void setUniqueUnitNumbersPerPort(Boolean pUniqueUnitNumbersPerPort)
		throws IllegalArgumentException {
		if (pUniqueUnitNumbersPerPort == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_UNIQUEUNITNUMBERSPERPORT, CIMDataType.BOOLEAN_T, pUniqueUnitNumbersPerPort);
	}

	public Boolean getUniqueUnitNumbersPerPort() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_UNIQUEUNITNUMBERSPERPORT);
	}

	public void setPrivilegeDeniedSupported(Boolean pPrivilegeDeniedSupported)
		throws IllegalArgumentException {
		if (pPrivilegeDeniedSupported == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_PRIVILEGEDENIEDSUPPORTED, CIMDataType.BOOLEAN_T, pPrivilegeDeniedSupported);
	}

	public Boolean getPrivilegeDeniedSupported() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_PRIVILEGEDENIEDSUPPORTED);
	}

	public void setProtocolControllerRequiresAuthorizedIdentity(Boolean pProtocolControllerRequiresAuthorizedIdentity)
		throws IllegalArgumentException {
		if (pProtocolControllerRequiresAuthorizedIdentity == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_PROTOCOLCONTROLLERREQUIRESAUTHORIZEDIDENTITY, CIMDataType.BOOLEAN_T, pProtocolControllerRequiresAuthorizedIdentity);
	}

	public Boolean getProtocolControllerRequiresAuthorizedIdentity() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_PROTOCOLCONTROLLERREQUIRESAUTHORIZEDIDENTITY);
	}

	public void setProtocolControllerSupportsCollections(Boolean pProtocolControllerSupportsCollections)
		throws IllegalArgumentException {
		if (pProtocolControllerSupportsCollections == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_PROTOCOLCONTROLLERSUPPORTSCOLLECTIONS, CIMDataType.BOOLEAN_T, pProtocolControllerSupportsCollections);
	}

	public Boolean getProtocolControllerSupportsCollections() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_PROTOCOLCONTROLLERSUPPORTSCOLLECTIONS);
	}

	public void setExposePathsSupported(Boolean pExposePathsSupported)
		throws IllegalArgumentException {
		if (pExposePathsSupported == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_EXPOSEPATHSSUPPORTED, CIMDataType.BOOLEAN_T, pExposePathsSupported);
	}

	public Boolean getExposePathsSupported() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_EXPOSEPATHSSUPPORTED);
	}

	public void setCreateProtocolControllerSupported(Boolean pCreateProtocolControllerSupported)
		throws IllegalArgumentException {
		if (pCreateProtocolControllerSupported == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_CREATEPROTOCOLCONTROLLERSUPPORTED, CIMDataType.BOOLEAN_T, pCreateProtocolControllerSupported);
	}

	public Boolean getCreateProtocolControllerSupported() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_CREATEPROTOCOLCONTROLLERSUPPORTED);
	}

	/**
	 * Same uint16 handling as PortsPerView: null is refused, any UnsignedInteger16 is written as
	 * UINT16_T.
	 */
	public void setMaximumMapCount(UnsignedInteger16 pMaximumMapCount)
		throws IllegalArgumentException {
		if (pMaximumMapCount == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_MAXIMUMMAPCOUNT, CIMDataType.UINT16_T, pMaximumMapCount);
	}

	public UnsignedInteger16 getMaximumMapCount() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MAXIMUMMAPCOUNT);
	}


    /**
     * Same null check and BOOLEAN_T write as the other boolean setters.
     */
    public void setSPCAllowsNoLUs(Boolean pSPCAllowsNoLUs) throws IllegalArgumentException {
		if (pSPCAllowsNoLUs == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_SPCALLOWSNOLUS, CIMDataType.BOOLEAN_T, pSPCAllowsNoLUs);
    }

    public Boolean getSPCAllowsNoLUs() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_SPCALLOWSNOLUS);
    }

    public void setSPCAllowsNoTargets(Boolean pSPCAllowsNoTargets) throws IllegalArgumentException {
		if (pSPCAllowsNoTargets == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_SPCALLOWSNOTARGETS, CIMDataType.BOOLEAN_T, pSPCAllowsNoTargets);
    }

    public Boolean getSPCAllowsNoTargets() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_SPCALLOWSNOTARGETS);
    }

    public void setSPCAllowsNoInitiators(Boolean pSPCAllowsNoInitiators) throws IllegalArgumentException {
		if (pSPCAllowsNoInitiators == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_SPCALLOWSNOINITIATORS, CIMDataType.BOOLEAN_T, pSPCAllowsNoInitiators);
    }

    public Boolean getSPCAllowsNoInitiators() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_SPCALLOWSNOINITIATORS);
    }

    public void setSPCSupportsDefaultViews(Boolean pSPCSupportsDefaultViews) throws IllegalArgumentException {
		if (pSPCSupportsDefaultViews == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_SPCSUPPORTSDEFAULTVIEWS, CIMDataType.BOOLEAN_T, pSPCSupportsDefaultViews);
    }

    public Boolean getSPCSupportsDefaultViews() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_SPCSUPPORTSDEFAULTVIEWS);
    }
    
	/**
	 * Writes only the property through setPropertyValue; on the WSMan path the key copy inside the
	 * object path was taken from the original instance during construction.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	/**
	 * typeConversion does not rebuild ElementName, Caption or Description, so their getters cast
	 * the values as the stored instance holds them.
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {throw new IllegalArgumentException();}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	/**
	 * Does nothing; the ProviderHandle is ignored.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Runs only from the constructor on the WSMan path. It reads each of the 17 non-key capability
	 * properties from the original instance through the helper matching its declared type, builds
	 * a new instance from that list, then builds an object path whose only key is InstanceID and
	 * attaches it. A property whose conversion fails still gets an entry, with a null value,
	 * because the helpers return null rather than throw.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Each entry pairs a CPN_ name with the same CIMDataType its setter uses, so the values
		// stored here have the Java types the getters cast to.
		CIMProperty<?>[] propList = {
				new CIMProperty(CPN_VALIDHARDWAREIDTYPES, CIMDataType.UINT16_ARRAY_T, 
						getUnsignedInteger16ArrValue(pInstance, CPN_VALIDHARDWAREIDTYPES)),
				new CIMProperty(CPN_PORTSPERVIEW, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_PORTSPERVIEW)),
				new CIMProperty(CPN_CLIENTSELECTABLEDEVICENUMBERS, CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_CLIENTSELECTABLEDEVICENUMBERS)),
				new CIMProperty(CPN_ATTACHDEVICESUPPORTED, CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_ATTACHDEVICESUPPORTED)),
				new CIMProperty(CPN_ONEHARDWAREIDPERVIEW, CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_ONEHARDWAREIDPERVIEW)),
				new CIMProperty(CPN_UNIQUEUNITNUMBERSPERPORT, CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_UNIQUEUNITNUMBERSPERPORT)),
				new CIMProperty(CPN_PRIVILEGEDENIEDSUPPORTED, CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_PRIVILEGEDENIEDSUPPORTED)),
				new CIMProperty(CPN_PROTOCOLCONTROLLERREQUIRESAUTHORIZEDIDENTITY, CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_PROTOCOLCONTROLLERREQUIRESAUTHORIZEDIDENTITY)),
				new CIMProperty(CPN_PROTOCOLCONTROLLERSUPPORTSCOLLECTIONS, CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_PROTOCOLCONTROLLERSUPPORTSCOLLECTIONS)),
				new CIMProperty(CPN_EXPOSEPATHSSUPPORTED, CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_EXPOSEPATHSSUPPORTED)),
				new CIMProperty(CPN_CREATEPROTOCOLCONTROLLERSUPPORTED, CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_CREATEPROTOCOLCONTROLLERSUPPORTED)),
				new CIMProperty(CPN_MAXIMUMMAPCOUNT, CIMDataType.UINT16_T, 
						getUnsignedInteger16Value(pInstance, CPN_MAXIMUMMAPCOUNT)),
				new CIMProperty(CPN_SPCALLOWSNOLUS, CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_SPCALLOWSNOLUS)),
				new CIMProperty(CPN_SPCALLOWSNOTARGETS, CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_SPCALLOWSNOTARGETS)),
				new CIMProperty(CPN_SPCALLOWSNOINITIATORS, CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_SPCALLOWSNOINITIATORS)),
				new CIMProperty(CPN_SPCSUPPORTSDEFAULTVIEWS, CIMDataType.BOOLEAN_T, 
						getBooleanValue(pInstance, CPN_SPCSUPPORTSDEFAULTVIEWS)),
				new CIMProperty(CPN_OTHERVALIDHARDWAREIDTYPES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERVALIDHARDWAREIDTYPES)),
				};
		
		// CIMInstance is immutable, so deriveInstance returns a new instance and pInstance stays
		// unchanged for the helper calls that follow.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// InstanceID is read through getStringValue, so if it is absent or not a String the key
		// value in the new path is null.
		CIMProperty<?>[] keyProps = {
				new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_INSTANCEID)),
				};
		
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path; only the key list is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
		
		// The second deriveInstance swaps in the rebuilt path, and this result is what every
		// getter reads from then on.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null when the property is absent or any conversion fails. Parse failures are printed
	 * and never rethrown.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		// Order of checks: an already typed array is used as is, a String[] is parsed element by
		// element, and any other value is treated as one string and wrapped in a one-element
		// array.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// If one element fails to parse, the caught exception makes the result
							// null. For example, {"3", "x", "5"} returns null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else {
						// A value that is neither array type nor a String fails this cast; the
						// ClassCastException is caught below and null is returned. For example,
						// "12" gives {12}.
						String strValue = (String)property.getValue();
						// A failed parse returns null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th) {
					th.printStackTrace();
					// Drops the partly filled array, so a caller never receives an array whose
					// later entries were left null by a failed element.
					propertyValue = null;
				}
			}
		}
		
		return propertyValue;
	}
	/**
	 * Same order as the array helper without the array cases: a typed value is returned as is, and
	 * a String is parsed, so "16" gives 16. Text outside 0 to 65535, non-numeric text or a value
	 * of another type prints a stack trace and leaves null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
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
	 * Returns a Boolean value as is and parses a String; a value of any other type fails the cast,
	 * is caught and printed, and gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance,
			String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					// new Boolean(String) yields true only for "true" in any case, and false for
					// any other text. So "TRUE" gives true, while "yes" or "1" give false rather
					// than null. A null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		// Null here covers an absent property, a null value, or a value that failed the cast.
		return propertyValue;
	}
	/**
	 * Only casts, with no parsing: a String value is returned as is, while a value of any other
	 * type throws ClassCastException, which is caught and printed, leaving null. An absent
	 * property also gives null, which typeConversion then uses as the InstanceID key.
	 */
	private String getStringValue(CIMInstance pInstance,
            String pPropName) {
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
}
