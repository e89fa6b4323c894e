/*
 * Wraps a CIM association whose Antecedent references a CIM_TransparentBridgingService and whose
 * Dependent references a CIM_SpanningTreeService, plus TypeOfDependency and RestartService values,
 * with typed getters and setters over the instance kept by CIMBase. The constructor chooses by
 * client: when the client's toString contains "WSManClient", typeConversion rebuilds all four
 * properties as typed values and re-keys the object path; otherwise the given instance is stored
 * unchanged. Each getter reads from mCimInstance and casts, so it depends on the constructor
 * having stored an instance with values of the right Java types.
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

/**
 * Defines the relationship between a TransparentBridging Service and its SpanningTreeService. 
 */
public class RelatedSpanningTree extends CIMBase implements CIM_RelatedSpanningTree
{
    // Class Version and Key Properties
    private static final String          mClassVersion   = "2.7.0";
    /**
     * Property names as they appear in the CIM instance; the same strings name both the stored
     * values and the object path keys.
     */
    private static final String          CPN_ANTECEDENT  = "Antecedent";
    private static final String          CPN_DEPENDENT   = "Dependent";
    private static final String          CPN_TYPEOFDEPENDENCY = "TypeOfDependency";
    private static final String          CPN_RESTARTSERVICE   = "RestartService";
    /**
     * Key properties in the order getKeyPropertyNames reports them; typeConversion builds the path
     * keys from the same two names.
     */
    private static final String[]        mKeys           = {CPN_ANTECEDENT, CPN_DEPENDENT};
 

    public RelatedSpanningTree(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The client kind is found by a text match on toString, not by class, so a client whose
        // string form lacks "WSManClient" takes the plain branch and any string-valued properties
        // stay strings, which the casting getters would reject with ClassCastException.
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }


    /*
     * Start of property setter and getter methods.
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }


    /**
     * Returns the shared static array itself, so callers must not modify it.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }


    /**
     * Null is rejected before anything is stored; the data type names
     * CIM_TransparentBridgingService so the property is typed as a reference to that class.
     */
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
    {
        if (pAntecedent == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_TransparentBridgingService"), pAntecedent);
    }


    public CIMObjectPath getAntecedent()
    {
        // Gives null when the instance has no Antecedent property; a value that is not a
        // CIMObjectPath raises ClassCastException.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }


    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
    {
        if (pDependent == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_SpanningTreeService"), pDependent);
    }


    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }


    public void setTypeOfDependency(UnsignedInteger16 pTypeOfDependency) throws IllegalArgumentException
    {
        if (pTypeOfDependency == null)
            throw new IllegalArgumentException();
        // UINT16_T matches the UnsignedInteger16 value, whose range is 0 to 65535.
        setPropertyValue(CPN_TYPEOFDEPENDENCY, CIMDataType.UINT16_T, pTypeOfDependency);
    }


    public UnsignedInteger16 getTypeOfDependency()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TYPEOFDEPENDENCY);
    }


    public void setRestartService(Boolean pRestartService) throws IllegalArgumentException
    {
        if (pRestartService == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_RESTARTSERVICE, CIMDataType.BOOLEAN_T, pRestartService);
    }


    public Boolean getRestartService()
    {
        // A missing property yields null, so unboxing the result needs a null check.
        return (Boolean)mCimInstance.getPropertyValue(CPN_RESTARTSERVICE);
    }
    

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
        // Implement any initialization code here.
    }
    
    /**
     * Converts all four properties to their declared CIM types, re-keys the object path and stores
     * the result through setCIMInstance. Example: a TypeOfDependency string "2" becomes
     * UnsignedInteger16 2, and an Antecedent string is parsed into a CIMObjectPath. A property
     * that is missing or fails to convert is carried with a null value rather than stopping the
     * conversion.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        CIMProperty<?>[] propList = {
        		new CIMProperty<Object>(
    	    		CPN_ANTECEDENT,
	        		new CIMDataType("CIM_TransparentBridgingService"),
	        		getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)
        		),
        		new CIMProperty<Object>(
    	    		CPN_DEPENDENT,
	        		new CIMDataType("CIM_SpanningTreeService"),
	        		getCIMObjectPathValue(pInstance, CPN_DEPENDENT)
        		),
        		new CIMProperty<Object>(
	    			CPN_TYPEOFDEPENDENCY,
	        		CIMDataType.UINT16_T, 
	        		getUnsignedInteger16Value(pInstance, CPN_TYPEOFDEPENDENCY)
        		),
                new CIMProperty<Object>(
                    CPN_RESTARTSERVICE, 
                    CIMDataType.BOOLEAN_T, 
                    getBooleanValue(pInstance, CPN_RESTARTSERVICE)
                )
        };

        // CIMInstance is immutable, so deriveInstance returns a new instance with these typed
        // properties and pInstance stays as it was.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Only the two key properties go into the path, matching mKeys; the helpers run again
        // here, so a value that fails to convert prints its stack trace a second time.
        CIMProperty<?>[] keyProps = {
        		new CIMProperty<Object>(
    	    		CPN_ANTECEDENT,
	        		new CIMDataType("CIM_TransparentBridgingService"),
	        		getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)
        		),
        		new CIMProperty<Object>(
    	    		CPN_DEPENDENT,
	        		new CIMDataType("CIM_SpanningTreeService"),
	        		getCIMObjectPathValue(pInstance, CPN_DEPENDENT)
        		)
			};
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // incoming path, so only the keys change.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The typed key path is attached last, on top of the instance that already holds the typed
        // properties.
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value as it is when it is already a CIMObjectPath; otherwise casts it to String
     * and parses it. A missing property gives null, and a non-String value or a string the
     * constructor cannot parse is caught, printed and also gives null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
    	CIMObjectPath propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    	{
    		if (property.getValue() instanceof CIMObjectPath)
    			propertyValue = (CIMObjectPath) property.getValue();
    		else
    		{
    			try
    			{
    				String strValue = (String) property.getValue();
    				propertyValue = new CIMObjectPath(strValue);
    			}
    			catch (Throwable th)
    			{
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }

    /**
     * Same lookup as getCIMObjectPathValue, but the string is parsed as an unsigned 16-bit number:
     * "7" gives 7, while "70000" or "abc" fails, is printed and gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    	{
    		if (property.getValue() instanceof UnsignedInteger16)
    			propertyValue = (UnsignedInteger16) property.getValue();
    		else
    		{
    			try
    			{
    				String strValue = (String) property.getValue();
    				propertyValue = new UnsignedInteger16(strValue);
    			}
    			catch (Throwable th)
    			{
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * A string becomes true only if it equals "true", ignoring case. "TRUE" gives true, while "yes"
     * or "1" give false. A present property with a null value gives null, and a value of any other
     * type fails the cast and yields null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
    	Boolean propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property)
    	{
    		if (property.getValue() instanceof Boolean)
    			propertyValue = (Boolean) property.getValue();
    		else
    		{
    			try
    			{
    				String strValue = (String) property.getValue();
    				// new Boolean(String) turns a null string into false, so the explicit null
    				// test keeps a missing value distinct from false.
    				propertyValue = (null == strValue) ? null : new Boolean(strValue);
    			}
    			catch (Throwable th)
    			{
    				th.printStackTrace();
    			}
    		}
    	}
    	return propertyValue;
    }

}
