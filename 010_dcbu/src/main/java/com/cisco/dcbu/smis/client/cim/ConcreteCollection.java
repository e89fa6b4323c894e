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
 * A ConcreteCollection is used to represent a grouping of ManagedElements, without imposing any scoping semantics, such
 * as defining a uniqueness or namespace. A ConcreteCollection can, therefore, be used to create a view of a
 * ManagedElement population or subpopulation. For example, a system administrator can create a ConcreteCollection with
 * the intent of exposing 'all NIC cards within System X', or 'all redundant Power Supplies', etc. Because a
 * ConcreteCollection is a ManagedElement, ConcreteCollections can be members of other ConcreteCollections. A
 * ConcreteCollection is a system-independent concept. This reflects the fact that a collection is a population of
 * ManagedElements which can span 1 or more systems.
 * 
 * extends CIM_ManagedElement {}
 */
public class ConcreteCollection extends CIMBase implements CIM_ConcreteCollection
{

    private final static String mClassVersion = "2.19.0";

    private final static String CPN_INSTANCEID = "InstanceID";
    private final static String CPN_CAPTION = "Caption";
    private final static String CPN_DESCRIPTION = "Description";
    private final static String CPN_ELEMENTNAME = "ElementName";

    private final static String[] mKeys = { CPN_INSTANCEID};

    public ConcreteCollection(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        if(pWBEMClient.toString().contains("WSManClient"))
        {
            // Only clients whose toString contains "WSManClient" are converted. Any other client's
            // instance is stored as received.
            typeConversion(pCIMInstance);
        }
        else
        {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns the CIM class schema version
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Returns a list of key properties required to uniquely identify an instance
     */
    public String[] getKeyPropertyNames()
    {
        // This is the shared static array, so callers must not modify it.
        return mKeys;
    }

    /**
     * Mandatory. The inherited InstanceID defines a class-specific mechanism for uniquely identifying ConcreteCollection
     * within a System i.e. the CS NameDecl property. This attribute is mandatory.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if(pInstanceID == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Mandatory. The inherited InstanceID defines a class-specific mechanism for uniquely identifying ConcreteCollection
     * within a System i.e. the CS NameDecl property. This attribute is mandatory.
     */
    public String getInstanceID()
    {
        // Read from the instance properties, not the object path. After typeConversion both come
        // from the same received InstanceID property.
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Optional. Inherited from CIM_ManagedElement with clarifications. Caption is a short textual description (one-line
     * string) of the object.
     */
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        // Caption is optional, yet null is still rejected, so this setter cannot clear a value.
        // The same holds for Description and ElementName.
        if(pCaption == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Optional. Inherited from CIM_ManagedElement with clarifications. Caption is a short textual description (one-line
     * string) of the object.
     */
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Optional. Inherited from CIM_ManagedElement. The descriptive information.
     */

    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if(pDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Optional. Inherited from CIM_ManagedElement. The descriptive information.
     */
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Optional. Inherited from CIM_ManagedElement. The user-friendly name of the element.
     */

    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if(pElementName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Optional. Inherited from CIM_ManagedElement. The user-friendly name of the element.
     */
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    // Rebuilds the instance for WS-Man clients with the key carried in the object path
    private void typeConversion(CIMInstance pInstance)
    {

        // The property list is empty, so deriveInstance keeps the properties as received. Only the
        // object path is rebuilt below.
        CIMProperty<?>[] propList = new CIMProperty[0];

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // InstanceID is the only key. A missing property or a non-string value gives a null key in
        // the rebuilt path.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[]
            { new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)) };

        CIMObjectPath op = pInstance.getObjectPath();
        // Only the key bindings change. Scheme, host, port, namespace, class name and XML schema
        // name are copied from the received path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The rebuilt path is applied to the derived instance, and pInstance itself is not
        // altered.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    // helper method for above
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        // Returns null when the property is absent, its value is null, or its value is not a
        // String. A failed cast is printed and not thrown.
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            try
            {
                propertyValue = (String) property.getValue();
            }
            catch(Throwable th)
            {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }
}
