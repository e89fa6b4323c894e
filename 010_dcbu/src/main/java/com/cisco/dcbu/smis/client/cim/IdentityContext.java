/*
 * Wraps one CIM_IdentityContext association instance, which links a CIM_Identity reference
 * (ElementInContext) to a CIM_ManagedElement reference (ElementProvidingContext), both of which
 * are its keys. The constructor picks how the instance is stored. When the client's toString()
 * contains "WSManClient", typeConversion first rebuilds the instance with typed references in its
 * properties and its object path keys. Otherwise the instance is stored as received. Getters read
 * from the inherited mCimInstance, and setters reject null before handing the name, reference type
 * and value to the inherited setPropertyValue.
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

public class IdentityContext extends CIMBase implements CIM_IdentityContext {

    //****** Class and property constants
    private static final String mClassVersion = "2.8.1000";
    /**
     * This shared static array is returned directly by getKeyPropertyNames, so a caller that
     * changes it changes it for every instance.
     */
    private static final String[] mKeys = {"ElementInContext","ElementProvidingContext"};
    private static final String CPN_ELEMENTINCONTEXT = "ElementInContext";
    private static final String CPN_ELEMENTPROVIDINGCONTEXT = "ElementProvidingContext";


    //****** Constructor, Initializer and Private methods

    public IdentityContext(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // The test is on the client's string form, so any client whose toString() includes this
        // text takes the conversion path.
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
     * The ElementInContext specifies the CIM_Identity for which context information is being established.
     */
    public void setElementInContext(CIMObjectPath pElementInContext) throws IllegalArgumentException {
        if (null == pElementInContext) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTINCONTEXT, new CIMDataType("CIM_Identity"), pElementInContext);
    }

    /**
     * The ElementInContext specifies the CIM_Identity for which context information is being established.
     */
    public CIMObjectPath getElementInContext() {
        // The cast throws ClassCastException if the stored value is not a CIMObjectPath.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ELEMENTINCONTEXT);
    }

    /**
     *  A ManagedElement providing context for the identity information.
     */
    public void setElementProvidingContext(CIMObjectPath pElementProvidingContext) throws IllegalArgumentException  {
        if (null == pElementProvidingContext) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTPROVIDINGCONTEXT, new CIMDataType("CIM_ManagedElement"), pElementProvidingContext);
    }

    /**
     * A ManagedElement providing context for the identity information.
     */
    public CIMObjectPath getElementProvidingContext() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ELEMENTPROVIDINGCONTEXT);
    }

    /**
     * Nothing to initialize.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Each value comes from getCIMObjectPathValue, so a missing or unparseable property becomes a
     * null-valued property rather than an exception.
     */
    private void typeConversion(CIMInstance pInstance) {

        CIMProperty[] propList = {
            new CIMProperty(CPN_ELEMENTINCONTEXT, new CIMDataType("CIM_Identity"),getCIMObjectPathValue(pInstance,CPN_ELEMENTINCONTEXT)),
            new CIMProperty(CPN_ELEMENTPROVIDINGCONTEXT, new CIMDataType("CIM_ManagedElement"),getCIMObjectPathValue(pInstance,CPN_ELEMENTPROVIDINGCONTEXT))
        };
        // The derived instance has the typed properties but still carries the original object
        // path, whose keys may hold untyped values; the steps below replace that path.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // This is built from the same two properties, so the path keys agree with the property
        // values; each entry parses the string again.
        CIMProperty[] keyProps = {
            new CIMProperty(CPN_ELEMENTINCONTEXT, new CIMDataType("CIM_Identity"),getCIMObjectPathValue(pInstance,CPN_ELEMENTINCONTEXT)),
            new CIMProperty(CPN_ELEMENTPROVIDINGCONTEXT, new CIMDataType("CIM_ManagedElement"),getCIMObjectPathValue(pInstance,CPN_ELEMENTPROVIDINGCONTEXT))
        };
        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change; the scheme, host, port, namespace, class name and XML schema name
        // are copied from the original path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        tempInst = tempInst.deriveInstance(derivedOP);
        setCIMInstance(tempInst);
    }

    /**
     * A CIMObjectPath value is returned as is and a String is parsed. Any other type fails the
     * cast, its Throwable is printed, and the method returns null, as it also does when the
     * property is absent.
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
                    propertyValue = new CIMObjectPath(prop);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
