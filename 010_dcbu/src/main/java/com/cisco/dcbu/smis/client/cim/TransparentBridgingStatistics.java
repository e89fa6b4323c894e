package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * A basic representation of the CIM_TransparentBridgingStatistics CIM class.
 *
 */
public class TransparentBridgingStatistics extends CIMBase implements CIM_TransparentBridgingStatistics
{
    private static final String mClassVersion = "2.7.0";

    /** Key property names. */
    private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "ServiceCreationClassName", "ServiceName", "CreationClassName", "Name", };

   /** Constant property names. */
    private static final String CPN_LEARNEDENTRYDISCARDS = "LearnedEntryDiscards";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_SERVICECREATIONCLASSNAME = "ServiceCreationClassName";
    private static final String CPN_SERVICENAME = "ServiceName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";


    /**
     * Creates a CIM_TransparentBridgingStatistics wrapper class instance that reports the
     * statistical information of a transparent bridging service.
     *
     * For a WS-Management client, the property values of the passed-in instance are converted to their
     * CIM types and held in an instance derived from it; for any other client the passed-in instance
     * is used directly.
     * 
     * @param pWBEMClient Handle to a WBEMClient object
     * @param pCIMInstance CIMInstance holding the CIM_TransparentBridgingStatistics    CIM class contents
     */
    public TransparentBridgingStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        
        // WS-Management clients are recognized by their client object string
        if (pWBEMClient.toString().contains("WSManClient") == true)
            typeConversion(pCIMInstance);
        else
            this.setCIMInstance(pCIMInstance);
    }


    /**
     * Returns the version of the class.
     *
     * @return the string representing the version
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }   

    /**
     * Returns an array of the CIM property names that comprise the key values for the class.
     *
     * @return The array of key property names.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    public void setLearnedEntryDiscards(UnsignedInteger32  pLearnedEntryDiscards)    throws IllegalArgumentException
    {
        if (pLearnedEntryDiscards == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_LEARNEDENTRYDISCARDS, CIMDataType.UINT32_T, pLearnedEntryDiscards);
    }
    
   /**
    * Number of learned entries discarded because this would have exceeded the table's size.
    * @return The value of LearnedEntryDiscards
    */
    public UnsignedInteger32 getLearnedEntryDiscards() 
    {
        return (UnsignedInteger32) (mCimInstance.getPropertyValue(CPN_LEARNEDENTRYDISCARDS));
    }

    public void setSystemCreationClassName(String  pSystemCreationClassName)    throws IllegalArgumentException
    {
        if (pSystemCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }
    
   /**
    * The scoping system's creation class name.
    * @return The value of SystemCreationClassName
    */
    public String getSystemCreationClassName() 
    {
        return (String) (mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
    }

    public void setSystemName(String  pSystemName)    throws IllegalArgumentException
    {
        if (pSystemName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }
    
   /**
    * The scoping system's name.
    * @return The value of SystemName
    */
    public String getSystemName() 
    {
        return (String) (mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
    }

    public void setServiceCreationClassName(String  pServiceCreationClassName)    throws IllegalArgumentException
    {
        if (pServiceCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SERVICECREATIONCLASSNAME, CIMDataType.STRING_T, pServiceCreationClassName);
    }
    
   /**
    * The scoping service's creation class name.
    * @return The value of ServiceCreationClassName
    */
    public String getServiceCreationClassName() 
    {
        return (String) (mCimInstance.getPropertyValue(CPN_SERVICECREATIONCLASSNAME));
    }

    public void setServiceName(String  pServiceName)    throws IllegalArgumentException
    {
        if (pServiceName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SERVICENAME, CIMDataType.STRING_T, pServiceName);
    }
    
   /**
    * The scoping service's name.
    * @return The value of ServiceName
    */
    public String getServiceName() 
    {
        return (String) (mCimInstance.getPropertyValue(CPN_SERVICENAME));
    }

    public void setCreationClassName(String  pCreationClassName)    throws IllegalArgumentException
    {
        if (pCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    
   /**
    * A string indicating the CreationClassName for the class.
    * @return The value of CreationClassName
    */
    public String getCreationClassName() 
    {
        return (String) (mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
    }

    public void setName(String  pName)    throws IllegalArgumentException
    {
        if (pName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    
   /**
    * A string representing the name of the instance.
    * @return The value of Name
    */
    public String getName() 
    {
        return (String) (mCimInstance.getPropertyValue(CPN_NAME));
    }

    public void setInstanceID(String  pInstanceID)    throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    
   /**
    * InstanceID opaquely and uniquely identifies an instance of this class.
    * @return The value of InstanceID
    */
    public String getInstanceID() 
    {
        return (String) (mCimInstance.getPropertyValue(CPN_INSTANCEID));
    }

    public void setCaption(String  pCaption)    throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    
   /**
    * The Caption property is a short textual description (one- line string) of the object.
    * @return The value of Caption
    */
    public String getCaption() 
    {
        return (String) (mCimInstance.getPropertyValue(CPN_CAPTION));
    }

    public void setDescription(String  pDescription)    throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    
   /**
    * A textual description of the object.
    * @return The value of Description
    */
    public String getDescription() 
    {
        return (String) (mCimInstance.getPropertyValue(CPN_DESCRIPTION));
    }

    public void setElementName(String  pElementName)    throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    
   /**
    * A user-friendly name for the object.
    * Note that the user-friendly name is not a key for the instance.
    * @return The value of ElementName
    */
    public String getElementName() 
    {
        return (String) (mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
    }

	public void initialize(ProviderHandle pHandle) throws WBEMException 
	{
		// do nothing
		
	}
	
    /**
     * Converts property values of type String to specific lower level CIM types. Uses
     * the referenced CIMInstance to obtain the LearnedEntryDiscards property value and
     * the following key property values:
     * <ul>
     *      <li>SystemCreationClassName</li>
     *      <li>SystemName</li>
     *      <li>ServiceCreationClassName</li>
     *      <li>ServiceName</li>
     *      <li>CreationClassName</li>
     *      <li>Name</li>
     * </ul>
     *
     * @param pInstance CIMInstance to be used in converting property values
     */
    private void typeConversion (CIMInstance pInstance)
    {
        // Re-populate the properties of the Instance with correctly typed data
        // since the WS-Management responses do not contain the type info.
        // And use newly built Properties and put them in to this instance.

        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_LEARNEDENTRYDISCARDS,CIMDataType.UINT32_T, getUnsignedInteger32Value (pInstance, CPN_LEARNEDENTRYDISCARDS))
                };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        CIMProperty<?>[] keyProps = {
        		        new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                        new CIMProperty(CPN_SYSTEMNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                        new CIMProperty(CPN_SERVICECREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_SERVICECREATIONCLASSNAME)),
                        new CIMProperty(CPN_SERVICENAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_SERVICENAME)),
                        new CIMProperty(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                        new CIMProperty(CPN_NAME,CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
        };

        CIMObjectPath      op        = pInstance.getObjectPath();
        CIMObjectPath      derivedOP = new CIMObjectPath (op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());      

        this.setCIMInstance(tempInst.deriveInstance(derivedOP));                    
    }
    
    /**
     * Returns the property value for the external model (given by 'pInstance') that is associated with the property name
     * (given by 'pPropName').
     *
     * @param pInstance Instance containing the property, whose value is converted into a UnsignedInteger32 class object
     * @param pPropName Name of property to be returned
     * @return UnsignedInteger32 representing the property value
     */
    private UnsignedInteger32 getUnsignedInteger32Value (CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger32 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // if the external model returns string representation of the value then
            // convert to a UnsignedInteger32 instance, otherwise just return the UnsignedInteger32 instance
            if (property.getValue() instanceof UnsignedInteger32)
                propertyValue = (UnsignedInteger32)property.getValue();
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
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
     * Returns the String property value for the external model (given by 'pInstance') that is associated with the property name
     * (given by 'pPropName').
     *
     * @param pInstance Instance containing the property
     * @param pPropName Name of property to be returned
     * @return String representing the property value
     */
    private String getStringValue (CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
             // just return the String value of the property
            try
            {
                propertyValue = (String)property.getValue();
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }                
        }
        
        return propertyValue;
    }    
}
