/*
 * Wraps one CIM_FilterListInSystem association instance, whose two key references tie a
 * CIM_ComputerSystem as GroupComponent to a CIM_FilterList as PartComponent. The constructor
 * stores the instance as received unless the client's toString contains "WSManClient"; then
 * typeConversion turns string references into CIMObjectPath values and rebuilds the object path
 * from them. Setters refuse null and store the path under a reference data type naming the target
 * class, and getters cast the stored value back to CIMObjectPath.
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
 * This class speaks the language of a CIM_FilterListInSystem.
 */
public class FilterListInSystem
    extends CIMBase
    implements CIM_FilterListInSystem
{
    private static final String  mClassVersion = "2.7.0";

    // Class Property Names
    private static final String CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String CPN_PARTCOMPONENT = "PartComponent";

    /**
     * Both references are keys, so typeConversion builds the same two properties for the instance
     * body and for the object path. getKeyPropertyNames hands out this array itself, not a copy.
     */
    private static final String mKeys[] =
        new String[] { CPN_GROUPCOMPONENT, CPN_PARTCOMPONENT };

    public FilterListInSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
      super(pWBEMClient,pCIMInstance);
      // Detection relies on the client's string form; any other client keeps the instance it was
      // given.
      if(pWBEMClient.toString().contains("WSManClient"))
      {
      	typeConversion(pCIMInstance);
      }
      else
      {
      	setCIMInstance(pCIMInstance);
      }
    }
    /**
     * Returns the version of the class this file represents.
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * This returns the key properties for a CIM_FilterListInSystem.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Sets the <code>GroupComponent</code> property.
     *
     * Data type: reference (CIM_ComputerSystem)
     * Qualifier flags: KEY
     */
    public void setGroupComponent(CIMObjectPath pGroupComponent)
        throws IllegalArgumentException
    {
        if (pGroupComponent == null)
            throw new IllegalArgumentException();

        // A CIMDataType built from a class name is a reference type, so the property is typed as a
        // reference to CIM_ComputerSystem rather than as a string; the null check runs first, so a
        // refused call changes nothing.
        setPropertyValue(CPN_GROUPCOMPONENT,
                         new CIMDataType("CIM_ComputerSystem"),
                         pGroupComponent);
    }

    /**
     * Gets the <code>GroupComponent</code> property.
     *
     * Data type: reference (CIM_ComputerSystem)
     * Qualifier flags: KEY
     */
    public CIMObjectPath getGroupComponent()
    {
        // Null when the property is missing; after WS-Man conversion also null when the source
        // text could not be parsed as an object path.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT);
    }

    /**
     * Sets the <code>PartComponent</code> property.
     *
     * Data type: reference (CIM_FilterList)
     * Qualifier flags: KEY
     */
    public void setPartComponent(CIMObjectPath pPartComponent)
        throws IllegalArgumentException
    {
        if (pPartComponent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PARTCOMPONENT,
                         new CIMDataType("CIM_FilterList"),
                         pPartComponent);
    }

    /**
     * Gets the <code>PartComponent</code> property.
     *
     * Data type: reference (CIM_FilterList)
     * Qualifier flags: KEY
     */
    public CIMObjectPath getPartComponent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_PARTCOMPONENT);
    }

    /**
     * Initializes the CIM_FilterListInSystem provider.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }
    /**
     * Each reference is converted twice, once for the property list and once for the key list,
     * giving two separate CIMObjectPath objects parsed from the same source value.
     */
    private void typeConversion(CIMInstance pInstance)
    {
      // Convert the reference fields
    	CIMProperty<?>[] propList
       =
      	new CIMProperty<?> [] {
              new CIMProperty(CPN_GROUPCOMPONENT,
                  new CIMDataType("CIM_ComputerSystem"),
                  getCIMObjectPathValue(pInstance,
                      CPN_GROUPCOMPONENT)),
                  new CIMProperty(CPN_PARTCOMPONENT,
                      new CIMDataType("CIM_FilterList"),
                      getCIMObjectPathValue(pInstance,
                          CPN_PARTCOMPONENT))    };

      // The derived instance carries the converted references; pInstance is left unchanged and
      // read again below for the keys and the original path.
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // Rebuild the object path from the converted key fields
      CIMProperty<?>[] keyProps
         =
        new CIMProperty<?>[] {
            new CIMProperty(CPN_GROUPCOMPONENT,
                new CIMDataType("CIM_ComputerSystem"),
                getCIMObjectPathValue(pInstance,
                    CPN_GROUPCOMPONENT)),
                    new CIMProperty(CPN_PARTCOMPONENT,
                        new CIMDataType("CIM_FilterList"),
                        getCIMObjectPathValue(pInstance,
                            CPN_PARTCOMPONENT))                     };

      CIMObjectPath op = pInstance.getObjectPath();

      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                        op.getHost(),
                        op.getPort(),
                        op.getNamespace(),
                        op.getObjectName(),
                        keyProps,
                        op.getXmlSchemaName()
                        );
      // Scheme, host, port, namespace, class name and XML schema name come from the source path;
      // only the key values are the converted ones.
      setCIMInstance(tempInst.deriveInstance(derivedOP));

    }
    /**
     * A CIMObjectPath passes through; otherwise the value is cast to String and parsed by the
     * CIMObjectPath string constructor. A missing property gives null, and a non-String value or
     * unparsable text is caught, printed and also gives null, which then becomes a null key in the
     * rebuilt path.
     */
    private CIMObjectPath   getCIMObjectPathValue(CIMInstance pInstance,String pPropName)
    {
        CIMObjectPath  propertyValue = null;

      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if(null != property)
      {
        if(property.getValue() instanceof CIMObjectPath)
        {
          propertyValue = (CIMObjectPath)property.getValue();
        }
        else
        {
          try
          {
            String strValue = (java.lang.String)property.getValue();
            propertyValue = new CIMObjectPath(strValue);
          }
          catch(Throwable th)
          {
            th.printStackTrace();
          }
        }
      }
      return propertyValue;
    }
    
}
