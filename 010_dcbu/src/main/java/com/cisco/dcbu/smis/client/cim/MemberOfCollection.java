/*
 * Wraps one CIM association instance linking a collection to one of its members. Both ends are
 * held as object-path references and serve as the two keys. The constructor stores the instance as
 * received unless the client's string form contains "WSManClient". In that case typeConversion
 * turns textual references into CIMObjectPath values, rebuilds the object path keys from them and
 * stores the derived instance. Getters read the stored instance and setters write through the
 * inherited setPropertyValue, typing each reference by its target class name.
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

/**
 * The two reference properties are the whole state, and mKeys lists them in the order
 * typeConversion uses for the object path keys.
 */
public class MemberOfCollection extends CIMBase implements CIM_MemberOfCollection {

    /*********************************************************************
     * Class version from the mof.
     *********************************************************************/
    static private final String mClassVersion = "2.6.0";

    /*********************************************************************
     * Names of the CIM keys in the class.
     *********************************************************************/
    static private final String mKeys[] = { "Collection", "Member" };

    /*********************************************************************
     * Names of the class's properties.
     *********************************************************************/
    static private final String CPN_COLLECTION = "Collection";
    static private final String CPN_MEMBER = "Member";

    /*********************************************************************
     * Create the object from a CIM instance. Instances coming from a
     * WS-Management client have their property values converted first.
     * 
     * @param pWBEMClient -
     * @param pCIMInstance -
     *********************************************************************/
    public MemberOfCollection(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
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
     * Property Collection * The collection itself
     *********************************************************************/

    @Override
    public void setCollection( CIMObjectPath pCollection )
            throws IllegalArgumentException
    {
        if( pCollection == null )
        {
            throw new IllegalArgumentException();
        }
        // The reference is typed with the class name CIM_Collection, the same type typeConversion
        // gives this property.
        setPropertyValue( CPN_COLLECTION, new CIMDataType("CIM_Collection"), pCollection );
    }

    @Override
    public CIMObjectPath getCollection()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_COLLECTION );
    }

    /*********************************************************************
     * Property Member * The member of the collection.
     *********************************************************************/

    @Override
    public void setMember( CIMObjectPath pMember )
            throws IllegalArgumentException
    {
        if( pMember == null )
        {
            throw new IllegalArgumentException();
        }
        // Member is typed as a reference to CIM_ManagedElement, so any managed element can be the
        // member end.
        setPropertyValue( CPN_MEMBER, new CIMDataType("CIM_ManagedElement"), pMember );
    }

    @Override
    public CIMObjectPath getMember()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue( CPN_MEMBER );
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
        // Both references are converted. One that is missing or fails to parse still becomes a
        // property, with a null value.
        CIMProperty<?> propList[] = {
                                new CIMProperty<Object>( CPN_COLLECTION, new CIMDataType("CIM_Collection"), getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
                                new CIMProperty<Object>( CPN_MEMBER, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_MEMBER))
                                };
        
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The key values are parsed again rather than reused from propList, so each reference goes
        // through getCIMObjectPathValue twice, and a parse failure prints twice.
        CIMProperty<?> keyProps[] = { new CIMProperty<Object>(CPN_COLLECTION, new CIMDataType("CIM_Collection"), getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
                                      new CIMProperty<Object>(CPN_MEMBER, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_MEMBER))
                                    };
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change. Scheme, host, port, namespace, class name and XML schema name come
        // from the source path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
            op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName()); 
    
        // Deriving from tempInst keeps the converted references together with the rebuilt path in
        // the stored instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * A CIMObjectPath value passes through unchanged, and a String is parsed into a path. A
     * missing property gives null, as does any value the cast or the CIMObjectPath constructor
     * rejects.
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
                    
                    // A failed cast or parse is only printed, so the caller sees null, exactly as
                    // for an absent property.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
