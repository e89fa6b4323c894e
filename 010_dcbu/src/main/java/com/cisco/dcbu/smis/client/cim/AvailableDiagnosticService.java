package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class AvailableDiagnosticService extends CIMBase implements
		CIM_AvailableDiagnosticService {
	private static final String		mClassVersion		= "2.9.0";
	/**
	 * These two references together identify an instance. They must match the properties placed in
	 * the object path by typeConversion.
	 */
	private static final String[]	mKeys				= {
			"ServiceProvided", "UserOfService"
														};
	private static final String		CPN_SERVICEPROVIDED	= "ServiceProvided";

	private static final String		CPN_ESTIMATEDDURATIONOFSERVICE	= "EstimatedDurationOfService";

	private static final String		CPN_ESTIMATEDDURATIONQUALIFIER	= "EstimatedDurationQualifier";

	private static final String		CPN_USEROFSERVICE	= "UserOfService";

	public AvailableDiagnosticService(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// WS-Man clients deliver property values as strings, so they are converted to CIM types
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}
	
	/**
	 * Specifies that the use of the UserOfService (e.g., running the diagnostic and examining the data collected) shall
	 * consume the Managed Resource. This association indicates which Managed Resource is available
	 * for test purposes 
	 * @param pServiceProvided  value
	 * @exception IllegalArgumentException
	 *                Thrown when caller passes null for
	 *                the required property
	 */
	@Override
	public void setServiceProvided(CIMObjectPath pServiceProvided)
			throws IllegalArgumentException {

		if (pServiceProvided == null)
			throw new IllegalArgumentException();

		// The reference type names the class the path must point to. The null check above keeps
		// the key from being cleared.
		setPropertyValue(CPN_SERVICEPROVIDED, new CIMDataType(
				"CIM_DiagnosticService"), pServiceProvided);
	}
	/**
	 * See attribute description for information.
	 * See setServiceProvided(CIMObjectPath pServiceProvided) for more information.
	 * @return javax.cim.CIMObjectPath value
	 */
	@Override
	public CIMObjectPath getServiceProvided() {
		// The cast assumes the stored value was typed by the setter or by typeConversion.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SERVICEPROVIDED);
	}
	/**
	 * Sets the estimated duration of the service.
	 * @param pEstimatedDurationOfService  value
	 * @exception IllegalArgumentException
	 *                Thrown when caller passes null for
	 *                the required property
	 */
	@Override
	public void setEstimatedDurationOfService(UnsignedInteger16 pEstimatedDurationOfService)
			throws IllegalArgumentException {

		if (pEstimatedDurationOfService == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ESTIMATEDDURATIONOFSERVICE, CIMDataType.UINT16_T, pEstimatedDurationOfService);
	}
	/**
	 * Returns the estimated duration of the service.
	 * @return javax.cim.UnsignedInteger16 value
	 */
	@Override
	public UnsignedInteger16 getEstimatedDurationOfService() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ESTIMATEDDURATIONOFSERVICE);
	}
	/**
	 * Sets the qualifier of the estimated duration.
	 * @param pEstimatedDurationQualifier  value
	 * @exception IllegalArgumentException
	 *                Thrown when caller passes null for
	 *                the required property
	 */
	@Override
	public void setEstimatedDurationQualifier(UnsignedInteger32 pEstimatedDurationQualifier)
			throws IllegalArgumentException {

		if (pEstimatedDurationQualifier == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ESTIMATEDDURATIONQUALIFIER, CIMDataType.UINT32_T, pEstimatedDurationQualifier);
	}
	/**
	 * Returns the qualifier of the estimated duration.
	 * @return javax.cim.UnsignedInteger32 value
	 */
	@Override
	public UnsignedInteger32 getEstimatedDurationQualifier() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_ESTIMATEDDURATIONQUALIFIER);
	}
	/**
	 * Specifies that the use of the UserOfService (e.g., running the diagnostic and examining the data collected) shall
	 * consume the Managed Resource. This association indicates which Managed Resource is available
	 * for test purposes 
	 * @param pUserOfService  value
	 * @exception IllegalArgumentException
	 *                Thrown when caller passes null for
	 *                the required property
	 */
	@Override
	public void setUserOfService(CIMObjectPath pUserOfService)
			throws IllegalArgumentException {

		if (pUserOfService == null)
			throw new IllegalArgumentException();

		// The target class here is CIM_ManagedElement, unlike ServiceProvided.
		setPropertyValue(CPN_USEROFSERVICE, new CIMDataType(
				"CIM_ManagedElement"), pUserOfService);
	}
	/**
	 * See attribute description for information.
	 * See setUserOfService(CIMObjectPath pUserOfService) for more information.
	 * @return javax.cim.CIMObjectPath value
	 */
	@Override
	public CIMObjectPath getUserOfService() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_USEROFSERVICE);
	}	

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Rebuilds the instance so every property holds its CIM type rather than a string. Properties
	 * that cannot be converted end up with a null value instead of failing construction.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty(CPN_SERVICEPROVIDED, new CIMDataType("CIM_DiagnosticService"), getCIMObjectPathValue(pInstance, CPN_SERVICEPROVIDED)),
				new CIMProperty(CPN_ESTIMATEDDURATIONOFSERVICE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ESTIMATEDDURATIONOFSERVICE)),
				new CIMProperty(CPN_ESTIMATEDDURATIONQUALIFIER, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_ESTIMATEDDURATIONQUALIFIER)),
				new CIMProperty(CPN_USEROFSERVICE, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_USEROFSERVICE))
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
				
		// The key properties are converted again from the original instance so the object path
		// carries typed reference keys. Without this, the path would keep the string keys of the
		// incoming path.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty(CPN_SERVICEPROVIDED, new CIMDataType("CIM_DiagnosticService"), getCIMObjectPathValue(pInstance, CPN_SERVICEPROVIDED)),
				new CIMProperty(CPN_USEROFSERVICE, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_USEROFSERVICE))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema come from the incoming path. Only
		// the keys are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				(CIMProperty[]) keyProps,
				op.getXmlSchemaName()
			);
		
		// The rebuilt path is applied last, so the stored instance has both typed properties and
		// typed keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns the value as is when it is already a path. Otherwise it parses the value as a
	 * string. Returns null when the property is absent or cannot be converted.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				// Any failure, such as a non-string value or unparsable text, is printed and
				// leaves the result null.
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Same rules as getCIMObjectPathValue, for a 16-bit unsigned value.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				// Text outside 0 to 65535 fails, so "70000" yields null.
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
	 * Same rules as getCIMObjectPathValue, for a 32-bit unsigned value.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				// Text outside 0 to 4294967295 fails and yields null.
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
