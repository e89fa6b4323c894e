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
 * Association whose two keys are references held as CIMObjectPath values; both getters cast to
 * that type, so the stored instance must carry object paths, not strings.
 */
public class ElementConfiguration 
  extends CIMBase
  implements CIM_ElementConfiguration
{
  /**
   * The class version.
   */
  private static final String mClassVersion = "2.10.0";

  /**
   * The list of key property names.
   */
  private static final String[] mKeys =
  {
    "Element",
    "Configuration",
  };

  /**
   * All property names.
   */
  private static final String CPN_ELEMENT = "Element";
  private static final String CPN_CONFIGURATION = "Configuration";
  
  /**
   * Constructs a new <code>ElementConfiguration</code>
   * with user defined values.
   *
   */
  public ElementConfiguration(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);
    // The client is recognised only by its toString text; under WS-Man the references may arrive
    // as strings, which typeConversion turns into object paths.
    if (pWBEMClient.toString().contains("WSManClient")) {
        typeConversion(pCIMInstance);
    }
    else
    {
        setCIMInstance(pCIMInstance);
    }
  }

  /**
   * Returns the version of this class.
   */
  public String getClassVersion()
  {
    return mClassVersion;
  }

  /**
   * Returns the names of the key properties for this class.
   */
  public String[] getKeyPropertyNames()
  {
    // The shared static array itself is returned, so callers must not change it.
    return mKeys;
  }

  /**
   * Sets the value of Element
   *
   */
  public void setElement(final CIMObjectPath pElement)
    throws IllegalArgumentException
  {
    // Null is rejected, so a reference can be replaced but never cleared.
    if (pElement == null) throw new IllegalArgumentException();

    setPropertyValue(
                    CPN_ELEMENT,
                    new CIMDataType("CIM_ManagedSystemElement"),
                    pElement
                    );
  }

  /**
   * Retrieves the value of Element
   *
   */
  public CIMObjectPath getElement()
  {
    // Throws ClassCastException if the stored value is not an object path.
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ELEMENT);
  }

  /**
   * Sets the value of Configuration
   *
   */
  public void setConfiguration(final CIMObjectPath pConfiguration)
    throws IllegalArgumentException
  {
    if (pConfiguration == null) throw new IllegalArgumentException();

    setPropertyValue(
                    CPN_CONFIGURATION,
                    new CIMDataType("CIM_Configuration"),
                    pConfiguration
                    );
  }

  /**
   * Retrieves the value of Configuration
   *
   */
  public CIMObjectPath getConfiguration()
  {
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_CONFIGURATION);
  }

  /**
   * Initializes the state of this instance to that of the current
   * value of the resource represented by this instance.
   */
  public void initialize(final ProviderHandle pHandle)
    throws WBEMException
  {
  }
  
  /**
   * Called when the client is a WSManClient; rebuilds the instance and its
   * object path with the reference properties as CIMObjectPath values.
   */
  private void typeConversion(final CIMInstance ci)
  {
    CIMProperty <?>[] pl =
    {
      new CIMProperty<Object>(
                            "Element",
                            new CIMDataType("CIM_ManagedSystemElement"),
                            getCIMObjectPathValue(ci, "Element")
                            ),
      new CIMProperty<Object>(
                            "Configuration",
                            new CIMDataType("CIM_Configuration"),
                            getCIMObjectPathValue(ci, "Configuration")
                            ),
    };
    // Replaces both reference values; either may be null if it was missing or unparsable in the
    // source.
    CIMInstance temp = ci.deriveInstance(pl);
    // Built again from the same source, so each string is parsed twice; the path keys match the
    // property values.
    CIMProperty <?>[] keys =
    {
      new CIMProperty<Object>(
                            "Element",
                            new CIMDataType("CIM_ManagedSystemElement"),
                            getCIMObjectPathValue(ci, "Element")
                            ),
      new CIMProperty<Object>(
                            "Configuration",
                            new CIMDataType("CIM_Configuration"),
                            getCIMObjectPathValue(ci, "Configuration")
                            ),
    };
    // Every part of the old path except its keys is carried over.
    CIMObjectPath path = ci.getObjectPath();
    CIMObjectPath newPath
            = new CIMObjectPath(
                    path.getScheme(), 
                    path.getHost(), 
                    path.getPort(),
                    path.getNamespace(),
                    path.getObjectName(),
                    keys,
                    path.getXmlSchemaName()
                    );
    // Deriving from temp, not ci, keeps the converted values together with the new path.
    setCIMInstance(temp.deriveInstance(newPath));
  }
  
  /**
   * If the Object value is of type String then this method will convert to CIMObjectPath.
   * @param pInstance CIMInstance object from which the CIMObjectPath value of the given property is get from.
   * @param pPropName Property for which the value is required.
   * @return If succeeds then returns a valid CIMObjectPath, else null
   */
  private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
      CIMObjectPath propertyValue = null;
      CIMProperty <?> property = pInstance.getProperty(pPropName);
      if(null != property) {
        if(property.getValue() instanceof CIMObjectPath) {
            propertyValue = (CIMObjectPath)property.getValue();
        }
        else {
            // The value is expected to be a String; parse it as an object path
            try {
                // A value that is neither a path nor a String fails this cast and ends as null.
                String strValue = (String)property.getValue();
                
                propertyValue = new CIMObjectPath(strValue);
            }
            catch(Throwable th) {
                // Any failure, including a malformed path string, is printed and dropped, so
                // callers see only null.
                th.printStackTrace();
            }
        }
      }
      return propertyValue;
  }
}
