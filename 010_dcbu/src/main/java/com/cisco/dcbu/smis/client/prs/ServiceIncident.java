package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The class ServiceIncident represents the SMI-S extrinsic class PRS_ServiceIncident.
 * This class contains attributes needed to track 'workflow' in Problem Resolution.
 * PRS_ServiceIncident Version 2.6.0.
 */
public class ServiceIncident
               extends CIMBase
               implements PRS_ServiceIncident 
{
    private static final String mClassVersion = "2.6.0";
        /**
         * PRSUniqueName is the only key; typeConversion rebuilds the object path from this one
         * property, so adding a key here also needs a matching entry in keyProps there.
         */
        private static final String[] mKeys = {
        "PRSUniqueName",
    };
    
    private static final String CPN_REQUESTERID = "RequesterID";
    private static final String CPN_PROVIDERID = "ProviderID";
    private static final String CPN_CURRENTSTATE = "CurrentState";
    private static final String CPN_REQUESTERSEVERITY = "RequesterSeverity";
    private static final String CPN_PROVIDERPRIORITY = "ProviderPriority";
    private static final String CPN_RESPONSETIME = "ResponseTime";
    private static final String CPN_WORKFLOWSTATUS = "WorkflowStatus";
    private static final String CPN_COMMENT = "Comment";
    private static final String CPN_ENTITLED = "Entitled";
    private static final String CPN_ACKNOWLEDGE = "Acknowledge";
    private static final String CPN_TRANSACTIONNAME = "TransactionName";
    private static final String CPN_LASTTRANSACTION = "LastTransaction";
    private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
    private static final String CPN_DIRTYFLAG = "DirtyFlag";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";
    
    /**
     * Constructor that will be used at provider level.
     * 
     * @param pWBEMClient
     *            WBEMClient passed in by client at create/enum time.
     * @param pCIMInstance
     *            CIMInstance passed in by client at
     *            create/enum time.
     */
    public ServiceIncident(WBEMClient pWBEMClient,
                                CIMInstance pCIMInstance) 
    {
        super(pWBEMClient, pCIMInstance);
        
        // The client type is recognised only by its toString() containing "WSManClient". Over
        // WS-Man the numeric and date-time properties are expected as strings and are converted to
        // their CIM types; an instance from any other client is kept exactly as given.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else {
            setCIMInstance(pCIMInstance);
        }
    }
    
    
    /**
     * Method to get the class version of this instance.
     * 
     * @return String indicating the version of the class. It will be in the format
     *         of ###.###.###.
     */
    public String getClassVersion() 
    {
        return mClassVersion;
    }
    
    
    /**
     * @return Key property names for this class.  Subclasses of this class should 
     *         override this method and include only their key property names.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }


    /**
     * Sets the value for the 'RequesterID' CIM property.
     * 
     * @param pRequesterID
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setRequesterID(String pRequesterID) throws IllegalArgumentException 
    {
        if (pRequesterID == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_REQUESTERID, 
                         CIMDataType.STRING_T, 
                         pRequesterID);
    }
    
    
      
    /**
     * Gets the RequesterID CIM property, and returns the value.
     * 
     * @return pRequesterID, the value returned for the 'RequesterID' property.
     */
    public String getRequesterID() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_REQUESTERID);
    }


    /**
     * Sets the value for the 'ProviderID' CIM property.
     * 
     * @param pProviderID
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setProviderID(String pProviderID) throws IllegalArgumentException 
    {
        if (pProviderID == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_PROVIDERID, 
                         CIMDataType.STRING_T, 
                         pProviderID);
    }
    
    
      
    /**
     * Gets the ProviderID CIM property, and returns the value.
     * 
     * @return pProviderID, the value returned for the 'ProviderID' property.
     */
    public String getProviderID() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_PROVIDERID);
    }


    /**
     * Sets the value for the 'CurrentState' CIM property.
     * 
     * @param pCurrentState
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setCurrentState(UnsignedInteger8 pCurrentState) throws IllegalArgumentException 
    {
        // The uint8 properties accept only UnsignedInteger8, which holds 0 to 255; the same Java
        // type is what typeConversion produces, so getters see one type whichever path built the
        // instance.
        if (pCurrentState == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_CURRENTSTATE, 
                         CIMDataType.UINT8_T, 
                         pCurrentState);
    }
    
    
      
    /**
     * Gets the CurrentState CIM property, and returns the value.
     * 
     * @return pCurrentState, the value returned for the 'CurrentState' property.
     */
    public UnsignedInteger8 getCurrentState() 
    {
        // After WS-Man conversion this value is an UnsignedInteger8 or null; null also means the
        // string could not be parsed. Any other stored type makes the cast throw
        // ClassCastException.
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_CURRENTSTATE);
    }


    /**
     * Sets the value for the 'RequesterSeverity' CIM property.
     * 
     * @param pRequesterSeverity
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setRequesterSeverity(UnsignedInteger8 pRequesterSeverity) throws IllegalArgumentException 
    {
        if (pRequesterSeverity == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_REQUESTERSEVERITY, 
                         CIMDataType.UINT8_T, 
                         pRequesterSeverity);
    }
    
    
      
    /**
     * Gets the RequesterSeverity CIM property, and returns the value.
     * 
     * @return pRequesterSeverity, the value returned for the 'RequesterSeverity' property.
     */
    public UnsignedInteger8 getRequesterSeverity() 
    {
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_REQUESTERSEVERITY);
    }


    /**
     * Sets the value for the 'ProviderPriority' CIM property.
     * 
     * @param pProviderPriority
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setProviderPriority(UnsignedInteger8 pProviderPriority) throws IllegalArgumentException 
    {
        if (pProviderPriority == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_PROVIDERPRIORITY, 
                         CIMDataType.UINT8_T, 
                         pProviderPriority);
    }
    
    
      
    /**
     * Gets the ProviderPriority CIM property, and returns the value.
     * 
     * @return pProviderPriority, the value returned for the 'ProviderPriority' property.
     */
    public UnsignedInteger8 getProviderPriority() 
    {
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_PROVIDERPRIORITY);
    }


    /**
     * Sets the value for the 'ResponseTime' CIM property.
     * 
     * @param pResponseTime
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setResponseTime(CIMDateTime pResponseTime) throws IllegalArgumentException 
    {
        // Any CIMDateTime is accepted here, absolute or interval, while typeConversion only ever
        // yields a CIMDateTimeAbsolute.
        if (pResponseTime == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_RESPONSETIME, 
                         CIMDataType.DATETIME_T, 
                         pResponseTime);
    }
    
    
      
    /**
     * Gets the ResponseTime CIM property, and returns the value.
     * 
     * @return pResponseTime, the value returned for the 'ResponseTime' property.
     */
    public CIMDateTime getResponseTime() 
    {
        // Returns null when ResponseTime is unset or, over WS-Man, when its string did not parse
        // as an absolute date-time.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_RESPONSETIME);
    }


    /**
     * Sets the value for the 'WorkflowStatus' CIM property.
     * 
     * @param pWorkflowStatus
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setWorkflowStatus(String pWorkflowStatus) throws IllegalArgumentException 
    {
        if (pWorkflowStatus == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_WORKFLOWSTATUS, 
                         CIMDataType.STRING_T, 
                         pWorkflowStatus);
    }
    
    
      
    /**
     * Gets the WorkflowStatus CIM property, and returns the value.
     * 
     * @return pWorkflowStatus, the value returned for the 'WorkflowStatus' property.
     */
    public String getWorkflowStatus() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_WORKFLOWSTATUS);
    }


    /**
     * Sets the value for the 'Comment' CIM property.
     * 
     * @param pComment
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setComment(String pComment) throws IllegalArgumentException 
    {
        if (pComment == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_COMMENT, 
                         CIMDataType.STRING_T, 
                         pComment);
    }
    
    
      
    /**
     * Gets the Comment CIM property, and returns the value.
     * 
     * @return pComment, the value returned for the 'Comment' property.
     */
    public String getComment() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_COMMENT);
    }


    /**
     * Sets the value for the 'Entitled' CIM property.
     * 
     * @param pEntitled
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setEntitled(UnsignedInteger8 pEntitled) throws IllegalArgumentException 
    {
        if (pEntitled == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_ENTITLED, 
                         CIMDataType.UINT8_T, 
                         pEntitled);
    }
    
    
      
    /**
     * Gets the Entitled CIM property, and returns the value.
     * 
     * @return pEntitled, the value returned for the 'Entitled' property.
     */
    public UnsignedInteger8 getEntitled() 
    {
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_ENTITLED);
    }


    /**
     * Sets the value for the 'Acknowledge' CIM property.
     * 
     * @param pAcknowledge
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setAcknowledge(UnsignedInteger8 pAcknowledge) throws IllegalArgumentException 
    {
        if (pAcknowledge == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_ACKNOWLEDGE, 
                         CIMDataType.UINT8_T, 
                         pAcknowledge);
    }
    
    
      
    /**
     * Gets the Acknowledge CIM property, and returns the value.
     * 
     * @return pAcknowledge, the value returned for the 'Acknowledge' property.
     */
    public UnsignedInteger8 getAcknowledge() 
    {
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_ACKNOWLEDGE);
    }


    /**
     * Sets the value for the 'TransactionName' CIM property.
     * 
     * @param pTransactionName
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setTransactionName(String pTransactionName) throws IllegalArgumentException 
    {
        if (pTransactionName == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_TRANSACTIONNAME, 
                         CIMDataType.STRING_T, 
                         pTransactionName);
    }
    
    
      
    /**
     * Gets the TransactionName CIM property, and returns the value.
     * 
     * @return pTransactionName, the value returned for the 'TransactionName' property.
     */
    public String getTransactionName() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_TRANSACTIONNAME);
    }


    /**
     * Sets the value for the 'LastTransaction' CIM property.
     * 
     * @param pLastTransaction
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setLastTransaction(UnsignedInteger8 pLastTransaction) throws IllegalArgumentException 
    {
        if (pLastTransaction == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_LASTTRANSACTION, 
                         CIMDataType.UINT8_T, 
                         pLastTransaction);
    }
    
    
      
    /**
     * Gets the LastTransaction CIM property, and returns the value.
     * 
     * @return pLastTransaction, the value returned for the 'LastTransaction' property.
     */
    public UnsignedInteger8 getLastTransaction() 
    {
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_LASTTRANSACTION);
    }


    /**
     * Sets the value for the 'PRSUniqueName' CIM property.
     * 
     * @param pPRSUniqueName
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setPRSUniqueName(String pPRSUniqueName) throws IllegalArgumentException 
    {
        if (pPRSUniqueName == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_PRSUNIQUENAME, 
                         CIMDataType.STRING_T, 
                         pPRSUniqueName);
    }
    
    
      
    /**
     * Gets the PRSUniqueName CIM property, and returns the value.
     * 
     * @return pPRSUniqueName, the value returned for the 'PRSUniqueName' property.
     */
    public String getPRSUniqueName() 
    {
        // This is the key value; over WS-Man it is copied as delivered, with no parsing.
        return (String) mCimInstance.getPropertyValue(CPN_PRSUNIQUENAME);
    }


    /**
     * Sets the value for the 'DirtyFlag' CIM property.
     * 
     * @param pDirtyFlag
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setDirtyFlag(UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException 
    {
        if (pDirtyFlag == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_DIRTYFLAG, 
                         CIMDataType.UINT8_T, 
                         pDirtyFlag);
    }
    
    
      
    /**
     * Gets the DirtyFlag CIM property, and returns the value.
     * 
     * @return pDirtyFlag, the value returned for the 'DirtyFlag' property.
     */
    public UnsignedInteger8 getDirtyFlag() 
    {
        return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_DIRTYFLAG);
    }


    /**
     * Sets the value for the 'InstanceID' CIM property.
     * 
     * @param pInstanceID
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException 
    {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_INSTANCEID, 
                         CIMDataType.STRING_T, 
                         pInstanceID);
    }
    
    
      
    /**
     * Gets the InstanceID CIM property, and returns the value.
     * 
     * @return pInstanceID, the value returned for the 'InstanceID' property.
     */
    public String getInstanceID() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }


    /**
     * Sets the value for the 'Caption' CIM property.
     * 
     * @param pCaption
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setCaption(String pCaption) throws IllegalArgumentException 
    {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_CAPTION, 
                         CIMDataType.STRING_T, 
                         pCaption);
    }
    
    
      
    /**
     * Gets the Caption CIM property, and returns the value.
     * 
     * @return pCaption, the value returned for the 'Caption' property.
     */
    public String getCaption() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }


    /**
     * Sets the value for the 'Description' CIM property.
     * 
     * @param pDescription
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setDescription(String pDescription) throws IllegalArgumentException 
    {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_DESCRIPTION, 
                         CIMDataType.STRING_T, 
                         pDescription);
    }
    
    
      
    /**
     * Gets the Description CIM property, and returns the value.
     * 
     * @return pDescription, the value returned for the 'Description' property.
     */
    public String getDescription() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }


    /**
     * Sets the value for the 'ElementName' CIM property.
     * 
     * @param pElementName
     *            The value to be set.
     * @throws IllegalArgumentException
     *             when a null value is passed in for a property.
     */
    public void setElementName(String pElementName) throws IllegalArgumentException 
    {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_ELEMENTNAME, 
                         CIMDataType.STRING_T, 
                         pElementName);
    }
    
    
      
    /**
     * Gets the ElementName CIM property, and returns the value.
     * 
     * @return pElementName, the value returned for the 'ElementName' property.
     */
    public String getElementName() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }


    
    /**
     * Default implementation for initializing the instance.
     * 
     * @param pProviderHandle
     *            The provider handle.
     */
    public void initialize(ProviderHandle pProviderHandle) throws WBEMException 
    {
    }
    
    
    /**
     * Method for converting properties.
     * This will only be used for WSMAN.
     * 
     * @param pInstance
     *            Instance with string properties to convert.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Only the uint8 and date-time properties are listed. String properties already have the
        // Java type their getters cast to, so they keep their delivered values. Each listed
        // property gets a value here, null when it was absent or unparseable.
        CIMProperty<?>[] propList = {
            new CIMProperty(CPN_CURRENTSTATE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_CURRENTSTATE)),
            new CIMProperty(CPN_REQUESTERSEVERITY, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_REQUESTERSEVERITY)),
            new CIMProperty(CPN_PROVIDERPRIORITY, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_PROVIDERPRIORITY)),
            new CIMProperty(CPN_RESPONSETIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_RESPONSETIME)),
            new CIMProperty(CPN_ENTITLED, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_ENTITLED)),
            new CIMProperty(CPN_ACKNOWLEDGE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_ACKNOWLEDGE)),
            new CIMProperty(CPN_LASTTRANSACTION, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_LASTTRANSACTION)),
            new CIMProperty(CPN_DIRTYFLAG, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DIRTYFLAG))
        };
        // tempInst still carries pInstance's object path with its unconverted keys; the path is
        // replaced in the last step.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The key is read as a plain string, so the path key equals the PRSUniqueName property.
        CIMProperty<?>[] keyProps = {       
            new CIMProperty(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PRSUNIQUENAME))
        };
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change; scheme, host, port, namespace, class name and schema come from the
        // incoming path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                                                    op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // The result holds both the converted properties and the rebuilt path, and replaces the
        // instance given to the constructor.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    
    /**
     * Returns the value as an UnsignedInteger8, parsing a String when needed. For example "3"
     * gives 3, while "256", "-1" or "abc" fall outside 0 to 255 or do not parse, and give null. An
     * absent property also gives null.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger8 propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger8)
            {
                propertyValue = (UnsignedInteger8) property.getValue();
            }
            else
            {
                try
                {
                    // A value that is neither UnsignedInteger8 nor String, such as a wider integer
                    // type, fails this cast and ends as null.
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger8(strValue);                    
                }
                catch (Throwable th)
                {
                    // Failures are only printed to standard error and never rethrown, so the
                    // constructor always completes, even with unusable values.
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }
    
    
    /**
     * Returns the value as a CIMDateTimeAbsolute, parsing a String when needed. An absent
     * property, a value of another type, or a string that fails to parse gives null, and the error
     * is only printed.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);                    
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
     * No parsing happens here; a non-String value fails the cast and gives null, the same result
     * as an absent property.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            try
            {
                propertyValue = (String) property.getValue();                    
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }
        }
        
        return propertyValue;
    }
}
