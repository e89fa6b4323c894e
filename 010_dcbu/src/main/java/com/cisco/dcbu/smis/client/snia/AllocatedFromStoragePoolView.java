/*
 * Wraps a CIM association instance that pairs an Antecedent reference typed CIM_StoragePool with a
 * Dependent reference typed CIM_ManagedElement and carries an AFSPSpaceConsumed count, and exposes
 * typed getters and setters for them. For a WS-Man client the constructor runs typeConversion,
 * which rebuilds all three properties from values that may arrive as strings, plus an object path
 * keyed on both references. Instances from other clients are stored as given. Setters reject null
 * before passing the name, CIM type and value to the inherited setPropertyValue.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class AllocatedFromStoragePoolView extends CIMBase implements SNIA_AllocatedFromStoragePoolView 
{

    private static final String mClassVersion = "2.13.0";
    /**
     * The two references together form the key, and typeConversion rebuilds exactly these two into
     * the object path.
     */
    private static final String mKeys[] = {"Antecedent", "Dependent"};
    private static final String CPN_AFSPSPACECONSUMED = "AFSPSpaceConsumed";
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";


    public AllocatedFromStoragePoolView(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
        // For WS-Man, convert properties to primitive types
        if (pWBEMClient.toString().contains("WSManClient"))
        {
        	// typeConversion ends by calling setCIMInstance itself, so both branches store one
        	// instance.
        	typeConversion(pCIMInstance);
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
  * @param pAFSPSpaceConsumed new value for the AFSPSpaceConsumed property.
  * @throws IllegalArgumentException
  */
  public void setAFSPSpaceConsumed(UnsignedInteger64 pAFSPSpaceConsumed) throws IllegalArgumentException
  {
    if(null == pAFSPSpaceConsumed) {
        throw new IllegalArgumentException();
    }
    // UINT64_T matches the UnsignedInteger64 that getAFSPSpaceConsumed casts to.
    setPropertyValue(CPN_AFSPSPACECONSUMED, CIMDataType.UINT64_T, pAFSPSpaceConsumed);
  }


  /**
  * @return Returns the AFSPSpaceConsumed property value.
  */
  public UnsignedInteger64 getAFSPSpaceConsumed()
  {
    return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_AFSPSPACECONSUMED);
  }


  /**
  * @param pAntecedent new value for the Antecedent property.
  * @throws IllegalArgumentException
  */
  public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
  {
    if(null == pAntecedent) {
        throw new IllegalArgumentException();
    }
    // The reference type names CIM_StoragePool, the same type typeConversion gives Antecedent;
    // keeping the two in step keeps the declared types equal on both paths.
    setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_StoragePool"), pAntecedent);
  }


  /**
  * @return Returns the Antecedent property value.
  */
  public CIMObjectPath getAntecedent()
  {
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
  }


  /**
  * @param pDependent new value for the Dependent property.
  * @throws IllegalArgumentException
  */
  public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
  {
    if(null == pDependent) {
        throw new IllegalArgumentException();
    }
    // Dependent is declared as a CIM_ManagedElement reference here and in typeConversion.
    setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), pDependent);
  }


  /**
  * @return Returns the Dependent property value.
  */
  public CIMObjectPath getDependent()
  {
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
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
		// Each property gets its declared CIM type, and its value comes from a helper that accepts
		// either the typed object or its string form.
		CIMProperty<?>[] propList = 
		{
			new CIMProperty<UnsignedInteger64>(CPN_AFSPSPACECONSUMED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_AFSPSPACECONSUMED)),
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_StoragePool"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};
    
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The same two references are rebuilt as key properties so the object path carries typed
		// keys that match the instance properties.
		CIMProperty<?>[] keyProps = 
		{
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_StoragePool"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys change; scheme, host, port, namespace, class name and XML schema name come
		// from the incoming path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
    
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	
	/**
	 * Keeps a typed value and parses a string such as "1073741824" into an UnsignedInteger64. A
	 * missing property gives null. A failed cast or parse prints its trace and also gives null, so
	 * construction goes on.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger64 propertyValue = null;
	
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof UnsignedInteger64)
			{
				propertyValue = (UnsignedInteger64)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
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
	 * Keeps a typed path and passes a string to the CIMObjectPath string constructor to be parsed.
	 * A missing property, or a failed cast or parse, gives null after the trace is printed, and
	 * that null then becomes both the reference value and the key.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;
	
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if (property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath)property.getValue();
			}
			else
			{
				try
				{
					String strValue = (String)property.getValue();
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
	
}
