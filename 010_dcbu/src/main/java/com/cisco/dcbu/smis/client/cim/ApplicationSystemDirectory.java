/*
 * Implements CIM_ApplicationSystemDirectory over a wrapped CIMInstance linking a CIM_Directory
 * (Antecedent) to a CIM_ApplicationSystem (Dependent), with Name as a third key and two array
 * properties describing directory use. When the WBEM client is a WS-Management one, typeConversion
 * reads each property through a helper that accepts either the target type or string forms. It
 * derives an instance with the converted values and gives it an object path rebuilt from the three
 * keys; other clients' instances are stored unchanged. Setters refuse null and pass the CIM type
 * to setPropertyValue, while getters cast values from mCimInstance.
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
 * ApplicationSystemDirectory
 * This relationship associates an ApplicationSystem and a Directory.
 * <p>
 *  
 * Class Version:  2.8.0
 */
public class ApplicationSystemDirectory
extends CIMBase
implements CIM_ApplicationSystemDirectory
{
    private static final String mClassVersion = "2.8.0";
//Attributes
    private static final String mKeys[] = {"Antecedent", "Dependent", "Name"};
    /**
     * These names serve both the accessors and typeConversion; Antecedent, Dependent and Name are
     * also the entries of the key list returned by getKeyPropertyNames.
     */
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_NAME = "Name";
    /**
     * The two array properties are not keys, so typeConversion retypes them in the instance but
     * leaves them out of the object path.
     */
    private static final String CPN_APPLICATIONDIRECTORYUSES = "ApplicationDirectoryUses";
    private static final String CPN_OTHERUSEDESCRIPTIONS = "OtherUseDescriptions";

// Construction
    /**
     * ApplicationSystemDirectory
     *
     * Constructs a new ApplicationSystemDirectory wrapper
     *
     * @param pWBEMClient    The WBEMClient to make calls over
     * @param pCIMInstance   The instance being wrapped.
     */
    public ApplicationSystemDirectory(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Branches on the client's toString text: one containing WSManClient gets the retyped
        // instance, and any other gets the instance as received; a null client throws
        // NullPointerException.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
        	typeConversion(pCIMInstance);
        } else
        {
        	setCIMInstance(pCIMInstance);
        }
    }

// Abstract Methods
    /**
     * {@inheritDoc}
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

// Methods
    /**
     * {@inheritDoc}
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
        
        // Antecedent is typed as a CIM_Directory reference, unlike Dependent, which is a
        // CIM_ApplicationSystem reference; typeConversion uses the same two types.
        if (pAntecedent == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ANTECEDENT,
                         new CIMDataType("CIM_Directory"), 
                         pAntecedent);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CIMObjectPath getAntecedent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
        
        if (pDependent == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DEPENDENT,
                         new CIMDataType("CIM_ApplicationSystem"), 
                         pDependent);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setName(String pName)
        throws IllegalArgumentException
    {
        
        // Name is stored as a plain string key; null is refused like the references.
        if (pName == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME,
                         CIMDataType.STRING_T, 
                         pName);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setApplicationDirectoryUses(UnsignedInteger16[] pApplicationDirectoryUses)
        throws IllegalArgumentException
    {
        
        // Only the array reference is checked here, not its elements.
        if (pApplicationDirectoryUses == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_APPLICATIONDIRECTORYUSES,
                         CIMDataType.UINT16_ARRAY_T, 
                         pApplicationDirectoryUses);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public UnsignedInteger16[] getApplicationDirectoryUses()
    {
        // On the WS-Man path this holds an UnsignedInteger16[] or null, so the cast succeeds; null
        // means the property was missing or one of its strings did not convert.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_APPLICATIONDIRECTORYUSES);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setOtherUseDescriptions(String[] pOtherUseDescriptions)
        throws IllegalArgumentException
    {
        
        if (pOtherUseDescriptions == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_OTHERUSEDESCRIPTIONS,
                         CIMDataType.STRING_ARRAY_T, 
                         pOtherUseDescriptions);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String[] getOtherUseDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_OTHERUSEDESCRIPTIONS);
    }

    /**
     * {@inheritDoc}
     */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
    /**
     * typeConversion
     * For WS-Man calls the need to convert the types that are java CIM Objects (EPR's)
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Only the two references, ApplicationDirectoryUses and OtherUseDescriptions are converted.
        // Name keeps its received value in the instance.
        CIMProperty<?> [] propList = {
        		new CIMProperty( CPN_ANTECEDENT, new CIMDataType("CIM_Directory"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
        		new CIMProperty( CPN_DEPENDENT, new CIMDataType("CIM_ApplicationSystem"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT)),
        		new CIMProperty( CPN_APPLICATIONDIRECTORYUSES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_APPLICATIONDIRECTORYUSES)),
        		new CIMProperty(CPN_OTHERUSEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERUSEDESCRIPTIONS)),
                };
        
       CIMInstance tempInst = pInstance.deriveInstance(propList);
       
       
        // Name enters the path through getStringValue without retyping; a value that is not a
        // String becomes a null key.
        CIMProperty<?> [] keyProps = {
                new CIMProperty( CPN_ANTECEDENT, new CIMDataType("CIM_Directory"), getCIMObjectPathValue(pInstance,CPN_ANTECEDENT)),
                new CIMProperty( CPN_DEPENDENT, new CIMDataType("CIM_ApplicationSystem"), getCIMObjectPathValue(pInstance,CPN_DEPENDENT)),
                new CIMProperty( CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_NAME))
                };

        CIMObjectPath op = pInstance.getObjectPath();
        

        // The rebuilt path copies scheme, host, port, namespace, class name and XML schema name
        // from the received one and replaces only its keys.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        
        setCIMInstance(tempInst.deriveInstance(derivedOP));
        
        
    }
    
    
    /**
     * A missing property gives null. A CIMObjectPath is returned as is, and any other value is
     * cast to String and passed to the CIMObjectPath constructor; any Throwable from that is
     * printed with the result left null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
    	CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
        	
        	if (property.getValue() instanceof CIMObjectPath)
        	{
        		propertyValue = (CIMObjectPath) property.getValue();
            }else
            {
            	try {
            			String strValue = (String) property.getValue();
            			propertyValue = new CIMObjectPath(strValue);
            	}catch (Throwable th)
            	{
                    th.printStackTrace();
            	}
            }
        }
        return(propertyValue);
    }    
    
    /**
     * Returns the value cast to String, or null when the property is missing or the cast fails;
     * the failure is printed rather than thrown.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
    	String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
           	try {
           			propertyValue = (String) property.getValue();
           	}catch (Throwable th)
           	{
                   th.printStackTrace();
           	}
        }
        return(propertyValue);
    }  
    
    /**
     * Accepts three shapes: an UnsignedInteger16[] is returned unchanged, a String[] is converted
     * element by element, and any other value is cast to String and wrapped in a one-element
     * array. For example {"2", "5"} gives [2, 5] and "3" gives [3].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16 propertyValue[] = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
        	
        	if (property.getValue() instanceof UnsignedInteger16[])
        	{
        		propertyValue = (UnsignedInteger16 []) property.getValue();
            }else
            {
            	try {
            		    if(property.getValue() instanceof String[])
            		    {
            		    	 String strValueArr[] = (String []) property.getValue();
            		    	 if(strValueArr != null)
            		    	 {
            		    		 // The result matches the string array's length, so an empty
            		    		 // string array yields an empty result, not null.
            		    		 propertyValue = new UnsignedInteger16[strValueArr.length];
            		    		 for(int ndx = 0; ndx < propertyValue.length; ndx++)
            		    		 {
            		    			 // The UnsignedInteger16 constructor parses the string and
            		    			 // accepts only 0 to 65535, so "70000" or "abc" throws here.
            		    			 propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
            		    		 }
            		    	 }
            		    } else
            		    {
            		    	 String strValue = (String) property.getValue();
            		    	 propertyValue = new UnsignedInteger16[1];
            		    	 propertyValue [0] = new UnsignedInteger16(strValue);
            		    }
            	}catch (Throwable th)
            	{
                    th.printStackTrace();
                    // Any failure discards the whole array, including elements already converted:
                    // {"2", "70000"} yields null, not [2].
                    propertyValue = null;
            	}
            }
        }
        return(propertyValue);
    }      
}
