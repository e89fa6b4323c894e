/*
 * Wraps a CIM instance keyed by five string properties: the system and service creation class
 * names and names, plus RemoteID. It also holds further string properties and two datetimes,
 * Issued and Expires. Every setter rejects null with IllegalArgumentException and then writes
 * through setPropertyValue with a fixed CIM type, and every getter casts the wrapped instance's
 * value to the matching Java type. When the client's string form contains WSManClient, the
 * constructor rebuilds Issued and Expires as absolute datetimes and the five keys as strings in a
 * fresh object path before storing the instance. Otherwise the instance is stored as delivered.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class SharedSecret extends CIMBase implements CIM_SharedSecret {

	private static final String mClassVersion = "2.16.0";
	/**
	 * The order matches the keyProps array that typeConversion builds, so the rebuilt object path
	 * lists keys in this order.
	 */
	private static final String mKeys[] = { "SystemCreationClassName",
			"SystemName", "ServiceCreationClassName", "ServiceName",
			"RemoteID" };

	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_SERVICECREATIONCLASSNAME = "ServiceCreationClassName";
	private static final String CPN_SERVICENAME = "ServiceName";
	private static final String CPN_REMOTEID = "RemoteID";
	/**
	 * Secret, Algorithm and the properties after them are plain properties, and typeConversion
	 * never places them in the object path.
	 */
	private static final String CPN_SECRET = "Secret";
	private static final String CPN_ALGORITHM = "Algorithm";
	private static final String CPN_PROTOCOL = "Protocol";
	private static final String CPN_ISSUED = "Issued";
	private static final String CPN_EXPIRES = "Expires";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public SharedSecret(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
        // super receives the raw instance first, and the branch then decides what setCIMInstance
        // stores. Detection relies only on the client's toString text.
        if (pWBEMClient.toString().contains("WSManClient")) 
            typeConversion (pCIMInstance);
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

	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		// The same rule holds in every setter here: null is refused before anything is written, so
		// no property can be set to null through these methods.
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName() {
		// A property the instance lacks or leaves unset comes back as null, and a value of another
		// Java type throws ClassCastException at the cast.
		return (String) mCimInstance
				.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	@Override
	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	@Override
	public void setServiceCreationClassName(String pServiceCreationClassName)
			throws IllegalArgumentException {
		if (pServiceCreationClassName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SERVICECREATIONCLASSNAME, CIMDataType.STRING_T,
				pServiceCreationClassName);
	}

	@Override
	public String getServiceCreationClassName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_SERVICECREATIONCLASSNAME);
	}

	@Override
	public void setServiceName(String pServiceName)
			throws IllegalArgumentException {
		if (pServiceName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SERVICENAME, CIMDataType.STRING_T, pServiceName);
	}

	@Override
	public String getServiceName() {
		return (String) mCimInstance.getPropertyValue(CPN_SERVICENAME);
	}

	@Override
	public void setRemoteID(String pRemoteID) throws IllegalArgumentException {
		if (pRemoteID == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_REMOTEID, CIMDataType.STRING_T, pRemoteID);
	}

	@Override
	public String getRemoteID() {
		return (String) mCimInstance.getPropertyValue(CPN_REMOTEID);
	}

	@Override
	public void setSecret(String pSecret) throws IllegalArgumentException {
		if (pSecret == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SECRET, CIMDataType.STRING_T, pSecret);
	}

	@Override
	public String getSecret() {
		return (String) mCimInstance.getPropertyValue(CPN_SECRET);
	}

	@Override
	public void setAlgorithm(String pAlgorithm) throws IllegalArgumentException {
		if (pAlgorithm == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ALGORITHM, CIMDataType.STRING_T, pAlgorithm);
	}

	@Override
	public String getAlgorithm() {
		return (String) mCimInstance.getPropertyValue(CPN_ALGORITHM);
	}

	@Override
	public void setProtocol(String pProtocol) throws IllegalArgumentException {
		if (pProtocol == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_PROTOCOL, CIMDataType.STRING_T, pProtocol);
	}

	@Override
	public String getProtocol() {
		return (String) mCimInstance.getPropertyValue(CPN_PROTOCOL);
	}

	@Override
	public void setIssued(CIMDateTime pIssued) throws IllegalArgumentException {
		if (pIssued == null) {
			throw new IllegalArgumentException();
		}

		// Stored as a CIM datetime. Both absolute and interval CIMDateTime values are accepted
		// here, unlike the WS-Management conversion, which keeps only absolute ones.
		setPropertyValue(CPN_ISSUED, CIMDataType.DATETIME_T, pIssued);
	}

	@Override
	public CIMDateTime getIssued() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_ISSUED);
	}

	@Override
	public void setExpires(CIMDateTime pExpires)
			throws IllegalArgumentException {
		if (pExpires == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_EXPIRES, CIMDataType.DATETIME_T, pExpires);
	}

	@Override
	public CIMDateTime getExpires() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_EXPIRES);
	}

	@Override
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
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

	@Override
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * The body is empty, so calling it changes nothing on the wrapped instance.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	// WS-Management clients may deliver datetimes and keys as strings; rebuild them as typed values.
	private void typeConversion(CIMInstance pInstance) {
		
	    // Only Issued and Expires are retyped in the instance body. The key properties stay as
	    // delivered there and are retyped only in the object path built next.
	    CIMProperty<?>[] propList = new CIMProperty[] { 
	        new CIMProperty(CPN_ISSUED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_ISSUED)), 
	        new CIMProperty(CPN_EXPIRES, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_EXPIRES)) 
	    };
	    // Derives a new instance that carries these two retyped properties, and pInstance itself
	    // is left unchanged.
	    CIMInstance tempInst = pInstance.deriveInstance(propList);
	    
	    // Key values are read again from pInstance, not from tempInst. A key absent from the
	    // delivered instance becomes a key property with a null value.
	    CIMProperty<?>[] keyProps = new CIMProperty[] {
	        new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME) ),
	        new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME) ),
	        new CIMProperty(CPN_SERVICECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SERVICECREATIONCLASSNAME) ),
	        new CIMProperty(CPN_SERVICENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SERVICENAME) ),
	        new CIMProperty(CPN_REMOTEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_REMOTEID) ) 
        };
	    
	    // Rebuild the object path with the typed key properties
	    CIMObjectPath op = pInstance.getObjectPath();
	    // Scheme, host, port, namespace, class name and XML schema name come from the delivered
	    // path, and only the key list is replaced.
	    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
	          keyProps, op.getXmlSchemaName());
	    // The stored instance is the retyped one re-pointed at the rebuilt path, so both the
	    // datetime changes and the typed keys take effect.
	    setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null when the property is missing. A value that is not a String makes the cast
	 * throw, which is caught and printed, and the result is also null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
	    String propertyValue = null;
	    
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	      if (null != property) {
	         try {
	            propertyValue = (String)property.getValue();
	         } catch (Throwable th) {
	            th.printStackTrace();
	         }
	      }
	    return propertyValue;
	}
	
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
	      CIMDateTimeAbsolute propertyValue = null;
	      
	      CIMProperty<?> property = pInstance.getProperty(pPropName);
	      if (null != property) {
	         // For example, an absolute datetime object is returned as is and a string in CIM
	         // datetime form is parsed into one. A CIMDateTimeInterval is neither, so the String
	         // cast throws, the stack trace is printed and null is returned.
	         if (property.getValue() instanceof CIMDateTimeAbsolute) {
	            propertyValue = (CIMDateTimeAbsolute)property.getValue();
	         } else {
	            try {
	               String strValue = (String)property.getValue();
	               // A string that is not a valid absolute datetime makes this constructor throw,
	               // and the catch turns that into a printed trace and a null result.
	               propertyValue = new CIMDateTimeAbsolute( strValue ); 
	               } catch (Throwable th) {
	                  th.printStackTrace();
	               }
	         }
	      }
	      return propertyValue;
	   }
	

}
