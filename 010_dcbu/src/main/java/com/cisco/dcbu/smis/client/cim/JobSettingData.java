/*
 * Wraps one CIM job-setting instance so callers can read and write its seven properties as typed
 * Java values. The constructor chooses by the client's toString text. For a client naming
 * WSManClient, typeConversion retypes DeleteOnCompletion and RecoveryAction from their received
 * form and rebuilds the object path with a String InstanceID key. Other clients keep the instance
 * as passed. Setters refuse null and pass the value with its CIM type to the inherited
 * setPropertyValue, while getters cast whatever the held instance carries.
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

public class JobSettingData extends CIMBase implements CIM_JobSettingData {
	/**
	 * Version string returned unchanged by getClassVersion.
	 */
	private static final String mClassVersion = "2.9.0";
	/**
	 * The only key name, matching the single key that typeConversion puts into the rebuilt object
	 * path.
	 */
	private static final String[] mKeys = { "InstanceID" };

	private static final String CPN_DELETEONCOMPLETION  = "DeleteOnCompletion";
	private static final String CPN_RECOVERYACTION      = "RecoveryAction";
	private static final String CPN_OTHERRECOVERYACTION = "OtherRecoveryAction";
	private static final String CPN_INSTANCEID          = "InstanceID";
	private static final String CPN_ELEMENTNAME         = "ElementName";
	private static final String CPN_CAPTION             = "Caption";
	private static final String CPN_DESCRIPTION         = "Description";

	/**
	 * super receives the raw instance first; one of the two branches below then sets the instance
	 * the getters read, so on WSMan the converted instance replaces it.
	 */
	public JobSettingData(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// check for client type
		if (pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}
		else{
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	
	/////////////////////////////////////////////////////
	public void setDeleteOnCompletion (Boolean pDeleteOnCompletion) throws IllegalArgumentException {
		// Each setter rejects null with an IllegalArgumentException carrying no message, so none
		// of them can clear a property; the value is stored with the CIM type named beside it.
		if (pDeleteOnCompletion == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DELETEONCOMPLETION, CIMDataType.BOOLEAN_T, pDeleteOnCompletion);
	}
	
	public Boolean getDeleteOnCompletion() {
		// The cast holds on WSMan because typeConversion retyped this property to Boolean; a held
		// value of another type would raise ClassCastException here.
		return ((Boolean) mCimInstance.getPropertyValue(CPN_DELETEONCOMPLETION));
	}
	/////////////////////////////////////////////////////
	public void setRecoveryAction (UnsignedInteger16 pRecoveryAction) throws IllegalArgumentException {
		if (pRecoveryAction == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_RECOVERYACTION, CIMDataType.UINT16_T, pRecoveryAction);
	}
	
	public UnsignedInteger16 getRecoveryAction() {
		// On WSMan this value was parsed into UnsignedInteger16 by typeConversion, and null comes
		// back when parsing failed or the property was absent.
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_RECOVERYACTION));
	}
	/////////////////////////////////////////////////////
	public void setOtherRecoveryAction (String pOtherRecoveryAction) throws IllegalArgumentException {
		if (pOtherRecoveryAction == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OTHERRECOVERYACTION, CIMDataType.STRING_T, pOtherRecoveryAction);
	}
	
	public String getOtherRecoveryAction() {
		// OtherRecoveryAction is not retyped by typeConversion, so this returns whatever the held
		// instance carries, cast to String.
		return ((String) mCimInstance.getPropertyValue(CPN_OTHERRECOVERYACTION));
	}
	/////////////////////////////////////////////////////
	public void setInstanceID (String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	public String getInstanceID() {
		// On WSMan only the object path's copy of this key is retyped; the property read here is
		// left as received.
		return ((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}
	/////////////////////////////////////////////////////
	public void setElementName (String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	public String getElementName() {
		return ((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}
	/////////////////////////////////////////////////////
	public void setCaption (String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	public String getCaption() {
		return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
	}
	/////////////////////////////////////////////////////
	public void setDescription (String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	public String getDescription() {
		return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}
	
	/////////////////////////////////////////////////////
	public void initialize(ProviderHandle pHandle) throws WBEMException  {
	}
	/////////////////////////////////////////////////////

	private void typeConversion(CIMInstance pInstance) {
		
		// Only these two properties are rebuilt with explicit types; the String properties keep
		// their received values.
		CIMProperty<?>[] newProperties = new CIMProperty<?>[] {
				new CIMProperty<Boolean>(CPN_DELETEONCOMPLETION, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DELETEONCOMPLETION)),
				new CIMProperty<UnsignedInteger16>(CPN_RECOVERYACTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_RECOVERYACTION)),
				};

		CIMInstance newInstance = pInstance.deriveInstance(newProperties);

		// The key value comes through getStringValue, so a missing or non-String InstanceID
		// becomes a null key value rather than an error.
		CIMProperty<?>[] newKeys = new CIMProperty<?>[] {
				new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
		};
		
		CIMObjectPath obj = pInstance.getObjectPath();
		// The new path copies scheme, host, port, namespace, class name and XML schema name from
		// the received path and swaps in only the retyped key list.
		CIMObjectPath newOpInst = new CIMObjectPath(obj.getScheme(),
				obj.getHost(), obj.getPort(), obj.getNamespace(),
				obj.getObjectName(), newKeys, obj.getXmlSchemaName());

		// We need to set the new property converted instance with a converted object path for the key properties.
		this.setCIMInstance(newInstance.deriveInstance(newOpInst));
	}
	
	/**
	 * Returns null when the property is absent, its value is null, or it is neither Boolean nor
	 * String. A String gives true only for "true" in any letter case, so "yes" and "1" give false.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	
	/**
	 * Returns the value as is when it is already UnsignedInteger16; otherwise it casts the value
	 * to String and parses it, so "3" gives 3. A failed cast, or text that is not a number in 0 to
	 * 65535 such as "70000", is caught, printed and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {	
			if (property.getValue() instanceof UnsignedInteger16) {				
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else {
				//may be a String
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
	 * Only casts and never converts; a property held as another type raises ClassCastException
	 * inside the try, which is printed and leaves null, the same result as an absent property.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {	
			try
			{
				propertyValue = (String)property.getValue();
			}
			catch (Throwable th) {
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}

}
