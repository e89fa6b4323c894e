/*
 * Wraps a CIM association instance that links a card (CIM_Card) to a physical memory element
 * (CIM_PhysicalMemory), with an optional location string. The constructor chooses the path: when
 * the client's string form contains "WSManClient", typeConversion rebuilds both reference
 * properties and the object-path keys as typed CIMObjectPath values, using getCIMObjectPathValue
 * to accept either a path or its string form. For any other client, the instance is stored
 * unchanged. Getters read the stored instance, and each setter rejects null before it hands the
 * value to setPropertyValue.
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
 * @see com.cisco.dcbu.smis.client.cim.CIM_MemoryOnCard
 */
public class MemoryOnCard extends CIMBase implements CIM_MemoryOnCard {
    // ----------------------------------
    // ---------- Class Data ------------
    // ----------------------------------

    private static final String mClassVersion = "2.6.0"; //$NON-NLS-1$

    /** The keys of the instance */
    private static final String mKeys[] = {
        "GroupComponent", //$NON-NLS-1$
        "PartComponent" //$NON-NLS-1$
    };

    /**
     * These names are shared by the setters, the getters and typeConversion, and the first two
     * match the entries in mKeys.
     */
    private static final String CPN_GROUPCOMPONENT = "GroupComponent"; //$NON-NLS-1$
    private static final String CPN_PARTCOMPONENT = "PartComponent"; //$NON-NLS-1$
    private static final String CPN_LOCATIONWITHINCONTAINER = "LocationWithinContainer"; //$NON-NLS-1$

    // ----------------------------------
    // ---------- Constructors ----------
    // ----------------------------------

    /**
     * Constructor
     * 
     * @param pWBEMClient WBEM client to interact with the server
     * @param pCIMInstance Provided instance on which the function is called
     */
    public MemoryOnCard(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client is detected only by its toString text, so a client whose string form lacks
        // this marker skips the conversion.
        if (pWBEMClient.toString().contains("WSManClient")) { //$NON-NLS-1$
            // WSCommon client types for properties underlying instances are converted to WBEM client types.
            typeConversion(pCIMInstance);
        } else {            
            // For other clients the reference values are assumed to already be CIMObjectPath
            // objects.
            setCIMInstance(pCIMInstance);
        }
    }

    // ----------------------------------
    // -------- Instance Methods --------
    // ----------------------------------

    /*
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     */
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_MemoryOnCard#setGroupComponent(javax.cim.CIMObjectPath)
     */
    @Override
    public void setGroupComponent(CIMObjectPath pGroupComponent)
        throws IllegalArgumentException {

        // Null is rejected rather than clearing the property, and the value is stored with
        // reference type CIM_Card.
        if (pGroupComponent == null) {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Card"), //$NON-NLS-1$
            pGroupComponent);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_MemoryOnCard#getGroupComponent()
     */
    @Override
    public CIMObjectPath getGroupComponent() {
        // Returns null when the property is absent; a value that is still a string would fail this
        // cast with ClassCastException.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_MemoryOnCard#setPartComponent(javax.cim.CIMObjectPath)
     */
    @Override
    public void setPartComponent(CIMObjectPath pPartComponent)
        throws IllegalArgumentException {

        if (pPartComponent == null) {
            throw new IllegalArgumentException();
        }

        // The reference type here must stay CIM_PhysicalMemory to match the type that
        // typeConversion gives the same property.
        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType(
        "CIM_PhysicalMemory"), pPartComponent); //$NON-NLS-1$
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_MemoryOnCard#getPartComponent()
     */
    @Override
    public CIMObjectPath getPartComponent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_MemoryOnCard#setLocationWithinContainer(String)
     */
    @Override
    public void setLocationWithinContainer(String pLocationWithinContainer)
        throws IllegalArgumentException {

        if (pLocationWithinContainer == null) {
            throw new IllegalArgumentException();
        }

        // This is a plain, non-key string property, so typeConversion passes it through without
        // converting it.
        setPropertyValue(CPN_LOCATIONWITHINCONTAINER, CIMDataType.STRING_T,
            pLocationWithinContainer);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_MemoryOnCard#getLocationWithinContainer()
     */
    @Override
    public String getLocationWithinContainer() {
        // Returns null when the instance carries no location.
        return (String) mCimInstance.getPropertyValue(CPN_LOCATIONWITHINCONTAINER);
    }

    /*
     * @see com.cisco.dcbu.smis.client.cim.CIM_MemoryOnCard#getKeyPropertyNames()
     */
    @Override
    public String[] getKeyPropertyNames() {
        // These are the same two reference names whose values typeConversion rebuilds in the
        // object path.
        return mKeys;
    }

    /*
     * @see javax.wbem.provider.ProviderHandle
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException {
        // No op
    }

    /**
     * Conversion takes two steps because the references appear twice, once as instance properties
     * and once as object-path keys, and each copy is rebuilt separately with the same typed
     * values.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Derived instance with converted property types is set as this class's instance (via setCIMInstance()).
        CIMProperty<?> propList[] = new CIMProperty<?>[]{
            new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Card"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
            new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PhysicalMemory"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
        };
        // The derived instance takes the two rebuilt reference properties and keeps the original's
        // other properties.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Convert instance path property types
        CIMProperty<?> keyProps[] = new CIMProperty<?>[]{
            new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_Card"), getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
            new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_PhysicalMemory"), getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema are copied from the original path,
        // and only the key properties are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
            keyProps, op.getXmlSchemaName());

        // The stored instance therefore has typed references both in its properties and in its
        // path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value unchanged if it is already a CIMObjectPath and parses it if it is a
     * string. It returns null if the property is missing or its value can't be turned into a path.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    // A value that is neither a path nor a string makes this cast throw. That
                    // error is caught below along with any parse failure, so the method returns
                    // null.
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
