/*
 * Wraps a CIM instance of diagnostic service capabilities and exposes its properties through typed
 * getters and setters. The constructor picks a path by client. When the client's string form
 * contains "WSManClient", typeConversion rebuilds the instance so values that arrived as strings
 * become UnsignedInteger16 values, and the object path carries only the InstanceID key. Otherwise
 * the instance is stored as given. Getters read and cast the stored property values, and setters
 * reject null before passing the value with its declared CIM type to the inherited
 * setPropertyValue.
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

public class DiagnosticServiceCapabilities extends CIMBase implements
		CIM_DiagnosticServiceCapabilities {

	private static final String mClassVersion = "2.9.0";

	/**
	 * InstanceID is the single key property, and typeConversion builds the derived object path
	 * with this same one key, so the two must change together.
	 */
	private static final String[] mKeys = { DiagnosticServiceCapabilities.CPN_INSTANCEID, };

	public DiagnosticServiceCapabilities(WBEMClient pWBEMClient,
			CIMInstance pCIMInstance) {
		// The superclass receives the raw instance first; the branch below then stores either the
		// converted or the unchanged instance.
		super(pWBEMClient, pCIMInstance);

		// The client type is recognised only by its string form, so a client whose toString lacks
		// "WSManClient" takes the else branch and keeps string-typed values, which the getters'
		// casts would reject with ClassCastException.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	@Override
	public void setSupportedServiceModes(UnsignedInteger16[] pSupportedServiceModes)
			throws IllegalArgumentException {
		// Null is refused here rather than stored; an empty array passes this check.
		if (pSupportedServiceModes == null) {
			throw new IllegalArgumentException();
		}
		// The declared type UINT16_ARRAY_T travels with the value, matching the type
		// typeConversion gives this property.
		setPropertyValue(CPN_SUPPORTEDSERVICEMODES, CIMDataType.UINT16_ARRAY_T, pSupportedServiceModes);
	}

	/**
	 * Getters cast the raw stored value. After a WS-Man conversion failure, the value read here
	 * is null.
	 */
	@Override
	public UnsignedInteger16[] getSupportedServiceModes() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDSERVICEMODES);
	}

	@Override
	public void setOtherSupportedServiceModesDescriptions(String[] pOtherSupportedServiceModesDescriptions)
			throws IllegalArgumentException {
		if (pOtherSupportedServiceModesDescriptions == null) {
			throw new IllegalArgumentException();
		}
		// Description arrays use STRING_ARRAY_T, the same type typeConversion assigns them.
		setPropertyValue(CPN_OTHERSUPPORTEDSERVICEMODESDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pOtherSupportedServiceModesDescriptions);
	}

	@Override
	public String[] getOtherSupportedServiceModesDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERSUPPORTEDSERVICEMODESDESCRIPTIONS);
	}

	@Override
	public void setSupportedLoopControl(UnsignedInteger16[] pSupportedLoopControl)
			throws IllegalArgumentException {
		if (pSupportedLoopControl == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUPPORTEDLOOPCONTROL, CIMDataType.UINT16_ARRAY_T, pSupportedLoopControl);
	}

	@Override
	public UnsignedInteger16[] getSupportedLoopControl() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDLOOPCONTROL);
	}

	@Override
	public void setOtherSupportedLoopControlDescriptions(String[] pOtherSupportedLoopControlDescriptions)
			throws IllegalArgumentException {
		if (pOtherSupportedLoopControlDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERSUPPORTEDLOOPCONTROLDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pOtherSupportedLoopControlDescriptions);
	}

	@Override
	public String[] getOtherSupportedLoopControlDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERSUPPORTEDLOOPCONTROLDESCRIPTIONS);
	}

	@Override
	public void setSupportedLogOptions(UnsignedInteger16[] pSupportedLogOptions)
			throws IllegalArgumentException {
		if (pSupportedLogOptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUPPORTEDLOGOPTIONS, CIMDataType.UINT16_ARRAY_T, pSupportedLogOptions);
	}

	@Override
	public UnsignedInteger16[] getSupportedLogOptions() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDLOGOPTIONS);
	}

	@Override
	public void setOtherSupportedLogOptionsDescriptions(String[] pOtherSupportedLogOptionsDescriptions)
			throws IllegalArgumentException {
		if (pOtherSupportedLogOptionsDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERSUPPORTEDLOGOPTIONSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pOtherSupportedLogOptionsDescriptions);
	}

	@Override
	public String[] getOtherSupportedLogOptionsDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERSUPPORTEDLOGOPTIONSDESCRIPTIONS);
	}

	@Override
	public void setSupportedLogStorage(UnsignedInteger16[] pSupportedLogStorage)
			throws IllegalArgumentException {
		if (pSupportedLogStorage == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUPPORTEDLOGSTORAGE, CIMDataType.UINT16_ARRAY_T, pSupportedLogStorage);
	}

	@Override
	public UnsignedInteger16[] getSupportedLogStorage() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDLOGSTORAGE);
	}

	@Override
	public void setOtherSupportedLogStorageDescriptions(String[] pOtherSupportedLogStorageDescriptions)
			throws IllegalArgumentException {
		if (pOtherSupportedLogStorageDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERSUPPORTEDLOGSTORAGEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pOtherSupportedLogStorageDescriptions);
	}

	@Override
	public String[] getOtherSupportedLogStorageDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERSUPPORTEDLOGSTORAGEDESCRIPTIONS);
	}

	@Override
	public void setSupportedExecutionControls(UnsignedInteger16[] pSupportedExecutionControls)
			throws IllegalArgumentException {
		if (pSupportedExecutionControls == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUPPORTEDEXECUTIONCONTROLS, CIMDataType.UINT16_ARRAY_T, pSupportedExecutionControls);
	}

	@Override
	public UnsignedInteger16[] getSupportedExecutionControls() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDEXECUTIONCONTROLS);
	}

	@Override
	public void setOtherSupportedExecutionControlsDescriptions(String[] pOtherSupportedExecutionControlsDescriptions)
			throws IllegalArgumentException {
		if (pOtherSupportedExecutionControlsDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERSUPPORTEDEXECUTIONCONTROLSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pOtherSupportedExecutionControlsDescriptions);
	}

	@Override
	public String[] getOtherSupportedExecutionControlsDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERSUPPORTEDEXECUTIONCONTROLSDESCRIPTIONS);
	}

	@Override
	public void setSupportedTestWarnings(UnsignedInteger16 pSupportedTestWarnings)
			throws IllegalArgumentException {
		if (pSupportedTestWarnings == null) {
			throw new IllegalArgumentException();
		}
		// SupportedTestWarnings is the one scalar UINT16 property; the other UINT16 properties in
		// this class are arrays.
		setPropertyValue(CPN_SUPPORTEDTESTWARNINGS, CIMDataType.UINT16_T, pSupportedTestWarnings);
	}

	@Override
	public UnsignedInteger16 getSupportedTestWarnings() {
		// Cast to a single UnsignedInteger16, matching the scalar built by
		// getUnsignedInteger16Value during conversion.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SUPPORTEDTESTWARNINGS);
	}

	@Override
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		// InstanceID is the key property listed in mKeys.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T,
				pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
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
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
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
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Empty body: nothing is prepared when a provider handle is supplied.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * These CIM property names serve both as lookup names in the source instance and as names of
	 * the rebuilt properties. A name that does not match the source makes getProperty find
	 * nothing, and the helpers then return null without error.
	 */
	private static final String CPN_SUPPORTEDSERVICEMODES = "SupportedServiceModes";
	private static final String CPN_OTHERSUPPORTEDSERVICEMODESDESCRIPTIONS = "OtherSupportedServiceModesDescriptions";
	private static final String CPN_SUPPORTEDLOOPCONTROL = "SupportedLoopControl";
	private static final String CPN_OTHERSUPPORTEDLOOPCONTROLDESCRIPTIONS = "OtherSupportedLoopControlDescriptions";
	private static final String CPN_SUPPORTEDLOGOPTIONS = "SupportedLogOptions";
	private static final String CPN_OTHERSUPPORTEDLOGOPTIONSDESCRIPTIONS = "OtherSupportedLogOptionsDescriptions";
	private static final String CPN_SUPPORTEDLOGSTORAGE = "SupportedLogStorage";
	private static final String CPN_OTHERSUPPORTEDLOGSTORAGEDESCRIPTIONS = "OtherSupportedLogStorageDescriptions";
	private static final String CPN_SUPPORTEDEXECUTIONCONTROLS = "SupportedExecutionControls";
	private static final String CPN_OTHERSUPPORTEDEXECUTIONCONTROLSDESCRIPTIONS = "OtherSupportedExecutionControlsDescriptions";
	private static final String CPN_SUPPORTEDTESTWARNINGS = "SupportedTestWarnings";

	private static final String CPN_INSTANCEID = "InstanceID";

	private static final String CPN_ELEMENTNAME = "ElementName";

	private static final String CPN_CAPTION = "Caption";

	private static final String CPN_DESCRIPTION = "Description";

	/**
	 * Rebuilds the instance so the UINT16 properties and the Other*Descriptions string arrays
	 * carry their declared CIM types. ElementName, Caption and Description are not in the list
	 * and keep whatever the source instance held.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Each entry reads its source value through a helper that returns null on absence or
		// failed conversion, so a bad field yields a null-valued property rather than aborting the
		// rebuild.
		CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDSERVICEMODES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_SUPPORTEDSERVICEMODES)),
				new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDLOOPCONTROL, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_SUPPORTEDLOOPCONTROL)),
				new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDLOGOPTIONS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_SUPPORTEDLOGOPTIONS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDLOGSTORAGE, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_SUPPORTEDLOGSTORAGE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDEXECUTIONCONTROLS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_SUPPORTEDEXECUTIONCONTROLS)),
				new CIMProperty<UnsignedInteger16>(CPN_SUPPORTEDTESTWARNINGS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_SUPPORTEDTESTWARNINGS)),
				new CIMProperty<String[]>(CPN_OTHERSUPPORTEDSERVICEMODESDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERSUPPORTEDSERVICEMODESDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_OTHERSUPPORTEDLOOPCONTROLDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERSUPPORTEDLOOPCONTROLDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_OTHERSUPPORTEDLOGOPTIONSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERSUPPORTEDLOGOPTIONSDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_OTHERSUPPORTEDLOGSTORAGEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERSUPPORTEDLOGSTORAGEDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_OTHERSUPPORTEDEXECUTIONCONTROLSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERSUPPORTEDEXECUTIONCONTROLSDESCRIPTIONS)),
		};
		// deriveInstance returns a new instance with these properties applied, and pInstance
		// itself is left as it was.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The key list holds only InstanceID, so any other keys the original path had are dropped
		// from the rebuilt path.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(
						pInstance, CPN_INSTANCEID))
		};
		// Scheme, host, port, namespace, class name and schema name are copied from the original
		// path; only the keys are replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is applied to tempInst, not pInstance, so the converted property values and the
		// new path end up on one instance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the property as UnsignedInteger16[]. Native arrays pass through, a String[] is
	 * parsed element by element, and any other value is cast to String and wrapped in a
	 * one-element array. For example, {"2","3"} gives {2,3}, "5" gives {5}, and {"2","x"} gives
	 * null. A property absent from the instance yields null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,String pPropName){
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else {
				/*WS Specifics*/
				try{
					// Parsing from strings covers values that arrived as text rather than as CIM
					// integers.
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[]) property.getValue();
						if(strValueArr != null){
							// If an element fails, the catch sets the result to null.
							propertyValue =  new UnsignedInteger16[strValueArr.length];
							for(int ndx=0 ; ndx< propertyValue.length ; ndx++)
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
						}
					}
					else
					{
						// Any value that is neither array type lands here; a non-String value
						// makes this cast throw, which the catch turns into null.
						String strValue = (String)property.getValue();
						// A failed parse gives null.
						propertyValue = new  UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch(Throwable th){
					// Failures are only printed, so callers see a null value and no exception.
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Scalar counterpart of the array helper: an UnsignedInteger16 passes through, and anything
	 * else is cast to String and parsed. A non-String value or unparsable text such as "x" leaves
	 * the result null, as does an absent property.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else {
				/*WS Specifics*/
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}catch(Throwable th){
					// Unlike the array helper, the catch does not reset propertyValue; it stays
					// null because the assignment that threw never completed.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Returns the property value when it is a String and null when the property is absent; a value
	 * of another type makes the cast throw, and the catch leaves the result null.
	 */
	private String getStringValue(CIMInstance pInstance,String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property){
			try{
				// This result becomes the only key of the rebuilt object path, so a null here
				// gives a path whose InstanceID key holds null.
				propertyValue = (String)property.getValue();
			}catch(Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

}
