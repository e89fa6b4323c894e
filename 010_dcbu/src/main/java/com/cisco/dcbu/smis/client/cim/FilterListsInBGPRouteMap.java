/*
 * Wraps one CIM_FilterListsInBGPRouteMap association instance, whose key references link a
 * CIM_FilterList as Antecedent to a CIM_BGPRouteMap as Dependent. When the client's toString
 * contains "WSManClient", typeConversion parses string references into CIMObjectPath values and
 * rebuilds the object path from them before handing the result to setCIMInstance; other clients
 * pass the instance through. Setters refuse null and store the path with a reference type naming
 * the target class, and getters cast the stored value to CIMObjectPath.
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
 * This class speaks the language of a CIM_FilterListsInBGPRouteMap.
 */
public class FilterListsInBGPRouteMap
    extends CIMBase
    implements CIM_FilterListsInBGPRouteMap
{
    private static final String  mClassVersion = "2.6.0";

    // Class Property Names
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

    /**
     * Antecedent then Dependent, the same order typeConversion uses for both of its property
     * arrays; returned to callers without copying.
     */
    private static final String mKeys[] =
        new String[] { CPN_ANTECEDENT, CPN_DEPENDENT };

    public FilterListsInBGPRouteMap(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
      super(pWBEMClient,pCIMInstance);
      // The branch tests text in the client's toString, so the conversion depends on how that
      // client prints itself, not on its class.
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
     * This returns the key properties for a CIM_FilterListsInBGPRouteMap.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Sets the <code>Antecedent</code> property.
     *
     * Data type: reference (CIM_FilterList)
     * Qualifier flags: KEY
     */
    public void setAntecedent(CIMObjectPath pAntecedent)
        throws IllegalArgumentException
    {
        if (pAntecedent == null)
            throw new IllegalArgumentException();

        // The reference type names CIM_FilterList, so the stored property is a typed reference
        // rather than a string; null is refused before anything is stored.
        setPropertyValue(CPN_ANTECEDENT,
                         new CIMDataType("CIM_FilterList"),
                         pAntecedent);
    }

    /**
     * Gets the <code>Antecedent</code> property.
     *
     * Data type: reference (CIM_FilterList)
     * Qualifier flags: KEY
     */
    public CIMObjectPath getAntecedent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * Sets the <code>Dependent</code> property.
     *
     * Data type: reference (CIM_BGPRouteMap)
     * Qualifier flags: KEY
     */
    public void setDependent(CIMObjectPath pDependent)
        throws IllegalArgumentException
    {
        if (pDependent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DEPENDENT,
                         new CIMDataType("CIM_BGPRouteMap"),
                         pDependent);
    }

    /**
     * Gets the <code>Dependent</code> property.
     *
     * Data type: reference (CIM_BGPRouteMap)
     * Qualifier flags: KEY
     */
    public CIMObjectPath getDependent()
    {
        // Null when the property is absent or, after WS-Man conversion, when the source value was
        // neither a CIMObjectPath nor a parsable String.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * Initializes the CIM_FilterListsInBGPRouteMap provider.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }
    /**
     * Both keys are parsed twice, once into the instance properties and once into the path keys,
     * so a bad reference turns null in both places.
     */
    private void typeConversion(CIMInstance pInstance)
    {
      // Convert the reference fields
    	CIMProperty<?>[] propList
       =
      	new CIMProperty<?> [] {
              new CIMProperty(CPN_ANTECEDENT,
                  new CIMDataType("CIM_FilterList"),
                  getCIMObjectPathValue(pInstance,
                      CPN_ANTECEDENT)),
                  new CIMProperty(CPN_DEPENDENT,
                      new CIMDataType("CIM_BGPRouteMap"),
                      getCIMObjectPathValue(pInstance,
                          CPN_DEPENDENT))    };

      // pInstance stays unchanged and is read again below for the keys and the original path.
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // Rebuild the object path from the converted key fields
      CIMProperty<?>[] keyProps
         =
        new CIMProperty<?>[] {
            new CIMProperty(CPN_ANTECEDENT,
                new CIMDataType("CIM_FilterList"),
                getCIMObjectPathValue(pInstance,
                    CPN_ANTECEDENT)),
                    new CIMProperty(CPN_DEPENDENT,
                        new CIMDataType("CIM_BGPRouteMap"),
                        getCIMObjectPathValue(pInstance,
                            CPN_DEPENDENT))                     };

      CIMObjectPath op = pInstance.getObjectPath();

      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                        op.getHost(),
                        op.getPort(),
                        op.getNamespace(),
                        op.getObjectName(),
                        keyProps,
                        op.getXmlSchemaName()
                        );
      // The rebuilt path keeps the source's scheme, host, port, namespace, class name and XML
      // schema name and replaces only the key values.
      setCIMInstance(tempInst.deriveInstance(derivedOP));

    }
    /**
     * A CIMObjectPath passes through; any other value is cast to String and parsed. A failing cast
     * or parse is caught, printed and returns null; a missing property also returns null.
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
            // The string constructor parses the text form of an object path; malformed text throws
            // here and is turned into null by the catch below.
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
