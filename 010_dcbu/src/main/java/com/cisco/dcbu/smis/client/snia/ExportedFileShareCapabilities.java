package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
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
 * The CIM class, SNIA_ExportedFileShareCapabilities.
 * 
 * A subclass of Capabilities, ExportedFileShareCapabilities describes the
 * capabilities and supported protocols of a file service.
 * ExportedFileShareueSetting represents the capabilities and protocol data for
 * the file settings exported by the file service.
 * 
 */
public class ExportedFileShareCapabilities extends CIMBase implements
		SNIA_ExportedFileShareCapabilities {

	// Current class version
	private static final String mClassVersion = "2.14.0";

	// List of key properties
	private static final String[] mKeys = { "InstanceID" };

	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_GENERATION = "Generation";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_FILESHARINGPROTOCOL = "FileSharingProtocol";
	private static final String CPN_PROTOCOLVERSIONS = "ProtocolVersions";
	private static final String CPN_SUPPORTEDPROPERTIES = "SupportedProperties";

	/**
	 * The constructor of this class.
	 * @param pWBEMClient A WBEMClient instance
	 * @param pCIMInstance A CIMInstance instance
	 */
	public ExportedFileShareCapabilities(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// As in the other SNIA wrappers, a client whose string form names WSManClient gets its
		// unsigned-integer properties rebuilt from possibly string-typed values. Any other
		// client's instance is kept exactly as given. The superclass has already received the raw
		// instance, and setCIMInstance replaces it.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	/**
	 * This method returns the class version.  
	 * @return this class version. 
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * This method returns all key property names of this class.
	 * @return all key property names
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * See {@link TestDocumentation.SNIA_ExportedFileShareCapabilities#setCaption(java.lang.String)}.
	 * @param Caption The Caption property is a short textual description
	 * (one-line string) of the object.
	 * @exception IllegalArgumentException Thrown if an input parameter is
	 * illegal.
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		// Null is refused, so Caption cannot be cleared through this setter. An empty string is
		// still accepted.
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T,
				pCaption);
	}

	/**
	 * See {@link TestDocumentation.SNIA_ExportedFileShareCapabilities#getCaption()}.
	 * @return The Caption property is a short textual description (one-line
	 * string) of the object.
	 */
	public String getCaption() {
		return (String) this.mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * See {@link TestDocumentation.SNIA_ExportedFileShareCapabilities#setDescription(java.lang.String)}.
	 * @param Description DescriptionProperty is a textual description of the
	 * object.
	 * @exception IllegalArgumentException Thrown if an input parameter is
	 * illegal.
	 */
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION,
				CIMDataType.STRING_T, pDescription);
	}

	/**
	 * See {@link
	 * TestDocumentation.SNIA_ExportedFileShareCapabilities#getDescription()}.
	 *
	 * @return DescriptionProperty is a textual description of the object.
	 */
	public String getDescription() {
		return (String) this.mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * See {@link TestDocumentation.SNIA_ExportedFileShareCapabilities#setGeneration(javax.cim.UnsignedInteger64)}.
	 * @param Generation An integer indicating the version of the underlying
	 * objects that is provided here. The value of this property must increment
	 * monotonically whenever any of the underlying Configuration Settings,
	 * supported protocol, or capabilities change.
	 * @exception IllegalArgumentException Thrown if an input parameter is
	 * illegal.
	 */
	public void setGeneration(UnsignedInteger64 pGeneration)
			throws IllegalArgumentException {
		if (pGeneration == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T,
				pGeneration);
	}

	/**
	 * See {@link TestDocumentation.SNIA_ExportedFileShareCapabilities#getGeneration()}.
	 * @return An integer indicating the version of the underlying objects that
	 * is provided here. The value of this property must increment
	 * monotonically whenever any of the underlying Configuration Settings,
	 * supported protocol, or capabilities change.
	 */
	public UnsignedInteger64 getGeneration() {
		return (UnsignedInteger64) this.mCimInstance
				.getPropertyValue(CPN_GENERATION);
	}

	/**
	 * See {@link TestDocumentation.SNIA_ExportedFileShareCapabilities#setInstanceID(java.lang.String)}.
	 * @param InstanceID 'When1 a file capabilities object is associated with a
	 * file service, the instance ID should match the instance ID or file
	 * service view object that includes the configuration properties supported
	 * by that file service.
	 * @exception IllegalArgumentException Thrown if an input parameter is
	 * illegal.
	 */
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T,
				pInstanceID);
	}

	/**
	 * See {@link TestDocumentation.SNIA_ExportedFileShareCapabilities#getInstanceID()}.
	 * @return 'When1 a file capabilities object is associated with a file
	 * service, the instance ID should match the instance ID or file service
	 * view object that includes the configuration properties supported by that
	 * file service.
	 */
	public String getInstanceID() {
		return (String) this.mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * See {@link
	 * TestDocumentation.SNIA_ExportedFileShareCapabilities#setElementName(java.lang.String)}.
	 * @param ElementName The user-friendly name for this instance of
	 * ExportedFileShareCapabilities. In addition, the user-friendly name can
	 * be used as an index property for a search or query.
	 * @exception IllegalArgumentException Thrown if an input parameter is
	 * illegal.
	 */
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T,
				pElementName);
	}

	/**
	 * See {@link TestDocumentation.SNIA_ExportedFileShareCapabilities#getElementName()}.
	 *
	 * @return The user-friendly name for this instance of
	 * ExportedFileShareCapabilities. In addition, the user-friendly name can
	 * be used as an index property for a search or query.
	 */
	public String getElementName() {
		return (String) this.mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * See {@link TestDocumentation.SNIA_ExportedFileShareCapabilities#setFileSharingProtocol(javax.cim.UnsignedInteger16)}.
	 * @param FileSharingProtocol The protocol supported by the file service.
	 * Supported values include NFS, CIFS, AFP, NCP, FTP, and FTPS.
	 * @exception IllegalArgumentException Thrown if an input parameter is
	 * illegal.
	 */
	public void setFileSharingProtocol(UnsignedInteger16 pFileSharingProtocol)
			throws IllegalArgumentException {
		if (pFileSharingProtocol == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FILESHARINGPROTOCOL, CIMDataType.UINT16_T,
				pFileSharingProtocol);
	}

	/**
	 * See {@link TestDocumentation.SNIA_ExportedFileShareCapabilities#getFileSharingProtocol()}.
	 * @return The protocol supported by the file service. Supported values
	 * include NFS, CIFS, AFP, NCP, FTP, and FTPS.
	 */
	public UnsignedInteger16 getFileSharingProtocol() {
		return (UnsignedInteger16) this.mCimInstance
				.getPropertyValue(CPN_FILESHARINGPROTOCOL);
	}

	/**
	 * See {@link TestDocumentation.SNIA_ExportedFileShareCapabilities#setProtocolVersions(java.lang.String[])}.
	 * @param ProtocolVersions The Version number of the underlying protocol.
	 * This value might be empty if it is not relevant to the protocol.
	 * @exception IllegalArgumentException Thrown if an input parameter is
	 * illegal.
	 */
	public void setProtocolVersions(String[] pProtocolVersions)
			throws IllegalArgumentException {
		// Null is refused, but an empty array is accepted and stored.
		if (pProtocolVersions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROTOCOLVERSIONS,
				CIMDataType.STRING_ARRAY_T, pProtocolVersions);
	}

	/**
	 * See {@link
	 * TestDocumentation.SNIA_ExportedFileShareCapabilities#getProtocolVersions()}.
	 * @return The Version number of the underlying protocol. This value might
	 * be empty if it is not relevant to the protocol.
	 */
	public String[] getProtocolVersions() {
		return (String[]) this.mCimInstance
				.getPropertyValue(CPN_PROTOCOLVERSIONS);
	}

	/**
	 * See {@link TestDocumentation.SNIA_ExportedFileShareCapabilities#setSupportedProperties(javax.cim.UnsignedInteger16[])}.
	 * @param SupportedProperties The configuration properties of the file
	 * service settings this capability object applies to. Valid values include
	 * ShareSecurityGroupClient, ReadOnly, and ReadUSN.
	 * @exception IllegalArgumentException Thrown if an input parameter is
	 * illegal.
	 */
	public void setSupportedProperties(UnsignedInteger16[] pSupportedProperties)
			throws IllegalArgumentException {
		if (pSupportedProperties == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUPPORTEDPROPERTIES,
				CIMDataType.UINT16_ARRAY_T, pSupportedProperties);
	}

	/**
	 * See {@link TestDocumentation.SNIA_ExportedFileShareCapabilities#getSupportedProperties()}.
	 * @return The configuration properties of the file service settings this
	 * capability object applies to. Valid values include
	 * ShareSecurityGroupClient, ReadOnly, and ReadUSN.
	 */
	public UnsignedInteger16[] getSupportedProperties() {
		return (UnsignedInteger16[]) this.mCimInstance
				.getPropertyValue(CPN_SUPPORTEDPROPERTIES);
	}

	/**
	 * This method is called before any other method invocation for requests
	 * associated with this CIM class.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	// property type conversion utilities methods
	private void typeConversion(CIMInstance pInstance) {
		
		// create a new CIMProperty array for all properties
		CIMProperty<?> propArr[] = new CIMProperty<?>[] {
				new CIMProperty(CPN_GENERATION, CIMDataType.UINT64_T,							
						getUnsignedInteger64Value(pInstance,
								CPN_GENERATION)),
				new CIMProperty(CPN_FILESHARINGPROTOCOL,
								CIMDataType.UINT16_T,
								getUnsignedInteger16Value(pInstance,
										CPN_FILESHARINGPROTOCOL)),								
				new CIMProperty(CPN_SUPPORTEDPROPERTIES,
						CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDPROPERTIES)),
				new CIMProperty(CPN_PROTOCOLVERSIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_PROTOCOLVERSIONS)) };		
		
		// 'Derive' a new CIMInstance from new CIMProperty array
		CIMInstance tempInst = pInstance.deriveInstance(propArr);
		
		// create a new CIMProperty array for key properties
		CIMProperty<?> keyProps[] = new CIMProperty<?>[] { new CIMProperty(
				CPN_INSTANCEID, CIMDataType.STRING_T,
				getStringValue(pInstance, CPN_INSTANCEID)) };
		
		// 'Derive' the objectpath from the new CIMProperty array
		CIMObjectPath op = pInstance.getObjectPath();
		// InstanceID is the only key, matching mKeys. The rebuilt path keeps every other part of
		// the original path, so the key read back after conversion identifies the same object.
		// getStringValue returns null for a missing or non-string InstanceID, and that null value
		// then goes into the key.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op
				.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
				keyProps, op.getXmlSchemaName());

		// derive a new instance from the new derived objectpath and
		// set the cimInstance of this base class.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * Accepts an UnsignedInteger64 as is, or parses a String through the UnsignedInteger64(String)
	 * constructor, which allows 0 to 2^64-1. For example, "42" gives 42, while "-1" or a
	 * non-numeric string prints a stack trace and gives null. A missing property also gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
			String pPropName) {

		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * A missing property gives null. A value that is not a String fails the cast, prints the stack
	 * trace and also gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {

		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}

	/**
	 * Same pattern as the 64-bit reader, with a range of 0 to 65535. For example, "2" gives 2,
	 * while "70000" is out of range and gives null after printing the stack trace. A missing
	 * property gives null without printing anything.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {

		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	
	/**
	 * Three input shapes are accepted: an UnsignedInteger16[] is returned as is; a String[] is
	 * parsed element by element; and any other value is cast to String and wrapped in a one-element
	 * array. For example, {"2","3"} gives [2, 3] and "5" gives [5]. A bad element makes the result
	 * null: {"2","x","4"} gives null. A non-string, non-array value gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
			String pPropName) {

		UnsignedInteger16[] propertyValue = null;	
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(
										strValueArr[ndx]);
							}
						}
					} else {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}

	/**
	 * This method is used to request that specific file system or export
	 * configuration settings be provisioned in the file service. In requesting
	 * the goal, a client can specify one of the settings that is
	 * characteristic of the goal it wishes to achieve. An alternative mechanism
	 * for specifying settings for the desired goal can be to provide values for
	 * a set of properties for which the client wants specific values. In this
	 * mechanism of specifying the configuration, a default tie breaking
	 * mechanism is used to pick one of the configured goals which best matches
	 * the supplied properties goal. The operation defines the parameters and
	 * supported return values for this type of request. It is assumed that
	 * CreateGoalSettings operates synchronously.
	 * @param TemplateGoalSettings An embedded instance representing the subset
	 * of the available configuration for the desired configuration settings.
	 * The array can have up to two elements. The first element represents a
	 * file system configuration goal setting; the second represents an export
	 * configuration goal setting to be associated with the file system settings
	 * in the first element.
	 * @param SupportedGoalSettings An embedded instance representing some or
	 * all of the available configuration settings for the desired
	 * configuration. The array can have up to two elements giving the best
	 * match for each component, the file system and the file share, supported
	 * by the file service.
	 */
	public UnsignedInteger16 createGoalSettings(String[] pTemplateGoalSettings,
			String[] pSupportedGoalSettings) throws WBEMException {
		try {
			// create input parameters of the method
			CIMArgument<?>[] inParams = {
				new CIMArgument<String[]>("TemplateGoalSettings", CIMDataType.STRING_ARRAY_T, pTemplateGoalSettings),
				new CIMArgument<String[]>("SupportedGoalSettings", CIMDataType.STRING_ARRAY_T, pSupportedGoalSettings)
			};

			// create ouput parameters of the method
			CIMArgument<?>[] outParams = null;

			Object obj = null;

			// The call targets this instance's own object path. After WS-Man conversion, that path
			// carries the rebuilt InstanceID key.
			obj = this.mWBEMClient.invokeMethod(this.mCimInstance
					.getObjectPath(), "CreateGoalSettings", inParams, outParams);
			// The method's return value is expected to be an UnsignedInteger16. Any other type
			// fails this cast inside the try block.
			return (UnsignedInteger16) obj;
		} catch (Throwable t) {
			// Every failure, whether from the client call or from the cast, reaches the caller
			// only as CIM_ERR_FAILED; the original exception is not attached.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * This method is used to request that specific goals be provisioned in the
	 * file service. The inputs to the method include the proposed setting,
	 * supported setting, and a job object. The output indicates whether the
	 * setting is supported and if possible, return a best match setting in the
	 * form of a new setting object. This function is designed to support a
	 * query mechanism to figure out the best setting that will match the
	 * requested setting if it is not supported. It is assumed that CreateGoal
	 * operates synchronously.
	 * @param TemplateGoal An embedded instance representing the subset of the
	 * available configuration for the desired configuration settings. The
	 * array can have up to two elements. The first element represents a file
	 * system configuration goal setting; the second represents an export
	 * configuration goal setting to be associated with the file system settings
	 * in the first element.
	 * @param SupportedGoal An embedded instance representing some or all of the
	 * available configuration settings for the desired configuration. The array
	 * can have up to two elements giving the best match for each component, the
	 * file system and the file share, supported by the file service.
	 */
	public UnsignedInteger16 createGoal(CIMObjectPath pJob,
			String pTemplateGoal, String pSupportedGoal) throws WBEMException {
		try {
			// create input parameters of the method
			CIMArgument<?>[] inParams = null;

			// create ouput parameters of the method
			CIMArgument<?>[] outParams = null;

			Object obj = null;

			// Same target and error handling as createGoalSettings. A return value that is not an
			// UnsignedInteger16 is also reported as CIM_ERR_FAILED.
			obj = this.mWBEMClient.invokeMethod(this.mCimInstance
					.getObjectPath(), "CreateGoal", inParams, outParams);
			return (UnsignedInteger16) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
