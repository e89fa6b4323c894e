/*
 * Wraps one CIM_InLogicalNetwork association instance, which places a CIM_ProtocolEndpoint
 * reference (Member) in a CIM_LogicalNetwork reference (Collection), with both as keys. The
 * constructor stores the instance directly unless the client's toString() mentions "WSManClient".
 * In that case typeConversion parses each reference from its string form, derives an instance
 * holding typed values, and gives it an object path whose keys hold the same typed values. Setters
 * reject null and pass a fixed reference type with the value, and getters cast the stored value
 * back to CIMObjectPath.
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

public class InLogicalNetwork extends CIMBase implements CIM_InLogicalNetwork {

    //****** Class and property constants
    private static final String mClassVersion = "2.7.0";
    /**
     * The same static array reaches every caller of getKeyPropertyNames, so it must not be
     * changed.
     */
    private static final String[] mKeys = {"Collection","Member"};
    private static final String CPN_COLLECTION = "Collection";
    private static final String CPN_MEMBER = "Member";


    //****** Constructor, Initializer and Private methods

    public InLogicalNetwork(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // Only the client's string form is checked; the instance's own content plays no part in
        // choosing the path.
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
     * The CIM_LogicalNetwork that collects the member endpoints.
     */
    public void setCollection(CIMObjectPath pCollection) throws IllegalArgumentException {
        if (null == pCollection) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_COLLECTION, new CIMDataType("CIM_LogicalNetwork"), pCollection);
    }

    /**
     * The CIM_LogicalNetwork that collects the member endpoints.
     */
    public CIMObjectPath getCollection() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_COLLECTION);
    }

    /**
     *  An associated endpoint that is participating in a logical network.
     */
    public void setMember(CIMObjectPath pMember) throws IllegalArgumentException  {
        // Null is rejected before the inherited setPropertyValue is reached.
        if (null == pMember) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MEMBER, new CIMDataType("CIM_ProtocolEndpoint"), pMember);
    }

    /**
     * An associated endpoint that is participating in a logical network.
     */
    public CIMObjectPath getMember() {
        // The cast fails with ClassCastException if the stored value is not a CIMObjectPath.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_MEMBER);
    }

    /**
     * Nothing to initialize.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    private void typeConversion(CIMInstance pInstance) {
        CIMProperty[] propList = {
            new CIMProperty(CPN_COLLECTION, new CIMDataType("CIM_LogicalNetwork"),getCIMObjectPathValue(pInstance,CPN_COLLECTION)),
            new CIMProperty(CPN_MEMBER, new CIMDataType("CIM_ProtocolEndpoint"),getCIMObjectPathValue(pInstance,CPN_MEMBER))
        };
        // This derives a new instance with the typed properties; its object path is still the
        // original one at this point.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Each reference is resolved again instead of reused from propList, so both calls must
        // yield equal paths for the keys to match the properties.
        CIMProperty[] keyProps = {
            new CIMProperty(CPN_COLLECTION, new CIMDataType("CIM_LogicalNetwork"),getCIMObjectPathValue(pInstance,CPN_COLLECTION)),
            new CIMProperty(CPN_MEMBER, new CIMDataType("CIM_ProtocolEndpoint"),getCIMObjectPathValue(pInstance,CPN_MEMBER))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys are replaced; the scheme, host, port, namespace, object name and XML
        // schema name come from the incoming path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        tempInst = tempInst.deriveInstance(derivedOP);
        setCIMInstance(tempInst);
    }

    /**
     * A missing property gives null. A CIMObjectPath value is returned unchanged, and a String
     * value is parsed into a path.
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
                    // A value that is neither a CIMObjectPath nor a String fails this cast, and
                    // the catch prints it and leaves the result null.
                    String prop = (String) property.getValue();
                    propertyValue = new CIMObjectPath(prop);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
