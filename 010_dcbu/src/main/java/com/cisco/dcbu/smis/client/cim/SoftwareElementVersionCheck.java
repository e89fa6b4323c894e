/*
 * Wraps one CIM_SoftwareElementVersionCheck instance so callers can read and write its properties
 * and call its Invoke and InvokeOnSystem methods through a WBEMClient. The constructor chooses how
 * the instance is stored. For a client whose text form contains WSManClient, typeConversion turns
 * text property values into UnsignedInteger16 and Boolean and rebuilds the object path with typed
 * keys; any other instance is stored as given. Each getter reads the stored instance in
 * mCimInstance and each setter goes through setPropertyValue, so both see the converted values.
 * invoke and invokeOnSystem call the WBEM server on the stored instance's object path and turn any
 * failure into a WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 *  This class is the helper class for accessing 
 *  available SoftwareElementVersionCheck based CIM_SoftwareElementVersionCheck class.
 */
public class SoftwareElementVersionCheck extends CIMBase implements
		CIM_SoftwareElementVersionCheck {

	/**
	 * Returned unchanged by getClassVersion.
	 */
	private static final String mClassVersion = "2.17.1";
	/**
	 * Key property names, in the same order in which typeConversion builds the key properties of
	 * the rebuilt object path.
	 */
	private static final String[] mKeys = {"Name","Version","SoftwareElementState","SoftwareElementID","TargetOperatingSystem","CheckID",};

	/**
	 * Property names, used both for reading and writing values and when building typed properties
	 * and keys in typeConversion.
	 */
	private static final String CPN_SOFTWAREELEMENTNAME = "SoftwareElementName";
	private static final String CPN_LOWERSOFTWAREELEMENTVERSION = "LowerSoftwareElementVersion";
	private static final String CPN_UPPERSOFTWAREELEMENTVERSION = "UpperSoftwareElementVersion";
	private static final String CPN_SOFTWAREELEMENTSTATEDESIRED = "SoftwareElementStateDesired";
	private static final String CPN_TARGETOPERATINGSYSTEMDESIRED = "TargetOperatingSystemDesired";
	private static final String CPN_NAME = "Name";
	private static final String CPN_VERSION = "Version";
	private static final String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";
	private static final String CPN_SOFTWAREELEMENTID = "SoftwareElementID";
	private static final String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";
	private static final String CPN_CHECKID = "CheckID";

	/**
	 * Property names that are not in the key list; of these, only CheckMode is converted by
	 * typeConversion.
	 */
	private static final String CPN_CHECKMODE = "CheckMode";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Constructor. Creates a new instance of the class.
	 * 
	 * @param pWBEMClient
	 *            the WBEM client of this instance.
	 * @param pCIMInstance
	 *            the CIM Instance of this instance.
	 */
	public SoftwareElementVersionCheck(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The base class receives the raw instance first; the branch below then stores either a
		// converted copy or the same instance.
		super(pWBEMClient, pCIMInstance);
		
		// The test is a substring match on the client's toString text, so only a client whose text
		// form contains WSManClient gets its values converted.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			// Non-WSMan instances are stored as delivered, with no type checks, so their values
			// must already have the Java types the getters cast to.
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Returns the class version of the CIM class this CIMBase descendant represents.
	 * 
	 * @return The class version of the CIM class, this CIMBase descendant
	 *         represents.
	 */
    public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the key names of the CIM class, this CIMBase descendant represents.
	 * 
	 * @return The Key element names.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/*******************************************************************************/

	public void setSoftwareElementName(String pSoftwareElementName) throws IllegalArgumentException {
		// Each setter rejects null with IllegalArgumentException, so a property cannot be cleared
		// through these setters.
		if(pSoftwareElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SOFTWAREELEMENTNAME, CIMDataType.STRING_T, pSoftwareElementName);
	}

	public String getSoftwareElementName() {
		// Reads the stored instance directly; the cast throws ClassCastException if the stored
		// value has another Java type.
		return (String)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTNAME);
	}

	public void setLowerSoftwareElementVersion(String pLowerSoftwareElementVersion) throws IllegalArgumentException {
		if(pLowerSoftwareElementVersion == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LOWERSOFTWAREELEMENTVERSION, CIMDataType.STRING_T, pLowerSoftwareElementVersion);
	}

	public String getLowerSoftwareElementVersion() {
		return (String)mCimInstance.getPropertyValue(CPN_LOWERSOFTWAREELEMENTVERSION);
	}

	public void setUpperSoftwareElementVersion(String pUpperSoftwareElementVersion) throws IllegalArgumentException {
		if(pUpperSoftwareElementVersion == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_UPPERSOFTWAREELEMENTVERSION, CIMDataType.STRING_T, pUpperSoftwareElementVersion);
	}

	public String getUpperSoftwareElementVersion() {
		return (String)mCimInstance.getPropertyValue(CPN_UPPERSOFTWAREELEMENTVERSION);
	}

	public void setSoftwareElementStateDesired(UnsignedInteger16 pSoftwareElementStateDesired) throws IllegalArgumentException {
		if(pSoftwareElementStateDesired == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SOFTWAREELEMENTSTATEDESIRED, CIMDataType.UINT16_T, pSoftwareElementStateDesired);
	}

	public UnsignedInteger16 getSoftwareElementStateDesired() {
		// After typeConversion this value is UnsignedInteger16 or null, so the cast holds for
		// WSMan instances.
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATEDESIRED);
	}

	public void setTargetOperatingSystemDesired(UnsignedInteger16 pTargetOperatingSystemDesired) throws IllegalArgumentException {
		if(pTargetOperatingSystemDesired == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TARGETOPERATINGSYSTEMDESIRED, CIMDataType.UINT16_T, pTargetOperatingSystemDesired);
	}

	public UnsignedInteger16 getTargetOperatingSystemDesired() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEMDESIRED);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if(pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setVersion(String pVersion) throws IllegalArgumentException {
		if(pVersion == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}

	public String getVersion() {
		return (String)mCimInstance.getPropertyValue(CPN_VERSION);
	}

	public void setSoftwareElementState(UnsignedInteger16 pSoftwareElementState) throws IllegalArgumentException {
		if(pSoftwareElementState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, pSoftwareElementState);
	}

	public UnsignedInteger16 getSoftwareElementState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
	}

	public void setSoftwareElementID(String pSoftwareElementID) throws IllegalArgumentException {
		if(pSoftwareElementID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, pSoftwareElementID);
	}

	public String getSoftwareElementID() {
		return (String)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
	}

	public void setTargetOperatingSystem(UnsignedInteger16 pTargetOperatingSystem) throws IllegalArgumentException {
		if(pTargetOperatingSystem == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, pTargetOperatingSystem);
	}

	public UnsignedInteger16 getTargetOperatingSystem() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
	}

	public void setCheckID(String pCheckID) throws IllegalArgumentException {
		if(pCheckID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CHECKID, CIMDataType.STRING_T, pCheckID);
	}

	public String getCheckID() {
		return (String)mCimInstance.getPropertyValue(CPN_CHECKID);
	}

	public void setCheckMode(Boolean pCheckMode) throws IllegalArgumentException {
		if(pCheckMode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CHECKMODE, CIMDataType.BOOLEAN_T, pCheckMode);
	}

	public Boolean getCheckMode() {
		// After typeConversion CheckMode is a Boolean or null; without conversion a text value
		// here would fail the cast.
		return (Boolean)mCimInstance.getPropertyValue(CPN_CHECKMODE);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if(pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if(pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if(pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if(pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	// END OF ELEMENTS

	/**
	 * Called during the start of the CIM class initialization. This function
	 * should be overridden in case of an extended class.
	 * 
	 * @param pHandle
	 *            the handle to the WBEM environment.
	 * @throws WBEMException
	 *             if the initialization failed.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		
	}
	
	/**
	 * Converts the property values delivered by a WSMAN client to their CIM
	 * data types and sets the resulting CIM instance.
	 * 
	 * @param pInstance CIM instance
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Typed replacements for the four 16-bit integer properties and CheckMode; a property that
		// is missing or cannot be converted gets a null value.
		CIMProperty<?> [] propList = {
				new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATEDESIRED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATEDESIRED)), 
				new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEMDESIRED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEMDESIRED)), 
				new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)), 
				new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)), 
				new CIMProperty<Boolean>(CPN_CHECKMODE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CHECKMODE))
			};

		// deriveInstance puts these typed properties in place of the ones with the same names; all
		// other properties keep their values as delivered.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The six key properties, in the order of mKeys, with String keys read as text and the two
		// integer keys converted; the new object path is built from these.
		CIMProperty<?>[] keyProps = {new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)), 
				new CIMProperty<String>(CPN_VERSION, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VERSION)), 
				new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)), 
				new CIMProperty<String>(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SOFTWAREELEMENTID)), 
				new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)), 
				new CIMProperty<String>(CPN_CHECKID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CHECKID))};
		
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path; only the key properties are replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
				
		// The path must be derived after the properties, since it is applied to tempInst, which
		// already holds the converted values.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Get cim property value
	 * 
	 * @param pInstance CIM instance
	 * @param pPropName cim property name
	 * @return cim property value
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		// Stays null when the property is absent or cannot be converted, so the caller gets a
		// null-valued typed property rather than an exception.
		UnsignedInteger16 propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			// A value that is already typed is kept; anything else is treated as text, for example
			// "2" becomes UnsignedInteger16 2.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				// Any Throwable is caught here, which covers a non-String value (cast failure), a
				// null value, non-numeric text such as "abc" and text outside 0 to 65535 such as
				// "70000"; each prints a stack trace and yields null.
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Get cim property value
	 * 
	 * @param pInstance CIM instance
	 * @param pPropName cim property name
	 * @return cim property value
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			try {
				// A non-String value fails this cast; the stack trace is printed and null is
				// returned.
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Get cim property value
	 * 
	 * @param pInstance CIM instance
	 * @param pPropName cim property name
	 * @return cim property value
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			// A value that is already Boolean is kept; otherwise the value is taken as text.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					// A value that is neither Boolean nor String fails this cast and ends in the
					// catch below, giving null.
					String strValue = (String)property.getValue();
					// Only "true", in any letter case, gives TRUE. Any other text gives FALSE, for
					// example "yes" or "1"; a null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}	
			}
		}
		
		return propertyValue;
	}

	/**
	 * Invokes the Invoke method on this CIM instance.
	 *  
	 * @return UnsignedInteger32 
	 *
	 * @throws WBEMException 
	 */
	public UnsignedInteger32 invoke()
	throws WBEMException {
		// Stays null only if the server returns null, since a failed call or a failed cast leaves
		// through the catch.
		UnsignedInteger32 result = null;
		
		try {
			// Invoke takes no input arguments, so both argument arrays are passed as null.
			CIMArgument<?>[] inParams = null; 
			CIMArgument<?>[] outParams = null;

			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"Invoke",
					inParams, outParams);
			// The return value is cast to UnsignedInteger32 inside the try, so a server value of
			// another type also becomes CIM_ERR_FAILED.
			result = (UnsignedInteger32)obj;	
		} catch(Throwable t) {
			// Every Throwable, including a WBEMException from the client, is replaced by
			// CIM_ERR_FAILED and the original cause is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
		return result;
	}

	/**
	 * Invokes the InvokeOnSystem method on this CIM instance.
	 *  
	 * @return UnsignedInteger32 
	 *
	 * @throws WBEMException 
	 */
	public UnsignedInteger32 invokeOnSystem(CIMObjectPath pTargetSystem)
	throws WBEMException {
		UnsignedInteger32 result = null;
		
		try {
			// The single input argument TargetSystem is typed as a reference to CIM_ComputerSystem
			// and carries pTargetSystem as given, null included.
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("TargetSystem",
					new CIMDataType("CIM_ComputerSystem"), pTargetSystem) }; 
			CIMArgument<?>[] outParams = null;

			Object obj = null;
			// The call targets this instance's own object path, passing the target system.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"InvokeOnSystem",
					inParams, outParams);
			result = (UnsignedInteger32)obj;	
		} catch(Throwable t) {
			// As in invoke, any failure from the call or the result cast is reported only as
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
		
		return result;
	}
}
