/*
 * Wraps an association instance whose GroupComponent and PartComponent properties hold object
 * paths typed as references to CIM_System and CIM_LogicalDevice. For a client whose toString
 * mentions WSManClient, typeConversion turns each end into a CIMObjectPath through
 * getCIMObjectPathValue. It puts the results into both the instance properties and the path keys,
 * then stores that instance. Instances from other clients are stored as received. Getters cast
 * from the stored instance, and setters reject null and write with the same reference types.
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

public class SystemDevice extends CIMBase implements CIM_SystemDevice
{
    private static final String   mClassVersion = "2.10.0";

    private static final String   CPN_GROUPCOMPONENT = "GroupComponent";
    private static final String   CPN_PARTCOMPONENT = "PartComponent";

    /**
     * The order matches the keyProps array built in typeConversion; the array is shared, so
     * callers of getKeyPropertyNames must not change it.
     */
    private static final String[] mKeys = {
                CPN_GROUPCOMPONENT,
                CPN_PARTCOMPONENT
    };

    public SystemDevice(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        if (pWBEMClient.toString().contains("WSManClient")) {
          typeConversion(pCIMInstance);
        } else {
          setCIMInstance(pCIMInstance);
        }
    }

    /**
     * {@inheritDoc}
     */
    public String getClassVersion()
    {
        return(mClassVersion);
    }

    /**
     * {@inheritDoc}
     */
    public String[] getKeyPropertyNames()
    {
        return(mKeys);
    }

    /**
     * {@inheritDoc}
     */
    public void setGroupComponent(CIMObjectPath pGroupComponent) throws IllegalArgumentException
    {
        if (pGroupComponent == null)
            throw new IllegalArgumentException();

        // This reference class must match the one typeConversion uses, so a value written later
        // carries the same type as a converted one.
        setPropertyValue(CPN_GROUPCOMPONENT, new CIMDataType("CIM_System"), pGroupComponent);
    }

    /**
     * {@inheritDoc}
     */
    public CIMObjectPath getGroupComponent()
    {
        return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_GROUPCOMPONENT));
    }

    /**
     * {@inheritDoc}
     */
    public void setPartComponent(CIMObjectPath pPartComponent) throws IllegalArgumentException
    {
        if (pPartComponent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PARTCOMPONENT, new CIMDataType("CIM_LogicalDevice"), pPartComponent);
    }

    /**
     * {@inheritDoc}
     */
    public CIMObjectPath getPartComponent()
    {
        return((CIMObjectPath)mCimInstance.getPropertyValue(CPN_PARTCOMPONENT));
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

  private void typeConversion(CIMInstance pInstance) {
    //Fix property types
    CIMProperty<?>    propList[] = new CIMProperty[] {
        new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_System"),
                                       getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
        new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_LogicalDevice"),
                                       getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))};

    // Each end is resolved twice, once for the properties and once for the keys below. A value
    // that fails to convert prints two stack traces and is null in both places.
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    //Fix key props in the instance object path
    CIMProperty<?>[] keyProps = new CIMProperty[] {
        new CIMProperty<CIMObjectPath>(CPN_GROUPCOMPONENT, new CIMDataType("CIM_System"),
                                       getCIMObjectPathValue(pInstance, CPN_GROUPCOMPONENT)),
        new CIMProperty<CIMObjectPath>(CPN_PARTCOMPONENT, new CIMDataType("CIM_LogicalDevice"),
                                       getCIMObjectPathValue(pInstance, CPN_PARTCOMPONENT))
   };

    CIMObjectPath op = pInstance.getObjectPath();
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                op.getHost(),
                                                op.getPort(),
                                                op.getNamespace(),
                                                op.getObjectName(),
                                                keyProps,
                                                op.getXmlSchemaName());

    // The property values and path keys now hold equal CIMObjectPath values, so getGroupComponent
    // and the instance path agree.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

  private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
    CIMObjectPath    propertyValue = null;
    CIMProperty<?>   property = pInstance.getProperty(pPropName);

    if (null != property) {
      // An end that already arrives as a path is used as is. Anything else is treated as path
      // text, and a non-String value or text the constructor rejects yields null after the trace
      // is printed.
      if (property.getValue() instanceof CIMObjectPath) {
        propertyValue = (CIMObjectPath)property.getValue();
      } else {
        try {
          String   strValue = (String)property.getValue();
          propertyValue = new CIMObjectPath(strValue);
        } catch (Throwable th) {
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
}
