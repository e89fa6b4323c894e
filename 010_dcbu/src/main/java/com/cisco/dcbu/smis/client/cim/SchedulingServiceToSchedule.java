/*
 * Wraps an association instance that links a packet scheduling service to a scheduling element,
 * exposing its two reference keys, SchedService and SchedElement, as typed getters and setters.
 * The constructor picks how the instance is stored: when the client's toString contains
 * "WSManClient", typeConversion rebuilds both the properties and the object path keys as
 * CIMObjectPath values before storing; otherwise the instance is stored as given. Getters read
 * from mCimInstance and setters write through setPropertyValue, both inherited from CIMBase, so
 * they rely on the constructor having stored an instance first.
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
 * The scheduler algorithm or scheduling element used by the scheduling service.
 * <p/>
 * [Association, UMLPackage ("CIM::QoS::Scheduling"), Version ("2.7.0")]
 * class CIM_SchedulingServiceToSchedule {
 * <p/>
 * [Key, Description ("Packet scheduling service."), Min (1), Max (1)]
 * CIM_PacketSchedulingService REF SchedService;
 * <p/>
 * [Key, Description ("Packet scheduling algorithm/element."), Min (1), Max (1)]
 * CIM_SchedulingElement REF SchedElement;
 * <p/>
 * }
 */
public class SchedulingServiceToSchedule extends CIMBase implements CIM_SchedulingServiceToSchedule {

    /**
     * Returned by getClassVersion and equal to the Version qualifier in the class header above.
     */
    private static final String mClassVersion = "2.7.0";

    /**
     * Reported by getKeyPropertyNames; the same two names, in the same order, are the keys that
     * typeConversion puts in the rebuilt object path.
     */
    private static final String[] mKeys = new String[]{
            "SchedService",
            "SchedElement"
    };

    private static final String CPN_SCHEDSERVICE = "SchedService";
    private static final String CPN_SCHEDELEMENT = "SchedElement";

    public SchedulingServiceToSchedule(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // The client kind is detected only from its string form; an instance from any other client
        // is stored without any value conversion.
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
     * SchedService...:qos:CIM_PacketSchedulingService(), Key, Mandatory
     * Packet scheduling service.
     *
     * @param pSchedService
     * @throws IllegalArgumentException
     */
    @Override
    public void setSchedService(final CIMObjectPath pSchedService)
            throws IllegalArgumentException {
        // Null is refused before anything is written, so a key reference cannot be cleared through
        // this setter.
        if (null == pSchedService) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SCHEDSERVICE, new CIMDataType("CIM_PacketSchedulingService"), pSchedService);
    }

    @Override
    public CIMObjectPath getSchedService() {
        // The literal equals CPN_SCHEDSERVICE, so renaming that constant alone would not change
        // this lookup.
        return (CIMObjectPath) mCimInstance.getPropertyValue("SchedService");
    }

    /**
     * SchedElement...:qos:CIM_SchedulingElement(), Key, Mandatory
     * Packet scheduling algorithm/element.
     *
     * @param pSchedElement
     * @throws IllegalArgumentException
     */
    @Override
    public void setSchedElement(final CIMObjectPath pSchedElement)
            throws IllegalArgumentException {
        if (null == pSchedElement) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SCHEDELEMENT, new CIMDataType("CIM_SchedulingElement"), pSchedElement);
    }

    @Override
    public CIMObjectPath getSchedElement() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SCHEDELEMENT);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {

    }

    /**
     * Example: a WS-Man instance whose SchedElement holds a path as a String comes out with a
     * parsed CIMObjectPath in both the property and the object path key, so getSchedElement's cast
     * succeeds.
     */
    private void typeConversion(final CIMInstance pInstance) {
        CIMProperty<?>[] propList = {
                new CIMProperty<Object>(CPN_SCHEDSERVICE, new CIMDataType("CIM_PacketSchedulingService"), getCIMObjectPathValue(pInstance, CPN_SCHEDSERVICE)),
                new CIMProperty<Object>(CPN_SCHEDELEMENT, new CIMDataType("CIM_SchedulingElement"), getCIMObjectPathValue(pInstance, CPN_SCHEDELEMENT)),
        };
        // Uses the library's property-list form of deriveInstance to get an instance carrying the
        // converted values for both properties.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Create the object path with the correct properties.
        CIMProperty<?>[] keyProps = {
                new CIMProperty<Object>(CPN_SCHEDSERVICE, new CIMDataType("CIM_PacketSchedulingService"), getCIMObjectPathValue(pInstance, CPN_SCHEDSERVICE)),
                new CIMProperty<Object>(CPN_SCHEDELEMENT, new CIMDataType("CIM_SchedulingElement"), getCIMObjectPathValue(pInstance, CPN_SCHEDELEMENT)),
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Copies scheme, host, port, namespace, class name and XML schema name from the incoming
        // path; only the key set is replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
                keyProps, op.getXmlSchemaName());
        // Attaching the rebuilt path last gives an instance whose properties and path keys agree.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent, the stored object when it is already a
     * CIMObjectPath, and otherwise parses the value as a path string.
     */
    private CIMObjectPath getCIMObjectPathValue(final CIMInstance pInstance, final String pPropName) {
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
