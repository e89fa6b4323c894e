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
 * Association whose two keys are references held as CIMObjectPath values; the getters cast to that
 * type, so the stored instance must carry object paths.
 */
public class ElementAsUser 
  extends CIMBase
  implements CIM_ElementAsUser
{
  /**
   * The class version.
   */
  private static final String mClassVersion = "2.8.0";

  /**
   * The list of key property names.
   */
  private static final String[] mKeys =
  {
    "Antecedent",
    "Dependent",
  };

  /**
   * All property names.
   */
  private static final String CPN_ANTECEDENT = "Antecedent";
  private static final String CPN_DEPENDENT = "Dependent";
  
  /**
   * Constructs a new <code>ElementAsUser</code>
   * with user defined values.
   *
   */
  public ElementAsUser(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);
    // The client is recognised only by its toString text; under WS-Man the references may come as
    // strings, which typeConversion turns into object paths.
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
   * Sets the value of Antecedent
   *
   */
  public void setAntecedent(final CIMObjectPath pAntecedent)
    throws IllegalArgumentException
  {
    // Null is rejected, so a reference can be replaced but never cleared.
    if (pAntecedent == null) throw new IllegalArgumentException();

    setPropertyValue(
                    CPN_ANTECEDENT,
                    new CIMDataType("CIM_ManagedElement"),
                    pAntecedent
                    );
  }

  /**
   * Retrieves the value of Antecedent
   *
   */
  public CIMObjectPath getAntecedent()
  {
    // Throws ClassCastException if the stored value is not an object path.
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
  }

  /**
   * Sets the value of Dependent
   *
   */
  public void setDependent(final CIMObjectPath pDependent)
    throws IllegalArgumentException
  {
    if (pDependent == null) throw new IllegalArgumentException();

    setPropertyValue(
                    CPN_DEPENDENT,
                    new CIMDataType("CIM_UsersAccess"),
                    pDependent
                    );
  }

  /**
   * Retrieves the value of Dependent
   *
   */
  public CIMObjectPath getDependent()
  {
    return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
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
                            "Antecedent",
                            new CIMDataType("CIM_ManagedElement"),
                            getCIMObjectPathValue(ci, "Antecedent")
                            ),
      new CIMProperty<Object>(
                            "Dependent",
                            new CIMDataType("CIM_UsersAccess"),
                            getCIMObjectPathValue(ci, "Dependent")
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
                            "Antecedent",
                            new CIMDataType("CIM_ManagedElement"),
                            getCIMObjectPathValue(ci, "Antecedent")
                            ),
      new CIMProperty<Object>(
                            "Dependent",
                            new CIMDataType("CIM_UsersAccess"),
                            getCIMObjectPathValue(ci, "Dependent")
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
