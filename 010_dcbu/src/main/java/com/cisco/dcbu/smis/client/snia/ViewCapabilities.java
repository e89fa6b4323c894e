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
 * Capabilities that define support for any view mechanism.
 */
public class ViewCapabilities extends CIMBase implements SNIA_ViewCapabilities {
	private static final String mClassVersion = "2.13.0";

	/**
	 * InstanceID is the only key and the only property typeConversion places into the rebuilt
	 * path.
	 */
	private static final String[] mKeys = { "InstanceID" };

	// Property Names
	private static final String CPN_SUPPORTEDVIEWS = "SupportedViews";

	private static final String CPN_ELEMENTNAME = "ElementName";

	private static final String CPN_INSTANCEID = "InstanceID";

	private static final String CPN_CAPTION = "Caption";

	private static final String CPN_DESCRIPTION = "Description";

	private static final String CPN_GENERATION = "Generation";

	public ViewCapabilities(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// For these clients only Generation is converted. SupportedViews and the string properties
		// are kept as the client delivered them.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	public void setSupportedViews(final String[] pSupportedViews) throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pSupportedViews == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SUPPORTEDVIEWS, CIMDataType.STRING_ARRAY_T, pSupportedViews);
	}

	public String[] getSupportedViews() {
		// An absent property reads as null. A value stored as anything but a String array fails
		// this cast.
		return ((String[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDVIEWS));
	}

	public void setElementName(final String pElementName) throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return ((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	public void setInstanceID(final String pInstanceID) throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return ((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	public void setCaption(final String pCaption) throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	public void setDescription(final String pDescription) throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	public void setGeneration(final UnsignedInteger64 pGeneration) throws IllegalArgumentException {
		// CIMError - mandatory property is not present
		if (pGeneration == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
	}

	public UnsignedInteger64 getGeneration() {
		return ((UnsignedInteger64) mCimInstance.getPropertyValue(CPN_GENERATION));
	}

	public void initialize(final ProviderHandle pHandle) throws WBEMException {
		// intentionally empty
	}

	/**
	 * Generation is the only property here with a non-string type; it and the string array
	 * SupportedViews are the only ones converted. InstanceID goes into the path keys as a String,
	 * or as null if it is absent or not a String.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// convert the typed properties and store them in an array
		CIMProperty<?>[] propList = new CIMProperty<?>[] { new CIMProperty<UnsignedInteger64>(
				CPN_GENERATION, CIMDataType.UINT64_T, getUnsignedInteger64Value(
						pInstance, CPN_GENERATION)),
				new CIMProperty<String[]>(CPN_SUPPORTEDVIEWS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_SUPPORTEDVIEWS)) };
		// override with array
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// assign key property

		CIMProperty<?>[] keyProps = new CIMProperty<?>[] { new CIMProperty<String>(
				CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance,
						CPN_INSTANCEID)) };
		// Everything but the key list is carried over from the original path.
		CIMObjectPath op = pInstance.getObjectPath();
		// override key properties
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op
				.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
				keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Only a String value passes the cast. Any other type, or an absent property, yields null.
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
	 * Decimal text must fall within 0 to 18446744073709551615. Text outside that range, a null
	 * value or an absent property yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof javax.cim.UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				// we need to convert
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
	 * Invokes the CreateGoalSettings method on this instance. The given
	 * parameters are passed to the server as input arguments.
	 * @return  the value returned by the method invocation
	 * @throws WBEMException if the invocation fails for any reason
	 */
	public UnsignedInteger16 createGoalSettings(final String[] pTemplateGoalSettings, final String[] pSupportedGoalSettings) throws WBEMException{
		// Every Throwable is replaced by a WBEMException with CIM_ERR_FAILED, and the original
		// cause is not attached. This includes the ClassCastException raised when the server
		// returns something other than an UnsignedInteger16.
		try{
			CIMArgument<?>[] inParams = {
				new CIMArgument<String[]>("TemplateGoalSettings", CIMDataType.STRING_ARRAY_T, pTemplateGoalSettings),
				new CIMArgument<String[]>("SupportedGoalSettings", CIMDataType.STRING_ARRAY_T, pSupportedGoalSettings)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "CreateGoalSettings", inParams, outParams);
			// A null result passes the cast and reaches the caller as null.
			return((UnsignedInteger16)obj);
		} catch(Throwable t){
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}
