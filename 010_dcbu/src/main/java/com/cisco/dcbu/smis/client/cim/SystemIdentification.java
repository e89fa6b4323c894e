/*
 * Wraps one identification instance keyed by eight String properties naming its system, object
 * manager, namespace, class and name. It also carries three array properties:
 * IdentificationFormats as unsigned 16-bit codes, and FormatDescriptions and IdentificationData as
 * String arrays. The constructor stores the instance as received unless the client's toString
 * mentions WSManClient. In that case typeConversion retypes the three arrays, rebuilds the object
 * path with String keys read by getStringValue, and stores the result. Every getter reads the
 * stored instance with a cast, and every setter rejects null with IllegalArgumentException before
 * writing through setPropertyValue with the matching CIM type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class SystemIdentification extends CIMBase implements CIM_SystemIdentification
{
  /**
   * Returned by getClassVersion; it differs from the 2.10.0 that SystemConfiguration and
   * SystemDevice report.
   */
  private static final String mClassVersion = "2.7.0";

  private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
  private static final String CPN_SYSTEMNAME = "SystemName";
  private static final String CPN_OBJECTMANAGERCREATIONCLASSNAME = "ObjectManagerCreationClassName";
  private static final String CPN_OBJECTMANAGERNAME = "ObjectManagerName";
  private static final String CPN_NAMESPACECREATIONCLASSNAME = "NamespaceCreationClassName";
  private static final String CPN_NAMESPACENAME = "NamespaceName";
  private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
  private static final String CPN_NAME = "Name";
  private static final String CPN_IDENTIFICATIONFORMATS = "IdentificationFormats";
  private static final String CPN_FORMATDESCRIPTIONS = "FormatDescriptions";
  private static final String CPN_IDENTIFICATIONDATA = "IdentificationData";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";

  /**
   * Eight keys, in the same order as keyProps in typeConversion. This static array is handed to
   * every caller of getKeyPropertyNames, so callers must not change it.
   */
  private static final String[] mKeys = {
		  CPN_SYSTEMCREATIONCLASSNAME,
		  CPN_SYSTEMNAME,
		  CPN_OBJECTMANAGERCREATIONCLASSNAME,
		  CPN_OBJECTMANAGERNAME,
		  CPN_NAMESPACECREATIONCLASSNAME,
		  CPN_NAMESPACENAME,
		  CPN_CREATIONCLASSNAME,
		  CPN_NAME};

  public SystemIdentification(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);
    // Only this string test selects the retyping branch. For any other client the instance is kept
    // as received, so the array getters rely on the types the server sent.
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
    return mClassVersion;
  }

  /**
   * {@inheritDoc}
   */
  public String[] getKeyPropertyNames()
  {
    return mKeys;
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
  {
		// Rejecting null before the write leaves the stored instance untouched; an empty string is
		// accepted like any other value.
		if (pSystemCreationClassName == null)
		{
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public String getSystemCreationClassName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException
  {
	  if (pSystemName == null)
	  {
		  throw new IllegalArgumentException();
	  }

	  setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public String getSystemName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public void setObjectManagerCreationClassName(String pObjectManagerCreationClassName) throws IllegalArgumentException
  {
	  if (pObjectManagerCreationClassName == null)
	  {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OBJECTMANAGERCREATIONCLASSNAME, CIMDataType.STRING_T, pObjectManagerCreationClassName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public String getObjectManagerCreationClassName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_OBJECTMANAGERCREATIONCLASSNAME);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setObjectManagerName(String pObjectManagerName) throws IllegalArgumentException
  {
	  if (pObjectManagerName == null)
	  {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_OBJECTMANAGERNAME, CIMDataType.STRING_T, pObjectManagerName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getObjectManagerName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_OBJECTMANAGERNAME);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setNamespaceCreationClassName(String pNamespaceCreationClassName) throws IllegalArgumentException
  {
	  if (pNamespaceCreationClassName == null)
	  {
			throw new IllegalArgumentException();
		}

		// The namespace keys follow the same rule as the other key setters: any non-null String is
		// written as STRING_T.
		setPropertyValue(CPN_NAMESPACECREATIONCLASSNAME, CIMDataType.STRING_T, pNamespaceCreationClassName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public String getNamespaceCreationClassName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_NAMESPACECREATIONCLASSNAME);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setNamespaceName(String pNamespaceName) throws IllegalArgumentException
  {
	  if (pNamespaceName == null)
	  {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_NAMESPACENAME, CIMDataType.STRING_T, pNamespaceName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public String getNamespaceName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_NAMESPACENAME);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
  {
	  if (pCreationClassName == null)
	  {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public String getCreationClassName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public void setName(String pName) throws IllegalArgumentException
  {
	  if (pName == null)
	  {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public String getName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_NAME);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setIdentificationFormats(UnsignedInteger16[] pIdentificationFormats) throws IllegalArgumentException
  {
	  if (pIdentificationFormats == null)
	  {
			throw new IllegalArgumentException();
		}

		// Written as a uint16 array, the same CIM type typeConversion gives this property, so both
		// routes leave one consistent type for getIdentificationFormats.
		setPropertyValue(CPN_IDENTIFICATIONFORMATS, CIMDataType.UINT16_ARRAY_T, pIdentificationFormats);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public UnsignedInteger16[] getIdentificationFormats()
  {
    // Null when the property is absent. The cast fails with ClassCastException if the stored value
    // is not a uint16 array, which the retyping branch avoids for instances from a WSManClient.
    return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_IDENTIFICATIONFORMATS);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setFormatDescriptions(String[] pFormatDescriptions) throws IllegalArgumentException
  {
	  if (pFormatDescriptions == null)
	  {
			throw new IllegalArgumentException();
		}

		// FormatDescriptions and IdentificationData share the String array type. An empty array
		// passes the null check and is written as is.
		setPropertyValue(CPN_FORMATDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pFormatDescriptions);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public String[] getFormatDescriptions()
  {
    return (String[]) mCimInstance.getPropertyValue(CPN_FORMATDESCRIPTIONS);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setIdentificationData(String[] pIdentificationData) throws IllegalArgumentException
  {
		if (pIdentificationData == null)
		{
			throw new IllegalArgumentException();
		}

		// Written as STRING_ARRAY_T, matching the type typeConversion assigns to this property.
		setPropertyValue(CPN_IDENTIFICATIONDATA, CIMDataType.STRING_ARRAY_T, pIdentificationData);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public String[] getIdentificationData()
  {
    return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFICATIONDATA);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException
  {
	  if (pInstanceID == null)
	  {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public String getInstanceID()
  {
    // InstanceID is not one of the eight keys, so typeConversion neither retypes it nor puts it
    // into the path.
    return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setCaption(String pCaption) throws IllegalArgumentException
  {
	  if (pCaption == null)
	  {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public String getCaption()
  {
    return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setDescription(String pDescription) throws IllegalArgumentException
  {
	  if (pDescription == null)
	  {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public String getDescription()
  {
    return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setElementName(String pElementName) throws IllegalArgumentException
  {
	  if (pElementName == null)
	  {
			throw new IllegalArgumentException();
		}

		// Like the other String setters, this refuses only null; the value is not checked further.
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
	public String getElementName()
  {
    return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  /**
   * Does nothing with the handle; no field of this class depends on it.
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException {}

  /**
   * Of the non-key properties, only IdentificationFormats, FormatDescriptions and
   * IdentificationData are retyped. Caption and the rest keep the values received.
   */
  private void typeConversion(CIMInstance pInstance) {
    //Fix type for non-key props

    CIMProperty<?>    propList[] = new CIMProperty[] {
        new CIMProperty<UnsignedInteger16[]>(CPN_IDENTIFICATIONFORMATS,
                                             CIMDataType.UINT16_ARRAY_T,
                                             getUnsignedInteger16ArrValue(pInstance, CPN_IDENTIFICATIONFORMATS)),
        new CIMProperty<String[]>(CPN_FORMATDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_FORMATDESCRIPTIONS)),
        new CIMProperty<String[]>(CPN_IDENTIFICATIONDATA, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFICATIONDATA))
     };

    // The derived instance differs from the received one only in these three properties. Its
    // path is still the received one until the last step.
    CIMInstance       tempInst   = pInstance.deriveInstance(propList);

    //Fix key props in the instance object path
    CIMProperty<?>[] keyProps = new CIMProperty[] {
        new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
        new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
        new CIMProperty<String>(CPN_OBJECTMANAGERCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_OBJECTMANAGERCREATIONCLASSNAME)),
        new CIMProperty<String>(CPN_OBJECTMANAGERNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_OBJECTMANAGERNAME)),
        new CIMProperty<String>(CPN_NAMESPACECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAMESPACECREATIONCLASSNAME)),
        new CIMProperty<String>(CPN_NAMESPACENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAMESPACENAME)),
        new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
        new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
   };

    // The rebuilt path copies every part of the received path except the keys. Those become the
    // eight String values above, and a key that is missing or not a String becomes null there.
    CIMObjectPath op = pInstance.getObjectPath();
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                                                op.getHost(),
                                                op.getPort(),
                                                op.getNamespace(),
                                                op.getObjectName(),
                                                keyProps,
                                                op.getXmlSchemaName());

    // Storing the derived instance means later getters see the retyped arrays and the new path,
    // and setters write into that instance.
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

  private String getStringValue(CIMInstance pInstance, String pPropName) {
    // The result is null when the property is missing. A non-String value raises a caught
    // ClassCastException, prints a trace and also yields null, so one odd key does not stop the
    // conversion.
    String              propertyValue = null;
    CIMProperty<?>      property = pInstance.getProperty(pPropName);

    if (null != property) {
      try {
        propertyValue = (String)property.getValue();
      } catch (Throwable th) {
        th.printStackTrace();
      }
    }
    return propertyValue;
  }

  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
    UnsignedInteger16[]  propertyValue = null;
    CIMProperty<?>       property = pInstance.getProperty(pPropName);

    if (null != property) {
      // Values already typed as uint16 arrays pass through unchanged. Otherwise the text is
      // parsed, each element into one UnsignedInteger16 in the same order; for example {"2","5"}
      // gives [2, 5].
      if (property.getValue() instanceof UnsignedInteger16[]) {
        propertyValue = (UnsignedInteger16[])property.getValue();
      } else {
        try {
          if (property.getValue() instanceof String[]) {
            String[] strValueArr = (String[])property.getValue();
            if (strValueArr != null) {
              UnsignedInteger16[] parsedArr = new UnsignedInteger16[strValueArr.length];
              for (int ndx = 0; ndx < parsedArr.length; ndx++) parsedArr[ndx] = new UnsignedInteger16(strValueArr[ndx]);
              propertyValue = parsedArr;
            }
          } else {
            // A single String becomes a one-element array, so "3" gives [3]. A value that is
            // neither a String array nor a String fails this cast and lands in the catch.
            String   strValue = (String)property.getValue();
            propertyValue = new UnsignedInteger16[] { new UnsignedInteger16(strValue) };
          }
        } catch (Throwable th) {
          // Any element that is not a number from 0 to 65535, such as "abc" or "70000", makes the
          // constructor throw. That discards the whole array, not just that element, and the
          // result is null.
          th.printStackTrace();
          propertyValue = null;
        }
      }
    }
    return propertyValue;
  }
}
