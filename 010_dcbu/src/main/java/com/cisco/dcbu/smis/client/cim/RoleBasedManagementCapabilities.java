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

/**
 * Class holding CIM RoleBasedManagementCapabilities instance
 */
public class RoleBasedManagementCapabilities extends CIMBase implements
      CIM_RoleBasedManagementCapabilities {

   /**
    * Class Version
    */
   private static final String mClassVersion = "2.18.0";

   /**
    * Array of key properties
    */
   private static final String[] mKeys = { "InstanceID" };

   /**
    * CIMDataType: UINT16[]
    */
   private static final String CPN_SUPPORTEDMETHODS = "SupportedMethods";

   /**
    * CIMDataType: BOOLEAN
    */
   private static final String CPN_SHAREDPRIVILEGESUPPORTED = "SharedPrivilegeSupported";

   /**
    * CIMDataType: UINT16[]
    */
   private static final String CPN_ACTIVITIESSUPPORTED = "ActivitiesSupported";

   /**
    * CIMDataType: STRING[]
    */
   private static final String CPN_ACTIVITYQUALIFIERSSUPPORTED = "ActivityQualifiersSupported";

   /**
    * CIMDataType: UINT16[]
    */
   private static final String CPN_QUALIFIERFORMATSSUPPORTED = "QualifierFormatsSupported";

   /**
    * CIMDataType: STRING
    */
   private static final String CPN_INSTANCEID = "InstanceID";

   /**
    * CIMDataType: STRING
    */
   private static final String CPN_ELEMENTNAME = "ElementName";

   /**
    * CIMDataType: STRING
    */
   private static final String CPN_CAPTION = "Caption";

   /**
    * CIMDataType: STRING
    */
   private static final String CPN_DESCRIPTION = "Description";

   /**
    * Constructor
    *
    * @param pWBEMClient
    * @param pCIMInstance
    */
    public RoleBasedManagementCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);

        // Only a client whose toString() contains "WSManClient" gets the conversion, since its
        // property values can arrive as String or String[] instead of the declared CIM types. Any
        // other client's instance is stored as given.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // Converting CIMInstance to desired types.
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

   /**
    * Get the class version number
    */
   @Override
public String getClassVersion() {
      return (mClassVersion);
   }

   /**
    * Return Array of key property names
    */
   @Override
   public String[] getKeyPropertyNames() {
      return mKeys;
   }

   /**
    * Set the SupportedMethods property of the instance
    *
    * @param pSupportedMethods
    */
   @Override
   public void setSupportedMethods(UnsignedInteger16[] pSupportedMethods) throws IllegalArgumentException {
      // The setters reject null, so none of them can clear a property.
      if (pSupportedMethods == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_SUPPORTEDMETHODS, CIMDataType.UINT16_ARRAY_T, pSupportedMethods);
   }

   /**
    * Get the SupportedMethods property of the instance
    */
   @Override
   public UnsignedInteger16[] getSupportedMethods() {
      UnsignedInteger16[] supportedMethods = null;

      // The getters cast whatever value the instance holds. A value that was never converted to
      // the declared type makes the cast throw ClassCastException.
      supportedMethods = (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDMETHODS);
      return supportedMethods;
   }

   /**
    * Set the SharedPrivilegeSupported property of the instance
    *
    * @param pSharedPrivilegeSupported
    */
   @Override
   public void setSharedPrivilegeSupported(Boolean pSharedPrivilegeSupported) throws IllegalArgumentException {
      if (pSharedPrivilegeSupported == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_SHAREDPRIVILEGESUPPORTED, CIMDataType.BOOLEAN_T, pSharedPrivilegeSupported);
   }

   /**
    * Get the SharedPrivilegeSupported property of the instance
    */
   @Override
   public Boolean getSharedPrivilegeSupported() {
      return (Boolean)mCimInstance.getPropertyValue(CPN_SHAREDPRIVILEGESUPPORTED);
   }

   /**
    * Set the ActivitiesSupported property of the instance
    *
    * @param pActivitiesSupported
    */
   @Override
   public void setActivitiesSupported(UnsignedInteger16[] pActivitiesSupported) throws IllegalArgumentException {
      if (pActivitiesSupported == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ACTIVITIESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pActivitiesSupported);
   }

   /**
    * Get the ActivitiesSupported property of the instance
    */
   @Override
   public UnsignedInteger16[] getActivitiesSupported() {
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ACTIVITIESSUPPORTED);
   }

   /**
    * Set the ActivityQualifiersSupported property of the instance
    *
    * @param pActivityQualifiersSupported
    */
   @Override
   public void setActivityQualifiersSupported(String[] pActivityQualifiersSupported) throws IllegalArgumentException {
      if (pActivityQualifiersSupported == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ACTIVITYQUALIFIERSSUPPORTED, CIMDataType.STRING_ARRAY_T, pActivityQualifiersSupported);
   }

   /**
    * Get the ActivityQualifiersSupported property of the instance
    */
   @Override
   public String[] getActivityQualifiersSupported() {
      return (String[])mCimInstance.getPropertyValue(CPN_ACTIVITYQUALIFIERSSUPPORTED);
   }

   /**
    * Set the QualifierFormatsSupported property of the instance
    *
    * @param pQualifierFormatsSupported
    */
   @Override
   public void setQualifierFormatsSupported(UnsignedInteger16[] pQualifierFormatsSupported) throws IllegalArgumentException {
      if (pQualifierFormatsSupported == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_QUALIFIERFORMATSSUPPORTED, CIMDataType.UINT16_ARRAY_T, pQualifierFormatsSupported);
   }

   /**
    * Get the QualifierFormatsSupported property of the instance
    */
   @Override
   public UnsignedInteger16[] getQualifierFormatsSupported() {
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_QUALIFIERFORMATSSUPPORTED);
   }

   /**
    * Set the InstanceID property of the instance
    *
    * @param pInstanceID
    */
   @Override
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
      if (pInstanceID == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /**
    * Get the InstanceID property of the instance
    */
   @Override
   public String getInstanceID() {
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   /**
    * Set the ElementName property of the instance
    *
    * @param pElementName
    */
   @Override
   public void setElementName(String pElementName) throws IllegalArgumentException {
      if (pElementName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   /**
    * Get the ElementName property of the instance
    */
   @Override
   public String getElementName() {
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /**
    * Set the Caption property of the instance
    *
    * @param pCaption
    */
   @Override
   public void setCaption(String pCaption) throws IllegalArgumentException {
      if (pCaption == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   /**
    * Get the Caption property of the instance
    */
   @Override
   public String getCaption() {
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   /**
    * Set the Description property of the instance
    *
    * @param pDescription
    */
   @Override
   public void setDescription(String pDescription) throws IllegalArgumentException {
      if (pDescription == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   /**
    * Get the Description property of the instance
    */
   @Override
   public String getDescription() {
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   /**
    * Initialize function; does nothing.
    *
    * @param phdl
    * @throws WBEMException
    */

   public void initialize(ProviderHandle phdl) throws WBEMException {
   }

    /**
     * Rebuilds the instance with typed values for the three UINT16[] properties, the STRING[] one
     * and the BOOLEAN one. The other properties are not listed here, so they keep whatever values the received
     * instance holds.
     */
    private void typeConversion(CIMInstance pInstance) {
        // Converting properties from CIMInstance into desired types.
        CIMProperty<?>[] propList =
                new CIMProperty<?>[] {
                    new CIMProperty<UnsignedInteger16[]>(
                            CPN_SUPPORTEDMETHODS,
                            CIMDataType.UINT16_ARRAY_T,
                            getUnsignedInteger16ArrValue(pInstance, CPN_SUPPORTEDMETHODS)),
                    new CIMProperty<Boolean>(
                            CPN_SHAREDPRIVILEGESUPPORTED,
                            CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SHAREDPRIVILEGESUPPORTED)),
                    new CIMProperty<UnsignedInteger16[]>(
                            CPN_ACTIVITIESSUPPORTED,
                            CIMDataType.UINT16_ARRAY_T,
                            getUnsignedInteger16ArrValue(pInstance, CPN_ACTIVITIESSUPPORTED)),
                    new CIMProperty<String[]>(
                            CPN_ACTIVITYQUALIFIERSSUPPORTED,
                            CIMDataType.STRING_ARRAY_T,
                            getStringArrValue(pInstance, CPN_ACTIVITYQUALIFIERSSUPPORTED)),
                    new CIMProperty<UnsignedInteger16[]>(
                            CPN_QUALIFIERFORMATSSUPPORTED,
                            CIMDataType.UINT16_ARRAY_T,
                            getUnsignedInteger16ArrValue(pInstance, CPN_QUALIFIERFORMATSSUPPORTED))
                };

        // Listed properties are applied by name onto the received instance. A value that failed to
        // convert is applied as null.
        CIMInstance tempInst =  pInstance.deriveInstance(propList);


        // Converting Key properties from CIMInstance into desired types
        CIMProperty<?>[] keyProps =
            new CIMProperty<?>[] {
                    new CIMProperty<String>(
                            CPN_INSTANCEID,
                            CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))
            };

        // Converting corresponding CIMObjectPath
        CIMObjectPath op = pInstance.getObjectPath();
        // The object path carries its own copy of the key, so InstanceID is rebuilt here
        // separately from the properties. Scheme, host, port, namespace, class name and schema
        // name are copied unchanged, and only the key list is replaced.
        CIMObjectPath derivedOP =
            new CIMObjectPath(
                    op.getScheme(),
                    op.getHost(),
                    op.getPort(),
                    op.getNamespace(),
                    op.getObjectName(),
                    keyProps,
                    op.getXmlSchemaName());


        // The path is applied to the instance that already holds the converted values, so the
        // stored instance has both typed properties and a typed key.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * A missing property yields null, and a value already of type UnsignedInteger16[] is returned
     * as is. A String[] is converted element by element, so {"2", "5"} becomes [2, 5]. A single
     * String becomes a one-element array, so "3" becomes [3].
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (null != strValueArr) {
                            // A failure at any element makes the result null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[] { new UnsignedInteger16(strValue) };
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * A missing property yields null. A String is parsed by Boolean(String), so "TRUE" in any case
     * gives true and any other text gives false. A value of any other type fails the cast and
     * yields null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * A value that is not a String fails the cast, and the result is null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
}
