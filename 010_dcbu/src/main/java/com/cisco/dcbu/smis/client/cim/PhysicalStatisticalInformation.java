/*
 * Wraps a CIM_PhysicalStatisticalInformation instance behind String getters and setters for eight
 * properties, four of which make up the key. The constructor chooses the path: for a client whose
 * toString contains "WSManClient" it runs typeConversion, which rebuilds the object path from the
 * four key values read through getStringValue. For any other client it passes the instance to
 * setCIMInstance as received. Setters reject null before writing through the inherited
 * setPropertyValue, and getters cast the value held in the inherited mCimInstance to String.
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
 * <code>PhysicalStatisticalInformation</code> is a derived representation of a <code>CIM_PhysicalStatisticalInformation</code>.
 * <p>
 */
public class PhysicalStatisticalInformation extends CIMBase implements CIM_PhysicalStatisticalInformation {

    /**
     * Returned as is by getClassVersion and not read anywhere else in this class.
     */
    private static final String mClassVersion = "2.6.0";
    /**
     * Each CPN_ constant is the exact property name used both for writes through setPropertyValue
     * and for reads through getPropertyValue and getStringValue, so the spelling must match the
     * CIM property.
     */
    private static final String CPN_PHYSICALCREATIONCLASSNAME = "PhysicalCreationClassName";
    private static final String CPN_TAG = "Tag";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    /**
     * InstanceID and the three names after it are ordinary properties; they are not in mKeys and
     * never go into the rebuilt object path.
     */
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";
    /**
     * typeConversion builds its own key property array in this same order, so adding or removing a
     * key means changing both places.
     */
    private static final String[] mKeys = {
        CPN_PHYSICALCREATIONCLASSNAME, CPN_TAG, CPN_CREATIONCLASSNAME, CPN_NAME
    };

    /**
     * Constructs a <code>PhysicalStatisticalInformation</code> wrapping a <code>CIM_PhysicalStatisticalInformation</code>.
     *
     * @param pWBEMClient Client the instance belongs to; a WSMan client triggers type conversion.
     * @param pCIMInstance Instance of <code>CIM_PhysicalStatisticalInformation</code>.
     */
    public PhysicalStatisticalInformation(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The superclass receives the raw instance first; whichever branch runs below then
        // installs the instance the wrapper keeps.
        super(pWBEMClient, pCIMInstance);

        // WSMan detection rests only on the client's toString text, so a client whose string lacks
        // "WSManClient" takes the unconverted branch.
        if(pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else {
            // Non-WSMan clients keep the instance and its object path exactly as received, with no
            // key rebuild.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatisticalInformation#setPhysicalCreationClassName(java.lang.String)
     */
    public void setPhysicalCreationClassName(String pPhysicalCreationClassName) throws IllegalArgumentException {
        // Null is refused before anything is written, so none of the setters in this class can
        // store an absent value; each setter below uses the same guard.
        if (pPhysicalCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        // Every property of this class is written as STRING_T, matching the String casts in the
        // getters.
        setPropertyValue(CPN_PHYSICALCREATIONCLASSNAME, CIMDataType.STRING_T, pPhysicalCreationClassName);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatisticalInformation#getPhysicalCreationClassName()
     */
    public String getPhysicalCreationClassName() {
        // The cast assumes a String is stored; any other value type here would raise
        // ClassCastException in the caller.
        return (String)mCimInstance.getPropertyValue(CPN_PHYSICALCREATIONCLASSNAME);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatisticalInformation#setTag(java.lang.String)
     */
    public void setTag(String pTag) throws IllegalArgumentException {
        if (pTag == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_TAG, CIMDataType.STRING_T, pTag);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatisticalInformation#getTag()
     */
    public String getTag() {
        return (String)mCimInstance.getPropertyValue(CPN_TAG);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatisticalInformation#setCreationClassName(java.lang.String)
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatisticalInformation#getCreationClassName()
     */
    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatisticalInformation#setName(java.lang.String)
     */
    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatisticalInformation#getName()
     */
    public String getName() {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatisticalInformation#setInstanceID(java.lang.String)
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        // InstanceID is not a key, so setting it leaves the key list and the object path's key set
        // unchanged.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatisticalInformation#getInstanceID()
     */
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatisticalInformation#setCaption(java.lang.String)
     */
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatisticalInformation#getCaption()
     */
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatisticalInformation#setDescription(java.lang.String)
     */
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatisticalInformation#getDescription()
     */
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatisticalInformation#setElementName(java.lang.String)
     */
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.cisco.dcbu.smis.client.cim.CIM_PhysicalStatisticalInformation#getElementName()
     */
    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }




    /**
     * Does nothing.
     * 
     * @param pHandle Provider handle.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Converts generic property CIM types to specific CIM class types.
     * 
     * @param pInstance <code>CIMInstance</code> required to convert.
     */
    private void typeConversion(CIMInstance pInstance) {
        // The list is empty, so the derived instance keeps pInstance's properties as they arrived;
        // only the object path is replaced below.
        CIMProperty<?>[] propList = {
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Each key value comes from getStringValue, so a key that is missing or not a String goes
        // into the path with a null value instead of stopping construction.
        CIMProperty<?>[] keyProps = {
            new CIMProperty(CPN_PHYSICALCREATIONCLASSNAME,
                            CIMDataType.STRING_T,
                            getStringValue(pInstance, CPN_PHYSICALCREATIONCLASSNAME)),
            new CIMProperty(CPN_TAG,
                            CIMDataType.STRING_T,
                            getStringValue(pInstance, CPN_TAG)),
            new CIMProperty(CPN_CREATIONCLASSNAME,
                            CIMDataType.STRING_T,
                            getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty(CPN_NAME,
                            CIMDataType.STRING_T,
                            getStringValue(pInstance, CPN_NAME))
        };
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // incoming path; only the key properties are swapped.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(),
                                                     op.getPort(), op.getNamespace(),
                                                     op.getObjectName(),
                                                     (CIMProperty[])keyProps, op.getXmlSchemaName() );

        // The instance from the empty-list derive is combined with the rebuilt path and stored;
        // this is the only place the WSMan branch sets the wrapped instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns <code>String</code> representation of given property name.  Retrieves the named property
     * and returns its value as type <code>String</code>.
     * 
     * @param pInstance <code>CIMInstance</code> that contains requested property.
     * @param pPropName Name of requested property.
     * 
     * @return <code>String</code> representation of requested property.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        // A property absent from the instance leaves the result null.
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            // A value of another type, for example an UnsignedInteger16, fails the cast here; the
            // catch prints the trace and the method returns null.
            try {
                // A property that exists with a null value passes the cast and also yields null.
                propertyValue = (String)property.getValue();
            }
            catch (Throwable th) {
                // Any Throwable is caught and only printed, so callers never see a failure and
                // must treat null as "unavailable".
                th.printStackTrace();
            }
        }

        // Returns either the String value or null, never throwing.
        return propertyValue;
    }

}
