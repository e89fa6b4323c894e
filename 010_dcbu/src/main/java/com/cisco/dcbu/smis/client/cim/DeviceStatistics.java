/*
 * Wraps a CIM_DeviceStatistics association instance whose two key properties, Stats and Element,
 * are object-path references to a statistical-information object and a logical device. The
 * constructor stores the instance directly unless the client's text form contains "WSManClient".
 * In that case typeConversion replaces both references, in the property list and in the object
 * path, with reference-typed values resolved by getCIMObjectPathValue. Setters reject null and
 * write the path with a reference data type that names the target class. Getters cast the stored
 * value back to CIMObjectPath.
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
 * CIM_DeviceStatistics
 */
public class DeviceStatistics extends CIMBase
  implements CIM_DeviceStatistics

{
  private static final String mClassVersion = "2.6.0";
  /**
   * Both keys are references; typeConversion rebuilds them in this same order in the object path.
   */
  private static final String[] mKeys = new String[]{"Stats", "Element"};

  private static final String CPN_STATS = "Stats";
  private static final String CPN_ELEMENT = "Element";


  public DeviceStatistics(WBEMClient pWBEMClient,
    CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);
    if (pWBEMClient.toString().contains("WSManClient")) {
      typeConversion(pCIMInstance);
    }
    else {  
      setCIMInstance(pCIMInstance);
    }
  }

  @Override
  public String getClassVersion()
  {
    return mClassVersion;
  }

  @Override
  public String[] getKeyPropertyNames()
  {
    return mKeys;
  }


  @Override
  public void setStats(CIMObjectPath pStats)
    throws IllegalArgumentException
  {
    if (pStats == null)
      throw new IllegalArgumentException();

    // Building a CIMDataType from a class name gives a reference type to that class, so the path
    // is stored as a reference to CIM_DeviceStatisticalInformation and not as a plain string.
    setPropertyValue(CPN_STATS, new CIMDataType("CIM_DeviceStatisticalInformation"), pStats);
  }

  @Override
  public CIMObjectPath getStats()
  {
    // The cast holds after typeConversion, or when the instance already carries a CIMObjectPath;
    // an unconverted string value would fail here.
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_STATS);
  }

  @Override
  public void setElement(CIMObjectPath pElement)
    throws IllegalArgumentException
  {
    if (pElement == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_ELEMENT, new CIMDataType("CIM_LogicalDevice"), pElement);
  }

  @Override
  public CIMObjectPath getElement()
  {
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ELEMENT);
  }

   public void initialize(ProviderHandle pHandle)
            throws WBEMException
            {
            }



   /**
    * This method rebuilds an instance received through a WSMAN client with typed reference properties
    * @param pInstance - CIMInstance object from which conversion need to be done
    */
   private void typeConversion (CIMInstance pInstance){
       // Unlike the key-only rebuild in DeviceStatisticalInformation, the property list is
       // replaced here as well, so getStats and getElement return parsed paths instead of raw
       // strings.
       CIMProperty<?> propList[] =  new CIMProperty[]{new CIMProperty(DeviceStatistics.CPN_STATS, new CIMDataType("CIM_DeviceStatisticalInformation"), getCIMObjectPathValue(pInstance, DeviceStatistics.CPN_STATS)),
                                                      new CIMProperty(DeviceStatistics.CPN_ELEMENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, DeviceStatistics.CPN_ELEMENT))};
       CIMInstance tempInst = pInstance.deriveInstance(propList);
       // The same two values are read again for the path keys, so each property is parsed twice. A
       // value that fails to parse becomes null in both the property and the key.
       CIMProperty<?> keyProps[] = new CIMProperty[]{new CIMProperty(DeviceStatistics.CPN_STATS, new CIMDataType("CIM_DeviceStatisticalInformation"), getCIMObjectPathValue(pInstance, DeviceStatistics.CPN_STATS)),
                                                     new CIMProperty(DeviceStatistics.CPN_ELEMENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, DeviceStatistics.CPN_ELEMENT))};
       CIMObjectPath op = pInstance.getObjectPath();
       // Only the key list differs from the original path.
       CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
       setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
   
   /**
    * This method is used to get the object path value of CIM property,
    * parsing it from a string when needed.
    * @param pInstance
    * @param pPropName
    * @return the object path, or null if the property is missing or cannot be parsed
    */
   private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
       CIMObjectPath propertyValue = null;
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       if (null != property) {
           // A value already typed as CIMObjectPath is used as it is; any other value is treated
           // as the text form of a path.
           if (property.getValue() instanceof CIMObjectPath) {  // CMPI
               propertyValue = (CIMObjectPath)property.getValue();
           } else {  // WSMAN
               try {
                   String strValue = (String)property.getValue();
                   // A parse failure or a non-string value goes to the catch, which prints the
                   // stack trace and leaves the result null.
                   propertyValue = new CIMObjectPath(strValue);
               } catch (Throwable th) {
                   th.printStackTrace();
               }
           }
       }
       return propertyValue;
   }
}
