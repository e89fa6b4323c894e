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
 *
 * <code>DatabaseStorage</code> is an association used to relate a CIM_CommonDatabase to a CIM_DatabaseStorageArea that forms part of it.
 *
 */
public class DatabaseStorage extends CIMBase
        implements CIM_DatabaseStorage {
    /**
     *  Version of this CIM database model implementation
     **/
    private static final String mClassVersion = "2.8.0";

    /**
     *  The names of the properties that identify this class
     **/
    private static final String[] mKeys = { "GroupComponent",
                                            "PartComponent" };

    /**
     * <code>PROPERTY_GROUPCOMPONENT</code>
     *  <p/>
     * The logical database.
     **/
    private static final String CPN_GROUPCOMPONENT   = "GroupComponent";

    /**
     * <code>PROPERTY_PARTCOMPONENT</code>
     *  <p/>
     * A CIM_DatabaseStorageArea that forms part of the database.
     **/
    private static final String CPN_PARTCOMPONENT    = "PartComponent";

    /**
     * Creates the wrapper for the given client and instance.
     */
    public DatabaseStorage(WBEMClient pWBEMClient,
            CIMInstance pCIMInstance) {
        super (pWBEMClient, pCIMInstance);
        // Same client test as in the statistics wrapper: only a toString containing "WSManClient"
        // triggers turning string references into object paths. A null client throws
        // NullPointerException.
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            this.setCIMInstance (pCIMInstance);
    }

    /**
     * Get the class version.
     * 
     * @return The class version.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Get the key property names.
     * 
     * @return The key property names.
     */
    public String[] getKeyPropertyNames() {
        // Returns the shared static array itself; changing it affects every instance.
        return mKeys;
    }

    /**
     * <code>DatabaseStorage.setGroupComponent</code>
     *  <p/>
     * @param pGroupComponent
     *   The logical database.
     * @throws IllegalArgumentException
     **/
    public void setGroupComponent (CIMObjectPath pGroupComponent) 
      throws IllegalArgumentException {
        // Null is rejected. The reference is typed by the class name CIM_CommonDatabase, the same
        // type typeConversion uses.
        if (pGroupComponent == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_GROUPCOMPONENT,
                               new CIMDataType("CIM_CommonDatabase"), pGroupComponent);
    }

    /**
     * <code>DatabaseStorage.getGroupComponent</code>
     *  <p/>
     * @return
     *   The logical database.
     **/
    public CIMObjectPath getGroupComponent() {
        // Null when absent. A string reference left unconverted throws ClassCastException.
        return (CIMObjectPath)this.
          mCimInstance.getPropertyValue (CPN_GROUPCOMPONENT);
    }

    /**
     * <code>DatabaseStorage.setPartComponent</code>
     *  <p/>
     * @param pPartComponent
     *   A CIM_DatabaseStorageArea that forms part of the database.
     * @throws IllegalArgumentException
     **/
    public void setPartComponent(CIMObjectPath pPartComponent) 
      throws IllegalArgumentException {
        // Null is rejected. The reference is typed as CIM_DatabaseStorageArea, matching
        // typeConversion.
        if (pPartComponent == null) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue (CPN_PARTCOMPONENT,
                               new CIMDataType("CIM_DatabaseStorageArea"), 
                               pPartComponent);
    }

    /**
     * <code>DatabaseStorage.getPartComponent</code>
     *  <p/>
     * @return
     *   A CIM_DatabaseStorageArea that forms part of the database.
     **/
    public CIMObjectPath getPartComponent() {
        // Null when absent. A value of another type throws ClassCastException.
        return (CIMObjectPath)this.
          mCimInstance.getPropertyValue (CPN_PARTCOMPONENT);
    }

    /**
     *  Initialize the object. Nothing needs to be set up.
     * 
     * @param pHandle - The ProviderHandle
     * @exception WBEMException
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Rebuilds the instance with typed property values, for clients that
     * deliver the values as strings.
     *
     * @param pInstance The CIMInstance
     */
    private void typeConversion(CIMInstance pInstance) {
        // Both references are converted. A missing or unparsable reference becomes a property with
        // a null value.
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_CommonDatabase"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_DatabaseStorageArea"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
                };

        CIMInstance tempInst = pInstance.deriveInstance(propList);


        // Both keys from mKeys are parsed again from the original instance rather than reused from
        // propList, so path and properties come from the same source values.
        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_GROUPCOMPONENT, new CIMDataType("CIM_CommonDatabase"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
                new CIMProperty(CPN_PARTCOMPONENT, new CIMDataType("CIM_DatabaseStorageArea"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
                };
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change; the rest of the path comes from the incoming instance.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));    
    }

    /**
     * @param pInstance The CIMInstance
     * @param pPropName The property name to retrieve
     * @return a CIMObjectPath
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        // Null for a missing property, a value that is neither a CIMObjectPath nor a String, or a
        // string that does not parse. Failures are only printed.
        CIMObjectPath propertyValue = null;

        CIMProperty <?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // An existing CIMObjectPath is kept as the same object.
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath)property.getValue();
            } else {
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
