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
 * Wraps a CIM_MediaPresent association. It holds two reference keys, Antecedent and Dependent,
 * plus the FixedMedia flag.
 */
public class MediaPresent extends CIMBase implements CIM_MediaPresent {

    /*********************************************************************
     * Class version from the mof.
     *********************************************************************/
    static private final String mClassVersion = "2.6.0";

    /*********************************************************************
     * Names of the CIM keys in the class.
     *********************************************************************/
    static private final String mKeys[] = { "Antecedent", "Dependent" };

    /*********************************************************************
     * Names of the class's properties.
     *********************************************************************/
    static private final String CPN_ANTECEDENT = "Antecedent";
    static private final String CPN_DEPENDENT = "Dependent";
    static private final String CPN_FIXEDMEDIA = "FixedMedia";

    /*********************************************************************
     * Create the object from a CIM instance. Instances coming from a
     * WS-Management client have their property values converted first.
     * 
     * @param pWBEMClient -
     * @param pCIMInstance -
     *********************************************************************/
    public MediaPresent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // As in the other wrappers, only a client whose toString contains "WSManClient" gets
        // string-to-type conversion.
        if(pWBEMClient.toString().contains("WSManClient")) { 
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /*********************************************************************
     * Get the class's version.
     * 
     * @return The class's version.
     *********************************************************************/
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /*********************************************************************
     * Get an array of key property names for the class.
     * 
     * @return An array of the key property names for the class.
     *********************************************************************/
    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /*********************************************************************
     * Property Antecedent *
     * The media access device *
     *********************************************************************/

    @Override
    public void setAntecedent( CIMObjectPath pAntecedent )
            throws IllegalArgumentException
    {
        if( pAntecedent == null )
        {
            throw new IllegalArgumentException();
        }
        // The data type is a reference to CIM_MediaAccessDevice, built from the class name.
        // Setting a path of another class is not checked here.
        setPropertyValue( CPN_ANTECEDENT, new CIMDataType("CIM_MediaAccessDevice"), pAntecedent );
    }

    @Override
    public CIMObjectPath getAntecedent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_ANTECEDENT );
    }

    /*********************************************************************
     * Property Dependent *
     * The storage extent *
     *********************************************************************/

    @Override
    public void setDependent( CIMObjectPath pDependent )
            throws IllegalArgumentException
    {
        if( pDependent == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_DEPENDENT, new CIMDataType("CIM_StorageExtent"), pDependent );
    }

    @Override
    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_DEPENDENT );
    }

    /*********************************************************************
     * Property FixedMedia
     *********************************************************************/

    @Override
    public void setFixedMedia( Boolean pFixedMedia )
            throws IllegalArgumentException
    {
        if( pFixedMedia == null )
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue( CPN_FIXEDMEDIA, CIMDataType.BOOLEAN_T, pFixedMedia );
    }

    @Override
    public Boolean getFixedMedia()
    {
        return (Boolean) mCimInstance.getPropertyValue( CPN_FIXEDMEDIA );
    }

    /**********************************************************************
     * Methods *
     **********************************************************************/

    /*********************************************************************
     * Initialize an object. Does nothing here.
     * 
     * @param pHandle
     *            - Access control information.
     * @throws WBEMException
     *             - Declared for callers that expect it.
     *********************************************************************/
    public void initialize( ProviderHandle pHandle ) throws WBEMException
    {
    }
    
    /*********************************************************************
     * typeConversion for WS 
     *********************************************************************/
    private void typeConversion(CIMInstance pInstance) {
        // Both references and FixedMedia are replaced with typed values before the path is
        // rebuilt. An unparsable reference becomes a property holding null.
        CIMProperty<?> propList[] = {
                                new CIMProperty<Object>( CPN_ANTECEDENT, new CIMDataType("CIM_MediaAccessDevice"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                                new CIMProperty<Object>( CPN_DEPENDENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
                                new CIMProperty<Object>( CPN_FIXEDMEDIA, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_FIXEDMEDIA))
                                };
        
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The references are parsed a second time for the key list. A bad value therefore prints
        // two stack traces, and the path and the property hold separately built objects.
        CIMProperty<?> keyProps[] = { new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_MediaAccessDevice"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                                      new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
                                    };
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
            op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName()); 
    
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Parses a reference that arrives as object path text with the CIMObjectPath string
     * constructor. This returns null when the property is absent, its value is not a String, or
     * the text does not parse.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if(property.getValue() instanceof CIMObjectPath) {
                // already typed_mof
                propertyValue = (CIMObjectPath)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }catch(Throwable th) {
                    
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Unlike the reference parse, text never fails here. "true" in any letter case gives TRUE, and
     * any other text gives FALSE. A null value gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;        
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A present property whose value is null falls through to the string branch. It yields
            // null.
            if(property.getValue() instanceof Boolean) {
                // already typed_mof
                propertyValue = (Boolean)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // A null string gives null, and only a non-String value reaches the
                    // catch.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }catch(Throwable th) {
                    
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
