/*
 * Holds one CIM instance that links two CIM_ComputerSystem references, GroupComponent and
 * PartComponent, which together form its key. The constructor chooses between two paths. When the
 * client's string form contains "WSManClient", typeConversion rebuilds the instance so both
 * references are CIMObjectPath values, parsing them from String when needed, and rebuilds the
 * object path with them as keys. For any other client the instance is passed on as given. Getters
 * read straight from the inherited mCimInstance, and setters refuse null before passing a
 * reference-typed value to the inherited setPropertyValue.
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

public class ComponentCS extends CIMBase implements CIM_ComponentCS {
    
    private static final String mClassVersion = "2.13.0";
    /**
     * Must hold the same names as the two CPN constants, because typeConversion builds the path
     * keys from those constants while getKeyPropertyNames reports this array.
     */
    private static final String[] mKeys = {"GroupComponent", "PartComponent"};
    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";

    //==========================================================================
    // Constructor.
    //==========================================================================
    public ComponentCS(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The superclass receives the raw instance first; the branch below then passes either the
        // converted or the original instance to setCIMInstance.
        super(pWBEMClient, pCIMInstance);
        
        // Only the client's toString text decides, so any client whose string form contains
        // WSManClient gets the conversion.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    //==========================================================================
    // Implementation of [CIM_ManagedElement.getClassVersion].
    //==========================================================================
    public String getClassVersion() {
        return mClassVersion;
    }
    
    //==========================================================================
    // Implementation of [CIMBase.getKeyPropertyNames].
    //==========================================================================
    public String[] getKeyPropertyNames() {
        // The static array itself is returned and shared by every instance, so callers must not
        // change its elements.
        return mKeys;
    }

    //==========================================================================
    // Implementation of [CIM_ComponentCS member functions].
    //==========================================================================
    
    public void setGroupComponent(CIMObjectPath pGroupComponent)
        throws IllegalArgumentException {
        // Null is refused with an IllegalArgumentException that has no message, and nothing is
        // written.
        if (pGroupComponent != null) {
            // A CIMDataType built from a class name is a reference type, the same type
            // typeConversion gives this property.
            setPropertyValue(CPN_GROUPCOMPONENT,
                             new CIMDataType("CIM_ComputerSystem"),
                             pGroupComponent);
        } else {
            throw new IllegalArgumentException();
        }
    }
    public CIMObjectPath getGroupComponent() {
        // The cast throws ClassCastException if the stored value is not a CIMObjectPath, which the
        // unconverted branch of the constructor does not rule out; a null value is returned as
        // null.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    public void setPartComponent(CIMObjectPath pPartComponent)
        throws IllegalArgumentException {
        if (pPartComponent != null) {
            setPropertyValue(CPN_PARTCOMPONENT,
                             new CIMDataType("CIM_ComputerSystem"),
                             pPartComponent);
        } else {
            throw new IllegalArgumentException();
        }
    }
    public CIMObjectPath getPartComponent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }
    
    //==========================================================================
    // Provider initialization; nothing to do.
    //==========================================================================
    public void initialize(ProviderHandle pHandle)
        throws WBEMException {
    }

    //==========================================================================
    // private function section.
    //==========================================================================
    private void typeConversion(CIMInstance pInstance) {
        
        // Each entry gets the reference type and a CIMObjectPath value; a missing or unparseable
        // source property still yields an entry, with the value null.
        final CIMProperty<?>[] propList = {
            // CIM_ComputerSystem REF GroupComponent; 
            new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, 
                                           new CIMDataType("CIM_ComputerSystem"),
                                           getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
            // CIM_ComputerSystem REF PartComponent; 
            new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, 
                                           new CIMDataType("CIM_ComputerSystem"),
                                           getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
        };
        
        // deriveInstance returns a new instance in which these properties replace the same-named
        // ones, leaving pInstance as it was.
        CIMInstance tempInst = pInstance.deriveInstance(propList);        
        
        // Key properties for the derived object path.
        final CIMProperty<?>[] keyProps = { 
            // CIM_ComputerSystem REF GroupComponent; 
            new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, 
                                           new CIMDataType("CIM_ComputerSystem"),
                                           getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
            // CIM_ComputerSystem REF PartComponent; 
            new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT,
                                           new CIMDataType("CIM_ComputerSystem"),
                                           getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT)) 
        };
        
        // The path is rebuilt so its keys are the converted references; scheme, host, port,
        // namespace, class name and XML schema name come from the incoming path.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP =
                  new CIMObjectPath(op.getScheme(),
                                    op.getHost(),
                                    op.getPort(),
                                    op.getNamespace(),
                                    op.getObjectName(),
                                    keyProps,
                                    op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * An existing CIMObjectPath is returned as is; any other value is cast to String and parsed by
     * CIMObjectPath(String). A missing property, a failed cast and a failed parse all give null,
     * the failures after printing a stack trace, so callers cannot tell these cases apart.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }     
        }
        
        return propertyValue;        
    }
}
