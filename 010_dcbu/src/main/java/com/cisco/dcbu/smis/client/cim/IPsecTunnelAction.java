/*
 * Wraps one CIM instance of an IPsec tunnel action and gives each of its properties a typed getter
 * and a setter that rejects null. The constructor checks whether the client's toString text names
 * a WS-Man client. If it does, typeConversion gives the numeric, boolean and string-array values
 * real Java types and rebuilds the key path before the instance is stored; otherwise the instance
 * is stored unchanged. Getters read the stored instance through the inherited mCimInstance field
 * and cast to the declared Java type, while setters hand a property name, CIM type and value to
 * the inherited setPropertyValue. The stored instance is the only state the methods share.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class IPsecTunnelAction extends CIMBase
  implements CIM_IPsecTunnelAction
{

   /**
    * Fixed text returned by getClassVersion, the same for every instance.
    */
   private static final String mClassVersion = "2.8.0";

   /**
    * Six key property names, in the same order as the key list typeConversion builds for the
    * object path. getKeyPropertyNames hands out this very array, shared by all instances.
    */
   private static final String[] mKeys = {
      "SystemCreationClassName",
      "SystemName",
      "PolicyRuleCreationClassName",
      "PolicyRuleName",
      "CreationClassName",
      "PolicyActionName",
   };

   // property names
   private static final String CPN_DFHANDLING = "DFHandling";
   private static final String CPN_USEPFS = "UsePFS";
   private static final String CPN_USEPHASE1GROUP = "UsePhase1Group";
   private static final String CPN_GROUPID = "GroupId";
   private static final String CPN_VENDORID = "VendorID";
   private static final String CPN_GRANULARITY = "Granularity";
   private static final String CPN_OTHERGRANULARITY = "OtherGranularity";
   private static final String CPN_MINLIFETIMESECONDS = "MinLifetimeSeconds";
   private static final String CPN_IDLEDURATIONSECONDS = "IdleDurationSeconds";
   private static final String CPN_MINLIFETIMEKILOBYTES = "MinLifetimeKilobytes";
   private static final String CPN_DOPACKETLOGGING = "DoPacketLogging";
   /**
    * The six key names below repeat the strings in mKeys, and typeConversion spells them again as
    * literals, so renaming a key means editing all three places.
    */
   private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
   private static final String CPN_SYSTEMNAME = "SystemName";
   private static final String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
   private static final String CPN_POLICYRULENAME = "PolicyRuleName";
   private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
   private static final String CPN_POLICYACTIONNAME = "PolicyActionName";
   private static final String CPN_DOACTIONLOGGING = "DoActionLogging";
   private static final String CPN_COMMONNAME = "CommonName";
   private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_ELEMENTNAME = "ElementName";

   /**
    * Passes both arguments to CIMBase first, then picks how the instance is stored. A null client
    * fails with NullPointerException at the toString call.
    */
   public IPsecTunnelAction(WBEMClient pWBEMClient,CIMInstance pCIMInstance)
   {
      super(pWBEMClient,pCIMInstance);
      // The choice rests only on the client's toString text containing WSManClient. The typed
      // getters cast, for example to UnsignedInteger16, and would throw ClassCastException on a
      // value held as a String, which typeConversion parses into the right type.
      if (pWBEMClient.toString().contains("WSManClient")) {
          typeConversion(pCIMInstance);
      } else {
          // Values from other clients are stored without conversion, so getters see whatever Java
          // types the client delivered.
          setCIMInstance(pCIMInstance);
      }
   }

   public String getClassVersion()
   {
      return mClassVersion;
   }

   /**
    * Returns the mKeys array itself, not a copy, so a change made through the result is seen by
    * every instance.
    */
   public String[] getKeyPropertyNames()
   {
      return mKeys;
   }

   // property: DFHandling
   public void setDFHandling(UnsignedInteger16 pDFHandling) throws IllegalArgumentException
   {
      // Every setter in this class rejects null the same way before touching the instance, so a
      // property cannot be cleared through these methods. A getter can still return null for a
      // property the instance lacks or holds as null.
      if (pDFHandling == null) {
          throw new IllegalArgumentException();
      }
      // The CIM type passed here has to match the Java cast in the matching getter: DFHandling
      // goes in as UINT16_T and comes back as UnsignedInteger16.
      setPropertyValue(CPN_DFHANDLING,CIMDataType.UINT16_T,pDFHandling);
   }

   public UnsignedInteger16 getDFHandling() 
   {
      // Casts the raw value without converting it, so a value of another Java type, such as a
      // String kept on the non-WS-Man path, throws ClassCastException here.
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DFHANDLING);
   }
   // property: UsePFS
   public void setUsePFS(Boolean pUsePFS) throws IllegalArgumentException
   {
      if (pUsePFS == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_USEPFS,CIMDataType.BOOLEAN_T,pUsePFS);
   }

   public Boolean getUsePFS() 
   {
      return (Boolean)mCimInstance.getPropertyValue(CPN_USEPFS);
   }
   // property: UsePhase1Group
   public void setUsePhase1Group(Boolean pUsePhase1Group) throws IllegalArgumentException
   {
      if (pUsePhase1Group == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_USEPHASE1GROUP,CIMDataType.BOOLEAN_T,pUsePhase1Group);
   }

   public Boolean getUsePhase1Group() 
   {
      return (Boolean)mCimInstance.getPropertyValue(CPN_USEPHASE1GROUP);
   }
   // property: GroupId
   public void setGroupId(UnsignedInteger16 pGroupId) throws IllegalArgumentException
   {
      if (pGroupId == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_GROUPID,CIMDataType.UINT16_T,pGroupId);
   }

   public UnsignedInteger16 getGroupId() 
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_GROUPID);
   }
   // property: VendorID
   public void setVendorID(String pVendorID) throws IllegalArgumentException
   {
      if (pVendorID == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_VENDORID,CIMDataType.STRING_T,pVendorID);
   }

   public String getVendorID() 
   {
      // typeConversion does not rebuild string properties like this one, so on the WS-Man path
      // this returns the delivered value unchanged.
      return (String)mCimInstance.getPropertyValue(CPN_VENDORID);
   }
   // property: Granularity
   public void setGranularity(UnsignedInteger16 pGranularity) throws IllegalArgumentException
   {
      if (pGranularity == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_GRANULARITY,CIMDataType.UINT16_T,pGranularity);
   }

   public UnsignedInteger16 getGranularity() 
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_GRANULARITY);
   }
   // property: OtherGranularity
   public void setOtherGranularity(String pOtherGranularity) throws IllegalArgumentException
   {
      if (pOtherGranularity == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_OTHERGRANULARITY,CIMDataType.STRING_T,pOtherGranularity);
   }

   public String getOtherGranularity() 
   {
      return (String)mCimInstance.getPropertyValue(CPN_OTHERGRANULARITY);
   }
   // property: MinLifetimeSeconds
   public void setMinLifetimeSeconds(UnsignedInteger64 pMinLifetimeSeconds) throws IllegalArgumentException
   {
      if (pMinLifetimeSeconds == null) {
          throw new IllegalArgumentException();
      }
      // UINT64_T covers 0 to 18446744073709551615, and UnsignedInteger64 enforces that range when
      // it is built, so the range check happens before this call.
      setPropertyValue(CPN_MINLIFETIMESECONDS,CIMDataType.UINT64_T,pMinLifetimeSeconds);
   }

   public UnsignedInteger64 getMinLifetimeSeconds() 
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MINLIFETIMESECONDS);
   }
   // property: IdleDurationSeconds
   public void setIdleDurationSeconds(UnsignedInteger64 pIdleDurationSeconds) throws IllegalArgumentException
   {
      if (pIdleDurationSeconds == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_IDLEDURATIONSECONDS,CIMDataType.UINT64_T,pIdleDurationSeconds);
   }

   public UnsignedInteger64 getIdleDurationSeconds() 
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_IDLEDURATIONSECONDS);
   }
   // property: MinLifetimeKilobytes
   public void setMinLifetimeKilobytes(UnsignedInteger64 pMinLifetimeKilobytes) throws IllegalArgumentException
   {
      if (pMinLifetimeKilobytes == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_MINLIFETIMEKILOBYTES,CIMDataType.UINT64_T,pMinLifetimeKilobytes);
   }

   public UnsignedInteger64 getMinLifetimeKilobytes() 
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MINLIFETIMEKILOBYTES);
   }
   // property: DoPacketLogging
   public void setDoPacketLogging(Boolean pDoPacketLogging) throws IllegalArgumentException
   {
      if (pDoPacketLogging == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DOPACKETLOGGING,CIMDataType.BOOLEAN_T,pDoPacketLogging);
   }

   public Boolean getDoPacketLogging() 
   {
      return (Boolean)mCimInstance.getPropertyValue(CPN_DOPACKETLOGGING);
   }
   // property: SystemCreationClassName
   public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
   {
      if (pSystemCreationClassName == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,pSystemCreationClassName);
   }

   public String getSystemCreationClassName() 
   {
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }
   // property: SystemName
   public void setSystemName(String pSystemName) throws IllegalArgumentException
   {
      if (pSystemName == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_SYSTEMNAME,CIMDataType.STRING_T,pSystemName);
   }

   public String getSystemName() 
   {
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }
   // property: PolicyRuleCreationClassName
   public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName) throws IllegalArgumentException
   {
      if (pPolicyRuleCreationClassName == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME,CIMDataType.STRING_T,pPolicyRuleCreationClassName);
   }

   public String getPolicyRuleCreationClassName() 
   {
      return (String)mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
   }
   // property: PolicyRuleName
   public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException
   {
      if (pPolicyRuleName == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_POLICYRULENAME,CIMDataType.STRING_T,pPolicyRuleName);
   }

   public String getPolicyRuleName() 
   {
      return (String)mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
   }
   // property: CreationClassName
   public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
   {
      if (pCreationClassName == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,pCreationClassName);
   }

   public String getCreationClassName() 
   {
      return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }
   // property: PolicyActionName
   public void setPolicyActionName(String pPolicyActionName) throws IllegalArgumentException
   {
      if (pPolicyActionName == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_POLICYACTIONNAME,CIMDataType.STRING_T,pPolicyActionName);
   }

   public String getPolicyActionName() 
   {
      return (String)mCimInstance.getPropertyValue(CPN_POLICYACTIONNAME);
   }
   // property: DoActionLogging
   public void setDoActionLogging(Boolean pDoActionLogging) throws IllegalArgumentException
   {
      if (pDoActionLogging == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DOACTIONLOGGING,CIMDataType.BOOLEAN_T,pDoActionLogging);
   }

   public Boolean getDoActionLogging() 
   {
      return (Boolean)mCimInstance.getPropertyValue(CPN_DOACTIONLOGGING);
   }
   // property: CommonName
   public void setCommonName(String pCommonName) throws IllegalArgumentException
   {
      if (pCommonName == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_COMMONNAME,CIMDataType.STRING_T,pCommonName);
   }

   public String getCommonName() 
   {
      return (String)mCimInstance.getPropertyValue(CPN_COMMONNAME);
   }
   // property: PolicyKeywords
   public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException
   {
      if (pPolicyKeywords == null) {
          throw new IllegalArgumentException();
      }
      // STRING_ARRAY_T pairs with the String[] cast in getPolicyKeywords. An empty array passes
      // the null check and is stored as given.
      setPropertyValue(CPN_POLICYKEYWORDS,CIMDataType.STRING_ARRAY_T,pPolicyKeywords);
   }

   public String[] getPolicyKeywords() 
   {
      // Returns the array the instance holds; on the WS-Man path that is whatever
      // getStringArrValue produced during typeConversion.
      return (String[])mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
   }
   // property: InstanceID
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException
   {
      if (pInstanceID == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
   }

   public String getInstanceID() 
   {
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }
   // property: Caption
   public void setCaption(String pCaption) throws IllegalArgumentException
   {
      if (pCaption == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
   }

   public String getCaption() 
   {
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }
   // property: Description
   public void setDescription(String pDescription) throws IllegalArgumentException
   {
      if (pDescription == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
   }

   public String getDescription() 
   {
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }
   // property: ElementName
   public void setElementName(String pElementName) throws IllegalArgumentException
   {
      if (pElementName == null) {
          throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
   }

   public String getElementName() 
   {
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }
    public void initialize(ProviderHandle pHandle) throws WBEMException {    }

    // Rebuilds non-string properties and the key path with proper CIM types
    // for instances delivered by a WS-Man client.
    @SuppressWarnings("unchecked")
    private void typeConversion(CIMInstance pInstance) {
        // Only the non-string and string-array properties are rebuilt. String properties such as
        // VendorID or Caption keep their delivered values. A property that is absent or cannot be
        // parsed is still included, with a null value.
        CIMProperty<?>[] propList = { 
                new CIMProperty(CPN_DFHANDLING, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DFHANDLING)),
                new CIMProperty(CPN_USEPFS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_USEPFS)),
                new CIMProperty(CPN_USEPHASE1GROUP, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_USEPHASE1GROUP)),
                new CIMProperty(CPN_GROUPID, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_GROUPID)),
                new CIMProperty(CPN_GRANULARITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_GRANULARITY)),       
                new CIMProperty(CPN_MINLIFETIMESECONDS,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_MINLIFETIMESECONDS)),       
                new CIMProperty(CPN_IDLEDURATIONSECONDS,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_IDLEDURATIONSECONDS)),       
                new CIMProperty(CPN_MINLIFETIMEKILOBYTES,CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance,CPN_MINLIFETIMEKILOBYTES)),       
                new CIMProperty(CPN_DOPACKETLOGGING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DOPACKETLOGGING)),
                new CIMProperty(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DOACTIONLOGGING)),
                new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS))};
        
        // Derives a new instance carrying these typed properties, leaving pInstance as it was. At
        // this point tempInst still has the delivered object path.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Key values are read as strings from the instance's properties, not from the delivered
        // object path. A key the instance does not carry as a property therefore ends up with a
        // null value in the new path.
        CIMProperty<?>[] keyProps = { 
                new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemCreationClassName")),
                new CIMProperty("SystemName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemName")),
                new CIMProperty("PolicyRuleCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "PolicyRuleCreationClassName")),
                new CIMProperty("PolicyRuleName", CIMDataType.STRING_T, getStringValue(pInstance, "PolicyRuleName")),
                new CIMProperty("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "CreationClassName")),
                new CIMProperty("PolicyActionName", CIMDataType.STRING_T, getStringValue(pInstance, "PolicyActionName"))};

        // Every part of the delivered path except its key list is copied, so scheme, host, port,
        // namespace and class name stay the same and only the keys change.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
                                                    op.getHost(), 
                                                    op.getPort(), 
                                                    op.getNamespace(), 
                                                    op.getObjectName(), 
                                                    keyProps, 
                                                    op.getXmlSchemaName());
        // Deriving from tempInst rather than pInstance keeps the typed properties; deriving from
        // pInstance here would pair the new path with the untyped values. What setCIMInstance
        // receives therefore carries both the typed values and the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns a value that is already UnsignedInteger16 unchanged; otherwise it treats the value
     * as decimal text and parses it. For example "500" gives 500, while "70000" exceeds the 0 to
     * 65535 range and "abc" is not a number, so both are caught and give null. An absent property
     * also gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // The instanceof test lets an already-typed value through untouched, so the method
            // serves values that arrive either typed or as text.
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    // A value that is neither UnsignedInteger16 nor String throws
                    // ClassCastException on this cast, and the catch turns that into a null
                    // result.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    // Failures are only printed to standard error. The caller gets null and cannot
                    // tell a bad value from a missing one.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns null only when the property is absent or the value is null or neither Boolean nor
     * String. Any other string is mapped through new Boolean.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
                try {
                    // A non-String value, for example an Integer 1, throws ClassCastException on
                    // this cast and ends in the catch.
                    String strValue = (String)property.getValue();
                    // new Boolean(String) is true only for "true", ignoring case. So "TRUE" gives
                    // true, while "yes" or "1" give false, and a null value gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Same steps as the 16-bit parser, over the range 0 to 18446744073709551615. For example
     * "3600" gives 3600, "-1" is rejected and gives null, and a value already of type
     * UnsignedInteger64 is returned as is.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Called only for the six key values. A String value is returned as is; a value of any other
     * type fails the cast, is printed and gives null, as does an absent property.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // Keys need no parsing, so the cast alone decides between returning the value and
                // returning null.
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

}
