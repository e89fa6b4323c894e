/*
 * Wraps a CIM_GroupInDiskGroup instance whose two keys, Collection and CollectionInCollection, are
 * references typed CIM_DiskGroup. With a client whose toString contains "WSManClient",
 * typeConversion turns both values into CIMObjectPath through getCIMObjectPathValue. It replaces
 * them in the instance and also uses them as the keys of a rebuilt object path. Otherwise the
 * instance is stored unchanged. Setters reject null and pass the reference type to
 * setPropertyValue, and getters cast the stored value to CIMObjectPath.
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
 * @Description: Validates the simple data types in CIM_GroupInDiskGroup
 */
public class GroupInDiskGroup extends CIMBase implements CIM_GroupInDiskGroup
{   
    private static final String mClassVersion = "2.10.0";
    /**
     * Static array returned as is by getKeyPropertyNames, shared by every instance. The same names
     * are rebuilt as reference keys in typeConversion.
     */
    private static final String [] mKeys = new String[]{
                                        "Collection",
                                        "CollectionInCollection"
                                        };

    
    // Constant for accessing the CIMProperty directly
    private static final String CPN_COLLECTION = "Collection";
    private static final String CPN_COLLECTIONINCOLLECTION = "CollectionInCollection";

    public GroupInDiskGroup( WBEMClient pWBEMClient, CIMInstance pCIMInstance  )
    {
        super( pWBEMClient, pCIMInstance );
        if(((pWBEMClient.toString()).contains("WSManClient"))){
            typeConversion(pCIMInstance);
        }else{
        setCIMInstance(pCIMInstance);
        }
    }
    
    // Version accessors
    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    public void initialize( ProviderHandle pHandle )
        throws WBEMException
    {
    }

    public void setCollection( CIMObjectPath pCollection ) throws IllegalArgumentException
    {
        if (pCollection == null)
        {
            throw new IllegalArgumentException();
        }
        // The reference type names CIM_DiskGroup as its target class. typeConversion uses the same
        // type, so values set here and values converted there carry matching types.
        setPropertyValue(CPN_COLLECTION,new CIMDataType("CIM_DiskGroup"),pCollection);
    }
    
    public CIMObjectPath getCollection()
    {
        // Null when the property is absent; a value that is not a CIMObjectPath throws
        // ClassCastException.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_COLLECTION);
    }

    
    public void setCollectionInCollection( CIMObjectPath pCollectionInCollection ) throws IllegalArgumentException
    {
        if (pCollectionInCollection == null)
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_COLLECTIONINCOLLECTION,new CIMDataType("CIM_DiskGroup"),pCollectionInCollection);
    }
    
    public CIMObjectPath getCollectionInCollection()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_COLLECTIONINCOLLECTION);
    }

    
    /**
     * Each value is read twice from pInstance, once for the replaced property and once for the
     * key, so the two agree. An absent or unparsable value becomes null in both places.
     */
    private void typeConversion(CIMInstance pInstance){
        
        CIMProperty<?>[] propList  = new CIMProperty<?>[2];
        propList[0] = new CIMProperty(CPN_COLLECTION, new CIMDataType("CIM_DiskGroup"),
            getCIMObjectPathValue(pInstance, CPN_COLLECTION));
        propList[1] = new CIMProperty(CPN_COLLECTIONINCOLLECTION, new CIMDataType("CIM_DiskGroup"),
            getCIMObjectPathValue(pInstance, CPN_COLLECTIONINCOLLECTION));
        CIMInstance tempInst =  pInstance.deriveInstance(propList);
        CIMProperty<?>[] keyProps = new CIMProperty<?>[2];
        keyProps[0] = new CIMProperty(CPN_COLLECTION, new CIMDataType("CIM_DiskGroup"),
            getCIMObjectPathValue(pInstance, CPN_COLLECTION));
        keyProps[1] = new CIMProperty(CPN_COLLECTIONINCOLLECTION, new CIMDataType("CIM_DiskGroup"),
            getCIMObjectPathValue(pInstance, CPN_COLLECTIONINCOLLECTION));
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    /**
     * A value that is already a CIMObjectPath is returned as is, and a String is passed to the
     * CIMObjectPath constructor. A value of any other type fails the String cast. That failure, or
     * a constructor failure, prints the stack trace and yields null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {

        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                
                propertyValue = (CIMObjectPath) property.getValue();
                
            } else {

                try {

                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);

                } catch (Throwable th) {

                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

}
