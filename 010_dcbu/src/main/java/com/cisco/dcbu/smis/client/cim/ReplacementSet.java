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
 * Description
 *   The ReplacementSet is the collection of FRUs which must be replaced 
 *   together.
 */
public class ReplacementSet extends CIMBase implements CIM_ReplacementSet
{
	private static final String mClassVersion = "2.8.0";
	/**
	 * Name is the only key and the only property put into the rebuilt object path; InstanceID,
	 * Caption, Description and ElementName are plain properties. The shared array is returned
	 * itself, so callers must not modify it.
	 */
	private static final String[] mKeys = new String[]
	{
		"Name"
	};

	// Set to String
	private final static String CPN_NAME = "Name";
	// set to String
	private final static String CPN_INSTANCEID = "InstanceID";
	// Set to String
	private final static String CPN_CAPTION = "Caption";
	// Set to String
	private final static String CPN_DESCRIPTION = "Description";
	// Set to String
	private final static String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Constructor
	 * @param pWBEMClient - client the instance was obtained with
	 * @param pCIMInstance - instance to wrap
	 */
	public ReplacementSet(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// The client kind is recognised only by its toString text. WS-Management clients get a
		// rebuilt object path with a typed Name key; any other client keeps the instance as
		// received.
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else {
			this.setCIMInstance(pCIMInstance);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	@Override
	public String getClassVersion()
	{
		return mClassVersion;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReplacementSet#getKeyPropertyNames()
	 */
	@Override
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReplacementSet#setName(java.lang.String)
	 */
	@Override
	public void setName(String pName) throws IllegalArgumentException
	{
		// Null is rejected before anything is written, so a setter never clears the name.
		if (pName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReplacementSet#getName()
	 */
	@Override
	public String getName()
	{
		// Cast without a check: the stored value must be a String or null. String properties are
		// never converted, whichever client supplied the instance.
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReplacementSet#setInstanceID(java.lang.String)
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		// Null is rejected here as in every setter of this class.
		if (pInstanceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReplacementSet#getInstanceID()
	 */
	@Override
	public String getInstanceID()
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReplacementSet#setCaption(java.lang.String)
	 */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReplacementSet#getCaption()
	 */
	@Override
	public String getCaption()
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReplacementSet#setDescription(java.lang.String)
	 */
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReplacementSet#getDescription()
	 */
	@Override
	public String getDescription()
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReplacementSet#setElementName(java.lang.String)
	 */
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_ReplacementSet#getElementName()
	 */
	@Override
	public String getElementName()
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}

	/**
	 * Rebuilds the instance with typed properties when WBEMClient is WSMan
	 */
	private void typeConversion(CIMInstance pInstance)
	{

		// Derive instance while getting the property value.
		CIMProperty<?>[] propList = new CIMProperty[]
		{
		};
		// The list is empty, so the derived instance keeps every received property unchanged; only
		// the object path below gets a rebuilt key.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Set the key properties.
		CIMProperty<?> [] keyProps = new CIMProperty[] 
		{
		    	new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_NAME))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema come from the received path; only
		// the keys are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// Derived from tempInst, so any properties replaced above would be kept alongside the new
		// path.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * @param pInstance - instance to read from
	 * @param pPropName - name of the string property
	 * @return the property value, or null if missing or not a string
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if(null != property)
	    {
		    // A value that is not a String is printed and null returned instead of throwing, so
		    // the constructor still completes.
		    try {
	    		propertyValue = (String)property.getValue();
			} catch(Throwable th) {
				th.printStackTrace();
			}
	    }
	    return propertyValue;
	}


}
