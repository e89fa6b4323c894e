/*
 * Wraps one CIM filter-entry instance that matches a peer identity by type and value. It is keyed
 * by SystemCreationClassName, SystemName, CreationClassName and Name, and also carries status,
 * health and descriptive properties. The constructor stores the instance directly, unless the
 * client's string form contains "WSManClient". In that case typeConversion derives a copy whose
 * non-string values are parsed into CIM types and whose object path carries the four string keys.
 * Each private helper returns null when its property is absent or cannot be converted, so a
 * converted instance may hold null values instead of failing. Typed getters cast values from
 * mCimInstance, and setters pass each value with its CIM type to setPropertyValue.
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
 * The PeerIDPayloadFilterEntry class.
 */ 
public class PeerIDPayloadFilterEntry extends CIMBase implements CIM_PeerIDPayloadFilterEntry
{   
    /**
     * The current class version.
     */
    private static final String mClassVersion = "2.8.0";
    
    /**
     * The key properties list.
     */
    private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "Name", }; 

    // Property static names.
    private static final String CPN_MATCHIDENTITYTYPE = "MatchIdentityType";
    private static final String CPN_MATCHIDENTITYVALUE = "MatchIdentityValue";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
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
     * Wraps the given instance; property types are converted for WS-Man clients.
     *
     */
    public PeerIDPayloadFilterEntry(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
       // super receives the unconverted instance. Both branches below then hand the instance to
       // keep to setCIMInstance, typeConversion doing so at its end.
       super(pWBEMClient,pCIMInstance);

       // Instantiate the wrapped instance.
       if( pWBEMClient.toString().contains("WSManClient") ){
          typeConversion(pCIMInstance);
       } else {
          setCIMInstance(pCIMInstance);
       }
    }
    
    public String getClassVersion() {
        return mClassVersion;
    }
    
    public String[] getKeyPropertyNames() {
        // Returns the shared static array, not a copy, so every instance sees the same four key
        // names.
        return mKeys;
    }

/**
 * Like every setter in this class, a null argument throws IllegalArgumentException before
 * setPropertyValue is called, so no property can be set to null through these methods.
 */
public void setMatchIdentityType(UnsignedInteger16 pMatchIdentityType) throws IllegalArgumentException
{
   if( pMatchIdentityType == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the MatchIdentityType
   setPropertyValue(
      CPN_MATCHIDENTITYTYPE, CIMDataType.UINT16_T,pMatchIdentityType);
}


public UnsignedInteger16 getMatchIdentityType() 
{
   // Getters cast whatever the stored instance holds. After typeConversion this is an
   // UnsignedInteger16, but an unconverted instance must already hold that type or the cast
   // throws.
   return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MATCHIDENTITYTYPE));
}


public void setMatchIdentityValue(String pMatchIdentityValue) throws IllegalArgumentException
{
   if( pMatchIdentityValue == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the MatchIdentityValue
   setPropertyValue(
      CPN_MATCHIDENTITYVALUE, CIMDataType.STRING_T,pMatchIdentityValue);
}


public String getMatchIdentityValue() 
{
   // MatchIdentityValue is not touched by typeConversion, so under WS-Man it is read exactly as
   // the source instance held it.
   return((String)mCimInstance.getPropertyValue(CPN_MATCHIDENTITYVALUE));
}


/**
 * In this class the key values in the object path are built only in typeConversion, from the
 * values present when the wrapper was constructed.
 */
public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
{
   if( pSystemCreationClassName == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the SystemCreationClassName
   setPropertyValue(
      CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,pSystemCreationClassName);
}


public String getSystemCreationClassName() 
{
   return((String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
}


public void setSystemName(String pSystemName) throws IllegalArgumentException
{
   if( pSystemName == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the SystemName
   setPropertyValue(
      CPN_SYSTEMNAME, CIMDataType.STRING_T,pSystemName);
}


public String getSystemName() 
{
   return((String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
}


public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
{
   if( pCreationClassName == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the CreationClassName
   setPropertyValue(
      CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,pCreationClassName);
}


public String getCreationClassName() 
{
   return((String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
}


public void setName(String pName) throws IllegalArgumentException
{
   if( pName == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the Name
   setPropertyValue(
      CPN_NAME, CIMDataType.STRING_T,pName);
}


public String getName() 
{
   return((String)mCimInstance.getPropertyValue(CPN_NAME));
}


/**
 * IsNegated is stored as BOOLEAN_T. Under WS-Man the string form is converted by getBooleanValue
 * when the wrapper is built.
 */
public void setIsNegated(Boolean pIsNegated) throws IllegalArgumentException
{
   if( pIsNegated == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the IsNegated
   setPropertyValue(
      CPN_ISNEGATED, CIMDataType.BOOLEAN_T,pIsNegated);
}


public Boolean getIsNegated() 
{
   return((Boolean)mCimInstance.getPropertyValue(CPN_ISNEGATED));
}


/**
 * This setter accepts any CIMDateTime for a DATETIME_T property, while typeConversion only ever
 * produces the absolute form.
 */
public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
{
   if( pInstallDate == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the InstallDate
   setPropertyValue(
      CPN_INSTALLDATE, CIMDataType.DATETIME_T,pInstallDate);
}


public CIMDateTime getInstallDate() 
{
   return((CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE));
}


/**
 * An empty array passes the null check, since only a null reference is rejected here.
 */
public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
{
   if( pOperationalStatus == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the OperationalStatus
   setPropertyValue(
      CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,pOperationalStatus);
}


public UnsignedInteger16[] getOperationalStatus() 
{
   return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
}


/**
 * StatusDescriptions is the one array of strings that typeConversion passes through
 * getStringArrValue.
 */
public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
{
   if( pStatusDescriptions == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the StatusDescriptions
   setPropertyValue(
      CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
}


public String[] getStatusDescriptions() 
{
   return((String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
}


public void setStatus(String pStatus) throws IllegalArgumentException
{
   if( pStatus == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the Status
   setPropertyValue(
      CPN_STATUS, CIMDataType.STRING_T,pStatus);
}


public String getStatus() 
{
   return((String)mCimInstance.getPropertyValue(CPN_STATUS));
}


/**
 * HealthState is a single UINT16 value, unlike the OperationalStatus array, and both are converted
 * from strings under WS-Man.
 */
public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
{
   if( pHealthState == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the HealthState
   setPropertyValue(
      CPN_HEALTHSTATE, CIMDataType.UINT16_T,pHealthState);
}


public UnsignedInteger16 getHealthState() 
{
   return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
}


public void setInstanceID(String pInstanceID) throws IllegalArgumentException
{
   if( pInstanceID == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the InstanceID
   setPropertyValue(
      CPN_INSTANCEID, CIMDataType.STRING_T,pInstanceID);
}


public String getInstanceID() 
{
   return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
}


public void setCaption(String pCaption) throws IllegalArgumentException
{
   if( pCaption == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the Caption
   setPropertyValue(
      CPN_CAPTION, CIMDataType.STRING_T,pCaption);
}


public String getCaption() 
{
   return((String)mCimInstance.getPropertyValue(CPN_CAPTION));
}


public void setDescription(String pDescription) throws IllegalArgumentException
{
   if( pDescription == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the Description
   setPropertyValue(
      CPN_DESCRIPTION, CIMDataType.STRING_T,pDescription);
}


public String getDescription() 
{
   return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
}


public void setElementName(String pElementName) throws IllegalArgumentException
{
   if( pElementName == null)
   {
       throw new IllegalArgumentException();
   }
   
   //To set the ElementName
   setPropertyValue(
      CPN_ELEMENTNAME, CIMDataType.STRING_T,pElementName);
}


public String getElementName() 
{
   return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
}




    /**
     *  Initialization method.
     *  
     *  @param pHandle The provider handle.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    ////////////// End of CIM Property wrapping //////////////////////

    private void typeConversion(CIMInstance pInstance){

          // The helpers map MatchIdentityType and HealthState to UnsignedInteger16, IsNegated to
          // Boolean, InstallDate to CIMDateTimeAbsolute and OperationalStatus to an
          // UnsignedInteger16 array. Each yields null rather than throwing.
          CIMProperty<?>[] propList = new CIMProperty<?>[] {
                                      new CIMProperty<Object>(CPN_MATCHIDENTITYTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MATCHIDENTITYTYPE)),
                                      new CIMProperty<Object>(CPN_ISNEGATED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISNEGATED)),
                                      new CIMProperty<Object>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                                      new CIMProperty<Object>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                                      new CIMProperty<Object>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                                      new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
          };

          // Only these five non-string properties and StatusDescriptions are converted. String
          // properties such as Caption or Name stay as the source instance holds them.
          CIMInstance tempInst = pInstance.deriveInstance(propList);

          // Keys are read with getStringValue, which only casts. A key whose value is not a String
          // becomes null in the rebuilt path instead of raising an error.
          CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
                                      new CIMProperty<Object>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                                      new CIMProperty<Object>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                                      new CIMProperty<Object>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                                      new CIMProperty<Object>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))          
          };

          CIMObjectPath op = pInstance.getObjectPath();
          // Only the keys are replaced. Scheme, host, port, namespace, class name and XML schema
          // name are copied from the source path.
          CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
                                                      op.getNamespace(), op.getObjectName(), 
                                                      keyProps, op.getXmlSchemaName());
      
          // The path is applied to tempInst, so the final instance keeps the converted properties
          // as well as the rebuilt path.
          setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * For example, the string "7" gives UnsignedInteger16 7, and text such as "abc" is caught and
     * gives null. An absent property gives null without any parsing.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
       UnsignedInteger16 propertyValue = null;
          
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       if(null != property){
          if(property.getValue() instanceof UnsignedInteger16){
             propertyValue = (UnsignedInteger16) property.getValue();
          } else {
            try {
               String strValue = (String) property.getValue();
               propertyValue = new UnsignedInteger16(strValue);
            } catch (Throwable th){
               th.printStackTrace();
            }
          }
       }
       return propertyValue;
    }

    /**
     * Unlike the other helpers there is no parsing step. A String value is returned unchanged, and
     * any other value type fails the cast and gives null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){

          String propertyValue = null;
          
          CIMProperty<?> property = pInstance.getProperty(pPropName);
          if(null != property){
            try {
               propertyValue = (String) property.getValue();
            } catch (Throwable th){
               th.printStackTrace();
            }
          }
          return propertyValue;
    }

    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){

          Boolean propertyValue = null;
          
          CIMProperty<?> property = pInstance.getProperty(pPropName);
          if(null != property){
              // A value already typed as Boolean is returned directly, so only non-Boolean values
              // reach the string handling below.
              if(property.getValue() instanceof Boolean){
                 propertyValue = (Boolean) property.getValue();
              } else {
                try {
                   String strValue = (String) property.getValue();
                   // Boolean(String) is true only for "true" in any letter case. For example,
                   // "TRUE" gives true, while "yes" or "1" give false; a null string gives null.
                   propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th){
                   th.printStackTrace();
                }
              }
          }
          return propertyValue;
    }

    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){

          CIMDateTimeAbsolute propertyValue = null;
          
          CIMProperty<?> property = pInstance.getProperty(pPropName);
          if(null != property){
              // An already typed absolute datetime is returned as is. A string goes to
              // CIMDateTimeAbsolute(String), and any string it rejects is caught below, leaving
              // null.
              if(property.getValue() instanceof CIMDateTimeAbsolute){
                 propertyValue = (CIMDateTimeAbsolute) property.getValue();
              } else {
                try {
                   String strValue = (String) property.getValue();
                   propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th){
                   th.printStackTrace();
                }
              }
          }
          return propertyValue;
    }

    /**
     * Handles three value shapes. An UnsignedInteger16 array is returned unchanged, a String array
     * is converted element by element, and anything else is cast to one String. For example,
     * {"2","5"} gives [2, 5], and an empty String array gives an empty result.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
          UnsignedInteger16[] propertyValue = null;

          CIMProperty<?> property = pInstance.getProperty(pPropName);
          if(null != property){
             if(property.getValue() instanceof UnsignedInteger16[]){
                propertyValue = (UnsignedInteger16[]) property.getValue();
             } else {
               try {
                  if(property.getValue() instanceof String[]){
                     String[] strValueArr = (String[]) property.getValue();
                     if(strValueArr != null){
                        propertyValue = new UnsignedInteger16[strValueArr.length];
                        for(int ndx = 0; ndx < propertyValue.length; ndx++){
                           // A bad element makes the whole result null. For example, {"2","x","5"}
                           // gives null.
                           propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                        }
                     }
                  } else { // a single string value becomes a one-element array
                     String strValue = (String) property.getValue();
                     propertyValue = new UnsignedInteger16[1];
                     propertyValue[0] = new UnsignedInteger16(strValue);
                  }
               } catch (Throwable th){
                  th.printStackTrace();
                  // The reset is needed because the array loop may already have allocated and
                  // partly filled propertyValue before one element failed.
                  propertyValue = null;
               }
             }
          }
          return propertyValue;
    }

}
