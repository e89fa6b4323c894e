/*
 * Wraps one CIM_InBGPPeerGroup association instance, which ties a CIM_BGPPeerGroup reference
 * (Collection) to a CIM_ComputerSystem reference (Member), with both serving as keys. For
 * WS-Management clients, detected by their toString() text, the constructor converts string-valued
 * references into CIMObjectPath objects in both the properties and the object path keys before
 * storing the instance. Otherwise the instance is stored unchanged. Accessors then read and write
 * those two properties on the inherited instance.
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

public class InBGPPeerGroup extends CIMBase implements CIM_InBGPPeerGroup {

    //****** Class and property constants
    private static final String mClassVersion = "2.6.0";
    /**
     * Returned by reference from getKeyPropertyNames; modifying it affects every instance.
     */
    private static final String[] mKeys = {"Collection","Member"};
    private static final String CPN_COLLECTION = "Collection";
    private static final String CPN_MEMBER = "Member";


    //****** Constructor, Initializer and Private methods

    public InBGPPeerGroup(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // Conversion has to finish before setCIMInstance, because the untyped instance is never
        // stored on this path.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     *  This method gets the CIM_ClassVersion of this class.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     *  This method returns the key properties of this class.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * The group of BGP peers.
     */
    public void setCollection(CIMObjectPath pCollection) throws IllegalArgumentException {
        // Null is rejected here, before the inherited setPropertyValue is called.
        if (null == pCollection) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_COLLECTION, new CIMDataType("CIM_BGPPeerGroup"), pCollection);
    }

    /**
     * The group of BGP peers.
     */
    public CIMObjectPath getCollection() {
        // This throws ClassCastException if the stored value is not a CIMObjectPath.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_COLLECTION);
    }

    /**
     * The BGP peer that is a member of the group.
     */
    public void setMember(CIMObjectPath pMember) throws IllegalArgumentException {
        if (null == pMember) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MEMBER, new CIMDataType("CIM_ComputerSystem"), pMember);
    }

    /**
     * The BGP peer that is a member of the group.
     */
    public CIMObjectPath getMember() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_MEMBER);
    }

    /**
     * Nothing to initialize.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    private void typeConversion(CIMInstance pInstance) {

        CIMProperty[] propList = {
            new CIMProperty(CPN_COLLECTION, new CIMDataType("CIM_BGPPeerGroup"),getCIMObjectPathValue(pInstance,CPN_COLLECTION)),
            new CIMProperty(CPN_MEMBER, new CIMDataType("CIM_ComputerSystem"),getCIMObjectPathValue(pInstance,CPN_MEMBER))
        };
        // The derived instance keeps the original object path until the key properties below
        // replace it.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // This repeats the property list so that the path keys hold the same typed references as
        // the instance; a null reference here stays null.
        CIMProperty[] keyProps = {
            new CIMProperty(CPN_COLLECTION, new CIMDataType("CIM_BGPPeerGroup"),getCIMObjectPathValue(pInstance,CPN_COLLECTION)),
            new CIMProperty(CPN_MEMBER, new CIMDataType("CIM_ComputerSystem"),getCIMObjectPathValue(pInstance,CPN_MEMBER))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the key properties are new; every other path part is taken from the incoming path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        tempInst = tempInst.deriveInstance(derivedOP);
        setCIMInstance(tempInst);
    }

    /**
     * Returns null when the property is missing or its value cannot become a path.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                // values not already typed are parsed from their string form
                try {
                    String prop = (String) property.getValue();
                    // A String that the constructor cannot parse throws, and the catch below turns
                    // this into null after printing the trace.
                    propertyValue = new CIMObjectPath(prop);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
