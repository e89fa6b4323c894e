/*
 * Wraps a BGP peer group CIM instance and gives typed getters and setters for its properties,
 * keyed on SystemCreationClassName, SystemName, CreationClassName and Name. The constructor looks
 * at the client's toString text. It either stores the instance as given or first runs
 * typeConversion, which retypes the five numeric interval properties as unsigned integers and
 * rebuilds the object path with string-typed keys. The private get*Value helpers read one property
 * and turn it into the wanted type, returning null instead of throwing when it is absent or cannot
 * be converted. Setters reject null and pass the value with its CIM type to the inherited
 * setPropertyValue, while getters read the inherited mCimInstance and cast.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class BGPPeerGroup extends CIMBase implements CIM_BGPPeerGroup {
   /**
    * Returned as is by getClassVersion; it is a fixed string and is not read from the instance.
    */
   private static final String mClassVersion = "2.7.0";

   private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

   private static final String CPN_SYSTEMNAME = "SystemName";

   private static final String CPN_CREATIONCLASSNAME = "CreationClassName";

   private static final String CPN_NAME = "Name";

   private static final String CPN_CONNECTRETRYINTERVAL = "ConnectRetryInterval";

   private static final String CPN_HOLDTIMECONFIGURED = "HoldTimeConfigured";

   private static final String CPN_KEEPALIVECONFIGURED = "KeepAliveConfigured";

   private static final String CPN_MINASORIGINATIONINTERVAL = "MinASOriginationInterval";

   private static final String CPN_MINROUTEADVERTISEMENTINTERVAL = "MinRouteAdvertisementInterval";

   private static final String CPN_COLLECTIONID = "CollectionID";

   private static final String CPN_INSTANCEID = "InstanceID";

   private static final String CPN_CAPTION = "Caption";

   private static final String CPN_DESCRIPTION = "Description";

   private static final String CPN_ELEMENTNAME = "ElementName";

   /**
    * The four names here are the same four key properties that typeConversion puts into the
    * rebuilt object path, in the same order.
    */
   private static final String[] mKeys = { CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME, CPN_CREATIONCLASSNAME, CPN_NAME };

   public BGPPeerGroup(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
      // The base constructor runs before the branch below, so it receives the instance with its
      // values still unconverted.
      super(pWBEMClient, pCIMInstance);

      // Instances from WSManClient need their property values converted to CIM types
      if(pWBEMClient.toString().contains("WSManClient")) {
          // Only the text of the client's toString decides this branch, so a null client throws
          // NullPointerException here; typeConversion ends in its own setCIMInstance call, so both
          // branches make exactly one such call.
          this.typeConversion(pCIMInstance);         
      } else {
          this.setCIMInstance(pCIMInstance);
      }
   }

   public String getClassVersion() {
      return mClassVersion;
   }

   public String[] getKeyPropertyNames() {
      // Hands out the shared static array itself, so a caller that writes into it changes the key
      // names seen by every instance of this class.
      return mKeys;
   }

   public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
      // Null is refused before the instance is touched; every setter in this class starts with the
      // same check.
      if (pSystemCreationClassName == null) {
         throw new IllegalArgumentException();
      }
      // STRING_T matches the type typeConversion gives this key when it rebuilds the object path.
      this.setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
   }

   public String getSystemCreationClassName() {
      // The cast throws ClassCastException if the stored value is not a String; values are only
      // retyped on the WSManClient branch of the constructor.
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }

   public void setSystemName(String pSystemName) throws IllegalArgumentException {
      if (pSystemName == null) {
         throw new IllegalArgumentException();
      }
      this.setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
   }

   public String getSystemName() {
      return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }

   public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
      if (pCreationClassName == null) {
         throw new IllegalArgumentException();
      }
      this.setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }

   public String getCreationClassName() {
      return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }

   public void setName(String pName) throws IllegalArgumentException {
      if (pName == null) {
         throw new IllegalArgumentException();
      }
      this.setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   public String getName() {
      return (String)mCimInstance.getPropertyValue(CPN_NAME);
   }

   public void setConnectRetryInterval(UnsignedInteger32 pConnectRetryInterval) throws IllegalArgumentException {
      if (pConnectRetryInterval == null) {
         throw new IllegalArgumentException();
      }
      // This is the only UINT32_T property; the other interval setters use UINT16_T, matching the
      // types assigned in typeConversion.
      this.setPropertyValue(CPN_CONNECTRETRYINTERVAL, CIMDataType.UINT32_T, pConnectRetryInterval);
   }

   public UnsignedInteger32 getConnectRetryInterval() {
      // After typeConversion this is null whenever the raw value could not be parsed, so callers
      // must handle a null result.
      return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_CONNECTRETRYINTERVAL);
   }

   public void setHoldTimeConfigured(UnsignedInteger16 pHoldTimeConfigured) throws IllegalArgumentException {
      if (pHoldTimeConfigured == null) {
         throw new IllegalArgumentException();
      }
      this.setPropertyValue(CPN_HOLDTIMECONFIGURED, CIMDataType.UINT16_T, pHoldTimeConfigured);
   }

   public UnsignedInteger16 getHoldTimeConfigured() {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HOLDTIMECONFIGURED);
   }

   public void setKeepAliveConfigured(UnsignedInteger16 pKeepAliveConfigured) throws IllegalArgumentException {
      if (pKeepAliveConfigured == null) {
         throw new IllegalArgumentException();
      }
      this.setPropertyValue(CPN_KEEPALIVECONFIGURED, CIMDataType.UINT16_T, pKeepAliveConfigured);
   }

   public UnsignedInteger16 getKeepAliveConfigured() {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_KEEPALIVECONFIGURED);
   }

   public void setMinASOriginationInterval(UnsignedInteger16 pMinASOriginationInterval) throws IllegalArgumentException {
      if (pMinASOriginationInterval == null) {
         throw new IllegalArgumentException();
      }
      this.setPropertyValue(CPN_MINASORIGINATIONINTERVAL, CIMDataType.UINT16_T, pMinASOriginationInterval);
   }

   public UnsignedInteger16 getMinASOriginationInterval() {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MINASORIGINATIONINTERVAL);
   }

   public void setMinRouteAdvertisementInterval(UnsignedInteger16 pMinRouteAdvertisementInterval) throws IllegalArgumentException {
      if (pMinRouteAdvertisementInterval == null) {
         throw new IllegalArgumentException();
      }
      this.setPropertyValue(CPN_MINROUTEADVERTISEMENTINTERVAL, CIMDataType.UINT16_T, pMinRouteAdvertisementInterval);
   }

   public UnsignedInteger16 getMinRouteAdvertisementInterval() {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MINROUTEADVERTISEMENTINTERVAL);
   }

   public void setCollectionID(String pCollectionID) throws IllegalArgumentException {
      if (pCollectionID == null) {
         throw new IllegalArgumentException();
      }
      this.setPropertyValue(CPN_COLLECTIONID, CIMDataType.STRING_T, pCollectionID);
   }

   public String getCollectionID() {
      return (String)mCimInstance.getPropertyValue(CPN_COLLECTIONID);
   }

   public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
      if (pInstanceID == null) {
         throw new IllegalArgumentException();
      }
      this.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   public String getInstanceID() {
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   public void setCaption(String pCaption) throws IllegalArgumentException {
      if (pCaption == null) {
         throw new IllegalArgumentException();
      }
      this.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   public String getCaption() {
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   public void setDescription(String pDescription) throws IllegalArgumentException {
      if (pDescription == null) {
         throw new IllegalArgumentException();
      }
      this.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   public String getDescription() {
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   public void setElementName(String pElementName) throws IllegalArgumentException {
      if (pElementName == null) {
         throw new IllegalArgumentException();
      }
      this.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   public String getElementName() {
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   public void initialize(ProviderHandle pHandle) throws WBEMException {
   }
   
   // Converts the property values of a WSManClient instance to their CIM types
   private void typeConversion(CIMInstance pInstance) {
       
       // Only these five numeric properties are retyped, and the string properties keep their
       // incoming values; each helper returns null rather than throwing, so a bad value becomes a
       // null property instead of stopping construction.
       CIMProperty<?>[] propList = { 
               new CIMProperty("ConnectRetryInterval", CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "ConnectRetryInterval")), 
               new CIMProperty("HoldTimeConfigured", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "HoldTimeConfigured")),
               new CIMProperty("KeepAliveConfigured", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "KeepAliveConfigured")),
               new CIMProperty("MinASOriginationInterval", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "MinASOriginationInterval")),
               new CIMProperty("MinRouteAdvertisementInterval", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "MinRouteAdvertisementInterval"))
             };
       
       // The key properties are not in propList, so this derivation leaves them as they were; the
       // key values below are read from pInstance.
       CIMInstance tempInst = pInstance.deriveInstance(propList);
       
       // Rebuild the object path with typed key properties and set it on the updated instance
       CIMProperty<?>[] keyProps = { 
               new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemCreationClassName")), 
               new CIMProperty("SystemName", CIMDataType.STRING_T, getStringValue(pInstance, "SystemName")),
               new CIMProperty("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "CreationClassName")),
               new CIMProperty("Name", CIMDataType.STRING_T, getStringValue(pInstance, "Name")),
       };
       
       CIMObjectPath op = pInstance.getObjectPath();
       // Copies scheme, host, port, namespace, class name and XML schema name from the old path
       // and swaps in only the typed key properties.
       CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

       // Deriving a second time with the new path keeps the retyped properties from tempInst while
       // replacing its object path.
       this.setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
   

   private String getStringValue(CIMInstance pInstance, String pPropName) {
       String propertyValue = null;
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       if (null != property) {
           try{                
               // A value that is not a String throws ClassCastException here; it is caught and
               // printed, and the result stays null, as it does when getProperty finds nothing.
               propertyValue = (String)property.getValue();
           } catch (Throwable th) {
               th.printStackTrace();
           }
       }
       return propertyValue;
   }
   

   /**
    * Example: a raw value "30" is not an UnsignedInteger32, so it is cast to String and parsed to
    * 30, while "abc" fails to parse, the stack trace is printed, and null is returned.
    */
   private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
       UnsignedInteger32 propertyValue = null;
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       if (null != property) {
           // Values of another type are parsed from their string form
           if (property.getValue() instanceof UnsignedInteger32) {
               propertyValue = (UnsignedInteger32)property.getValue();
           } else {
               try{                
                   String strValue = (String)property.getValue();
                   // The constructor rejects text outside 0 to 4294967295 with an exception, which
                   // lands in the catch below and leaves null.
                   propertyValue = new UnsignedInteger32(strValue);                    
               } catch (Throwable th) {
                   th.printStackTrace();
               }
           }
       }
       return propertyValue;
   }
   
   /**
    * Same steps as the 32-bit helper, but the accepted range is 0 to 65535; for example "70000"
    * fails in the constructor and the method returns null.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
       UnsignedInteger16 propertyValue = null;
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       if (null != property ) {
           // Values of another type are parsed from their string form
           if (property.getValue() instanceof UnsignedInteger16) {
               propertyValue = (UnsignedInteger16)property.getValue();
           } else {
               try{                
                   String strValue = (String)property.getValue();
                   propertyValue = new UnsignedInteger16(strValue);                    
               } catch (Throwable th) {
                   // Catching Throwable also covers a ClassCastException from the String cast when
                   // the value is some other object type.
                   th.printStackTrace();
               }
           }
       }
       return propertyValue;
   }   
}
