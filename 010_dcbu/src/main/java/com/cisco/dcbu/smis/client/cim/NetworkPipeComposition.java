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
 * Typed wrapper over a CIM_NetworkPipeComposition association instance. The association is keyed
 * by its two references, both typed to CIM_NetworkPipe.
 */
public class NetworkPipeComposition extends CIMBase implements CIM_NetworkPipeComposition {


    private static final String mClassVersion = "2.7.0";
    /**
     * Both references form the key. typeConversion places exactly these two in the rebuilt object
     * path.
     */
    private static final String [] mKeys = { "GroupComponent","PartComponent" };

    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";
    private static final String CPN_AGGREGATIONSEQUENCE = "AggregationSequence";

    /**
     * Constructs a NetworkPipeComposition object based on the supplied parameters.
     * @param pWBEMClient WBEMClient implementation that exposes the provider
     * @param pCIMInstance CimInstance on which this object will be based
     */
    public NetworkPipeComposition(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
            super(pWBEMClient,pCIMInstance);
            // WS-Man clients, recognised by "WSManClient" in their toString, get references and
            // numbers re-typed. Any other client's instance is installed unchanged.
            if(pWBEMClient.toString().contains("WSManClient"))
                typeConversion(pCIMInstance);
            else
                setCIMInstance(pCIMInstance);

    }

    public String getClassVersion() {
            return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
            return mKeys;
    }

    /**
     * Sets the value of the 'GroupComponent' property.
     *
     * @param pGroupComponent New value for the 'GroupComponent' property.
     * @throws IllegalArgumentException The pGroupComponent parameter is {@code null}
     */
    public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException {
            if(pGroupComponent == null)
                    throw new IllegalArgumentException();

            // Stored as a reference typed to CIM_NetworkPipe, the same reference class used for
            // PartComponent and in typeConversion.
            setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_NetworkPipe"), pGroupComponent);
    }

    /**
     * Gets the value of the 'GroupComponent' property.
     *
     * @return The value of the 'GroupComponent' property.
     */
    public CIMObjectPath getGroupComponent() {
            return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    /**
     * Sets the value of the 'PartComponent' property.
     *
     * @param pPartComponent New value for the 'PartComponent' property.
     * @throws IllegalArgumentException The pPartComponent parameter is {@code null}
     */
    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException {
            if(pPartComponent == null)
                    throw new IllegalArgumentException();

            setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_NetworkPipe"), pPartComponent);
    }

    /**
     * Gets the value of the 'PartComponent' property.
     *
     * @return The value of the 'PartComponent' property.
     */
    public CIMObjectPath getPartComponent() {
            return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    /**
     * Sets the value of the 'AggregationSequence' property.
     *
     * @param pAggregationSequence New value for the 'AggregationSequence' property.
     * @throws IllegalArgumentException The pAggregationSequence parameter is {@code null}
     */
    public void setAggregationSequence(UnsignedInteger16 pAggregationSequence) throws IllegalArgumentException {
            if(pAggregationSequence == null)
                    throw new IllegalArgumentException();

            setPropertyValue(CPN_AGGREGATIONSEQUENCE, CIMDataType.UINT16_T, pAggregationSequence);
    }

    /**
     * Gets the value of the 'AggregationSequence' property.
     *
     * @return The value of the 'AggregationSequence' property.
     */
    public UnsignedInteger16 getAggregationSequence() {
            return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AGGREGATIONSEQUENCE);
    }

    public void initialize(ProviderHandle pProvider) throws WBEMException {
    }

    // Rebuilds the instance with typed property values and key path, as WS-Man may deliver values as strings.
    private void typeConversion(CIMInstance inst){
        // All three properties are rebuilt, since the references as well as the number may arrive
        // as strings. A value that fails to convert becomes null under its declared type.
        CIMProperty<?> [] props = new CIMProperty[] {
                    new CIMProperty(CPN_GROUPCOMPONENT,new CIMDataType("CIM_NetworkPipe"), getCIMObjectPathValue(inst,CPN_GROUPCOMPONENT)),
                    new CIMProperty(CPN_PARTCOMPONENT,new CIMDataType("CIM_NetworkPipe"), getCIMObjectPathValue(inst,CPN_PARTCOMPONENT)),
                    new CIMProperty(CPN_AGGREGATIONSEQUENCE,CIMDataType.UINT16_T,getUnsignedInteger16Value(inst,CPN_AGGREGATIONSEQUENCE))
                };

        CIMInstance tempInst = inst.deriveInstance(props);
        // The key path repeats the two references, parsed again from the original instance, so the
        // path keys carry typed references.
        CIMProperty<?> [] keys = new CIMProperty[] {
                        new CIMProperty(CPN_GROUPCOMPONENT,new CIMDataType("CIM_NetworkPipe"),getCIMObjectPathValue(inst,CPN_GROUPCOMPONENT)),
                        new CIMProperty(CPN_PARTCOMPONENT,new CIMDataType("CIM_NetworkPipe"),getCIMObjectPathValue(inst,CPN_PARTCOMPONENT))
                };
        CIMObjectPath op = inst.getObjectPath();
        CIMObjectPath newop = new CIMObjectPath(op.getScheme(),
                op.getHost(),
                op.getPort(),
                op.getNamespace(),
                op.getObjectName(),
                keys,
                op.getXmlSchemaName());

        // The instance is installed only once both the properties and the key path are converted.
        setCIMInstance(tempInst.deriveInstance(newop));
    }
    
    /**
     * Accepts a value already typed as CIMObjectPath, or a String parsed by the CIMObjectPath
     * string constructor. A non-String value or an unparsable string yields null with a printed
     * stack trace.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance inst, String tv){
        CIMObjectPath val = null;
        CIMProperty<?> p = (CIMProperty<?>) inst.getProperty(tv);
        if (null != p) {
            if(p.getValue() instanceof CIMObjectPath)
                val = (CIMObjectPath) p.getValue();
            else {
                
                try {
                    
                    String tempStr = (String) p.getValue();
                    val = new CIMObjectPath(tempStr);
                    
                } catch (Throwable t) {
                    
                    t.printStackTrace();
                }
            }
        }
        return val;
    }
    
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance i,String name)
    {
        UnsignedInteger16 val = null;
        CIMProperty<?> p = (CIMProperty<?>) i.getProperty(name);
    
        if (null != p) {
            if(p.getValue() instanceof javax.cim.UnsignedInteger16)
                val = (javax.cim.UnsignedInteger16) p.getValue();
            else {
    
                try {
    
                    // For example "3" becomes 3. Values outside 0..65535, or strings that are not
                    // numbers, leave the result null.
                    String tempStr = (String) p.getValue();
                    val = new UnsignedInteger16(tempStr);
    
                } catch (Throwable t) {
    
                    t.printStackTrace();
                }
            }
        }
        return val;
    }
}
