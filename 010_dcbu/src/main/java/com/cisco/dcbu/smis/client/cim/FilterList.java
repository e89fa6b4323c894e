/*
 * Wraps one CIM_FilterList instance from a WBEM client and gives typed get and set access to its
 * fourteen named properties. The constructor chooses by the client's toString: when it contains
 * "WSManClient", typeConversion turns string values into CIM types and rebuilds the object path
 * from the four key properties; otherwise the instance goes to setCIMInstance as received. Setters
 * refuse null and pass the name, the CIM data type and the value to setPropertyValue from CIMBase.
 * Getters cast whatever mCimInstance holds, so a property holding another Java type raises
 * ClassCastException on read.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class speaks the language of a CIM_FilterList.
 */
public class FilterList
    extends CIMBase
    implements CIM_FilterList
{
    private static final String  mClassVersion = "2.7.0";

    // Class Property Names
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_DIRECTION = "Direction";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Key names in the order SystemCreationClassName, SystemName, CreationClassName, Name, the
     * same order typeConversion uses for keyProps. getKeyPropertyNames returns this array itself,
     * not a copy, so a caller writing into it changes it for every FilterList.
     */
    private static final String mKeys[] =
        new String[] { CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME, CPN_CREATIONCLASSNAME, CPN_NAME };

    /**
     * The superclass constructor runs first with the raw instance; the branch below then hands
     * either a converted instance or the original one to setCIMInstance.
     */
    public FilterList(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
      super(pWBEMClient,pCIMInstance);
      // The WS-Man path is chosen by a substring of the client's string form, not by its type, so
      // a client whose text lacks "WSManClient" gets no conversion, and a null client that reaches
      // this check throws NullPointerException.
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
     * This returns the key properties for a CIM_FilterList.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Sets the <code>SystemCreationClassName</code> property.
     *
     * Data type: string
     * Qualifier flags: KEY
     */
    public void setSystemCreationClassName(String pSystemCreationClassName)
        throws IllegalArgumentException
    {
        // Null is refused before setPropertyValue is reached, so a rejected call leaves the
        // instance as it was; every setter in this class keeps the same rule.
        if (pSystemCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,
                         CIMDataType.STRING_T,
                         pSystemCreationClassName);
    }

    /**
     * Gets the <code>SystemCreationClassName</code> property.
     *
     * Data type: string
     * Qualifier flags: KEY
     */
    public String getSystemCreationClassName()
    {
        // Null when the instance lacks the property. On the WS-Man path the key properties are not
        // in the converted property list, so the instance body keeps the source's value here and
        // only the object path carries the String form from getStringValue.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Sets the <code>SystemName</code> property.
     *
     * Data type: string
     * Qualifier flags: KEY
     */
    public void setSystemName(String pSystemName)
        throws IllegalArgumentException
    {
        if (pSystemName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMNAME,
                         CIMDataType.STRING_T,
                         pSystemName);
    }

    /**
     * Gets the <code>SystemName</code> property.
     *
     * Data type: string
     * Qualifier flags: KEY
     */
    public String getSystemName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Sets the <code>CreationClassName</code> property.
     *
     * Data type: string
     * Qualifier flags: KEY
     */
    public void setCreationClassName(String pCreationClassName)
        throws IllegalArgumentException
    {
        if (pCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CREATIONCLASSNAME,
                         CIMDataType.STRING_T,
                         pCreationClassName);
    }

    /**
     * Gets the <code>CreationClassName</code> property.
     *
     * Data type: string
     * Qualifier flags: KEY
     */
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Sets the <code>Name</code> property.
     *
     * Data type: string
     * Qualifier flags: KEY
     */
    public void setName(String pName)
        throws IllegalArgumentException
    {
        if (pName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NAME,
                         CIMDataType.STRING_T,
                         pName);
    }

    /**
     * Gets the <code>Name</code> property.
     *
     * Data type: string
     * Qualifier flags: KEY
     */
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Sets the <code>Direction</code> property.
     *
     * Data type: uint16
     */
    public void setDirection(UnsignedInteger16 pDirection)
        throws IllegalArgumentException
    {
        if (pDirection == null)
            throw new IllegalArgumentException();

        // UINT16_T matches the UnsignedInteger16 that typeConversion produces from text for both
        // Direction and HealthState.
        setPropertyValue(CPN_DIRECTION,
                         CIMDataType.UINT16_T,
                         pDirection);
    }

    /**
     * Gets the <code>Direction</code> property.
     *
     * Data type: uint16
     */
    public UnsignedInteger16 getDirection()
    {
        // After WS-Man conversion this is a parsed UnsignedInteger16 or null, for example null
        // when the source held "abc" or "70000", the latter being above the uint16 maximum 65535.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DIRECTION);
    }

    /**
     * Sets the <code>InstallDate</code> property.
     *
     * Data type: datetime
     */
    public void setInstallDate(CIMDateTime pInstallDate)
        throws IllegalArgumentException
    {
        if (pInstallDate == null)
            throw new IllegalArgumentException();

        // Any CIMDateTime is accepted here, absolute or interval, while the WS-Man conversion only
        // ever yields a CIMDateTimeAbsolute or null.
        setPropertyValue(CPN_INSTALLDATE,
                         CIMDataType.DATETIME_T,
                         pInstallDate);
    }

    /**
     * Gets the <code>InstallDate</code> property.
     *
     * Data type: datetime
     */
    public CIMDateTime getInstallDate()
    {
        // The cast holds for converted values because CIMDateTimeAbsolute is a kind of
        // CIMDateTime.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Sets the <code>OperationalStatus</code> property.
     *
     * Data type: uint16[]
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
        throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OPERATIONALSTATUS,
                         CIMDataType.UINT16_ARRAY_T,
                         pOperationalStatus);
    }

    /**
     * Gets the <code>OperationalStatus</code> property.
     *
     * Data type: uint16[]
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        // Null when absent; after WS-Man conversion a single text value such as "2" appears here
        // as the one-element array [2].
        return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Sets the <code>StatusDescriptions</code> property.
     *
     * Data type: string[]
     */
    public void setStatusDescriptions(String[] pStatusDescriptions)
        throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSDESCRIPTIONS,
                         CIMDataType.STRING_ARRAY_T,
                         pStatusDescriptions);
    }

    /**
     * Gets the <code>StatusDescriptions</code> property.
     *
     * Data type: string[]
     */
    public String[] getStatusDescriptions()
    {
        // On the WS-Man path this is the value typeConversion obtained through getStringArrValue
        // and stored with type STRING_ARRAY_T.
        return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Sets the <code>Status</code> property.
     *
     * Data type: string
     */
    public void setStatus(String pStatus)
        throws IllegalArgumentException
    {
        if (pStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUS,
                         CIMDataType.STRING_T,
                         pStatus);
    }

    /**
     * Gets the <code>Status</code> property.
     *
     * Data type: string
     */
    public String getStatus()
    {
        // Status is not part of the WS-Man conversion, so this cast succeeds only when the source
        // already delivered a String or nothing.
        return (String) mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Sets the <code>HealthState</code> property.
     *
     * Data type: uint16
     */
    public void setHealthState(UnsignedInteger16 pHealthState)
        throws IllegalArgumentException
    {
        if (pHealthState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_HEALTHSTATE,
                         CIMDataType.UINT16_T,
                         pHealthState);
    }

    /**
     * Gets the <code>HealthState</code> property.
     *
     * Data type: uint16
     */
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Sets the <code>InstanceID</code> property.
     *
     * Data type: string
     */
    public void setInstanceID(String pInstanceID)
        throws IllegalArgumentException
    {
        if (pInstanceID == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTANCEID,
                         CIMDataType.STRING_T,
                         pInstanceID);
    }

    /**
     * Gets the <code>InstanceID</code> property.
     *
     * Data type: string
     */
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets the <code>Caption</code> property.
     *
     * Data type: string
     */
    public void setCaption(String pCaption)
        throws IllegalArgumentException
    {
        if (pCaption == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION,
                         CIMDataType.STRING_T,
                         pCaption);
    }

    /**
     * Gets the <code>Caption</code> property.
     *
     * Data type: string
     */
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets the <code>Description</code> property.
     *
     * Data type: string
     */
    public void setDescription(String pDescription)
        throws IllegalArgumentException
    {
        if (pDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION,
                         CIMDataType.STRING_T,
                         pDescription);
    }

    /**
     * Gets the <code>Description</code> property.
     *
     * Data type: string
     */
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets the <code>ElementName</code> property.
     *
     * Data type: string
     */
    public void setElementName(String pElementName)
        throws IllegalArgumentException
    {
        if (pElementName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENTNAME,
                         CIMDataType.STRING_T,
                         pElementName);
    }

    /**
     * Gets the <code>ElementName</code> property.
     *
     * Data type: string
     */
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Initializes the CIM_FilterList provider.
     */
    public void initialize(ProviderHandle pHandle)
        throws WBEMException
    {
    }
    /**
     * Rebuilds the instance for WS-Man input, where values may be strings. Only Direction,
     * InstallDate, OperationalStatus, HealthState and StatusDescriptions are converted. Status,
     * InstanceID, Caption, Description and ElementName keep whatever the source holds. A converted
     * property that is missing or fails to parse is still added, with a null value.
     */
    private void typeConversion(CIMInstance pInstance)
    {
      // Convert the non-key fields
    	CIMProperty<?>[] propList
       =
      	new CIMProperty<?> [] {
              new CIMProperty(CPN_DIRECTION,
                  CIMDataType.UINT16_T,
                  getUnsignedInteger16Value(pInstance,
                      CPN_DIRECTION)),
                  new CIMProperty(CPN_INSTALLDATE,
                      CIMDataType.DATETIME_T,
                      getCIMDateTimeAbsoluteValue(pInstance,
                          CPN_INSTALLDATE)),
                  		new CIMProperty(CPN_OPERATIONALSTATUS,
                       CIMDataType.UINT16_ARRAY_T,
                       getUnsignedInteger16ArrValue(pInstance,
                           CPN_OPERATIONALSTATUS)),
                           new CIMProperty(CPN_HEALTHSTATE,
                               CIMDataType.UINT16_T,
                               getUnsignedInteger16Value(pInstance,
                                   CPN_HEALTHSTATE)),
                           new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))    };

      // deriveInstance returns a new instance with these five properties in place; pInstance
      // itself stays unchanged and is read again below for the keys and the original path.
      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // Convert the key fields too and rebuild the object path from them
      CIMProperty<?>[] keyProps
         =
        new CIMProperty<?>[] {
            new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME,
                CIMDataType.STRING_T,
                getStringValue(pInstance,
                    CPN_SYSTEMCREATIONCLASSNAME)),
                    new CIMProperty(CPN_SYSTEMNAME,
                        CIMDataType.STRING_T,
                        getStringValue(pInstance,
                            CPN_SYSTEMNAME)),
            			new CIMProperty(CPN_CREATIONCLASSNAME,
                             CIMDataType.STRING_T,
                             getStringValue(pInstance,
                                 CPN_CREATIONCLASSNAME)),
                                     new CIMProperty(CPN_NAME,
                                         CIMDataType.STRING_T,
                                         getStringValue(pInstance,
                                             CPN_NAME))                     };

      // Only the keys of the path are replaced; scheme, host, port, namespace, class name and XML
      // schema name are copied from this source path, so a source without an object path fails
      // here with NullPointerException.
      CIMObjectPath op = pInstance.getObjectPath();

      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
                        op.getHost(),
                        op.getPort(),
                        op.getNamespace(),
                        op.getObjectName(),
                        keyProps,
                        op.getXmlSchemaName()
                        );
      // The second derive puts the rebuilt path on the instance that already holds the converted
      // properties, and the result is what getters read from then on.
      setCIMInstance(tempInst.deriveInstance(derivedOP));

    }
    /**
     * Returns the value as a String, or null when the property is missing, its value is null, or
     * it is not a String; an UnsignedInteger16 value, for example, fails the cast, is caught and
     * printed, and becomes a null key in the rebuilt path.
     */
    private String getStringValue(CIMInstance pInstance,String pPropName)
    {
        String    propertyValue = null;

        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
          try
          {
            propertyValue = (java.lang.String)property.getValue();
          }
          catch(Throwable th)
          {
            th.printStackTrace();
          }

        }
        return propertyValue;
     }
    /**
     * An UnsignedInteger16 passes through unchanged; any other value is cast to String and parsed,
     * so "3" gives 3. A non-String value or text outside 0 to 65535 throws inside the try, is
     * printed, and leaves the result null.
     */
    private UnsignedInteger16   getUnsignedInteger16Value(CIMInstance pInstance,String pPropName)
    {
        UnsignedInteger16  propertyValue = null;

      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if(null != property)
      {
        if(property.getValue() instanceof UnsignedInteger16)
        {
          propertyValue = (UnsignedInteger16)property.getValue();
        }
        else
        {
          try
          {
            String strValue = (java.lang.String)property.getValue();
            propertyValue = new UnsignedInteger16(strValue);
          }
          catch(Throwable th)
          {
            th.printStackTrace();
          }
        }
      }
      return propertyValue;
    }
    /**
     * An absolute datetime passes through; text is parsed by the CIMDateTimeAbsolute constructor,
     * which expects the DMTF datetime string form. A CIMDateTimeInterval value is not absolute,
     * fails the String cast and so comes back as null rather than being kept.
     */
    private CIMDateTimeAbsolute  getCIMDateTimeAbsoluteValue(CIMInstance pInstance,String pPropName)
    {
        CIMDateTimeAbsolute  propertyValue = null;

      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if(null != property)
      {
        if(property.getValue() instanceof CIMDateTimeAbsolute)
        {
          propertyValue = (CIMDateTimeAbsolute)property.getValue();
        }
        else
        {
          try
          {
            String strValue = (java.lang.String)property.getValue();
            propertyValue = new CIMDateTimeAbsolute(strValue);
          }
          catch(Throwable th)
          {
            th.printStackTrace();
          }
        }
      }
      return propertyValue;
    }
    /**
     * Accepts three shapes: an UnsignedInteger16 array passes through, a String array is parsed
     * element by element, and any other value is treated as one String and wrapped in a
     * one-element array. For example {"2","6"} gives [2, 6] and "2" gives [2].
     */
    private UnsignedInteger16[]  getUnsignedInteger16ArrValue(CIMInstance pInstance,String pPropName)
    {
        UnsignedInteger16[]  propertyValue = null;

      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if(null != property)
      {
        if(property.getValue() instanceof UnsignedInteger16[])
        {
          propertyValue = (UnsignedInteger16[])property.getValue();
        }
        else
        {
          try
          {
          	if(property.getValue() instanceof String[])
          	{
	            String[] strValueArr = (java.lang.String[])property.getValue();
	            if(strValueArr != null)
	            {
	                // The output length equals the input length, so an empty String array yields
	                // an empty array, not null.
	                propertyValue = new UnsignedInteger16[strValueArr.length];
	                for(int ndx=0; ndx<propertyValue.length; ndx++)
	                {
	                	propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
	                }
	            }
          	}
          	else
          	{
                // A value that is neither an array nor a String, such as a single
                // UnsignedInteger16, fails this cast and ends as null.
                String strValue = (java.lang.String)property.getValue();
                propertyValue = new UnsignedInteger16[1];
                propertyValue[0] = new UnsignedInteger16(strValue);
          	}

          }
          catch(Throwable th)
          {
            th.printStackTrace();
            // The array is allocated before parsing starts, so without this reset a failure on the
            // second element of {"2","x"} would return [2, null]; with it any bad element makes
            // the whole result null.
            propertyValue = null;
          }
        }
      }
      return propertyValue;
    }
    
}
