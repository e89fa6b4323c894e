/*
 * Wraps one CIM instance keyed by InstanceID and exposes InstanceID, ElementName, Caption and
 * Description as strings through getters and setters. When the client's toString contains
 * "WSManClient", typeConversion retypes no property, because its property list is empty. It only
 * rebuilds the object path, with InstanceID as the single string key. Any other client stores the
 * instance as given. The setters refuse null and pass each value to setPropertyValue with
 * STRING_T.
 */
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
 * Capabilities
 *
 * @version 2.19.0
 */
@SuppressWarnings({})
public class Capabilities extends CIMBase implements com.cisco.dcbu.smis.client.cim.CIM_Capabilities
{

	private static final String mClassVersion = "2.19.0";
	// InstanceID is the only key, and the only property that typeConversion copies into the
	// rebuilt path.
	private static final String[] mKeys = {"InstanceID"};

	// Property Names
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	// Constructors

	public Capabilities(WBEMClient pWBEMClient,
	CIMInstance pCIMInstance)
	{
	    super(pWBEMClient, pCIMInstance);
	    // A client whose string form contains this text gets the rebuilt path; every other client
	    // keeps the object path the instance arrived with.
	    if (pWBEMClient.toString().contains("WSManClient")) {
	    	typeConversion(pCIMInstance);
	    	return;
	    }
	    setCIMInstance(pCIMInstance);
	}

	// Abstract method implementations for CIMBase
	public String getClassVersion()
	{
		return mClassVersion;
	}

	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

    // Property methods
    public void setInstanceID(String pInstanceID)
	throws IllegalArgumentException
	{
		// Null raises IllegalArgumentException here and in the other setters, so none of them can
		// clear a property.
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue ("InstanceID", CIMDataType.STRING_T, pInstanceID);
	}

    public String getInstanceID()
	{
		// The value is cast to String, and a null is returned when the instance has no value for
		// the property.
		return (String) mCimInstance.getPropertyValue ("InstanceID");
	}

    public void setElementName(String pElementName)
	throws IllegalArgumentException
	{
		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue ("ElementName", CIMDataType.STRING_T, pElementName);
	}

    public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue ("ElementName");
	}

    public void setCaption(String pCaption)
	throws IllegalArgumentException
	{
		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue ("Caption", CIMDataType.STRING_T, pCaption);
	}

    public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue ("Caption");
	}

    public void setDescription(String pDescription)
	throws IllegalArgumentException
	{
		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue ("Description", CIMDataType.STRING_T, pDescription);
	}

    public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue ("Description");
	}

    // -------------------------------------------------------------------------
    // Interface methods
    // -------------------------------------------------------------------------

    /**
     * Provider initialization hook; nothing to initialize here.
     *
     * @exception   WBEMException
     */

    public void initialize(ProviderHandle pProvider)
    throws WBEMException
    {
    }

	// -------------------------------------------------------------------------
	// End Interface methods
	// -------------------------------------------------------------------------

	// -------------------------------------------------------------------------
	// Helper methods
	// -------------------------------------------------------------------------

	private void typeConversion (CIMInstance pInstance) {
		
		// With an empty list, deriveInstance receives no replacement properties, so ElementName,
		// Caption and Description are not converted; the String casts in the getters rely on these
		// values already being strings.
		CIMProperty<?>[] propList = new CIMProperty[] {
			
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The key value comes from getStringValue, so a missing InstanceID or a non-String one
		// produces a key property with a null value.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
			new CIMProperty (CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Everything in the incoming path except its keys is copied, and the key list is replaced
		// by the single InstanceID property.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	// No parsing is done here: a String value is returned directly, a missing property gives null,
	// and a non-String value fails the cast, prints its stack trace, and also gives null.
	private String getStringValue (CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	// -------------------------------------------------------------------------
	// End Helper methods
	// -------------------------------------------------------------------------

}
