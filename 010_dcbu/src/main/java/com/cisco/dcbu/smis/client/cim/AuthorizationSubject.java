/*
 * Wraps one CIM authorization-subject association instance, whose two keys, Antecedent and
 * Dependent, are object-path references. Setters reject null and store a reference typed to
 * CIM_AccessControlInformation or CIM_ManagedElement, and getters cast the stored value back to
 * CIMObjectPath. For a client whose toString contains "WSManClient", the constructor first runs
 * typeConversion. That method turns textual references into CIMObjectPath values and rebuilds the
 * instance's path with them as keys.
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

public class AuthorizationSubject 
	extends		CIMBase
	implements	CIM_AuthorizationSubject
{
	
	private final static String   mClassVersion = "2.8.0";
	private final static String   CPN_ANTECEDENT = "Antecedent";
	private final static String   CPN_DEPENDENT  = "Dependent";
	/**
	 * Both association ends are keys, so the rebuilt object path in typeConversion carries both
	 * references.
	 */
	private final static String[] mKeys = {
	                                        CPN_ANTECEDENT,
	                                        CPN_DEPENDENT
	                                      };
	
	public AuthorizationSubject( final WBEMClient pWBEMClient,
	                             final CIMInstance pCIMInstance )
	{
	    super( pWBEMClient, pCIMInstance );
	    
	    /* For a WSManClient, rebuild the instance with typed
	     * property values. */
		if (pWBEMClient.toString().contains("WSManClient")) {
			this.typeConversion(pCIMInstance);
		} else {
			this.setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	@Override
	public void setAntecedent(CIMObjectPath pAntecedent)
			throws IllegalArgumentException 
	{
	    if ((pAntecedent == null))
	    {
	      throw new IllegalArgumentException();
	    }
	    // CIMDataType built from a class name is a reference type, so the value is stored as a
	    // reference to a CIM_AccessControlInformation object.
	    setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_AccessControlInformation"), pAntecedent);
	}
	
	@Override
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setDependent(CIMObjectPath pDependent)throws IllegalArgumentException 
	{
		if ((pDependent == null))
	    {
	      throw new IllegalArgumentException();
	    }
	    // Stored as a reference to CIM_ManagedElement, matching the type typeConversion gives this
	    // property.
	    setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), pDependent);
	}

	@Override
	public CIMObjectPath getDependent() {
		return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	public void initialize(final ProviderHandle pHandle)
		throws WBEMException
	{
		/* No code */
	}

	/**
	 * Unlike AuthorizationService, the key values here are also the only retyped properties, so
	 * each one is read twice: once for the instance's properties and once for the path keys.
	 */
	private void typeConversion(CIMInstance pInstance) {
	    CIMProperty<?>[] propList = {
	            new CIMProperty<CIMObjectPath>( CPN_ANTECEDENT,
	                    new CIMDataType("CIM_AccessControlInformation"), 
	                    getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
	            new CIMProperty<CIMObjectPath>( CPN_DEPENDENT,
	                    new CIMDataType("CIM_ManagedElement"), 
	                    getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
	    };
	    final CIMInstance tempInst = pInstance.deriveInstance(propList);
	
	    // Synthesize the object path for the return object.
	    CIMProperty<?>[] keyProps = {
    		new CIMProperty<CIMObjectPath>( CPN_ANTECEDENT,
    	            new CIMDataType("CIM_AccessControlInformation"), 
    	            getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
    		new CIMProperty<CIMObjectPath>( CPN_DEPENDENT,
    	            new CIMDataType("CIM_ManagedElement"), 
    	            getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
	    };
	    CIMObjectPath op = pInstance.getObjectPath();
	    op = new CIMObjectPath(op.getScheme(),
	                           op.getHost(),
	                           op.getPort(),
	                           op.getNamespace(),
	                           op.getObjectName(),
	                           keyProps,
	                           op.getXmlSchemaName());
	    
	    // The returned instance carries both converted references and a path keyed by them; a
	    // reference that failed to parse is null in both places.
	    setCIMInstance(tempInst.deriveInstance(op));
	}
	
	private CIMObjectPath getCIMObjectPathValue( CIMInstance pInstance,
				                                 String pPropName )
	{
		CIMObjectPath propertyValue = null;
		final CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
		    // A value already typed as CIMObjectPath is kept; anything else is treated as text.
		    if (property.getValue() instanceof CIMObjectPath) {
		        propertyValue = (CIMObjectPath) property.getValue();
		    } else {
		        try {
		            final String strValue = (String) property.getValue();
		            // The text is parsed as an object path; a parse failure, a non-String value or
		            // a null value ends in the catch and leaves null.
		            propertyValue = new CIMObjectPath(strValue);
		        }
		        catch (final Throwable th)
		        {
		            th.printStackTrace();
		        }
		    }
		}
		
		return propertyValue;
	}
}
