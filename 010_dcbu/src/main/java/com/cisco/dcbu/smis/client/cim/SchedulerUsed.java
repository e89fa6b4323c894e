package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * SchedulerUsed is associates a network interface (a virtual queue) with the scheduling service used
 * to pull packets from this queue.
 * <p/>
 * [Association,
 * UMLPackage ("CIM::QoS::Scheduling")]
 * class CIM_SchedulerUsed : CIM_Dependency {
 * <p/>
 * [Override ("Antecedent"),
 * Min (1), Max (1),
 * Description (
 * "The scheduling service to use for the associated virtual queue.")]
 * CIM_PacketSchedulingService REF Antecedent;
 * <p/>
 * [Override ("Dependent"),
 * Min (1), Max (1),
 * Description (
 * "The virtual queue that references a SchedulerUsed association to designate the scheduling service user to use to de-queue packets.")]
 * CIM_QueuingService REF Dependent;
 * <p/>
 * [Description (
 * "An enumeration that indicates the type of dependency."),
 * Values {"Unknown", "Other", "Hard", "Soft", "Schedule", "Poll", "DMA"},
 * ModelCorrespondence {"[CIM_SchedulerUsed]TypeOfDependencyDescription"}]
 * uint16 TypeOfDependency;
 * <p/>
 * [Min (1), Max (1),
 * Description (
 * "The ability to restart the associated queuing service."),
 * ModelCorrespondence {"[CIM_SchedulerUsed]TypeOfDependency"}]
 * boolean RestartService;
 * <p/>
 * }
 */
public class SchedulerUsed extends CIMBase implements CIM_SchedulerUsed {

    /**
     * Matches the Version of the CIM class this wrapper models and is what getClassVersion
     * reports.
     */
    private static final String mClassVersion = "2.7.0";

    /**
     * Key property names. They must stay in step with CPN_ANTECEDENT, CPN_DEPENDENT and the
     * keyProps built in typeConversion.
     */
    private static final String[] mKeys = new String[]{
            "Antecedent",
            "Dependent"
    };

    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_TYPEOFDEPENDENCY = "TypeOfDependency";
    private static final String CPN_RESTARTSERVICE = "RestartService";

    public SchedulerUsed(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client is recognised only by its toString text. When it contains "WSManClient",
        // property values may arrive as strings and are re-typed first. Every other client's
        // instance is stored as given.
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
     * Antecedent...:qos:CIM_PacketSchedulingService(), Key
     * The scheduling service to use for the associated virtual queue.
     *
     * @param pAntecedent
     * @throws IllegalArgumentException
     */
    @Override
    public void setAntecedent(final CIMObjectPath pAntecedent)
            throws IllegalArgumentException {
        // Null is rejected before the instance is touched, so a failed call leaves the previous
        // Antecedent in place.
        if (null == pAntecedent) {
            throw new IllegalArgumentException();
        }
        // The data type is a reference to CIM_PacketSchedulingService, so the value is an object
        // path rather than a string.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PacketSchedulingService"), pAntecedent);
    }

    @Override
    public CIMObjectPath getAntecedent() {
        // Null when the instance has no Antecedent property. A value of any other type throws
        // ClassCastException.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * Dependent...:qos:CIM_QueuingService(), Key
     * The virtual queue that references a SchedulerUsed association to designate the scheduling
     * service user to use to de-queue packets.
     *
     * @param pDependent
     * @throws IllegalArgumentException
     */
    @Override
    public void setDependent(final CIMObjectPath pDependent)
            throws IllegalArgumentException {
        if (null == pDependent) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_QueuingService"), pDependent);
    }

    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * TypeOfDependency...:uint16(), Required
     * An enumeration that indicates the type of dependency.
     *
     * @param pTypeOfDependency
     * @throws IllegalArgumentException
     */
    @Override
    public void setTypeOfDependency(final UnsignedInteger16 pTypeOfDependency)
            throws IllegalArgumentException {
        if (null == pTypeOfDependency) {
            throw new IllegalArgumentException();
        }
        // The UnsignedInteger16 argument already limits the value to 0 through 65535.
        setPropertyValue(CPN_TYPEOFDEPENDENCY, CIMDataType.UINT16_T, pTypeOfDependency);
    }

    @Override
    public UnsignedInteger16 getTypeOfDependency() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TYPEOFDEPENDENCY);
    }

    /**
     * RestartService..:bool(), Required
     * The ability to restart the associated queuing service.
     *
     * @param pRestartService
     * @throws IllegalArgumentException
     */
    @Override
    public void setRestartService(final Boolean pRestartService)
            throws IllegalArgumentException {
        if (null == pRestartService) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RESTARTSERVICE, CIMDataType.BOOLEAN_T, pRestartService);
    }

    @Override
    public Boolean getRestartService() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_RESTARTSERVICE);
    }

    /**
     * Nothing needs preparing here, and the handle is ignored.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    /**
     * Builds a copy with typed property values, then gives it an object path whose keys hold the
     * same typed references. Each deriveInstance returns a new instance, so the path must be
     * applied to the retyped copy, not to pInstance. A value that cannot be converted becomes null
     * instead of failing the constructor.
     */
    private void typeConversion(final CIMInstance pInstance) {
        CIMProperty<?>[] propList = {
                new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_PacketSchedulingService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_QueuingService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
                new CIMProperty<Object>(CPN_TYPEOFDEPENDENCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TYPEOFDEPENDENCY)),
                new CIMProperty<Object>(CPN_RESTARTSERVICE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_RESTARTSERVICE))
        };
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Create the object path with the correct properties.
        CIMProperty<?>[] keyProps = {
                new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_PacketSchedulingService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_QueuingService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are kept from the received
        // path; only the key properties change.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(final CIMInstance pInstance, final String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value already of the target type is used as is. Anything else is treated as a
            // string and parsed.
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

    private UnsignedInteger16 getUnsignedInteger16Value(final CIMInstance pInstance, final String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // The constructor rejects values outside 0 to 65535, so "70000" ends up as
                    // null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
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
                    // new Boolean(String) gives true only for "true" in any letter case; "yes" and
                    // "1" give false. A present but null property gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

}
