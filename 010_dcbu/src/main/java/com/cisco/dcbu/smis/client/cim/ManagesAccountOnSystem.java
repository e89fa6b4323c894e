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
The ManagesAccountOnSystem relationship associates the AccountManagementService(s)
that control accounts on the System.  One or more ManagesAccountonSystem
ASSOCIATIONs may exist for a System.
*/

public class ManagesAccountOnSystem
    extends CIMBase
    implements CIM_ManagesAccountOnSystem
{
    //----------------------------------------------------------------------
    // Private Members
    private static final String mClassVersion = "2.6.0";
    
    /**
     * The order here matches the key properties built in typeConversion for the derived object
     * path.
     */
    private static final String[] mKeys = {
        "Antecedent", 
        "Dependent" 
    };
    
        
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    

    
    //----------------------------------------------------------------------
    // Constructor
    //----------------------------------------------------------------------
    /** 
	Constructs a ManagesAccountOnSystem instance which can be used to invoke methods on
	ManagesAccountOnSystem instance. It is assumed that the ManagesAccountOnSystem instance
	should have been already created to use this constructor.
	@param pWBEMClient Instance of WBEMClient to retrieve ManagesAccountOnSystem Object
	@param pCIMInstance Input CIMInstance, which is used to create the ManagesAccountOnSystem 
	object instance
	*/
    public ManagesAccountOnSystem( WBEMClient pWBEMClient,
                                    CIMInstance pCIMInstance )
    {
        super ( pWBEMClient, pCIMInstance );
        
        // WBEMClient has better support from getting type information from source, but,
        // WSManClient has no capability to get type from MOF file or other sources,
        // So the WSMan client side has to do type conversion here for each property defined in object model
        if (pWBEMClient.toString().contains("WSManClient")) {
            // pWBEMClient must not be null, since its toString picks the branch. Only a client
            // whose text contains WSManClient gets the converted instance.
            typeConversion(pCIMInstance);
        } else {
            // Here the instance is kept as given, so the getters rely on the client already
            // supplying CIMObjectPath values.
            setCIMInstance (pCIMInstance);
        }
    }
    
    //----------------------------------------------------------------------
    // Interface Implementation
    //----------------------------------------------------------------------
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
        Returns an array of String object which represents the primary keys for
        this Class.
        
        @return Array of String object which represents the primary keys for
        this Class.
    */
    public String[ ] getKeyPropertyNames() {
        return mKeys;
    }
    
    //---------------------------------------------------------------------
    /**  
    For each ManagesAccountonSystem ASSOCIATION instance, a single AccountManagementService is referenced as the Antecedent, and 
    a single System is referenced as the Dependent.
     
    @param      pAntecedent
                Object Path of Antecedent ManagementService instance
    @throws		IllegalArgumentException if reference is null
    */
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        if (pAntecedent == null)
		{
			throw new IllegalArgumentException();
		}
		// The reference type names the class of the Antecedent end. A null path is rejected above,
		// so this setter can never clear the property.
		setPropertyValue( CPN_ANTECEDENT, new CIMDataType("CIM_AccountManagementService"), pAntecedent );
	}

	//----------------------------------------------------------------------
	/**
	For each ManagesAccountonSystem ASSOCIATION instance, a single AccountManagementService is referenced as the Antecedent, and 
	a single System is referenced as the Dependent
	
	@return		Reference to Antecedent
	*/
	public CIMObjectPath getAntecedent() {
		// Returns null if the property is absent. A value of another type makes the cast throw
		// ClassCastException.
		return ( CIMObjectPath )mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	//----------------------------------------------------------------------
	 /**  
    For each ManagesAccountonSystem ASSOCIATION instance, a single AccountManagementService is referenced as the Antecedent, and 
    a single System is referenced as the Dependent.
     
    @param      pDependent
                Object Path of Dependent System instance
    @throws		IllegalArgumentException if reference is null
    */
	public void setDependent(CIMObjectPath pDependent)	throws IllegalArgumentException {
        if (pDependent == null)
		{
			throw new IllegalArgumentException();
		}
		// Typed as a reference to CIM_System, matching the type typeConversion gives the Dependent
		// end.
		setPropertyValue( CPN_DEPENDENT, new CIMDataType("CIM_System"), pDependent );
	}

	//----------------------------------------------------------------------
	/**
	For each ManagesAccountonSystem ASSOCIATION instance, a single AccountManagementService is referenced as the Antecedent, and 
	a single System is referenced as the Dependent
	
	@return		Reference to Dependent
	*/
	public CIMObjectPath getDependent() {
		// Same null and cast rules as getAntecedent.
		return ( CIMObjectPath )mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

    
    //----------------------------------------------------------------------
    /**
    Accepts a ProviderHandle; no initialization is performed.
    
    @param      pHandle
                Instance of ProviderHandle
	@throws		WBEMException declared for provider compatibility
    */
    public void initialize( ProviderHandle pHandle ) 
        throws WBEMException {
    }
    
    //
 	// Private Methods
 	//
    
    /**
     * This method is used to set all properties with correct CIM type at one time
     * Once the caller calls this method, it's assumed that all properties are set
     * as required condition
     * @param pInstance
     */
 	private void typeConversion (CIMInstance pInstance) {
 	    // Both ends are rebuilt as references typed to their CIM classes. An end that is absent or
 	    // cannot be parsed becomes a null-valued reference instead of failing the constructor.
 	    CIMProperty<?>[] propList = { 
 	             new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_AccountManagementService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
 	             new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
 	    };
 	    
 	    // Construct a temp instance from original instance, then set correct typed properties to the temp 
 	    CIMInstance tempInst = pInstance.deriveInstance(propList);
 	    // create key properties for object path with correct CIM type
 	    CIMProperty<?>[] keyProps = {
 	         new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_AccountManagementService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
 	         new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
 	    };
 	    
 	    // Scheme, host, port, namespace, class name and schema name come from the incoming path,
 	    // and only its keys are swapped for the typed references. The instance must therefore
 	    // already carry an object path.
 	    CIMObjectPath op = pInstance.getObjectPath();
 	    // replace OP with correct key property list
 	    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName() );
 	    // get the final instance with correct CIM type and correct object path and set it as property
 	    setCIMInstance(tempInst.deriveInstance(derivedOP));
 	}
 	//This method  returns CIMObjectPath property (single value) from given property name.
 	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
 	    CIMObjectPath propertyValue = null;
 	    CIMProperty<?> property = pInstance.getProperty(pPropName);
        if ( null != property ) {
            if ( property.getValue() instanceof CIMObjectPath )
                propertyValue = (CIMObjectPath)property.getValue();
            else {
                // Anything other than a CIMObjectPath is read as a path string and parsed. A
                // non-string value fails the cast. Either failure is printed and leaves null.
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
 	    return propertyValue;
 	}
 	
 }
