/*
 * Wraps one CIM instance keyed by two references, Antecedent and Dependent, that also carries two
 * UINT16 values, SpareStatus and FailoverSupported, with typed getters and setters for all four.
 * When the client's toString contains WSManClient, typeConversion converts String values into
 * CIMObjectPath or UnsignedInteger16 through two parsing helpers and derives a new instance. Any
 * other client's instance reaches setCIMInstance as received. Only the two references go into the
 * rebuilt object path, matching mKeys.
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

public class IsSpare extends CIMBase implements CIM_IsSpare
{
    private static final String  mClassVersion = "2.10.0";
    
	// PROPERTY NAME CONSTANTS
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_SPARESTATUS = "SpareStatus";
    private static final String CPN_FAILOVERSUPPORTED = "FailoverSupported";
    
    /**
     * SpareStatus and FailoverSupported are left out here, so they are plain properties and never
     * part of the object path; this same array is returned on every getKeyPropertyNames call.
     */
    private static final String[] mKeys  = { CPN_ANTECEDENT, CPN_DEPENDENT };

    //**************************************************************************
    // Constructor.
    //**************************************************************************
    public IsSpare (WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The branch depends only on text in the client's toString; without conversion,
        // string-valued references and numbers stay as they came.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
           typeConversion(pCIMInstance);
        }
        else
        {
           setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() 
    { 
        return mClassVersion; 
    }

    public String[] getKeyPropertyNames() 
    { 
        return mKeys; 
    }
    
    /**
     * A null path throws IllegalArgumentException; otherwise it is passed on with reference class
     * CIM_ManagedElement.
     */
    public void setAntecedent (CIMObjectPath pAntecedent) throws IllegalArgumentException 
    { 
    	if (pAntecedent == null) 
    		throw new IllegalArgumentException();
        setPropertyValue( CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), pAntecedent); 
    }
    
    public CIMObjectPath getAntecedent() 
    { 
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT); 
    }

    /**
     * Same null rule as setAntecedent; the reference class here is CIM_RedundancySet.
     */
    public void setDependent (CIMObjectPath pDependent) throws IllegalArgumentException 
    {   
    	if (pDependent == null) 
    		throw new IllegalArgumentException();
        setPropertyValue( CPN_DEPENDENT, new CIMDataType("CIM_RedundancySet"), pDependent);
    }
    
    public CIMObjectPath getDependent() 
    {   
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT); 
    }

    /**
     * Null is rejected; a non-null value is passed with the plain UINT16 type rather than a
     * reference type.
     */
    public void setSpareStatus (UnsignedInteger16 pSpareStatus) throws IllegalArgumentException 
    { 
    	if (pSpareStatus == null) 
    		throw new IllegalArgumentException();
        setPropertyValue( CPN_SPARESTATUS, CIMDataType.UINT16_T, pSpareStatus); 
    }
    
    /**
     * The cast throws ClassCastException if the held value is not an UnsignedInteger16, for
     * example a String kept by the unconverted branch.
     */
    public UnsignedInteger16 getSpareStatus() 
    { 
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SPARESTATUS); 
    }

    public void setFailoverSupported (UnsignedInteger16 pFailoverSupported) throws IllegalArgumentException 
    { 
    	if (pFailoverSupported == null) 
    		throw new IllegalArgumentException();
        setPropertyValue( CPN_FAILOVERSUPPORTED, CIMDataType.UINT16_T, pFailoverSupported); 
    }
    
    /**
     * The same cast rule applies as in getSpareStatus.
     */
    public UnsignedInteger16 getFailoverSupported() 
    { 
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_FAILOVERSUPPORTED); 
    }
    

	/**
	 * Does nothing with the handle and throws nothing.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException
	{
	}
	
	// Rebuilds the instance and its object path with typed property values
	private void typeConversion(CIMInstance pInstance) 
	{
		// All four properties are rebuilt. The numeric ones go through getUnsignedInteger16Value,
		// so a missing or unparseable number becomes a UINT16 property with a null value rather
		// than an error.
		CIMProperty<?>[] propList = 
		{
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_RedundancySet"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
			new CIMProperty<UnsignedInteger16>(CPN_SPARESTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,  CPN_SPARESTATUS)),
			new CIMProperty<UnsignedInteger16>(CPN_FAILOVERSUPPORTED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,  CPN_FAILOVERSUPPORTED))
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
    	CIMProperty<?> keyProps[];

	 	// There are only two key slots, so the numeric properties stay out of the path; the two
	 	// references are looked up again here rather than taken from propList.
	 	keyProps = new CIMProperty<?>[2];
	 	
	 	keyProps[0] = new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
	 	keyProps[1] = new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_RedundancySet"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
	 	
        CIMObjectPath op = pInstance.getObjectPath();
        // Every part of the received path except its keys is copied, so only the key values change
        // type.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
	            op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // The path is attached last, to the instance that already holds the four typed properties.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
	
	}

	/**
	 * A CIMObjectPath value is returned unchanged; any other value is cast to String and parsed.
	 * If either step throws, the trace is printed and null is returned, and an absent property
	 * also gives null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
		
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if(null != property)
	    {
	    	if(property.getValue() instanceof CIMObjectPath)
	    	{
	    		propertyValue = (CIMObjectPath) property.getValue();
	    	}
	    	else
	    	{
	    		try
	    		{
	    			String strValue = (String) property.getValue();
	    			propertyValue = new CIMObjectPath(strValue);
	    		} 
	    		catch(Throwable th) 
	    		{
	    			th.printStackTrace();
	    		}
	    	}
	    }
	    
		return propertyValue;
	}

	/**
	 * Follows the same pattern as getCIMObjectPathValue, for 16-bit unsigned numbers. A String
	 * "42" parses to 42, while "70000" or "-1" lies outside 0 to 65535, so the constructor throws,
	 * the trace is printed and null is returned. A value that is neither an UnsignedInteger16 nor
	 * a String fails the cast and also gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;

	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if(null != property)
	    {
	    	if(property.getValue() instanceof UnsignedInteger16)
	    	{
	    		propertyValue = (UnsignedInteger16) property.getValue();
	    	}
	    	else
	    	{
	    		try
	    		{
	    			String strValue = (String) property.getValue();
	    			propertyValue = new UnsignedInteger16(strValue);
	    		} 
	    		catch(Throwable th) 
	    		{
	    			th.printStackTrace();
	    		}
	    	}
	    }

		return propertyValue;
	}
}
