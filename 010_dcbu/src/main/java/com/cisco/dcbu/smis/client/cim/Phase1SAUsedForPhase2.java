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
 * An association whose two keys are object path references: Antecedent is typed as
 * CIM_SecurityAssociationEndpoint and Dependent as CIM_IPsecSAEndpoint.
 */
public class Phase1SAUsedForPhase2  extends CIMBase    implements CIM_Phase1SAUsedForPhase2
{
    private static final String mClassVersion = "2.8.0";
	/**
	 * This must match CPN_ANTECEDENT and CPN_DEPENDENT and the order of keyProps in
	 * typeConversion.
	 */
	private static final String[] mKeys = { "Antecedent", "Dependent" };

	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";

    public Phase1SAUsedForPhase2( WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super( pWBEMClient, pCIMInstance);
        
        String tClientDescription = pWBEMClient.toString();
        if ( tClientDescription.contains("WSManClient") ) {
            // WSMAN
            typeConversion( pCIMInstance);
        }
        else {
            // WBEM XML
            setCIMInstance( pCIMInstance);
        }

    }


    /**
     * Gets the class version.
     *
     *
     * @return    The class version.
     */
    public String getClassVersion()
    {
		return mClassVersion;
	}


    /**
     * Gets the key property names.
     *
     *
     * @return    The key property names.
     */
	public String[] getKeyPropertyNames()
    {
        // This returns the shared static array, not a copy.
        return ( mKeys);
	}




    /**
     * Sets the 'antecedent' property.
     *
     * @param    pAntecedent   The CIMObjectPath value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setAntecedent( javax.cim.CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
		if ( pAntecedent == null )
        {
			throw new IllegalArgumentException();
		}
        // The reference class names here are repeated in typeConversion. Both places must change
        // together, or values set directly and values converted for WS-Man will be typed
        // differently.
        setPropertyValue(CPN_ANTECEDENT, new javax.cim.CIMDataType("CIM_SecurityAssociationEndpoint"), pAntecedent);
    }


    /**
     * Gets the 'antecedent' property.
     *
     *
     * @return    The current value.
     */
    public javax.cim.CIMObjectPath getAntecedent()
    {
        return (javax.cim.CIMObjectPath) mCimInstance.getPropertyValue( CPN_ANTECEDENT);
    }




    /**
     * Sets the 'dependent' property.
     *
     * @param    pDependent   The CIMObjectPath value.
     * @exception IllegalArgumentException when parameter(s) are invalid.
     */
    public void setDependent( javax.cim.CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
		if ( pDependent == null )
        {
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_DEPENDENT, new javax.cim.CIMDataType("CIM_IPsecSAEndpoint"), pDependent);
    }


    /**
     * Gets the 'dependent' property.
     *
     *
     * @return    The current value.
     */
    public javax.cim.CIMObjectPath getDependent()
    {
        return (javax.cim.CIMObjectPath) mCimInstance.getPropertyValue( CPN_DEPENDENT);
    }




// Method initialize is not supported for Phase1SAUsedForPhase2.


    public void initialize( ProviderHandle pArg0) throws WBEMException
    {
    }

    /**
     * WS-Man conversion
     */
    private void typeConversion( CIMInstance pInstance) {

        //
        // Setup the CIM instance we want to hand back
        //
        // 1. set the instance of this object to some
        //     instance of the class so that we can set the key properties later.
        CIMProperty<?>[] propList = new CIMProperty[] {
             new CIMProperty<CIMObjectPath>( 
                CPN_ANTECEDENT, 
                new CIMDataType("CIM_SecurityAssociationEndpoint"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT))
            ,new CIMProperty<CIMObjectPath>(
                CPN_DEPENDENT, 
                new CIMDataType("CIM_IPsecSAEndpoint"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };
        // Unlike Person, the working instance is derived with both references rebuilt as typed
        // CIMObjectPath values, because the incoming values may be strings. Each
        // getCIMObjectPathValue call reads and converts again, so a value that fails to convert
        // gives null in both propList and keyProps.
        CIMInstance tempInst = pInstance.deriveInstance( propList);

        //
        // 2. set the key properties
        //
        CIMProperty<?>[] keyProps = new CIMProperty[] {
             new CIMProperty<CIMObjectPath>( 
                CPN_ANTECEDENT, 
                new CIMDataType("CIM_SecurityAssociationEndpoint"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT))
            ,new CIMProperty<CIMObjectPath>(
                CPN_DEPENDENT, 
                new CIMDataType("CIM_IPsecSAEndpoint"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };

        //
        // 3. set the OP associated with this object
        //
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the key list is replaced. Scheme, host, port, namespace, class name and XML schema
        // name come from the incoming path, and a null path throws NullPointerException.
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(),op.getPort(), op.getNamespace(),
                                                     op.getObjectName(), keyProps, op.getXmlSchemaName());

        //
        // 4. set the CI underlying the object
        //
        setCIMInstance( tempInst.deriveInstance( derivedOP));
    }

    /**
     * Gets the value for this property.  If there is a problem, then return null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value that is already a CIMObjectPath is used directly. Any other value, including
            // null, is treated as the string form of a path.
            if ( property.getValue() instanceof CIMObjectPath ) {
                propertyValue = (CIMObjectPath) property.getValue();
            }
            else {
                try {
                    // A value that is neither a path nor a String throws ClassCastException here.
                    // That exception is caught below, leaving the result null.
                    String strValue = (String) property.getValue(); // the alternative datatype is a string.
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th) {
                    // Any failure, including a malformed path string, is only printed, and the
                    // method returns null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
