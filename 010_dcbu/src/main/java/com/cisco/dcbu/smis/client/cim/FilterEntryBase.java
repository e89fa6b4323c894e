/*
 * Wraps one CIM filter entry instance and exposes its properties through typed getters and setters
 * over the mCimInstance field inherited from CIMBase. The constructor picks one of two paths.
 * Instances from a WS-Management client go through typeConversion, whose helpers accept either the
 * proper CIM type or a string and parse the string. It then builds a copy with those typed values
 * and an object path keyed by the four key properties. Instances from any other client are stored
 * as received.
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

public class FilterEntryBase extends CIMBase implements CIM_FilterEntryBase {

   /**
    * Only getClassVersion reads this value.
    */
   private static final String mClassVersion = "2.7.0";
   /**
    * Key property names, in the order getKeyPropertyNames returns them. typeConversion builds its
    * object path keys from the same four names in the same order, so the two lists must change
    * together. Every call and every instance shares this one array object.
    */
   private static final String[] mKeys = {
      FilterEntryBase.CPN_SYSTEMCREATIONCLASSNAME,
      FilterEntryBase.CPN_SYSTEMNAME,
      FilterEntryBase.CPN_CREATIONCLASSNAME,
      FilterEntryBase.CPN_NAME
   };

   public FilterEntryBase(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
      super(pWBEMClient, pCIMInstance);
      // The client's string form decides the path. If it contains WSManClient, the instance is
      // retyped by typeConversion; otherwise it is kept unchanged. The super call must come first,
      // so CIMBase sees the raw instance before it is replaced here.
      if (pWBEMClient.toString().contains("WSManClient"))
      	  typeConversion(pCIMInstance);
	  else
	  	  setCIMInstance(pCIMInstance);
   }

   public String
   getClassVersion() {
      return mClassVersion;
   }

   public String[]
   getKeyPropertyNames() {
      return mKeys;
   }

   public void
   setSystemCreationClassName(final String pSystemCreationClassName) throws IllegalArgumentException {
      // Every setter here rejects null before writing, so these methods cannot clear a property to
      // null. The value goes to setPropertyValue from CIMBase together with the CIM type declared
      // for that property.
      if (pSystemCreationClassName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
   }

   public String
   getSystemCreationClassName() {
      // Getters read whichever instance the constructor stored. For a WS-Management instance the
      // non-string properties were already retyped. Otherwise each cast relies on the server
      // having sent the declared type, and a mismatch raises ClassCastException.
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }

   public void
   setSystemName(final String pSystemName) throws IllegalArgumentException {
      if (pSystemName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
   }

   public String
   getSystemName() {
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }

   public void
   setCreationClassName(final String pCreationClassName) throws IllegalArgumentException {
      if (pCreationClassName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }

   public String
   getCreationClassName() {
      return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }

   public void
   setName(final String pName) throws IllegalArgumentException {
      if (pName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   public String
   getName() {
      return (String)mCimInstance.getPropertyValue(CPN_NAME);
   }

   public void
   setIsNegated(final Boolean pIsNegated) throws IllegalArgumentException {
      if (pIsNegated == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ISNEGATED, CIMDataType.BOOLEAN_T, pIsNegated);
   }

   public Boolean
   getIsNegated() {
      return (Boolean)mCimInstance.getPropertyValue(CPN_ISNEGATED);
   }

   public void
   setInstallDate(final CIMDateTime pInstallDate) throws IllegalArgumentException {
      if (pInstallDate == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   public CIMDateTime
   getInstallDate() {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }

   public void
   setOperationalStatus(final UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
      if (pOperationalStatus == null) {
         throw new IllegalArgumentException();
      }
      // Only null is checked, so an empty array is accepted and stored as is.
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   public UnsignedInteger16[]
   getOperationalStatus() {
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }

   public void
   setStatusDescriptions(final String[] pStatusDescriptions) throws IllegalArgumentException {
      if (pStatusDescriptions == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   public String[]
   getStatusDescriptions() {
      return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }

   public void
   setStatus(final String pStatus) throws IllegalArgumentException {
      if (pStatus == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   public String
   getStatus() {
      return (String)mCimInstance.getPropertyValue(CPN_STATUS);
   }

   public void
   setHealthState(final UnsignedInteger16 pHealthState) throws IllegalArgumentException {
      if (pHealthState == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   public UnsignedInteger16
   getHealthState() {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }

   public void
   setInstanceID(final String pInstanceID) throws IllegalArgumentException {
      if (pInstanceID == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   public String
   getInstanceID() {
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   public void
   setCaption(final String pCaption) throws IllegalArgumentException {
      if (pCaption == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   public String
   getCaption() {
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   public void
   setDescription(final String pDescription) throws IllegalArgumentException {
      if (pDescription == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   public String
   getDescription() {
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   public void
   setElementName(final String pElementName) throws IllegalArgumentException {
      if (pElementName == null) {
         throw new IllegalArgumentException();
      }
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   public String
   getElementName() {
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   public void
   initialize(final ProviderHandle pHandle) throws WBEMException 
   {

   }

// Member Data ................................................................

   private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
   /**
    * These names must match the property names in the instances exactly. Every getter, every
    * setter and the conversion helpers look properties up by these names.
    */
   private static final String CPN_SYSTEMNAME = "SystemName";
   private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
   private static final String CPN_NAME = "Name";
   private static final String CPN_ISNEGATED = "IsNegated";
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
    * Runs once from the constructor, before any getter can be called, so every getter sees the
    * retyped copy. When a helper finds a property missing or unparsable it returns null, and that
    * null becomes the property's value in the copy.
    */
   private void typeConversion(final CIMInstance pInstance)
   {  
	  CIMProperty<?>[] propList = {
		  new CIMProperty<Boolean>(CPN_ISNEGATED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISNEGATED)),
		  new CIMProperty<CIMDateTime>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
		  new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
		  new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
		  new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
	  };

	  // The four typed properties and StatusDescriptions replace the same-named ones in the copy.
	  // All other properties keep the values they arrived with.
	  CIMInstance tempInst = pInstance.deriveInstance(propList);
	  
	  // Add keys to the derived CIMInstance
	  CIMProperty<?>[] keyProps = {
		  new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
		  new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
		  new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
		  new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
	  };
	  
	  CIMObjectPath op = pInstance.getObjectPath();
	  // Keeps every part of the incoming path except its keys. The keys are rebuilt from the
	  // instance's own key properties through getStringValue, so a key that is absent or not a
	  // String gets a null value instead of failing.
	  CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
	  // The second derive attaches the rebuilt path to the already retyped copy. Deriving from
	  // pInstance instead would drop the typed values made above.
	  setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   /**
    * Casts the value to String. A non-String value throws ClassCastException, which is caught and
    * printed, leaving null. An absent property also gives null.
    */
   private String getStringValue(final CIMInstance pInstance, String pPropName)
   {
      String propertyValue = null;

      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {
      	 try
      	 {
      	 	 propertyValue = (String) property.getValue();
      	 }catch(Throwable th)
      	 {
      	 	 th.printStackTrace();
      	 }
      }
      
      return propertyValue;
   }

   /**
    * Accepts a Boolean as is, or a String parsed with Boolean(String). That parse gives true only
    * for "true" in any letter case, so "yes" or "1" gives false. A present property whose value is
    * null yields null.
    */
   private Boolean getBooleanValue(final CIMInstance pInstance, String pPropName)
   {
      Boolean propertyValue = null;

      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {    	 
      	 if (property.getValue() instanceof Boolean)
      	     propertyValue = (Boolean) property.getValue();
      	 else
      	 {
      	 	 try
      	 	 {
      	 	 	 String strValue = (String) property.getValue();
      	 	 	 propertyValue = (null == strValue) ? null : new Boolean(strValue);
      	 	 }catch(Throwable th) 
      	 	 {
      	 	 	 th.printStackTrace();
      	 	 }      
      	 }
      }

      return propertyValue;
   }
   
   /**
    * A CIMDateTimeAbsolute passes through unchanged. Any other value is cast to String and parsed
    * by the CIMDateTimeAbsolute constructor. A failed cast or parse is printed and yields null, so
    * a malformed InstallDate never stops construction.
    */
   private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(final CIMInstance pInstance, String pPropName)
   {
      CIMDateTimeAbsolute propertyValue = null;

      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      { 
		 if (property.getValue() instanceof CIMDateTimeAbsolute)
      	 	 propertyValue = (CIMDateTimeAbsolute) property.getValue();
      	 else
      	 {
      	 	try
      	 	{
      	 		 String strValue = (String) property.getValue();
      	 		 propertyValue = new CIMDateTimeAbsolute(strValue);
      	 	}catch(Throwable th)
      	 	{
      	 		th.printStackTrace();
      	 	}
      	}
      	  
      }

      return propertyValue;
   }

   /**
    * Accepts three forms: a typed array, a String array parsed element by element, or a single
    * String turned into a one-element array. For example, {"2","5"} gives [2, 5] and "2" gives
    * [2].
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(final CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16[] propertyValue = null;

      CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if (null != property)
	  {
	 	 if ((property.getValue()) instanceof UnsignedInteger16[])
	         propertyValue = (UnsignedInteger16[]) property.getValue();
	     else
	     {
	     	 try
	     	 {
	     	 	 if( (property.getValue()) instanceof String[])
	     	 	 {
	     	 	 	 String[] strValueArr = (String[]) property.getValue();
	     	 	 	 if( strValueArr != null)
	     	 	 	 {
	     	 	 	 	 propertyValue = new UnsignedInteger16[strValueArr.length];
	     	 	 	 	 for(int ndx=0; ndx < propertyValue.length; ndx++)
	     	 	 	 	 	 propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
	     	 	 	 }
	     	 	 } else
	     	 	 {	
	     	 	 	 String strValue = (String) property.getValue();
	     	 	 	 propertyValue = new UnsignedInteger16[1];
	     	 	 	 propertyValue[0] = new UnsignedInteger16(strValue);
	     	 	 }
	     	 }catch(Throwable th) 
	     	 {
	     	 	 th.printStackTrace();
	     	 	 // The reset discards an array that was allocated but only partly filled before a
	     	 	 // later element failed. For example, {"2","x"} yields null rather than [2, null].
	     	 	 propertyValue = null;
	     	 }      
	     }
	  }

      return propertyValue;
   }
   
   /**
    * Uses the same pattern for a single value. A string that is not a number, or lies outside the
    * unsigned 16-bit range, makes the constructor throw inside the try. The exception is caught,
    * so the result stays null.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(final CIMInstance pInstance, String pPropName)
   {
      UnsignedInteger16 propertyValue = null;

      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property)
      {  	 
      	 if((property.getValue()) instanceof UnsignedInteger16)
         	propertyValue = (UnsignedInteger16) property.getValue();
     	 else
     	 {
     	 	 try
     	 	 {
     	 	 	 String strValue = (String) property.getValue();
     	 	 	 propertyValue = new UnsignedInteger16(strValue);
     	 	 }catch(Throwable th)
     	 	 {
     	 	 	 th.printStackTrace();
     	 	 }
      	 }
      }
      
      return propertyValue;
   }
}
