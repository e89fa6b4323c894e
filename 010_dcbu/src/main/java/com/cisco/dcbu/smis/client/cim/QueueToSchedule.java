/*
 * Wraps a CIM association instance that links a queuing service to a scheduling element, and
 * exposes its two reference keys as object paths. When the client's string form contains
 * "WSManClient", the constructor runs typeConversion, which rebuilds the instance so that both
 * references are typed CIMObjectPath values in the properties and in the object path keys. Any
 * other client stores the instance as given. Setters reject null and write through
 * setPropertyValue, while getters read mCimInstance directly.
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

public class QueueToSchedule
        extends CIMBase
        implements CIM_QueueToSchedule
{
        private static final String mClassVersion = "2.7.0";
        /**
         * Key names in the same order as the keyProps array built in typeConversion.
         */
        private static final String mKeys[] = {"Queue", "SchedElement"};

        //Custom property names.
        private static final String CPN_QUEUE = "Queue";
        private static final String CPN_SCHEDELEMENT = "SchedElement";

        public QueueToSchedule(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
        {
                super(pWBEMClient, pCIMInstance);
                // The choice rests only on the client's toString text, so a client whose string
                // lacks "WSManClient" keeps the raw instance, even if it holds string references.
                if (pWBEMClient.toString().contains("WSManClient"))
                {
                        typeConversion(pCIMInstance);
                } else
                {
                        setCIMInstance(pCIMInstance);
                }
        }


    /**
     * @return Class version string.
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * @return The name of all properties that make up the primary key.
     */
    public String[] getKeyPropertyNames() {
    	return mKeys;
    }

    /**
     * Null is refused here, so a reference that has been set is never cleared through this setter.
     */
    public void setQueue(CIMObjectPath pQueue) throws IllegalArgumentException {
    	if (pQueue == null)
    		throw new IllegalArgumentException();

        setPropertyValue("Queue", new CIMDataType("CIM_QueuingService"), pQueue);
    }
    public CIMObjectPath getQueue() {
    	return (CIMObjectPath)mCimInstance.getPropertyValue("Queue");
    }

    public void setSchedElement(CIMObjectPath pSchedElement) throws IllegalArgumentException {
    	if (pSchedElement == null)
    		throw new IllegalArgumentException();

        setPropertyValue("SchedElement", new CIMDataType("CIM_SchedulingElement"), pSchedElement);
    }
    public CIMObjectPath getSchedElement() {
    	return (CIMObjectPath)mCimInstance.getPropertyValue("SchedElement");
    }

    /**
     * Provider initialization hook.
     *
     * @param  pHandle a provider handle for the instance
     * @throws javax.wbem.WBEMException
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    	// Do nothing.
    }

    @SuppressWarnings("unchecked")
    private void typeConversion(CIMInstance pInstance)
    {
            // Replaces both reference properties with CIM_QueuingService and CIM_SchedulingElement
            // typed values; a reference that is missing or cannot be parsed becomes null.
            CIMProperty<?>[] propList = {
                            new CIMProperty(CPN_QUEUE, new CIMDataType("CIM_QueuingService"), getCIMObjectPathValue(pInstance, CPN_QUEUE)),
                            new CIMProperty(CPN_SCHEDELEMENT,new CIMDataType("CIM_SchedulingElement"),getCIMObjectPathValue(pInstance, CPN_SCHEDELEMENT))
                            };

            CIMInstance tempInst = pInstance.deriveInstance(propList);

            // The same values are built again as a separate array to serve as the key properties
            // of the rebuilt object path.
            CIMProperty<?>[] keyProps = {
                            new CIMProperty(CPN_QUEUE, new CIMDataType("CIM_QueuingService"), getCIMObjectPathValue(pInstance, CPN_QUEUE)),
                            new CIMProperty(CPN_SCHEDELEMENT, new CIMDataType("CIM_SchedulingElement"), getCIMObjectPathValue(pInstance, CPN_SCHEDELEMENT))
                            };

            CIMObjectPath op = pInstance.getObjectPath();
            // Copies scheme, host, port, namespace, class name and schema from the source path,
            // swapping in only the converted keys.
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

            // Derives twice, first the converted properties and then the new path, so both carry
            // the typed references.
            setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
            CIMObjectPath propertyValue = null;
            CIMProperty<?> property = pInstance.getProperty(pPropName);

            if(null != property)
            {
                    if(property.getValue() instanceof CIMObjectPath)
                    {
                            propertyValue = (CIMObjectPath)property.getValue();
                    } else
                    {
                            // A value that is neither a path nor a string fails the cast, and a
                            // malformed string fails parsing; either way the trace is printed and
                            // null is returned.
                            try {
                                    String strValue = (String)property.getValue();
                                    propertyValue = new CIMObjectPath(strValue);
                            } catch(Throwable th)
                            {
                                    th.printStackTrace();
                            }
                    }
            }

            return propertyValue;
    }
}
