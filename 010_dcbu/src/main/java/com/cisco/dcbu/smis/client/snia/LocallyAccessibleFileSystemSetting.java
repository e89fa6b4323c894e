package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The implementation of the SNIA_LocallyAccessibleFileSystemSetting interface.
 * 
 * <p>
 * The CIM Class Description for SNIA_LocallyAccessibleFileSystemSetting<br>
 * Description: Version=2.23.0<br>
 * A LocallyAccessibleFileSystemSetting is a setting, specifically for a LocallyAccessibleFileSystem.<br>
 * Functional Profile<br>
 * Locally Accessible File System
 */
public class LocallyAccessibleFileSystemSetting extends CIMBase implements SNIA_LocallyAccessibleFileSystemSetting
{
   /**
    * Must match the Version in the class description above; getClassVersion returns it as is.
    */
   private static final String mClassVersion = "2.23.0";
  
   /**
    * Key property names returned by getKeyPropertyNames. typeConversion rebuilds the object path
    * with InstanceID as its only key, so the two must agree.
    */
   private static final String[] mKeys = { "InstanceID" };

   // CIMProperty names defined by SNIA_LocallyAccessibleFileSystemSetting

   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_GENERATION = "Generation";
   /**
    * The only key property. The same name is used when typeConversion rebuilds the object path.
    */
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_ELEMENTNAME = "ElementName";
   private static final String CPN_CONFIGURATIONNAME = "ConfigurationName";
   private static final String CPN_CHANGEABLETYPE = "ChangeableType";
   private static final String CPN_FAILUREPOLICY = "FailurePolicy";
   private static final String CPN_RETRIESMAX = "RetriesMax";
   private static final String CPN_INITIALENABLEDSTATE = "InitialEnabledState";
   private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
   private static final String CPN_REQUESTRETRYPOLICY = "RequestRetryPolicy";
   private static final String CPN_TRANSMISSIONRETRIESMAX = "TransmissionRetriesMax";
   private static final String CPN_RETRANSMISSIONTIMEOUTMIN = "RetransmissionTimeoutMin";
   private static final String CPN_CACHINGOPTIONS = "CachingOptions";
   private static final String CPN_BUFFERSSUPPORT = "BuffersSupport";
   private static final String CPN_READBUFFERSIZEMIN = "ReadBufferSizeMin";
   private static final String CPN_READBUFFERSIZEMAX = "ReadBufferSizeMax";
   private static final String CPN_WRITEBUFFERSIZEMIN = "WriteBufferSizeMin";
   private static final String CPN_WRITEBUFFERSIZEMAX = "WriteBufferSizeMax";
   private static final String CPN_ATTRIBUTECACHING = "AttributeCaching";
   private static final String CPN_ATTRIBUTECACHINGOBJECTS = "AttributeCachingObjects";
   private static final String CPN_ATTRIBUTECACHINGTIMEMIN = "AttributeCachingTimeMin";
   private static final String CPN_ATTRIBUTECACHINGTIMEMAX = "AttributeCachingTimeMax";
   private static final String CPN_READWRITEPOLICY = "ReadWritePolicy";
   private static final String CPN_LOCKPOLICY = "LockPolicy";
   private static final String CPN_ENABLEONSYSTEMSTART = "EnableOnSystemStart";
   private static final String CPN_READWRITEPREF = "ReadWritePref";
   private static final String CPN_EXECUTEPREF = "ExecutePref";
   private static final String CPN_ROOTACCESSPREF = "RootAccessPref";

   /**
    * Constructor.
    * 
    * @param pWBEMClient The client for the create operation.
    * @param pCIMInstance The instance to be created.
    */
   public LocallyAccessibleFileSystemSetting(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      // The base constructor receives the raw instance first, because a constructor must call
      // super before anything else. The branch below then replaces it, so the instance this object
      // ends up holding is always the one set afterwards.
      super(pWBEMClient, pCIMInstance);
      // Type conversion is done for WS-Man clients only
      if(pWBEMClient.toString().contains("WSManClient"))
      {
         // This path rebuilds the instance with typed values before storing it. The getters cast
         // stored values straight to UnsignedInteger16/32/64, so they depend on this conversion
         // having happened.
         typeConversion(pCIMInstance);
      }
      else
      {
         // All other clients are stored as received, so the getters expect those instances to
         // already carry CIM-typed values.
         setCIMInstance(pCIMInstance);
      }
   }

   /**
    * Get the version of the class definition from which this class (interface) was built.
    * 
    * @return The class version string.
    */
   @Override
   public String getClassVersion()
   {
      return mClassVersion;
   }

   /**
    * Get the key property names.
    * 
    * @return The key property names.
    */
   @Override
   public String[] getKeyPropertyNames()
   {
      return mKeys;
   }

   // Access methods for the properties of this CIM element.

   /**
    * Set a short textual description (one-line string) of the object.
    */
   @Override
   public void setCaption(String pCaption) throws IllegalArgumentException
   {
      // Setters reject null with an IllegalArgumentException that carries no message, so a setter
      // can never store a null value. The same rule holds for every setter below.
      if (pCaption == null)
      {
         throw new IllegalArgumentException();
      }

      // The CIM data type passed here must match the cast in the paired getter. Otherwise the
      // getter throws ClassCastException on the value it reads back.
      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   /**
    * Get a short textual description (one-line string) of the object.
    */
   @Override
   public String getCaption()
   {
      // Returns null when the instance has no Caption property.
      return (String) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_CAPTION);
   }

   /**
    * Set the free-form string that describes this LFS setting.
    */
   @Override
   public void setDescription(String pDescription) throws IllegalArgumentException
   {
      if (pDescription == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   /**
    * Get the free-form string that describes this LFS setting.
    */
   @Override
   public String getDescription()
   {
      return (String) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_DESCRIPTION);
   }

   /**
    * Set the Generation indicates the revision level of an object, in a way that is independent of the object's representation in any DMTF specification. Note that a label/tag is not sufficient as it does not indicate
    * the revision level of the object.
    */
   @Override
   public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException
   {
      if (pGeneration == null)
      {
         throw new IllegalArgumentException();
      }

      // Stored as UINT64_T, so getGeneration can cast it back to UnsignedInteger64.
      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
   }

   /**
    * Get the Generation indicates the revision level of an object, in a way that is independent of the object's representation in any DMTF specification. Note that a label/tag is not sufficient as it does not indicate
    * the revision level of the object.
    */
   @Override
   public UnsignedInteger64 getGeneration()
   {
      // On the WS-Man path, this is null if the received text could not be converted to an
      // unsigned 64-bit number.
      return (UnsignedInteger64) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_GENERATION);
   }

   /**
    * Set within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an instance of this class. In order to ensure uniqueness within the NameSpace, the value of InstanceID
    * SHOULD be constructed using the following "preferred" algorithm: <OrgID>:<LocalID> Where <OrgID> and <LocalID>are separated by a colon ":", and where <OrgID> includes a copyrighted, trademarked or otherwise
    * unique name that is owned by the business entity that is creating or defining the InstanceID, or that is a registered ID that is assigned to the business entity by a recognized global authority. (This is similar
    * to the <Schema Name>_<Class Name> structure of Schema class names.) In addition, to ensure uniqueness <OrgID> MUST NOT contain a colon (":"). When using this algorithm, the first colon to appear in InstanceID
    * MUST appear between <OrgID> and <LocalID>. <LocalID> is chosen by the business entity and SHOULD not be re-used to identify different underlying (real-world) elements. If the above "preferred" algorithm is
    * not used, the defining entity MUST assure that the resultant InstanceID is not re-used across any InstanceIDs produced by this or other providers for the NameSpace of this instance. For DMTF defined
    * instances, the "preferred" algorithm MUST be used with the <OrgID> set to 'CIM'.
    */
   @Override
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException
   {
      if (pInstanceID == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /**
    * Get within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an instance of this class. In order to ensure uniqueness within the NameSpace, the value of InstanceID
    * SHOULD be constructed using the following "preferred" algorithm: <OrgID>:<LocalID> Where <OrgID> and <LocalID>are separated by a colon ":", and where <OrgID> includes a copyrighted, trademarked or otherwise
    * unique name that is owned by the business entity that is creating or defining the InstanceID, or that is a registered ID that is assigned to the business entity by a recognized global authority. (This is similar
    * to the <Schema Name>_<Class Name> structure of Schema class names.) In addition, to ensure uniqueness <OrgID> MUST NOT contain a colon (":"). When using this algorithm, the first colon to appear in InstanceID
    * MUST appear between <OrgID> and <LocalID>. <LocalID> is chosen by the business entity and SHOULD not be re-used to identify different underlying (real-world) elements. If the above "preferred" algorithm is
    * not used, the defining entity MUST assure that the resultant InstanceID is not re-used across any InstanceIDs produced by this or other providers for the NameSpace of this instance. For DMTF defined
    * instances, the "preferred" algorithm MUST be used with the <OrgID> set to 'CIM'.
    */
   @Override
   public String getInstanceID()
   {
      return (String) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_INSTANCEID);
   }

   /**
    * Set the element name of this LFS setting.
    */
   @Override
   public void setElementName(String pElementName) throws IllegalArgumentException
   {
      if (pElementName == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   /**
    * Get the element name of this LFS setting.
    */
   @Override
   public String getElementName()
   {
      return (String) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_ELEMENTNAME);
   }

   /**
    * Set the user readable name for this configuration object.
    */
   @Override
   public void setConfigurationName(String pConfigurationName) throws IllegalArgumentException
   {
      if (pConfigurationName == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_CONFIGURATIONNAME, CIMDataType.STRING_T, pConfigurationName);
   }

   /**
    * Get the user readable name for this configuration object.
    */
   @Override
   public String getConfigurationName()
   {
      return (String) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_CONFIGURATIONNAME);
   }

   /**
    * Set the type which describes the characteristics of the instance. "Persistent Changeable" indicates values may be updated by management entities and the updated values will be preserved through system and
    * device power state transitions. "Transient Changeable" indicates values may be updated by management entities but updates are not guaranteed to be preserved during system and device power state transitions "Fixed"
    * indicates values are not changeable by management entities. "Changeable-unknown" indicates that change functionality of this instance is not known or the instance cannot be communicated to determine what it's
    * change functionality might be.
    */
   @Override
   public void setChangeableType(UnsignedInteger16 pChangeableType) throws IllegalArgumentException
   {
      if (pChangeableType == null)
      {
         throw new IllegalArgumentException();
      }

      // Stored as UINT16_T, so the value must lie in 0 to 65535, the UnsignedInteger16 range.
      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_CHANGEABLETYPE, CIMDataType.UINT16_T, pChangeableType);
   }

   /**
    * Get the type which describes the characteristics of the instance. "Persistent Changeable" indicates values may be updated by management entities and the updated values will be preserved through system and device
    * power state transitions. "Transient Changeable" indicates values may be updated by management entities but updates are not guaranteed to be preserved during system and device power state transitions "Fixed"
    * indicates values are not changeable by management entities. "Changeable-unknown" indicates that change functionality of this instance is not known or the instance cannot be communicated to determine what it's
    * change functionality might be.
    */
   @Override
   public UnsignedInteger16 getChangeableType()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_CHANGEABLETYPE);
   }

   /**
    * Set the failure policy to take if an I/O operation does not complete before query_timeout.
    */
   @Override
   public void setFailurePolicy(UnsignedInteger16 pFailurePolicy) throws IllegalArgumentException
   {
      if (pFailurePolicy == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_FAILUREPOLICY, CIMDataType.UINT16_T, pFailurePolicy);
   }

   /**
    * Get the failure policy to take if an I/O operation does not complete before query_timeout.
    */
   @Override
   public UnsignedInteger16 getFailurePolicy()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_FAILUREPOLICY);
   }

   /**
    * Set the maximum number of retries if retry_policy is set to "Fixed Number".
    */
   @Override
   public void setRetriesMax(UnsignedInteger32 pRetriesMax) throws IllegalArgumentException
   {
      if (pRetriesMax == null)
      {
         throw new IllegalArgumentException();
      }

      // Stored as UINT32_T, so getRetriesMax can cast it back to UnsignedInteger32.
      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_RETRIESMAX, CIMDataType.UINT32_T, pRetriesMax);
   }

   /**
    * Get the maximum number of retries if retry_policy is set to "Fixed Number".
    */
   @Override
   public UnsignedInteger32 getRetriesMax()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_RETRIESMAX);
   }

   /**
    * Set the initial state of the File System which is applied on restart of File system service.
    */
   @Override
   public void setInitialEnabledState(UnsignedInteger16 pInitialEnabledState) throws IllegalArgumentException
   {
      if (pInitialEnabledState == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_INITIALENABLEDSTATE, CIMDataType.UINT16_T, pInitialEnabledState);
   }

   /**
    * Get the initial state of the File System which is applied on restart of File system service.
    */
   @Override
   public UnsignedInteger16 getInitialEnabledState()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_INITIALENABLEDSTATE);
   }

   /**
    * Set the other initial state of the File System which is applied on restart of File system service.
    */
   @Override
   public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
   {
      if (pOtherEnabledState == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
   }

   /**
    * Get the other initial state of the File System which is applied on restart of File system service.
    */
   @Override
   public String getOtherEnabledState()
   {
      return (String) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_OTHERENABLEDSTATE);
   }

   /**
    * Set the file system policy, the tolerance to the duplicate requests.
    */
   @Override
   public void setRequestRetryPolicy(UnsignedInteger16 pRequestRetryPolicy) throws IllegalArgumentException
   {
      if (pRequestRetryPolicy == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_REQUESTRETRYPOLICY, CIMDataType.UINT16_T, pRequestRetryPolicy);
   }

   /**
    * Get the file system policy, the tolerance to the duplicate requests.
    */
   @Override
   public UnsignedInteger16 getRequestRetryPolicy()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_REQUESTRETRYPOLICY);
   }

   /**
    * Set the maximum number of retries of transmission of the request.
    */
   @Override
   public void setTransmissionRetriesMax(UnsignedInteger32 pTransmissionRetriesMax) throws IllegalArgumentException
   {
      if (pTransmissionRetriesMax == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_TRANSMISSIONRETRIESMAX, CIMDataType.UINT32_T, pTransmissionRetriesMax);
   }

   /**
    * Get the maximum number of retries of transmission of the request.
    */
   @Override
   public UnsignedInteger32 getTransmissionRetriesMax()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_TRANSMISSIONRETRIESMAX);
   }

   /**
    * Set the recommended minimum timeout, in milliseconds, of the client before each retransmission.
    */
   @Override
   public void setRetransmissionTimeoutMin(UnsignedInteger32 pRetransmissionTimeoutMin) throws IllegalArgumentException
   {
      if (pRetransmissionTimeoutMin == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_RETRANSMISSIONTIMEOUTMIN, CIMDataType.UINT32_T, pRetransmissionTimeoutMin);
   }

   /**
    * Get the recommended minimum timeout, in milliseconds, of the client before each retransmission.
    */
   @Override
   public UnsignedInteger32 getRetransmissionTimeoutMin()
   {
      return (UnsignedInteger32) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_RETRANSMISSIONTIMEOUTMIN);
   }

   /**
    * Set the available client-side caching options.
    */
   @Override
   public void setCachingOptions(UnsignedInteger16 pCachingOptions) throws IllegalArgumentException
   {
      if (pCachingOptions == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_CACHINGOPTIONS, CIMDataType.UINT16_T, pCachingOptions);
   }

   /**
    * Get the available client-side caching options.
    */
   @Override
   public UnsignedInteger16 getCachingOptions()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_CACHINGOPTIONS);
   }

   /**
    * Set the available types of I/O block sizes provided by client-side buffers.
    */
   @Override
   public void setBuffersSupport(UnsignedInteger16[] pBuffersSupport) throws IllegalArgumentException
   {
      if (pBuffersSupport == null)
      {
         throw new IllegalArgumentException();
      }

      // Stored as UINT16_ARRAY_T, so getBuffersSupport must cast to UnsignedInteger16[]. An empty
      // array passes the null check and is stored.
      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_BUFFERSSUPPORT, CIMDataType.UINT16_ARRAY_T, pBuffersSupport);
   }

   /**
    * Get the available types of I/O block sizes provided by client-side buffers.
    */
   @Override
   public UnsignedInteger16[] getBuffersSupport()
   {
      // On the WS-Man path, a single received string shows up here as a one-element array.
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_BUFFERSSUPPORT);
   }

   /**
    * Set the minimum size of a read buffer supported by the local file system.
    */
   @Override
   public void setReadBufferSizeMin(UnsignedInteger64 pReadBufferSizeMin) throws IllegalArgumentException
   {
      if (pReadBufferSizeMin == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_READBUFFERSIZEMIN, CIMDataType.UINT64_T, pReadBufferSizeMin);
   }

   /**
    * Get the minimum size of a read buffer supported by the local file system.
    */
   @Override
   public UnsignedInteger64 getReadBufferSizeMin()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_READBUFFERSIZEMIN);
   }

   /**
    * Set the maximum size of a read buffer supported by the local file system.
    */
   @Override
   public void setReadBufferSizeMax(UnsignedInteger64 pReadBufferSizeMax) throws IllegalArgumentException
   {
      if (pReadBufferSizeMax == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_READBUFFERSIZEMAX, CIMDataType.UINT64_T, pReadBufferSizeMax);
   }

   /**
    * Get the maximum size of a read buffer supported by the local file system.
    */
   @Override
   public UnsignedInteger64 getReadBufferSizeMax()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_READBUFFERSIZEMAX);
   }

   /**
    * Set the minimum size of a write buffer supported by the local file system.
    */
   @Override
   public void setWriteBufferSizeMin(UnsignedInteger64 pWriteBufferSizeMin) throws IllegalArgumentException
   {
      if (pWriteBufferSizeMin == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_WRITEBUFFERSIZEMIN, CIMDataType.UINT64_T, pWriteBufferSizeMin);
   }

   /**
    * Get the minimum size of a write buffer supported by the local file system.
    */
   @Override
   public UnsignedInteger64 getWriteBufferSizeMin()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_WRITEBUFFERSIZEMIN);
   }

   /**
    * Set the maximum size, in bytes, of a write buffer supported by the local file system.
    */
   @Override
   public void setWriteBufferSizeMax(UnsignedInteger64 pWriteBufferSizeMax) throws IllegalArgumentException
   {
      if (pWriteBufferSizeMax == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_WRITEBUFFERSIZEMAX, CIMDataType.UINT64_T, pWriteBufferSizeMax);
   }

   /**
    * Get the maximum size, in bytes, of a write buffer supported by the local file system.
    */
   @Override
   public UnsignedInteger64 getWriteBufferSizeMax()
   {
      return (UnsignedInteger64) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_WRITEBUFFERSIZEMAX);
   }

   /**
    * Set the attributes cached on the client-side.
    */
   @Override
   public void setAttributeCaching(UnsignedInteger16[] pAttributeCaching) throws IllegalArgumentException
   {
      if (pAttributeCaching == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_ATTRIBUTECACHING, CIMDataType.UINT16_ARRAY_T, pAttributeCaching);
   }

   /**
    * Get the attributes cached on the client-side.
    */
   @Override
   public UnsignedInteger16[] getAttributeCaching()
   {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_ATTRIBUTECACHING);
   }

   /**
    * Set the types of objects whose attributes are cached.
    */
   @Override
   public void setAttributeCachingObjects(UnsignedInteger16[] pAttributeCachingObjects) throws IllegalArgumentException
   {
      if (pAttributeCachingObjects == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_ATTRIBUTECACHINGOBJECTS, CIMDataType.UINT16_ARRAY_T, pAttributeCachingObjects);
   }

   /**
    * Get the types of objects whose attributes are cached.
    */
   @Override
   public UnsignedInteger16[] getAttributeCachingObjects()
   {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_ATTRIBUTECACHINGOBJECTS);
   }

   /**
    * Set the minimum amount of time, in seconds, that the client can hold cached attributes for the object.
    */
   @Override
   public void setAttributeCachingTimeMin(UnsignedInteger32[] pAttributeCachingTimeMin) throws IllegalArgumentException
   {
      if (pAttributeCachingTimeMin == null)
      {
         throw new IllegalArgumentException();
      }

      // Stored as a UINT32 array, not a scalar, even though the name reads like a single minimum.
      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_ATTRIBUTECACHINGTIMEMIN, CIMDataType.UINT32_ARRAY_T, pAttributeCachingTimeMin);
   }

   /**
    * Get the minimum amount of time, in seconds, that the client can hold cached attributes for the object.
    */
   @Override
   public UnsignedInteger32[] getAttributeCachingTimeMin()
   {
      // Returns the UnsignedInteger32 array held by the instance, or null if the property is
      // absent.
      return (UnsignedInteger32[]) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_ATTRIBUTECACHINGTIMEMIN);
   }

   /**
    * Set the maximum amount of time, in seconds, that the client can hold cached attributes for the object.
    */
   @Override
   public void setAttributeCachingTimeMax(UnsignedInteger32[] pAttributeCachingTimeMax) throws IllegalArgumentException
   {
      if (pAttributeCachingTimeMax == null)
      {
         throw new IllegalArgumentException();
      }

      // Stored as UINT32_ARRAY_T, matching the cast in getAttributeCachingTimeMax.
      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_ATTRIBUTECACHINGTIMEMAX, CIMDataType.UINT32_ARRAY_T, pAttributeCachingTimeMax);
   }

   /**
    * Get the maximum amount of time, in seconds, that the client can hold cached attributes for the object.
    */
   @Override
   public UnsignedInteger32[] getAttributeCachingTimeMax()
   {
      return (UnsignedInteger32[]) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_ATTRIBUTECACHINGTIMEMAX);
   }

   /**
    * Set the support read/write policy.
    */
   @Override
   public void setReadWritePolicy(UnsignedInteger16 pReadWritePolicy) throws IllegalArgumentException
   {
      if (pReadWritePolicy == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_READWRITEPOLICY, CIMDataType.UINT16_T, pReadWritePolicy);
   }

   /**
    * Get the support read/write policy.
    */
   @Override
   public UnsignedInteger16 getReadWritePolicy()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_READWRITEPOLICY);
   }

   /**
    * Set the type of locking supported by the local file system.
    */
   @Override
   public void setLockPolicy(UnsignedInteger16 pLockPolicy) throws IllegalArgumentException
   {
      if (pLockPolicy == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_LOCKPOLICY, CIMDataType.UINT16_T, pLockPolicy);
   }

   /**
    * Get the type of locking supported by the local file system.
    */
   @Override
   public UnsignedInteger16 getLockPolicy()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_LOCKPOLICY);
   }

   /**
    * Set the setting to specify whether this file system will be on line (available for use) when the operating system starts. For example, option network files systems is not expected to be available at the time
    * of a system start and this property is set to "No".
    */
   @Override
   public void setEnableOnSystemStart(UnsignedInteger16 pEnableOnSystemStart) throws IllegalArgumentException
   {
      if (pEnableOnSystemStart == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_ENABLEONSYSTEMSTART, CIMDataType.UINT16_T, pEnableOnSystemStart);
   }

   /**
    * Get the setting to specify whether this file system will be on line (available for use) when the operating system starts. For example, option network files systems is not expected to be available at the time of
    * a system start and this property is set to "No".
    */
   @Override
   public UnsignedInteger16 getEnableOnSystemStart()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_ENABLEONSYSTEMSTART);
   }

   /**
    * Set the (free-form string) description of the preferred permissions for read/write operations.
    */
   @Override
   public void setReadWritePref(String pReadWritePref) throws IllegalArgumentException
   {
      if (pReadWritePref == null)
      {
         throw new IllegalArgumentException();
      }

      // A free-form string with no type conversion on the WS-Man path, so it is returned as
      // received.
      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_READWRITEPREF, CIMDataType.STRING_T, pReadWritePref);
   }

   /**
    * Get the (free-form string) description of the preferred permissions for read/write operations.
    */
   @Override
   public String getReadWritePref()
   {
      return (String) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_READWRITEPREF);
   }

   /**
    * Set the permissions for executables (and other file system objects).
    */
   @Override
   public void setExecutePref(UnsignedInteger16 pExecutePref) throws IllegalArgumentException
   {
      if (pExecutePref == null)
      {
         throw new IllegalArgumentException();
      }

      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_EXECUTEPREF, CIMDataType.UINT16_T, pExecutePref);
   }

   /**
    * Get the permissions for executables (and other file system objects).
    */
   @Override
   public UnsignedInteger16 getExecutePref()
   {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_EXECUTEPREF);
   }

   /**
    * Set the description of the preferred permissions for Root to access the file system files.
    */
   @Override
   public void setRootAccessPref(String pRootAccessPref) throws IllegalArgumentException
   {
      if (pRootAccessPref == null)
      {
         throw new IllegalArgumentException();
      }

      // A free-form string; typeConversion leaves it untouched.
      setPropertyValue(LocallyAccessibleFileSystemSetting.CPN_ROOTACCESSPREF, CIMDataType.STRING_T, pRootAccessPref);
   }

   /**
    * Get the description of the preferred permissions for Root to access the file system files.
    */
   @Override
   public String getRootAccessPref()
   {
      return (String) mCimInstance.getPropertyValue(LocallyAccessibleFileSystemSetting.CPN_ROOTACCESSPREF);
   }

   /**
    * Provider initialization hook; this class needs no initialization.
    * 
    * @param pHandle The registration handle of the provider class instance.
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException
   {
   }
   
   /*
    * Converts the property values of the given instance to their CIM types.
    */
   private void typeConversion(CIMInstance pInstance) {
      // Only the numeric and numeric-array properties are listed. String properties such as
      // Caption, Description, OtherEnabledState, ReadWritePref and RootAccessPref keep whatever
      // value they arrived with. These names are literals rather than the CPN_ constants, so a
      // renamed property has to be changed in both places. Each entry's data type must match the
      // type cast by its getter.
      CIMProperty<?>[] propList = {
            new CIMProperty<Object>("Generation" , CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, "Generation")),
            new CIMProperty<Object>("ChangeableType" , CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "ChangeableType")),
            new CIMProperty<Object>("FailurePolicy" , CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "FailurePolicy")),
            new CIMProperty<Object>("RetriesMax" , CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "RetriesMax")),
            new CIMProperty<Object>("InitialEnabledState" , CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "InitialEnabledState")),
            new CIMProperty<Object>("RequestRetryPolicy" , CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "RequestRetryPolicy")),
            new CIMProperty<Object>("TransmissionRetriesMax" , CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "TransmissionRetriesMax")),
            new CIMProperty<Object>("RetransmissionTimeoutMin" , CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, "RetransmissionTimeoutMin")),
            new CIMProperty<Object>("CachingOptions" , CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "CachingOptions")),
            new CIMProperty<Object>("BuffersSupport" , CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "BuffersSupport")),
            new CIMProperty<Object>("ReadBufferSizeMin" , CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, "ReadBufferSizeMin")),
            new CIMProperty<Object>("ReadBufferSizeMax" , CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, "ReadBufferSizeMax")),
            new CIMProperty<Object>("WriteBufferSizeMin" , CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, "WriteBufferSizeMin")),
            new CIMProperty<Object>("WriteBufferSizeMax" , CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, "WriteBufferSizeMax")),
            new CIMProperty<Object>("AttributeCaching" , CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "AttributeCaching")),
            new CIMProperty<Object>("AttributeCachingObjects" , CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, "AttributeCachingObjects")),
            new CIMProperty<Object>("AttributeCachingTimeMin" , CIMDataType.UINT32_ARRAY_T, getUnsignedInteger32ArrValue(pInstance, "AttributeCachingTimeMin")),
            new CIMProperty<Object>("AttributeCachingTimeMax" , CIMDataType.UINT32_ARRAY_T, getUnsignedInteger32ArrValue(pInstance, "AttributeCachingTimeMax")),
            new CIMProperty<Object>("ReadWritePolicy" , CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "ReadWritePolicy")),
            new CIMProperty<Object>("LockPolicy" , CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "LockPolicy")),
            new CIMProperty<Object>("EnableOnSystemStart" , CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "EnableOnSystemStart")),
            new CIMProperty<Object>("ExecutePref" , CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, "ExecutePref")),
      };

      // deriveInstance replaces properties that share a name with an entry of propList and adds
      // any entries not already present. A property absent from the source instance is therefore
      // present afterwards with a null value, because each helper returns null for it.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
      
      // InstanceID is the only key, matching mKeys. If the source has no InstanceID, or its value
      // is not a String, the key is built with a null value.
      CIMProperty<?>[] keyProps = {
            new CIMProperty<Object>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
      };
      
      CIMObjectPath op = pInstance.getObjectPath();
      // Scheme, host, port, namespace, class name and XML schema name are copied from the original
      // path. Only the key list is replaced, so any other keys on the original path are dropped.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
            keyProps, op.getXmlSchemaName());

      // The new path is derived from tempInst rather than pInstance. Deriving from pInstance would
      // discard the converted properties, so this must come after the property derivation.
      setCIMInstance(tempInst.deriveInstance(derivedOP));

   }
   
   /**
    * Returns the value as an UnsignedInteger64, or null when the property is absent or cannot be
    * converted.
    */
   private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
      UnsignedInteger64 propertyValue = null;
      
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         // A value that is already typed passes through unchanged, so calling this on an
         // already-converted instance keeps its values.
         if (property.getValue() instanceof UnsignedInteger64) {
            propertyValue = (UnsignedInteger64) property.getValue();            
         } else {
            try {
               // A value that is neither UnsignedInteger64 nor String fails this cast, and the
               // catch below turns that into a null result.
               String strValue = (String) property.getValue();            
               // Example: "4096" becomes 4096. Text that is not an unsigned decimal number makes
               // the constructor throw, and the result stays null.
               propertyValue = new UnsignedInteger64(strValue);
            } catch (Throwable th) {
               // Errors are only printed to standard error and never rethrown. A bad value
               // therefore never stops construction; it just leaves that property null.
               th.printStackTrace();
            }            
         }         
      }
      return propertyValue;
   }
   
   /**
    * Returns null when the property is absent. It also returns null when the value is not a
    * String, because the failed cast is caught.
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
   
   /**
    * Same contract as getUnsignedInteger64Value, for 16-bit values.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
      UnsignedInteger16 propertyValue = null;
      
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof UnsignedInteger16) {
            propertyValue = (UnsignedInteger16) property.getValue();            
         } else {
            try {
               String strValue = (String) property.getValue();            
               // UnsignedInteger16 holds 0 to 65535. For example, "5" converts, but "70000" makes
               // the constructor throw and the property ends up null.
               propertyValue = new UnsignedInteger16(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }            
         }         
      }
      return propertyValue;
   }
   
   /**
    * Same contract as getUnsignedInteger64Value, for 32-bit values.
    */
   private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
      UnsignedInteger32 propertyValue = null;
      
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof UnsignedInteger32) {
            propertyValue = (UnsignedInteger32) property.getValue();            
         } else {
            try {
               String strValue = (String) property.getValue();            
               // UnsignedInteger32 holds 0 to 4294967295. For example, "30000" converts, while
               // "-1" makes the constructor throw and the result stays null.
               propertyValue = new UnsignedInteger32(strValue);
            } catch (Throwable th) {
               th.printStackTrace();
            }            
         }         
      }
      return propertyValue;
   }
   
   /**
    * Accepts a typed array, a String array, or a single String. Example: {"2", "3"} becomes [2,
    * 3], and a lone "5" becomes a one-element array [5].
    */
   private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
      UnsignedInteger16[] propertyValue = null;
      
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         // A typed array is returned as the same array object, without conversion.
         if (property.getValue() instanceof UnsignedInteger16[]) {
            propertyValue = (UnsignedInteger16[]) property.getValue();            
         } else {
            try {
               if (property.getValue() instanceof String[]) {
                  String[] strValueArr = (String[]) property.getValue();
                  if (strValueArr != null) {
                     propertyValue = new UnsignedInteger16[strValueArr.length];
                     
                     for(int ndx=0; ndx < propertyValue.length; ndx++) {
                        propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                     }
                  }
               } else {
                  String strValue = (String) property.getValue();            
                  // A scalar string is wrapped as a one-element array so the property keeps its
                  // array type.
                  propertyValue = new UnsignedInteger16[1];
                  propertyValue[0] = new UnsignedInteger16(strValue);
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
    * Same conversions as getUnsignedInteger16ArrValue, for 32-bit elements. For example, {"10",
    * "60"} becomes [10, 60], and a lone "30" becomes [30].
    */
   private UnsignedInteger32[] getUnsignedInteger32ArrValue(CIMInstance pInstance, String pPropName) {
      UnsignedInteger32[] propertyValue = null;
      
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
         if (property.getValue() instanceof UnsignedInteger32[]) {
            propertyValue = (UnsignedInteger32[]) property.getValue();            
         } else {
            try {
               if (property.getValue() instanceof String[]) {
                  String[] strValueArr = (String[]) property.getValue();
                  if (strValueArr != null) {
                     propertyValue = new UnsignedInteger32[strValueArr.length];
                     
                     for(int ndx=0; ndx < propertyValue.length; ndx++) {
                        propertyValue[ndx] = new UnsignedInteger32(strValueArr[ndx]);
                     }
                  }
               } else {
                  String strValue = (String) property.getValue();            
                  propertyValue = new UnsignedInteger32[1];
                  propertyValue[0] = new UnsignedInteger32(strValue);
               }
            } catch (Throwable th) {
               th.printStackTrace();
               propertyValue = null;
            }            
         }         
      }
      return propertyValue;
   }

}
