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

public class TraceLevelType extends CIMBase implements CIM_TraceLevelType {

	private static final String mClassVersion = "2.19.0";

	private static final String[] mKeys = new String[] {
		"InstanceID",
	};

	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_BASETYPE = "BaseType";
	private static final String CPN_TRACEVALUES = "TraceValues";
	private static final String CPN_VALUEDESCRIPTIONS = "ValueDescriptions";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * @param pWBEMClient WBEMClient object
	 * @param pCIMInstance CIMInstance object for this instance type
	 */
	public TraceLevelType(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The superclass receives the raw instance first. The branch below then passes either the
		// converted or the received instance to setCIMInstance.
		super(pWBEMClient, pCIMInstance);
		// The client type is decided by its toString text. Only a client whose string contains
		// "WSManClient" gets its values converted; any other client's instance is stored as
		// received.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	}
	
	/**
	 * @return The version of the class that this represents
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}
	
	/**
	 * @return A list of the property names that are part of the key for this class
	 */
	public String[] getKeyPropertyNames()
	{
		return mKeys;
	}

	/**
	 * @param pInstanceID InstanceID
	 * @exception IllegalArgumentException The InstanceID name parameter was not initialized correctly
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		// Null is refused with an IllegalArgumentException that carries no message; every setter
		// here follows the same rule.
		if(pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * @return The InstanceID value of the property
	 */
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * @param pBaseType BaseType
	 * @exception IllegalArgumentException The baseType name parameter was not initialized correctly
	 */
	public void setBaseType(UnsignedInteger16 pBaseType) throws IllegalArgumentException
	{
		if(pBaseType == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_BASETYPE, CIMDataType.UINT16_T, pBaseType);
	}

	/**
	 * @return The BaseType value of the property
	 */
	public UnsignedInteger16 getBaseType()
	{
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_BASETYPE);
	}

	/**
	 * @param pTraceValues Trace levels
	 * @exception IllegalArgumentException The traceValues name parameter was not initialized correctly
	 */
	public void setTraceValues(UnsignedInteger32[] pTraceValues) throws IllegalArgumentException
	{
		if(pTraceValues == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TRACEVALUES, CIMDataType.UINT32_ARRAY_T, pTraceValues);
	}

	/**
	 * @return The TraceValues value of the property
	 */
	public UnsignedInteger32[] getTraceValues()
	{
		return (UnsignedInteger32[])mCimInstance.getPropertyValue(CPN_TRACEVALUES);
	}

	/**
	 * @param pValueDescriptions Value descriptions
	 * @exception IllegalArgumentException The valueDescriptions name parameter was not initialized correctly
	 */
	public void setValueDescriptions(String[] pValueDescriptions) throws IllegalArgumentException
	{
		if(pValueDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VALUEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pValueDescriptions);
	}

	/**
	 * @return The ValueDescriptions value of the property
	 */
	public String[] getValueDescriptions()
	{
		return (String[])mCimInstance.getPropertyValue(CPN_VALUEDESCRIPTIONS);
	}

	/**
	 * @param pCaption Caption
	 * @exception IllegalArgumentException The caption name parameter was not initialized correctly
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if(pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * @return The Caption value of the property
	 */
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * @param pDescription Description
	 * @exception IllegalArgumentException The description name parameter was not initialized correctly
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if(pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * @return The Description value of the property
	 */
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * @param pElementName ElementName
	 * @exception IllegalArgumentException The elementName name parameter was not initialized correctly
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if(pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * @return The ElementName value of the property
	 */
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Nothing to prepare here; the constructor has already stored the instance.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	/**
	 * Rebuilds the instance for WS-Management results, whose values may arrive as strings rather
	 * than CIM types. BaseType, TraceValues and ValueDescriptions are converted to uint16,
	 * uint32[] and string[] and set on a derived instance. The object path is then rebuilt with
	 * InstanceID as its only key, keeping the scheme, host, port, namespace, class name and XML
	 * schema name of the incoming path. The path is derived from tempInst last, so the stored
	 * instance holds both the converted values and the new key.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty<?>[3];
        propList[0] = new CIMProperty<UnsignedInteger16>(CPN_BASETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_BASETYPE));
        propList[1] = new CIMProperty<UnsignedInteger32[]>(CPN_TRACEVALUES, CIMDataType.UINT32_ARRAY_T, getUnsignedInteger32ArrValue(pInstance, CPN_TRACEVALUES));
        propList[2] = new CIMProperty<String[]>(CPN_VALUEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_VALUEDESCRIPTIONS));
        
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        CIMProperty<?>[] keyProps = new CIMProperty<?>[1];
        // A null InstanceID still goes into the path as a key without a value.
        keyProps[0] = new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID));
        
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
	
	/**
	 * Gives null when the property is missing or its value is not a String. The failed cast is
	 * printed, never thrown.
	 */
	private String getStringValue(CIMInstance pInstance,  String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            try {
                propertyValue = (String)property.getValue();                
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
	
	/**
	 * A value that is already uint16 is returned as is; otherwise its string form is parsed. Text
	 * outside 0 to 65535, such as "65536", or a value that is not a string is printed as a stack
	 * trace and gives null. A missing property also gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,  String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else 
            {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
	
	/**
	 * Accepts three forms of value. A native uint32 array is returned as is. A string array is
	 * converted element by element. A single string is wrapped into a one-element array, so "5"
	 * becomes [5]. A missing property gives null, and a conversion exception is printed, never
	 * thrown.
	 */
	private UnsignedInteger32[] getUnsignedInteger32ArrValue(CIMInstance pInstance,  String pPropName)
    {
        UnsignedInteger32[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger32[])
            {
            	propertyValue = (UnsignedInteger32[])property.getValue();
            }
            else 
            {
                try {
                	if (property.getValue() instanceof String[]) {
	                    String[] strValueArr = (String[])property.getValue();
	                    if (strValueArr != null) {
	                    	propertyValue = new UnsignedInteger32[strValueArr.length];
	                    	for (int ndx = 0; ndx < propertyValue.length; ndx++) {
	                    		propertyValue[ndx] = new UnsignedInteger32(strValueArr[ndx]);
	                    	}
	                    }
                	} else {
                		String strValue = (String)property.getValue();
	                    propertyValue = new UnsignedInteger32[1];
	                    propertyValue[0] = new UnsignedInteger32(strValue);
                	}
                } catch (Throwable th) {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
}
