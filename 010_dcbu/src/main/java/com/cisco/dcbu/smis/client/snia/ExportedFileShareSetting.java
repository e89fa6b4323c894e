/*
 * Wraps one CIM ExportedFileShareSetting instance and exposes its properties through typed getters
 * and setters. The constructor picks the path: for a client whose toString contains "WSManClient",
 * typeConversion rebuilds the instance with typed numeric and array values and an object path
 * keyed by InstanceID; otherwise the instance is stored as received. Every getter reads the
 * inherited mCimInstance and casts to a fixed type, so the stored instance must already hold
 * values of those types. Every setter rejects null and writes through the inherited
 * setPropertyValue with the CIM type matching its getter's cast.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class represents an
 * SNIA_ExportedFileShareSetting
 * instance in a SMI-S compliant CIMOM.
 */
public class ExportedFileShareSetting extends CIMBase implements
		SNIA_ExportedFileShareSetting {
	/**
	 * Returned unchanged by getClassVersion; it is a constant of this class, not read from the
	 * CIMOM.
	 */
	private static final String mClassVersion = "2.23.0";
	/**
	 * InstanceID is the single key, the same one typeConversion places in the rebuilt object path;
	 * getKeyPropertyNames returns this array itself.
	 */
	private static final String [] mKeys = {"InstanceID"};
	
	/**
	 * Each constant must equal the CIM property name exactly, because getters, setters and
	 * typeConversion all look properties up by these strings.
	 */
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_GENERATION = "Generation";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CONFIGURATIONNAME = "ConfigurationName";
	private static final String CPN_CHANGEABLETYPE = "ChangeableType";
	private static final String CPN_FILESHARINGPROTOCOL = "FileSharingProtocol";
	private static final String CPN_PROTOCOLVERSIONS = "ProtocolVersions";
	private static final String CPN_INITIALENABLEDSTATE = "InitialEnabledState";
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	private static final String CPN_DEFAULTREADWRITE = "DefaultReadWrite";
	private static final String CPN_DEFAULTEXECUTE = "DefaultExecute";
	private static final String CPN_EXECUTESUPPORT = "ExecuteSupport";
	private static final String CPN_DEFAULTUSERIDSUPPORTED = "DefaultUserIdSupported";
	private static final String CPN_ROOTACCESS = "RootAccess";
	private static final String CPN_WRITEPOLICY = "WritePolicy";
	private static final String CPN_ACCESSPOINTS = "AccessPoints";
	
	/**
	 * Construction is the only place the conversion decision is made, so an instance is typed once
	 * and later reads do not convert again.
	 */
	public ExportedFileShareSetting(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client type is detected by a substring of its toString. Without the conversion,
		// values arriving as strings would make getter casts such as (UnsignedInteger16) throw
		// ClassCastException.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {		
		return mClassVersion;
	}

	public String [] getKeyPropertyNames() {	
		return mKeys;
	}
	/**
	 * Null is rejected before anything is written, so these setters cannot clear a property; the
	 * same rule holds for every setter below.
	 */
	public void setCaption(String pCaption)
	throws IllegalArgumentException { 
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	/**
	 * The getter returns whatever the instance holds under that name; a value of another type
	 * makes the cast throw ClassCastException.
	 */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	public void setDescription(String pDescription)
	throws IllegalArgumentException { 
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	/**
	 * Generation is the only 64-bit property, so it uses UINT64_T while the other numeric
	 * properties use UINT16_T.
	 */
	public void setGeneration(UnsignedInteger64 pGeneration)
	throws IllegalArgumentException { 
		if (pGeneration == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
	}
	public UnsignedInteger64 getGeneration() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_GENERATION);
	}
	public void setInstanceID(String pInstanceID)
	throws IllegalArgumentException { 
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	public void setElementName(String pElementName)
	throws IllegalArgumentException { 
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	public void setConfigurationName(String pConfigurationName)
	throws IllegalArgumentException { 
		if (pConfigurationName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CONFIGURATIONNAME, CIMDataType.STRING_T, pConfigurationName);
	}
	public String getConfigurationName() {
		return (String) mCimInstance.getPropertyValue(CPN_CONFIGURATIONNAME);
	}
	public void setChangeableType(UnsignedInteger16 pChangeableType)
	throws IllegalArgumentException { 
		if (pChangeableType == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CHANGEABLETYPE, CIMDataType.UINT16_T, pChangeableType);
	}
	public UnsignedInteger16 getChangeableType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CHANGEABLETYPE);
	}
	public void setFileSharingProtocol(UnsignedInteger16 pFileSharingProtocol)
	throws IllegalArgumentException { 
		if (pFileSharingProtocol == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_FILESHARINGPROTOCOL, CIMDataType.UINT16_T, pFileSharingProtocol);
	}
	public UnsignedInteger16 getFileSharingProtocol() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_FILESHARINGPROTOCOL);
	}
	/**
	 * ProtocolVersions is the only array property; it is written as STRING_ARRAY_T and read back
	 * as String[].
	 */
	public void setProtocolVersions(String [] pProtocolVersions)
	throws IllegalArgumentException { 
		if (pProtocolVersions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PROTOCOLVERSIONS, CIMDataType.STRING_ARRAY_T, pProtocolVersions);
	}
	public String [] getProtocolVersions() {
		return (String []) mCimInstance.getPropertyValue(CPN_PROTOCOLVERSIONS);
	}
	public void setInitialEnabledState(UnsignedInteger16 pInitialEnabledState)
	throws IllegalArgumentException { 
		if (pInitialEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INITIALENABLEDSTATE, CIMDataType.UINT16_T, pInitialEnabledState);
	}
	public UnsignedInteger16 getInitialEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_INITIALENABLEDSTATE);
	}
	public void setOtherEnabledState(String pOtherEnabledState)
	throws IllegalArgumentException { 
		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}
	public void setDefaultReadWrite(UnsignedInteger16 pDefaultReadWrite)
	throws IllegalArgumentException { 
		if (pDefaultReadWrite == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEFAULTREADWRITE, CIMDataType.UINT16_T, pDefaultReadWrite);
	}
	public UnsignedInteger16 getDefaultReadWrite() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DEFAULTREADWRITE);
	}
	public void setDefaultExecute(UnsignedInteger16 pDefaultExecute)
	throws IllegalArgumentException { 
		if (pDefaultExecute == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEFAULTEXECUTE, CIMDataType.UINT16_T, pDefaultExecute);
	}
	public UnsignedInteger16 getDefaultExecute() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DEFAULTEXECUTE);
	}
	public void setExecuteSupport(UnsignedInteger16 pExecuteSupport)
	throws IllegalArgumentException { 
		if (pExecuteSupport == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_EXECUTESUPPORT, CIMDataType.UINT16_T, pExecuteSupport);
	}
	public UnsignedInteger16 getExecuteSupport() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_EXECUTESUPPORT);
	}
	public void setDefaultUserIdSupported(UnsignedInteger16 pDefaultUserIdSupported)
	throws IllegalArgumentException { 
		if (pDefaultUserIdSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEFAULTUSERIDSUPPORTED, CIMDataType.UINT16_T, pDefaultUserIdSupported);
	}
	public UnsignedInteger16 getDefaultUserIdSupported() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DEFAULTUSERIDSUPPORTED);
	}
	public void setRootAccess(UnsignedInteger16 pRootAccess)
	throws IllegalArgumentException { 
		if (pRootAccess == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ROOTACCESS, CIMDataType.UINT16_T, pRootAccess);
	}
	public UnsignedInteger16 getRootAccess() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ROOTACCESS);
	}
	public void setWritePolicy(UnsignedInteger16 pWritePolicy)
	throws IllegalArgumentException { 
		if (pWritePolicy == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_WRITEPOLICY, CIMDataType.UINT16_T, pWritePolicy);
	}
	public UnsignedInteger16 getWritePolicy() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_WRITEPOLICY);
	}
	/**
	 * AccessPoints is a single uint16 value, not an array, matching its entry in typeConversion.
	 */
	public void setAccessPoints(UnsignedInteger16 pAccessPoints)
	throws IllegalArgumentException { 
		if (pAccessPoints == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ACCESSPOINTS, CIMDataType.UINT16_T, pAccessPoints);
	}
	public UnsignedInteger16 getAccessPoints() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSPOINTS);
	}
	
	/**
	 * No setup is needed because all state lives in the wrapped instance.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// Nothing to initialize
	}

	/**
	 * Runs only from the constructor for WS-Man clients and stores its result through
	 * setCIMInstance, replacing the received instance.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// One entry per non-string property. A value the helpers cannot convert becomes null, so
		// that property is kept but holds null. For example, a Generation received as "42" becomes
		// UnsignedInteger64 42.
		CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger64>(CPN_GENERATION, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_GENERATION)),
				new CIMProperty<UnsignedInteger16>(CPN_CHANGEABLETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CHANGEABLETYPE)),
				new CIMProperty<UnsignedInteger16>(CPN_FILESHARINGPROTOCOL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_FILESHARINGPROTOCOL)),
				new CIMProperty<UnsignedInteger16>(CPN_INITIALENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_INITIALENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_DEFAULTREADWRITE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DEFAULTREADWRITE)),
				new CIMProperty<UnsignedInteger16>(CPN_DEFAULTEXECUTE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DEFAULTEXECUTE)),
				new CIMProperty<UnsignedInteger16>(CPN_EXECUTESUPPORT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_EXECUTESUPPORT)),
				new CIMProperty<UnsignedInteger16>(CPN_DEFAULTUSERIDSUPPORTED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DEFAULTUSERIDSUPPORTED)),
				new CIMProperty<UnsignedInteger16>(CPN_ROOTACCESS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ROOTACCESS)),
				new CIMProperty<UnsignedInteger16>(CPN_WRITEPOLICY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_WRITEPOLICY)),
				new CIMProperty<UnsignedInteger16>(CPN_ACCESSPOINTS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSPOINTS)),
				new CIMProperty<String[]>(CPN_PROTOCOLVERSIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_PROTOCOLVERSIONS))
		};
		
		// The typed properties listed above take the place of the same-named properties in the
		// source instance. Scalar string properties such as Caption are left as received.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key list is rebuilt from InstanceID alone, read without conversion, so the new path
		// carries the same single key as mKeys.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
		};
		
		// The received path supplies every part of the new path except its keys.
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied, and only the
		// key properties are replaced by keyProps.
		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), 
				keyProps, op.getXmlSchemaName());
		
		// The path is attached last, to the instance that already holds the typed values, so the
		// stored instance has both.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}

	/**
	 * Returns the value unchanged when it is already UnsignedInteger64, parses it when it is a
	 * String, and returns null when the property is missing or cannot be converted.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// The instanceof test lets an already-typed value pass through without being parsed a
			// second time.
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					// A value that is neither UnsignedInteger64 nor String fails this cast with
					// ClassCastException. Text such as "abc", or a negative number such as "-1",
					// makes the constructor throw instead.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					// Any failure is printed and swallowed, so the caller receives null rather
					// than an exception, and construction continues.
					th.printStackTrace();
				}
			}
		}
		// Null here means either that the property was absent or that conversion failed; callers
		// cannot tell the two cases apart.
		return propertyValue;
	}
	
	/**
	 * Does no parsing, only a cast. A non-String value is caught and printed and gives null, as
	 * does a missing property.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// The catch keeps a key of the wrong type from stopping construction; the rebuilt path
			// then carries a null InstanceID.
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Same steps as getUnsignedInteger64Value, but for the 0 to 65535 range. For example, "7"
	 * becomes UnsignedInteger16 7, while "70000" is out of range, throws, and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// An already-typed value is returned as it is, without going through String.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					// Any value that is not a String fails here with ClassCastException, which the
					// catch below handles like a bad number.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					// The failure is only printed, so the property is stored with a null value.
					th.printStackTrace();
				}
			}
		}
		// Callers put this result straight into a new CIMProperty, so null becomes a property with
		// no value rather than a missing property.
		return propertyValue;
	}
	
}
