package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wraps a CIM_DatabaseParameter instance identified by the single key InstanceID.
 */
public class DatabaseParameter extends CIMBase implements CIM_DatabaseParameter {


	private static final String mClassVersion = "2.7.0";

    private static final String[] mKeys = { "InstanceID" };
	
// Names of properties - ported from CIM Schema
	 private static final String CPN_INSTANCEID = "InstanceID";
	 private static final String CPN_ELEMENTNAME = "ElementName";
	 private static final String CPN_CAPTION = "Caption";
	 private static final String CPN_DESCRIPTION = "Description";
	
	public DatabaseParameter(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The raw instance goes to the base class first and is then replaced below. Conversion
		// depends on the client's toString text containing "WSManClient".
		super(pWBEMClient, pCIMInstance);

		// WS-Management clients may deliver property values as strings; convert them to typed values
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
        // The static array is returned directly, so changes to it affect all instances.
        return mKeys;
    }


	/**
	 * InstanceID (string)
	 * Qualifiers:
	 * 		Key;
	 * 		Description:An opaque, unique id for an instance of CIM_DatabaseParameter.
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException { 
		// Null is rejected before writing, leaving the current value untouched.
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID,  CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() { 
		return ((String)(mCimInstance.getPropertyValue(CPN_INSTANCEID)));
	}
	
	
	/**
	 * ElementName (string)
	 * Qualifiers:
	 * 		Override;
	 * 		Description: A user-friendly name for the object. This property is mandatory in that it shall contain a value and this value should not equal NULL or a string of zero length.
	 */
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		// Only null is refused here; an empty string is stored as given.
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME,  CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() { 
		return ((String)(mCimInstance.getPropertyValue(CPN_ELEMENTNAME)));
	}

	
	/**
	 * Caption (string)
	 * Qualifiers:
	 * 		MaxLen ( 64 );
	 * 		Description: The Caption property is a short textual description of the object.
	 */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException  {
		// Only null is refused; the 64-character limit is not checked in this method.
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION,  CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() { 
		return ((String)(mCimInstance.getPropertyValue(CPN_CAPTION)));
	}

	
	/**
	 * Description (string)
	 * Qualifiers:
	 * 		ModelCorrespondence { "CIM_ManagedElement.Caption" };
	 * 		Description: The Description property provides a textual description of the object.
	 */
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException  {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION,  CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() { 
		return ((String)(mCimInstance.getPropertyValue(CPN_DESCRIPTION)));
	}
	
	
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
	private void typeConversion(CIMInstance pInstance) {
		// (1.1) - derivedInstance
		CIMProperty<?>[] propList = new CIMProperty[] {
		};

		// The property list is empty, so every property keeps its delivered value. Only the
		// InstanceID binding in the object path is rebuilt below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// (1.2) - derivedInstance + ObjectPath
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			new CIMProperty<Object>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// The delivered path supplies scheme, host, port, namespace, class name and schema name.
		// Only the key binding is replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());

		// Deriving from tempInst keeps its properties together with the rebuilt path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;

		// Null is returned when the property is missing or its value is not a String. The cast
		// failure is printed rather than thrown.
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
	
}
