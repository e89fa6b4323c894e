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
 * The base class that represents the scheduling algorithm that controls how packets are
 * placed in the queue for transmission.
 * <p/>
 * [UMLPackage ("CIM::QoS::Scheduling"), Version ("2.19.0")]
 * class CIM_SchedulingElement : CIM_EnabledLogicalElement {
 * <p/>
 * [Description (
 * "Boolean that indicates when this scheduler is work-conserving. A work-conserving scheduler will always send a packet if one is available."),
 * ModelCorrespondence {CIM_SchedulingServiceToSchedule}]
 * boolean WorkConserving;
 * <p/>
 * }
 */
public class SchedulingElement extends CIMBase implements CIM_SchedulingElement {

    /**
     * Matches the Version ("2.19.0") qualifier of the CIM class and is what getClassVersion
     * reports.
     */
    private static final String mClassVersion = "2.19.0";

    /**
     * The only key. typeConversion puts this same property alone into the rebuilt object path.
     */
    private static final String[] mKeys = new String[]{
            "InstanceID"
    };

    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_WORKCONSERVING = "WorkConserving";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    public SchedulingElement(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // Only a client whose toString contains "WSManClient" goes through re-typing. Other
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
     * InstanceID...:string(), Key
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
        // Null is rejected before the instance changes, so the key is never cleared through this
        // setter.
        if (null == pInstanceID) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    @Override
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * WorkConserving..:bool(), Required
     * Boolean that indicates when this scheduler is work-conserving. A
     * work-conserving scheduler will always send a packet if one is available.
     *
     * @param pWorkConserving
     * @throws IllegalArgumentException
     */
    @Override
    public void setWorkConserving(final Boolean pWorkConserving)
            throws IllegalArgumentException {
        if (null == pWorkConserving) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_WORKCONSERVING, CIMDataType.BOOLEAN_T, pWorkConserving);
    }

    @Override
    public Boolean getWorkConserving() {
        // Null when WorkConserving is absent or holds a null value.
        return (Boolean) mCimInstance.getPropertyValue(CPN_WORKCONSERVING);
    }

    /**
     * Caption..:string(), ReadOnly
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
     * Description..:string(), ReadOnly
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
     * ElementName..:string(), ReadOnly; Required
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
     * Nothing needs preparing here, and the handle is ignored.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    /**
     * Only WorkConserving is re-typed. InstanceID, Caption, Description and ElementName stay as
     * received. The object path is then rebuilt so that its single key is the InstanceID string.
     */
    private void typeConversion(final CIMInstance pInstance) {
        CIMProperty<?>[] propList = {
                new CIMProperty<Object>(CPN_WORKCONSERVING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_WORKCONSERVING))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Create the object path with the correct properties.
        CIMProperty<?>[] keyProps = {
                new CIMProperty<Object>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the key properties differ from the received path. Scheme, host, port, namespace,
        // class name and schema name are copied.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private String getStringValue(final CIMInstance pInstance, final String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // No parsing is done. A value that is not a String fails the cast and yields null.
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    private Boolean getBooleanValue(final CIMInstance pInstance, final String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // True only for "true" in any letter case. Other text gives false, and a null
                    // value gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

}
