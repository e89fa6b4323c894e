/*
 * Wraps one CIM instance describing a block statistics manifest and exposes its properties through
 * typed getters and setters keyed by fixed property names. The constructor chooses a path: for a
 * client whose string form names WSManClient it rebuilds the instance with typed values and a
 * key-only object path, and for any other client it stores the instance as given. Each setter
 * refuses null and hands the property name, CIM type and value to the inherited setPropertyValue,
 * while each getter reads the inherited mCimInstance and casts. Three private helpers turn raw
 * property values into String, UnsignedInteger16 or Boolean, giving null instead of throwing when
 * a value cannot be converted.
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

/**
 * Getters read the inherited mCimInstance field, and setters change it through inherited methods,
 * so all state lives in the base class.
 */
public class BlockStatisticsManifest extends CIMBase implements CIM_BlockStatisticsManifest {
   /**
    * Reported by getClassVersion; the value is fixed and does not depend on the wrapped instance.
    */
   private static final String mClassVersion = "2.19.0";
   /**
    * Names the single key property, matching the one key that typeConversion places in the rebuilt
    * object path.
    */
   private static final String[] mKeys = {"InstanceID"};
   /**
    * These names must match the instance's property names exactly, because every getter, setter
    * and conversion step looks properties up by these strings.
    */
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_ELEMENTTYPE = "ElementType";
   private static final String CPN_INCLUDESTARTSTATISTICTIME = "IncludeStartStatisticTime";
   private static final String CPN_INCLUDESTATISTICTIME = "IncludeStatisticTime";
   private static final String CPN_INCLUDETOTALIOS = "IncludeTotalIOs";
   private static final String CPN_INCLUDEKBYTESTRANSFERRED = "IncludeKBytesTransferred";
   private static final String CPN_INCLUDEIOTIMECOUNTER = "IncludeIOTimeCounter";
   private static final String CPN_INCLUDEREADIOS = "IncludeReadIOs";
   private static final String CPN_INCLUDEREADHITIOS = "IncludeReadHitIOs";
   private static final String CPN_INCLUDEREADIOTIMECOUNTER = "IncludeReadIOTimeCounter";
   private static final String CPN_INCLUDEREADHITIOTIMECOUNTER = "IncludeReadHitIOTimeCounter";
   private static final String CPN_INCLUDEKBYTESREAD = "IncludeKBytesRead";
   private static final String CPN_INCLUDEWRITEIOS = "IncludeWriteIOs";
   private static final String CPN_INCLUDEWRITEHITIOS = "IncludeWriteHitIOs";
   private static final String CPN_INCLUDEWRITEIOTIMECOUNTER = "IncludeWriteIOTimeCounter";
   private static final String CPN_INCLUDEWRITEHITIOTIMECOUNTER = "IncludeWriteHitIOTimeCounter";
   private static final String CPN_INCLUDEKBYTESWRITTEN = "IncludeKBytesWritten";
   private static final String CPN_INCLUDEIDLETIMECOUNTER = "IncludeIdleTimeCounter";
   private static final String CPN_INCLUDEMAINTOP = "IncludeMaintOp";
   private static final String CPN_INCLUDEMAINTTIMECOUNTER = "IncludeMaintTimeCounter";
   /**
    * Caption, Description and ElementName are not part of the typeConversion property list, so on
    * the WS-Man path they keep whatever form the instance delivered.
    */
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_ELEMENTNAME = "ElementName";

   /**
    * Java requires super first, so the base class always receives the raw instance before any
    * conversion runs.
    */
   public BlockStatisticsManifest(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
      super(pWBEMClient, pCIMInstance);
      // The transport is recognised only by text in the client's toString result, so a client
      // whose string form lacks "WSManClient" skips conversion even if its values arrive as
      // strings.
      if (pWBEMClient.toString().contains("WSManClient")) {
         // typeConversion ends with its own setCIMInstance call, so the derived instance replaces
         // the raw one handed to super.
         typeConversion(pCIMInstance);
      }
      else
      {
         // On this path values are taken to be typed already; the getters' casts depend on that.
         setCIMInstance(pCIMInstance);
      }
   }

   public String getClassVersion() {
      return mClassVersion;
   }

   public String[] getKeyPropertyNames() {
      return mKeys;
   }

   /**
    * Null is rejected before anything is written, so no setter can clear a property; every setter
    * below follows this pattern with its own property name and CIM type.
    */
   public void setInstanceID(final String pInstanceID) throws IllegalArgumentException {
      if (pInstanceID == null) {
         throw new IllegalArgumentException();
      }

      // The STRING_T tag passed with the value must agree with the Java type, here a String.
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /**
    * The cast assumes the stored value is a String; a value of another type would raise
    * ClassCastException here rather than at construction.
    */
   public String getInstanceID() {
      return (String) (mCimInstance.getPropertyValue(CPN_INSTANCEID));
   }

   /**
    * ElementType is the only property tagged UINT16_T, so it is the only one carried as
    * UnsignedInteger16.
    */
   public void setElementType(final UnsignedInteger16 pElementType) throws IllegalArgumentException {
      if (pElementType == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_ELEMENTTYPE, CIMDataType.UINT16_T, pElementType);
   }

   /**
    * On the WS-Man path this returns what getUnsignedInteger16Value produced, which is null when
    * the delivered text could not be parsed.
    */
   public UnsignedInteger16 getElementType() {
      return (UnsignedInteger16) (mCimInstance.getPropertyValue(CPN_ELEMENTTYPE));
   }

   /**
    * All the Include setters tag their value as BOOLEAN_T, matching the Boolean argument.
    */
   public void setIncludeStartStatisticTime(final Boolean pIncludeStartStatisticTime)
         throws IllegalArgumentException {
      if (pIncludeStartStatisticTime == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDESTARTSTATISTICTIME, CIMDataType.BOOLEAN_T,
            pIncludeStartStatisticTime);
   }

   /**
    * After WS-Man conversion a delivered "TRUE" reads back as Boolean.TRUE, while a delivered "1"
    * reads back as FALSE.
    */
   public Boolean getIncludeStartStatisticTime() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDESTARTSTATISTICTIME));
   }

   public void setIncludeStatisticTime(final Boolean pIncludeStatisticTime)
         throws IllegalArgumentException {
      if (pIncludeStatisticTime == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDESTATISTICTIME, CIMDataType.BOOLEAN_T, pIncludeStatisticTime);
   }

   public Boolean getIncludeStatisticTime() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDESTATISTICTIME));
   }

   public void setIncludeTotalIOs(final Boolean pIncludeTotalIOs) throws IllegalArgumentException {
      if (pIncludeTotalIOs == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDETOTALIOS, CIMDataType.BOOLEAN_T, pIncludeTotalIOs);
   }

   public Boolean getIncludeTotalIOs() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDETOTALIOS));
   }

   public void setIncludeKBytesTransferred(final Boolean pIncludeKBytesTransferred)
         throws IllegalArgumentException {
      if (pIncludeKBytesTransferred == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDEKBYTESTRANSFERRED, CIMDataType.BOOLEAN_T,
            pIncludeKBytesTransferred);
   }

   public Boolean getIncludeKBytesTransferred() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDEKBYTESTRANSFERRED));
   }

   public void setIncludeIOTimeCounter(final Boolean pIncludeIOTimeCounter)
         throws IllegalArgumentException {
      if (pIncludeIOTimeCounter == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDEIOTIMECOUNTER, CIMDataType.BOOLEAN_T, pIncludeIOTimeCounter);
   }

   public Boolean getIncludeIOTimeCounter() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDEIOTIMECOUNTER));
   }

   public void setIncludeReadIOs(final Boolean pIncludeReadIOs) throws IllegalArgumentException {
      if (pIncludeReadIOs == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDEREADIOS, CIMDataType.BOOLEAN_T, pIncludeReadIOs);
   }

   public Boolean getIncludeReadIOs() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDEREADIOS));
   }

   public void setIncludeReadHitIOs(final Boolean pIncludeReadHitIOs)
         throws IllegalArgumentException {
      if (pIncludeReadHitIOs == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDEREADHITIOS, CIMDataType.BOOLEAN_T, pIncludeReadHitIOs);
   }

   public Boolean getIncludeReadHitIOs() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDEREADHITIOS));
   }

   public void setIncludeReadIOTimeCounter(final Boolean pIncludeReadIOTimeCounter)
         throws IllegalArgumentException {
      if (pIncludeReadIOTimeCounter == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDEREADIOTIMECOUNTER, CIMDataType.BOOLEAN_T,
            pIncludeReadIOTimeCounter);
   }

   public Boolean getIncludeReadIOTimeCounter() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDEREADIOTIMECOUNTER));
   }

   public void setIncludeReadHitIOTimeCounter(final Boolean pIncludeReadHitIOTimeCounter)
         throws IllegalArgumentException {
      if (pIncludeReadHitIOTimeCounter == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDEREADHITIOTIMECOUNTER, CIMDataType.BOOLEAN_T,
            pIncludeReadHitIOTimeCounter);
   }

   public Boolean getIncludeReadHitIOTimeCounter() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDEREADHITIOTIMECOUNTER));
   }

   public void setIncludeKBytesRead(final Boolean pIncludeKBytesRead)
         throws IllegalArgumentException {
      if (pIncludeKBytesRead == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDEKBYTESREAD, CIMDataType.BOOLEAN_T, pIncludeKBytesRead);
   }

   public Boolean getIncludeKBytesRead() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDEKBYTESREAD));
   }

   public void setIncludeWriteIOs(final Boolean pIncludeWriteIOs) throws IllegalArgumentException {
      if (pIncludeWriteIOs == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDEWRITEIOS, CIMDataType.BOOLEAN_T, pIncludeWriteIOs);
   }

   public Boolean getIncludeWriteIOs() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDEWRITEIOS));
   }

   public void setIncludeWriteHitIOs(final Boolean pIncludeWriteHitIOs)
         throws IllegalArgumentException {
      if (pIncludeWriteHitIOs == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDEWRITEHITIOS, CIMDataType.BOOLEAN_T, pIncludeWriteHitIOs);
   }

   public Boolean getIncludeWriteHitIOs() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDEWRITEHITIOS));
   }

   public void setIncludeWriteIOTimeCounter(final Boolean pIncludeWriteIOTimeCounter)
         throws IllegalArgumentException {
      if (pIncludeWriteIOTimeCounter == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDEWRITEIOTIMECOUNTER, CIMDataType.BOOLEAN_T,
            pIncludeWriteIOTimeCounter);
   }

   public Boolean getIncludeWriteIOTimeCounter() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDEWRITEIOTIMECOUNTER));
   }

   public void setIncludeWriteHitIOTimeCounter(final Boolean pIncludeWriteHitIOTimeCounter)
         throws IllegalArgumentException {
      if (pIncludeWriteHitIOTimeCounter == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDEWRITEHITIOTIMECOUNTER, CIMDataType.BOOLEAN_T,
            pIncludeWriteHitIOTimeCounter);
   }

   public Boolean getIncludeWriteHitIOTimeCounter() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDEWRITEHITIOTIMECOUNTER));
   }

   public void setIncludeKBytesWritten(final Boolean pIncludeKBytesWritten)
         throws IllegalArgumentException {
      if (pIncludeKBytesWritten == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDEKBYTESWRITTEN, CIMDataType.BOOLEAN_T, pIncludeKBytesWritten);
   }

   public Boolean getIncludeKBytesWritten() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDEKBYTESWRITTEN));
   }

   public void setIncludeIdleTimeCounter(final Boolean pIncludeIdleTimeCounter)
         throws IllegalArgumentException {
      if (pIncludeIdleTimeCounter == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDEIDLETIMECOUNTER, CIMDataType.BOOLEAN_T, pIncludeIdleTimeCounter);
   }

   public Boolean getIncludeIdleTimeCounter() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDEIDLETIMECOUNTER));
   }

   public void setIncludeMaintOp(final Boolean pIncludeMaintOp) throws IllegalArgumentException {
      if (pIncludeMaintOp == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDEMAINTOP, CIMDataType.BOOLEAN_T, pIncludeMaintOp);
   }

   public Boolean getIncludeMaintOp() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDEMAINTOP));
   }

   public void setIncludeMaintTimeCounter(final Boolean pIncludeMaintTimeCounter)
         throws IllegalArgumentException {
      if (pIncludeMaintTimeCounter == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_INCLUDEMAINTTIMECOUNTER, CIMDataType.BOOLEAN_T,
            pIncludeMaintTimeCounter);
   }

   public Boolean getIncludeMaintTimeCounter() {
      return (Boolean) (mCimInstance.getPropertyValue(CPN_INCLUDEMAINTTIMECOUNTER));
   }

   /**
    * Caption is written as STRING_T like the other descriptive properties.
    */
   public void setCaption(final String pCaption) throws IllegalArgumentException {
      if (pCaption == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   /**
    * Because Caption is not retyped on the WS-Man path, this cast relies on the delivered value
    * already being a String.
    */
   public String getCaption() {
      return (String) (mCimInstance.getPropertyValue(CPN_CAPTION));
   }

   public void setDescription(final String pDescription) throws IllegalArgumentException {
      if (pDescription == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   public String getDescription() {
      return (String) (mCimInstance.getPropertyValue(CPN_DESCRIPTION));
   }

   public void setElementName(final String pElementName) throws IllegalArgumentException {
      if (pElementName == null) {
         throw new IllegalArgumentException();
      }

      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   public String getElementName() {
      return (String) (mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
   }

   /**
    * Nothing is prepared here; instances are usable as soon as the constructor has run.
    */
   public void initialize(final ProviderHandle pHandle) throws WBEMException {
   }

   // Rebuilds the instance with properly typed property values, since WS-Man may deliver them as strings.
   private void typeConversion(final CIMInstance pInstance){
      // Builds 19 replacement properties: ElementType as UINT16_T plus the 18 Include flags as
      // BOOLEAN_T, each holding a value converted from the raw instance, or null when conversion
      // failed.
      CIMProperty<?>[] propList =
         { new CIMProperty(CPN_ELEMENTTYPE, CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance, CPN_ELEMENTTYPE))
         ,new CIMProperty(CPN_INCLUDESTARTSTATISTICTIME, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDESTARTSTATISTICTIME))
         ,new CIMProperty(CPN_INCLUDESTATISTICTIME, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDESTATISTICTIME))
         ,new CIMProperty(CPN_INCLUDETOTALIOS, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDETOTALIOS))
         ,new CIMProperty(CPN_INCLUDEKBYTESTRANSFERRED, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDEKBYTESTRANSFERRED))
         ,new CIMProperty(CPN_INCLUDEIOTIMECOUNTER, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDEIOTIMECOUNTER))
         ,new CIMProperty(CPN_INCLUDEREADIOS, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDEREADIOS))
         ,new CIMProperty(CPN_INCLUDEREADHITIOS, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDEREADHITIOS))
         ,new CIMProperty(CPN_INCLUDEREADIOTIMECOUNTER, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDEREADIOTIMECOUNTER))
         ,new CIMProperty(CPN_INCLUDEREADHITIOTIMECOUNTER, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDEREADHITIOTIMECOUNTER))
         ,new CIMProperty(CPN_INCLUDEKBYTESREAD, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDEKBYTESREAD))
         ,new CIMProperty(CPN_INCLUDEWRITEIOS, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDEWRITEIOS))
         ,new CIMProperty(CPN_INCLUDEWRITEHITIOS, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDEWRITEHITIOS))
         ,new CIMProperty(CPN_INCLUDEWRITEIOTIMECOUNTER, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDEWRITEIOTIMECOUNTER))
         ,new CIMProperty(CPN_INCLUDEWRITEHITIOTIMECOUNTER, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDEWRITEHITIOTIMECOUNTER))
         ,new CIMProperty(CPN_INCLUDEKBYTESWRITTEN, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDEKBYTESWRITTEN))
         ,new CIMProperty(CPN_INCLUDEIDLETIMECOUNTER, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDEIDLETIMECOUNTER))
         ,new CIMProperty(CPN_INCLUDEMAINTOP, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDEMAINTOP))
         ,new CIMProperty(CPN_INCLUDEMAINTTIMECOUNTER, CIMDataType.BOOLEAN_T,
            getBooleanValue(pInstance, CPN_INCLUDEMAINTTIMECOUNTER))
         };

         // Derives a new instance from the raw one using the typed properties; the raw instance
         // itself is left unchanged.
         CIMInstance tempInst = pInstance.deriveInstance(propList);

         // The new key list holds only InstanceID, read as a String; if that property is absent or
         // not a String, the key value becomes null.
         CIMProperty<?>[] keyProps =
         { new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T,
            getStringValue(pInstance, CPN_INSTANCEID))
         };
         // The original path supplies scheme, host, port, namespace, class name and XML schema
         // name, so only the key properties differ in the rebuilt path.
         CIMObjectPath op =pInstance.getObjectPath();
         CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,
            op.getXmlSchemaName());
         // A second derivation attaches the rebuilt path to the already retyped instance, so both
         // changes end up in one object.
         tempInst = tempInst.deriveInstance(derivedOP);
	     // Stored only once both derivations are done, so the wrapper never holds a partly
	     // converted instance.
	     setCIMInstance(tempInst);
   }

    /**
     * Missing property gives null; a value that is not a String raises ClassCastException, which
     * is caught, printed, and also yields null.
     */
    private String getStringValue(final CIMInstance pInstance, final String pPropName) {
        String propertyValue = null;
        final CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String) property.getValue();
            } catch (final Throwable th) {
                th.printStackTrace();
            }
         }
        return propertyValue;
    }

    /**
     * Returns null for a missing property, passes an UnsignedInteger16 through unchanged, and
     * otherwise parses the value as text.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(final CIMInstance pInstance, final String pPropName) {
       UnsignedInteger16 propertyValue = null;
       final CIMProperty<?> property = pInstance.getProperty(pPropName);
       if (null != property) {
          // getValue is called once for the type test and again for the cast, so both calls must
          // return the same object.
          if ( property.getValue() instanceof UnsignedInteger16 ) {
             propertyValue = (UnsignedInteger16) property.getValue();
          }
          else {
             // Example: "42" becomes UnsignedInteger16 42, while "abc" or "70000", outside 0 to
             // 65535, throws NumberFormatException; a non-String value throws ClassCastException,
             // and each failure is caught and leaves null.
             try {
                String strValue = (String) property.getValue();
                propertyValue = new UnsignedInteger16(strValue);
             } catch (final Throwable th) {
                th.printStackTrace();
             }
          }
       }
       return propertyValue;
   }

    /**
     * Mirrors getUnsignedInteger16Value: a Boolean value is returned as is, and any other value is
     * treated as text.
     */
    private Boolean getBooleanValue(final CIMInstance pInstance, final String pPropName) {
      Boolean propertyValue = null;
       // An absent property gives null, as does a present property with a null value.
       final CIMProperty<?> property = pInstance.getProperty(pPropName);
       if (null != property) {
          // A value already typed as Boolean skips parsing entirely, so non-WS-Man-style input
          // passes through without change.
          if ( property.getValue() instanceof Boolean ) {
             propertyValue = (Boolean) property.getValue();
          }
          else {
             // A value that is neither Boolean nor String fails this cast, and the catch below
             // leaves the result null.
             try {
                String strValue = (String) property.getValue();
                // The string is parsed case-insensitively, so only "true" gives TRUE. Any other
                // text, such as "1" or "yes", becomes FALSE rather than null. A present property
                // whose value is null comes back null.
                propertyValue = (null == strValue) ? null : new Boolean(strValue);
             } catch (final Throwable th) {
                th.printStackTrace();
             }
          }
       }
       // Callers get null for missing, null-valued or unconvertible properties, and typeConversion
       // stores that null in the rebuilt property.
       return propertyValue;
       }
   }// End of [class BlockStatisticsManifest]
