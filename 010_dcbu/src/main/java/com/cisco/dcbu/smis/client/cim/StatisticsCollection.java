package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wraps a StatisticsCollection CIM instance. For a WS-Man client, the stored instance is a derived
 * copy with typed datetime properties and a rebuilt object path.
 */
public class StatisticsCollection extends CIMBase implements	CIM_StatisticsCollection {

	private static final String mClassVersion = "2.8.1000";
	private static final String[] mKeys = new String[] { "InstanceID" };
	private static final String CPN_SAMPLEINTERVAL = "SampleInterval";
	private static final String CPN_TIMELASTSAMPLED = "TimeLastSampled";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Class Constructor that takes WBEMClient and CIMInstance objects
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public StatisticsCollection(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Only a client whose toString contains "WSManClient" gets the conversion, because WS-Man
		// delivers values as strings.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			// Other clients deliver typed values, so the instance is kept as given.
			setCIMInstance(pCIMInstance);
		}	
	}
	
	/**
	 * Method to get the Versioning information of the StatisticsCollection
	 * @return the class version string
	 */
	public String getClassVersion() {
		return mClassVersion;
	}
	
	/**
	 * Method to get the key property names of StatisticsCollection
	 * @return string of keys
	 */
	public String[] getKeyPropertyNames() {
		// This is the shared static array; callers must not modify it.
		return mKeys;
	}

	/**
	 * Setter method for SampleInterval property
	 * @param pSampleInterval
	 * @throws IllegalArgumentException
	 */
	public void setSampleInterval(CIMDateTime pSampleInterval) throws IllegalArgumentException {
		// Null is rejected before the instance is touched, so a rejected call leaves the property
		// unchanged.
		if (pSampleInterval == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, pSampleInterval);
	}
	
	/**
	 * Getter Method for SampleInterval property
	 * @return CIMDateTime SampleInterval
	 */
	public CIMDateTime getSampleInterval() {
		// The cast relies on the value already being a CIMDateTime, set either by the client or by
		// typeConversion.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_SAMPLEINTERVAL);
	}

	/**
	 * Setter method for TimeLastSampled property
	 * @param pTimeLastSampled
	 * @throws IllegalArgumentException
	 */
	public void setTimeLastSampled(CIMDateTime pTimeLastSampled) throws IllegalArgumentException {
		if (pTimeLastSampled == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMELASTSAMPLED, CIMDataType.DATETIME_T, pTimeLastSampled);
	}
	
	/**
	 * Getter Method for TimeLastSampled property
	 * @return CIMDateTime TimeLastSampled
	 */
	public CIMDateTime getTimeLastSampled() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMELASTSAMPLED);
	}

	/**
	 * Setter method for InstanceID property
	 * @param pInstanceID
	 * @throws IllegalArgumentException
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	/**
	 * Getter Method for InstanceID property
	 * @return string of InstanceID
	 */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Setter method for Caption property
	 * @param pCaption
	 * @throws IllegalArgumentException
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Getter Method for Caption property
	 * @return string of Caption
	 */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Setter method for Description property
	 * @param pDescription
	 * @throws IllegalArgumentException
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	/**
	 * Getter Method for Description property
	 * @return string of Description
	 */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	/**
	 * Setter method for ElementName property
	 * @param pElementName
	 * @throws IllegalArgumentException
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}
	
	/**
	 * Getter Method for ElementName property
	 * @return string of ElementName
	 */
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Provider initialization; nothing needs to be done here.
	 */
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}
	
	///////////////////////////// Helper methods ///////////////////////////
	
	/**
	 * Converts string-valued properties (as delivered by WS-Man) into their CIM types
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Both datetime properties are rebuilt as DATETIME_T. A missing or unparsable value
		// becomes null rather than aborting construction.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<>(CPN_SAMPLEINTERVAL, CIMDataType.DATETIME_T, getCIMDateTimeIntervalValue(pInstance, CPN_SAMPLEINTERVAL)),
				new CIMProperty<>(CPN_TIMELASTSAMPLED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMELASTSAMPLED)),
		};
			
		// Properties are applied before the object path is replaced, so the stored instance
		// carries both changes.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				new CIMProperty<>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys change: InstanceID, re-read as a String, replaces the original key set,
		// and the other path parts are copied unchanged.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
				
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}

	/**
	 * Reads a property as a CIMDateTimeInterval, converting from a string value if needed
	 * @param pInstance
	 * @param pPropName
	 * @return the converted value, or null if missing or not convertible
	 */
	private CIMDateTimeInterval getCIMDateTimeIntervalValue(CIMInstance pInstance, String pPropName) {
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null == property) {
			return null;
		}
		if (property.getValue() instanceof CIMDateTimeInterval) {
			return (CIMDateTimeInterval) property.getValue();
		}
		try {
			return new CIMDateTimeInterval((String) property.getValue());
		} catch (Throwable th) {
			th.printStackTrace();
			return null;
		}
	}

	/**
	 * Reads a property as a CIMDateTimeAbsolute, converting from a string value if needed
	 * @param pInstance
	 * @param pPropName
	 * @return the converted value, or null if missing or not convertible
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {
		
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that is already a CIMDateTimeAbsolute passes through unconverted.
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					// Convert string to a CIM DateTime
					String strValue = (String) property.getValue();
					// The string must be in the 25-character CIM datetime form
					// yyyymmddhhmmss.mmmmmmsutc. Anything else throws and lands in the catch.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					// Failures are printed, not rethrown, and the result stays null.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
		
	}
	
	/**
	 * Reads a property as a String
	 * @param pInstance
	 * @param pPropName
	 * @return the string value, or null if missing or not a string
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {

		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
			try {
				// A non-string value makes this cast fail, and the catch leaves the result null.
				propertyValue = (String) property.getValue();	

			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
		
	}
	

}
