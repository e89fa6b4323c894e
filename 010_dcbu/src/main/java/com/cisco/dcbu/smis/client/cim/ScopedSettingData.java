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
 * [UMLPackage ("CIM::Core::CoreElements"), Version ("2.10.0")]
 * class CIM_ScopedSettingData : CIM_Setting {
 * <p/>
 * }
 */
public class ScopedSettingData extends CIMBase implements CIM_ScopedSettingData {

    /**
     * Matches the Version ("2.10.0") qualifier of the CIM class and is what getClassVersion
     * reports.
     */
    private static final String mClassVersion = "2.10.0";

    /**
     * InstanceID is the only key and the only property that typeConversion touches.
     */
    private static final String[] mKeys = new String[]{
            "InstanceID"
    };

    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";

    public ScopedSettingData(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Only a client whose toString contains "WSManClient" has its object path rebuilt. Other
        // clients' instances are stored unchanged.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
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

    /**
     * InstanceID...:root:string(), Key
     * Within the scope of the instantiating Namespace, InstanceID opaquely and
     * uniquely identifies an instance of this class. In order to assure
     * uniqueness within the NameSpace, the value of InstanceID SHOULD be
     * constructed using the following "preferred" algorithm:
     * Where <OrgID> and <LocalID> are separated by a colon (:), and
     * where <OrgID> must include a trailing slash (/).
     * NOTE: Even if the "preferred" algorithm is not used, the
     * provider must assure uniqueness. The following pre-defined,
     * reserved values are available:
     *
     * @param pInstanceID A null value is not allowed for create and modify operations.
     * @throws IllegalArgumentException
     */
    @Override
    public void setInstanceID(final String pInstanceID) throws IllegalArgumentException {
        // Null is refused before the instance changes, so the key cannot be cleared through this
        // setter.
        if (null == pInstanceID) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID() {
        // Null when InstanceID is absent. A non-String value throws ClassCastException.
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * ElementName..:root:string(), Required
     * A user-friendly name for the object. This property allows each instance to
     * define a user-friendly name in addition to its key properties, identity
     * data, and description information.
     * MaxLen: 64
     *
     * @param pElementName
     * @throws IllegalArgumentException
     */
    @Override
    public void setElementName(final String pElementName) throws IllegalArgumentException {
        if (null == pElementName) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    @Override
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Caption..:root:string(), ReadOnly
     * The Caption property is a short textual description (one- line string) of
     * the object.
     * MaxLen: 64
     *
     * @param pCaption
     * @throws IllegalArgumentException
     */
    @Override
    public void setCaption(final String pCaption) throws IllegalArgumentException {
        if (null == pCaption) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    @Override
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Description..:root:string(), ReadOnly
     * The Description property provides a textual description of the object.
     *
     * @param pDescription
     * @throws IllegalArgumentException
     */
    @Override
    public void setDescription(final String pDescription) throws IllegalArgumentException {
        if (null == pDescription) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    @Override
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Nothing needs preparing here, and the handle is ignored.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    private void typeConversion(final CIMInstance pInstance) {
        // No property needs re-typing, so an empty list is passed. The properties of the derived
        // copy match those received.
        CIMProperty<?>[] propList = new CIMProperty<?>[0];
        // A copy is still derived so that the new object path is applied to it and not to
        // pInstance.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Create the object path with the correct properties.
        CIMProperty<?>[] keyProps = {
                new CIMProperty<Object>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are kept. Only the key list
        // changes.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private String getStringValue(final CIMInstance pInstance, final String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // The value is cast, not parsed. Anything other than a String is caught, its trace
                // is printed, and null is returned.
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

}
