package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * ModifySettingAction 
 */
public class ModifySettingAction extends CIMBase implements CIM_ModifySettingAction
{
   ///////////////////////////////////////////////////////////////////////////////////////////////
   // static data members and constants
   ///////////////////////////////////////////////////////////////////////////////////////////////
   // version
   private static final String mClassVersion                        = "2.6.0";      // ModifySettingAction version
   
   // property names
   private static final String CPN_SECTIONKEY                       = "SectionKey";

   private static final String CPN_ENTRYNAME                        = "EntryName";

   private static final String CPN_ENTRYVALUE                       = "EntryValue";

   private static final String CPN_FILENAME                         = "FileName";

   private static final String CPN_ACTIONTYPE                       = "ActionType";

   private static final String CPN_NAME                             = "Name";

   private static final String CPN_VERSION                          = "Version";

   private static final String CPN_SOFTWAREELEMENTSTATE             = "SoftwareElementState";

   private static final String CPN_SOFTWAREELEMENTID                = "SoftwareElementID";

   private static final String CPN_TARGETOPERATINGSYSTEM            = "TargetOperatingSystem";

   private static final String CPN_ACTIONID                         = "ActionID";

   private static final String CPN_DIRECTION                        = "Direction";

   private static final String CPN_INSTANCEID                       = "InstanceID";

   private static final String CPN_CAPTION                          = "Caption";

   private static final String CPN_DESCRIPTION                      = "Description";
    
   private static final String CPN_ELEMENTNAME                     = "ElementName";
    
   /** key names */
   private static final String mKeys[] = { CPN_NAME, CPN_VERSION, CPN_SOFTWAREELEMENTSTATE,
           CPN_SOFTWAREELEMENTID, CPN_TARGETOPERATINGSYSTEM, CPN_ACTIONID };
   
   /**
    * Constructor.  
    * 
    * @param pWBEMClient - the WBEM client
    * @param pCIMInstance - the CIM instance
    */
   public ModifySettingAction(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
   {
       super(pWBEMClient, pCIMInstance);
            
       // The transport is recognised only by the client's toString text containing "WSManClient";
       // any other client keeps the instance exactly as received. A null client fails here with a
       // NullPointerException, after the base constructor has already run.
       if (pWBEMClient.toString().contains("WSManClient")) {
           // Over WS-Man the numeric properties can arrive as strings, so they are converted
           // before the instance is stored. All reads through the getters then see typed values.
           this.typeConversion(pCIMInstance);
       }else{
           this.setCIMInstance(pCIMInstance);
       }
   }
   
   /**
    * Gets the 'version' of this class represented by this instance of
    * CIMBase.
    * This is the version of the CIM schema, where this class was introduced or
    * re-defined.
    * 
    * @return the class version
    */
   @Override
   public String getClassVersion()
   {
       return mClassVersion;
   }
   
   ///////////////////////////////////////////////////////////////////////////////////////////////
   // CIM_ModifySettingAction
   ///////////////////////////////////////////////////////////////////////////////////////////////
   /**
    * Gets key properties enumerations.
    * 
    * @return The key properties names enumeration (Collection)
    */
   @Override
   public String[] getKeyPropertyNames()
   {
       // Returns the shared static array itself, so a change made by a caller would be seen by
       // every instance. The order of these names is the same order used for the rebuilt path
       // keys.
       return mKeys;
   }
   
   /**
    * Sets the SectionKey property.
    * 
    * @param pSectionKey
    *            - the property SectionKey. Type -String
    * @throws IllegalArgumentException
    */
   @Override
   public void setSectionKey(final String pSectionKey) throws IllegalArgumentException
   {
       // Every setter in this class rejects null before the base class is reached, and the
       // exception carries no message. A property therefore cannot be cleared through these
       // setters.
       if (pSectionKey == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_SECTIONKEY, CIMDataType.STRING_T, pSectionKey);
   }
   
   /**
    * Gets the SectionKey property.
    * 
    * @return the property SectionKey. Type -String
    */
   @Override
   public String getSectionKey()
   {
       // The cast is unchecked, so a stored value of any other type throws ClassCastException
       // here. This also applies to the other getters.
       return (String) mCimInstance.getPropertyValue(CPN_SECTIONKEY);
   }
   
   /**
    * Sets the EntryName property.
    * 
    * @param pEntryName
    *            - the property EntryName. Type -String
    * @throws IllegalArgumentException
    */
   @Override
   public void setEntryName(final String pEntryName) throws IllegalArgumentException
   {
       if (pEntryName == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_ENTRYNAME, CIMDataType.STRING_T, pEntryName);
   }
   
   /**
    * Gets the EntryName property.
    * 
    * @return the property EntryName. Type -String
    */
   @Override
   public String getEntryName()
   {
       return (String) mCimInstance.getPropertyValue(CPN_ENTRYNAME);
   }
   
   /**
    * Sets the EntryValue property.
    * 
    * @param pEntryValue
    *            - the property EntryValue. Type -String
    * @throws IllegalArgumentException
    */
   @Override
   public void setEntryValue(final String pEntryValue) throws IllegalArgumentException
   {
       if (pEntryValue == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_ENTRYVALUE, CIMDataType.STRING_T, pEntryValue);
   }
   
   /**
    * Gets the EntryValue property.
    * 
    * @return the property EntryValue. Type -String
    */
   @Override
   public String getEntryValue()
   {
       return (String) mCimInstance.getPropertyValue(CPN_ENTRYVALUE);
   }
   
   /**
    * Sets the FileName property.
    * 
    * @param pFileName
    *            - the property FileName. Type -String
    * @throws IllegalArgumentException
    */
   @Override
   public void setFileName(final String pFileName) throws IllegalArgumentException
   {
       if (pFileName == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_FILENAME, CIMDataType.STRING_T, pFileName);
   }
   
   /**
    * Gets the FileName property.
    * 
    * @return the property FileName. Type -String
    */
   @Override
   public String getFileName()
   {
       return (String) mCimInstance.getPropertyValue(CPN_FILENAME);
   }
   
   /**
    * Sets the ActionType property.
    * 
    * @param pActionType
    *            - the property ActionType. Type -UnsignedInteger16
    * @throws IllegalArgumentException
    */
   @Override
   public void setActionType(final UnsignedInteger16 pActionType) throws IllegalArgumentException
   {
       if (pActionType == null) {
           throw new IllegalArgumentException();
       }
       // The numeric setters store UINT16_T values, the same type that the WS-Man conversion
       // produces. Both paths therefore leave the instance with one consistent type per property.
       setPropertyValue(CPN_ACTIONTYPE, CIMDataType.UINT16_T, pActionType);
   }
   
   /**
    * Gets the ActionType property.
    * 
    * @return the property ActionType. Type -UnsignedInteger16
    */
   @Override
   public UnsignedInteger16 getActionType()
   {
       // The instance is only guaranteed to hold an UnsignedInteger16 here after the WS-Man
       // conversion. With any other client it holds whatever value type was received.
       return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACTIONTYPE);
   }
   
   /**
    * Sets the Name property.
    * 
    * @param pName
    *            - the property Name. Type -String
    * @throws IllegalArgumentException
    */
   @Override
   public void setName(final String pName) throws IllegalArgumentException
   {
       if (pName == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }
   
   /**
    * Gets the Name property.
    * 
    * @return the property Name. Type -String
    */
   @Override
   public String getName()
   {
       return (String) mCimInstance.getPropertyValue(CPN_NAME);
   }
   
   /**
    * Sets the Version property.
    * 
    * @param pVersion
    *            - the property Version. Type -String
    * @throws IllegalArgumentException
    */
   @Override
   public void setVersion(final String pVersion) throws IllegalArgumentException
   {
       if (pVersion == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
   }
   
   /**
    * Gets the Version property.
    * 
    * @return the property Version. Type -String
    */
   @Override
   public String getVersion()
   {
       return (String) mCimInstance.getPropertyValue(CPN_VERSION);
   }
   
   /**
    * Sets the SoftwareElementState property.
    * 
    * @param pSoftwareElementState
    *            - the property SoftwareElementState. Type -UnsignedInteger16
    * @throws IllegalArgumentException
    */
   @Override
   public void setSoftwareElementState(final UnsignedInteger16 pSoftwareElementState)
           throws IllegalArgumentException
   {
       if (pSoftwareElementState == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, pSoftwareElementState);
   }
   
   /**
    * Gets the SoftwareElementState property.
    * 
    * @return the property SoftwareElementState. Type -UnsignedInteger16
    */
   @Override
   public UnsignedInteger16 getSoftwareElementState()
   {
       return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
   }
   
   /**
    * Sets the SoftwareElementID property.
    * 
    * @param pSoftwareElementID
    *            - the property SoftwareElementID. Type -String
    * @throws IllegalArgumentException
    */
   @Override
   public void setSoftwareElementID(final String pSoftwareElementID) throws IllegalArgumentException
   {
       if (pSoftwareElementID == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, pSoftwareElementID);
   }

   /**
    * Gets the SoftwareElementID property.
    * 
    * @return the property SoftwareElementID. Type -String
    */
   @Override
   public String getSoftwareElementID()
   {
       return (String) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
   }

   /**
    * Sets the TargetOperatingSystem property.
    * 
    * @param pTargetOperatingSystem
    *            - the property TargetOperatingSystem. Type -UnsignedInteger16
    * @throws IllegalArgumentException
    */
   @Override
   public void setTargetOperatingSystem(final UnsignedInteger16 pTargetOperatingSystem)
           throws IllegalArgumentException
   {
       if (pTargetOperatingSystem == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, pTargetOperatingSystem);
   }

   /**
    * Gets the TargetOperatingSystem property.
    * 
    * @return the property TargetOperatingSystem. Type -UnsignedInteger16
    */
   @Override
   public UnsignedInteger16 getTargetOperatingSystem()
   {
       return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
   }

   /**
    * Sets the ActionID property.
    * 
    * @param pActionID
    *            - the property ActionID. Type -String
    * @throws IllegalArgumentException
    */
   @Override
   public void setActionID(final String pActionID) throws IllegalArgumentException
   {
       if (pActionID == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_ACTIONID, CIMDataType.STRING_T, pActionID);
   }

   /**
    * Gets the ActionID property.
    * 
    * @return the property ActionID. Type -String
    */
   @Override
   public String getActionID()
   {
       return (String) mCimInstance.getPropertyValue(CPN_ACTIONID);
   }

   /**
    * Sets the Direction property.
    * 
    * @param pDirection
    *            - the property Direction. Type -UnsignedInteger16
    * @throws IllegalArgumentException
    */
   @Override
   public void setDirection(final UnsignedInteger16 pDirection)
           throws IllegalArgumentException
   {
       if (pDirection == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_DIRECTION, CIMDataType.UINT16_T, pDirection);
   }

   /**
    * Gets the Direction property.
    * 
    * @return the property Direction. Type -UnsignedInteger16
    */
   @Override
   public UnsignedInteger16 getDirection()
   {
       return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DIRECTION);
   }

   /**
    * Sets the InstanceID property.
    * 
    * @param pInstanceID
    *            - the property InstanceID. Type -String
    * @throws IllegalArgumentException
    */
   @Override
   public void setInstanceID(final String pInstanceID) throws IllegalArgumentException
   {
       if (pInstanceID == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /**
    * Gets the InstanceID property.
    * 
    * @return the property InstanceID. Type -String
    */
   @Override
   public String getInstanceID()
   {
       return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

   /**
    * Sets the Caption property.
    * 
    * @param pCaption
    *            - the property Caption. Type -String
    * @throws IllegalArgumentException
    */
   @Override
   public void setCaption(final String pCaption) throws IllegalArgumentException
   {
       if (pCaption == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   /**
    * Gets the Caption property.
    * 
    * @return the property Caption. Type -String
    */
   @Override
   public String getCaption()
   {
       return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }

   /**
    * Sets the Description property.
    * 
    * @param pDescription
    *            - the property Description. Type -String
    * @throws IllegalArgumentException
    */
   @Override
   public void setDescription(final String pDescription)
           throws IllegalArgumentException
   {
       if (pDescription == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   /**
    * Gets the Description property.
    * 
    * @return the property Description. Type -String
    */
   @Override
   public String getDescription()
   {
       return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

   /**
    * Sets the ElementName property.
    * 
    * @param pElementName
    *            - the property ElementName. Type -String
    * @throws IllegalArgumentException
    */
   @Override
   public void setElementName(final String pElementName)
           throws IllegalArgumentException
   {
       if (pElementName == null) {
           throw new IllegalArgumentException();
       }
       setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   /**
    * Gets the ElementName property.
    * 
    * @return the property ElementName. Type -String
    */
   @Override
   public String getElementName()
   {
       return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /**
    * Invokes the "Invoke" method on this instance.
    * 
    * @return the operation result
    * @throws WBEMException in case of failure
    */
   @Override
   public UnsignedInteger32 invoke() throws WBEMException
   {    
       UnsignedInteger32 rtn = null;
       
       try
       {
           CIMArgument<?>[] inParams = null;               
           CIMArgument<?>[] outParams = null;
           Object invokeMethodResult = null;

           // Both argument arrays are null, so no input arguments are sent and no output arguments
           // are collected. Only the return value is used.
           invokeMethodResult = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Invoke", inParams, outParams);
           // A null result passes the cast and is returned as null. A result of another type
           // throws, and that is handled by the catch below.
           rtn = (UnsignedInteger32) invokeMethodResult;        
       }
       catch(Throwable t)
       {
           // Every failure is reported as CIM_ERR_FAILED, including a WBEMException from the
           // server and a failed cast of the result. The original error code and cause are not
           // kept, so callers cannot tell these cases apart.
           WBEMException wbt = new WBEMException(WBEMException.CIM_ERR_FAILED);           
           throw wbt;
       }

       return rtn;
   }
   
   /**
    * Invokes the "InvokeOnSystem" method on this instance.
    * 
    * @param pTargetSystem the target system
    * @return the operation result
    * @throws WBEMException in case of failure
    */
   @Override
   public UnsignedInteger32 invokeOnSystem(final CIMObjectPath pTargetSystem) throws WBEMException
   {    
       UnsignedInteger32 rtn = null;
       
       try 
       {      
           CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("TargetSystem", new CIMDataType(pTargetSystem.getObjectName()), pTargetSystem) };               
           CIMArgument<?>[] outParams = null;
           Object invokeMethodResult = null;
           
           // This follows the same pattern as invoke, with TargetSystem as the input argument and
           // only the return value read.
           invokeMethodResult = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "InvokeOnSystem", inParams, outParams);
           rtn = (UnsignedInteger32) invokeMethodResult;
       } 
       catch(Throwable t)
       {
           // Every failure is reported as CIM_ERR_FAILED, and the original error code and cause
           // are not kept.
           WBEMException wbt = new WBEMException(WBEMException.CIM_ERR_FAILED);           
           throw wbt;
       }
       
       return rtn;
   }

   /**
    * Initialize run-time data. Does nothing.
    * 
    * @param instance - ProviderHandle instance
    * @throws WBEMException - declared for callers; not thrown here
    */
   public void initialize(final ProviderHandle instance) throws WBEMException
   {
   }
   
   ///////////////////////////////////////////////////////////////////////////////////////////////
   // Internals
   ///////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Converts string-valued properties (as delivered over WS-Man) into
     * typed CIM properties and rebuilds the object path keys.
     *
     * @param pInstance - CIMInstance
     */
    private void typeConversion(final CIMInstance pInstance)
    {
        // Only the four numeric properties are converted. String properties such as Name,
        // EntryValue and Caption stay as received. A missing or unparsable number becomes a
        // property with a null value.
        CIMProperty<?> propList[] = { new CIMProperty(CPN_ACTIONTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACTIONTYPE)), 
                                      new CIMProperty(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)), 
                                      new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)), 
                                      new CIMProperty(CPN_DIRECTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DIRECTION)) };

        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The keys follow the order of mKeys. The string keys are copied as they are, and
        // SoftwareElementState and TargetOperatingSystem are parsed again so the path carries
        // typed numbers. The trailing comma in the initializer is legal Java.
        CIMProperty<?> keyProps[] = { new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)), 
                                      new CIMProperty(CPN_VERSION, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VERSION)), 
                                      new CIMProperty(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)), 
                                      new CIMProperty(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SOFTWAREELEMENTID)), 
                                      new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)), 
                                      new CIMProperty(CPN_ACTIONID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_ACTIONID)), };

        CIMObjectPath op = pInstance.getObjectPath();
        // Only the keys change. Scheme, host, port, namespace, class name and XML schema name are
        // copied from the received path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());            
        // This runs after the property derivation, so the stored instance carries both the
        // converted properties and the rebuilt path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Reads a property as an UnsignedInteger16, parsing it from a string if needed.
     * 
     * @param pInstance
     * @param pPropName
     * @return the value, or null if the property is missing or cannot be parsed
     */
    private UnsignedInteger16 getUnsignedInteger16Value(final CIMInstance pInstance, final String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        
        CIMProperty<?> property  = pInstance.getProperty(pPropName);
        
        if( null != property) { 
            
            // A value that already has the right type is used as is. Anything else, including a
            // null value, takes the parse branch.
            if( property.getValue() instanceof UnsignedInteger16){
                propertyValue = (UnsignedInteger16) property.getValue();
            }else {
            
               try {
                   String strValue = (String) property.getValue();
                   // The text is read as a decimal number within the unsigned 16-bit range. For
                   // example, "80" becomes 80 and "65535" is accepted, while "65536" or "-1"
                   // throws and leads to null.
                   propertyValue = new UnsignedInteger16(strValue);
               }
               catch (Throwable th) {
                   th.printStackTrace();
               }

            }
        }
        
        return propertyValue;
    }

    /**
     * Reads a property as a String.
     * 
     * @param pInstance
     * @param pPropName
     * @return the value, or null if the property is missing or not a string
     */
    private String getStringValue(final CIMInstance pInstance, final String pPropName)
    {
        String propertyValue = null;
        
        CIMProperty<?> property  = pInstance.getProperty(pPropName);
        
        if( null != property) { 
            
            try {
                // A property whose value is not a String fails the cast. The trace then goes to
                // standard error and null is returned. A null value passes the cast and is
                // returned as null.
                propertyValue = (String) property.getValue();
            }
            catch (Throwable th) {
                th.printStackTrace();
            }
        }
        
        return propertyValue;
    }

}
