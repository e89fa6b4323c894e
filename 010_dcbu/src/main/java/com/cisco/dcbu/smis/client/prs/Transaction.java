/*
 * Wraps a CIM instance of a transaction record so callers can read and write its typed properties
 * by name. The constructor takes one of two paths. For a WS-Man client it runs typeConversion,
 * which rebuilds the numeric properties and the PRSUniqueName key from data that may arrive as
 * strings and then stores the result. For any other client it stores the given instance unchanged.
 * Setters reject null and pass the name, CIM data type and value to the inherited
 * setPropertyValue; getters read through mCimInstance and cast to the Java type that matches that
 * CIM type.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Transaction extends CIMBase implements PRS_Transaction 
{

    /**
     * Returned as is by getClassVersion.
     */
    private static final String mClassVersion = "2.6.0";
    /**
     * PRSUniqueName is the only key, and typeConversion builds the object path from exactly this
     * one property.
     */
    private static final String mKeys[] = {"PRSUniqueName"};
    private static final String CPN_TRANSACTIONTYPE = "TransactionType";
    private static final String CPN_TRANSACTIONSTATE = "TransactionState";
    private static final String CPN_COMPLETIONSTATUS = "CompletionStatus";
    private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
    private static final String CPN_DIRTYFLAG = "DirtyFlag";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";


    /**
     * A client counts as WS-Man only if its toString text contains "WSManClient", so any other
     * client takes the unconverted branch.
     */
    public Transaction(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
    {
        super(pWBEMClient, pCIMInstance);
        
        
		// For WsMan each property has to be converted into a primitive type
		if (pWBEMClient.toString().contains("WSManClient"))
		{
			// typeConversion ends with its own setCIMInstance call, so both branches finish by
			// storing exactly one instance.
			typeConversion (pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}

    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }

  /**
  * @param pTransactionType new value for the TransactionType property.
  * @throws IllegalArgumentException
  */
  public void setTransactionType(UnsignedInteger8 pTransactionType) throws IllegalArgumentException
  {
    // Null is refused before setPropertyValue is reached, so this setter never passes null on.
    if(null == pTransactionType) {
        throw new IllegalArgumentException();
    }
    // UINT8_T has to stay paired with the UnsignedInteger8 that getTransactionType casts back to.
    setPropertyValue(CPN_TRANSACTIONTYPE, CIMDataType.UINT8_T, pTransactionType);
  }


  /**
  * @return Returns the TransactionType property value.
  */
  public UnsignedInteger8 getTransactionType()
  {
    // The cast expects an UnsignedInteger8, which typeConversion provides for WS-Man instances; a
    // stored value of another type would raise ClassCastException.
    return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_TRANSACTIONTYPE);
  }


  /**
  * @param pTransactionState new value for the TransactionState property.
  * @throws IllegalArgumentException
  */
  public void setTransactionState(UnsignedInteger8 pTransactionState) throws IllegalArgumentException
  {
    if(null == pTransactionState) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_TRANSACTIONSTATE, CIMDataType.UINT8_T, pTransactionState);
  }


  /**
  * @return Returns the TransactionState property value.
  */
  public UnsignedInteger8 getTransactionState()
  {
    return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_TRANSACTIONSTATE);
  }


  /**
  * @param pCompletionStatus new value for the CompletionStatus property.
  * @throws IllegalArgumentException
  */
  public void setCompletionStatus(UnsignedInteger32 pCompletionStatus) throws IllegalArgumentException
  {
    if(null == pCompletionStatus) {
        throw new IllegalArgumentException();
    }
    // UINT32_T pairs with UnsignedInteger32; CompletionStatus is the only 32-bit property in this
    // class.
    setPropertyValue(CPN_COMPLETIONSTATUS, CIMDataType.UINT32_T, pCompletionStatus);
  }


  /**
  * @return Returns the CompletionStatus property value.
  */
  public UnsignedInteger32 getCompletionStatus()
  {
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_COMPLETIONSTATUS);
  }


  /**
  * @param pPRSUniqueName new value for the PRSUniqueName property.
  * @throws IllegalArgumentException
  */
  public void setPRSUniqueName(String pPRSUniqueName) throws IllegalArgumentException
  {
    if(null == pPRSUniqueName) {
        throw new IllegalArgumentException();
    }
    // This is the key property named in mKeys and used for the object path in typeConversion.
    setPropertyValue(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, pPRSUniqueName);
  }


  /**
  * @return Returns the PRSUniqueName property value.
  */
  public String getPRSUniqueName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_PRSUNIQUENAME);
  }


  /**
  * @param pDirtyFlag new value for the DirtyFlag property.
  * @throws IllegalArgumentException
  */
  public void setDirtyFlag(UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException
  {
    if(null == pDirtyFlag) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DIRTYFLAG, CIMDataType.UINT8_T, pDirtyFlag);
  }


  /**
  * @return Returns the DirtyFlag property value.
  */
  public UnsignedInteger8 getDirtyFlag()
  {
    return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DIRTYFLAG);
  }


  /**
  * @param pInstanceID new value for the InstanceID property.
  * @throws IllegalArgumentException
  */
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException
  {
    if(null == pInstanceID) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }


  /**
  * @return Returns the InstanceID property value.
  */
  public String getInstanceID()
  {
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }


  /**
  * @param pCaption new value for the Caption property.
  * @throws IllegalArgumentException
  */
  public void setCaption(String pCaption) throws IllegalArgumentException
  {
    if(null == pCaption) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }


  /**
  * @return Returns the Caption property value.
  */
  public String getCaption()
  {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }


  /**
  * @param pDescription new value for the Description property.
  * @throws IllegalArgumentException
  */
  public void setDescription(String pDescription) throws IllegalArgumentException
  {
    if(null == pDescription) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }


  /**
  * @return Returns the Description property value.
  */
  public String getDescription()
  {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }


  /**
  * @param pElementName new value for the ElementName property.
  * @throws IllegalArgumentException
  */
  public void setElementName(String pElementName) throws IllegalArgumentException
  {
    if(null == pElementName) {
        throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }


  /**
  * @return Returns the ElementName property value.
  */
  public String getElementName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }


    /**
     * The body is empty, so the handle is accepted and nothing is set up.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    
    /**
	 *	Create new CIMInstance
	 */
	private void typeConversion(CIMInstance pInstance) 
	{
		// Rebuilds TransactionType, TransactionState, CompletionStatus and DirtyFlag with their
		// declared CIM types. Each value goes through a helper that accepts either the typed
		// object or its string form.
		CIMProperty<?>[] propList = 
		{
			new CIMProperty<UnsignedInteger8>(CPN_TRANSACTIONTYPE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_TRANSACTIONTYPE)),
			new CIMProperty<UnsignedInteger8>(CPN_TRANSACTIONSTATE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_TRANSACTIONSTATE)),
			new CIMProperty<UnsignedInteger32>(CPN_COMPLETIONSTATUS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_COMPLETIONSTATUS)),
			new CIMProperty<UnsignedInteger8>(CPN_DIRTYFLAG, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_DIRTYFLAG))
		};

		// Derives an instance that carries the rebuilt properties; the key is handled separately
		// because it also has to appear in the object path.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key is rebuilt as a typed string property so the object path identifies the instance
		// by PRSUniqueName.
		CIMProperty<?>[] keyProps = 
		{
			new CIMProperty<String>(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PRSUNIQUENAME))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		// Copies scheme, host, port, namespace, class name and XML schema name from the incoming
		// path and swaps in only the rebuilt key.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The derived path is applied last, to the instance that already carries the converted
		// properties, and that result is stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	
	/**
	 * Keeps a value that is already an UnsignedInteger8; otherwise it parses the string form, so
	 * "2" becomes UnsignedInteger8 2. A missing property returns null. A non-string value, a bad
	 * number or one outside 0..255 such as "300" is caught, its trace is printed, and null is
	 * returned, so a failed conversion never stops construction.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger8 propertyValue = null;
	
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger8)
			{
				propertyValue = (UnsignedInteger8)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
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
	 * Follows the same steps as getUnsignedInteger8Value for 32-bit values. A typed value is kept
	 * and a string such as "4096" is parsed. A missing property, or a failed cast or parse, gives
	 * null after the trace is printed.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger32 propertyValue = null;
	
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger32)
			{
				propertyValue = (UnsignedInteger32)property.getValue();
			}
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
	 * Only casts and never parses. A non-string value fails the cast, its trace is printed, and
	 * the method returns null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;
	
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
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
