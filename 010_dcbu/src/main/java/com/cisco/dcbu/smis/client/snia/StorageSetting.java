package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The StorageSetting creates metadata that describes the desired settings for a storage volume.
 * It contains a description of a combination of data protection and space management settings that
 * may be used to create new storage.
 * <p>
 * Neither the storage system, nor volumes created by associating a setting with
 * storage-supporting elements, need support or display all the setting's properties.
 */

public class StorageSetting
         extends CIMBase
         implements SNIA_StorageSetting
{
   /**
    * Constant for the current version of this class.
    */
   final private static String mClassVersion = "2.13";

   /**
    * Constant for the names of the keys.
    */
   final private static String[] mKeys = { "InstanceID" };

   /**
    * Constant to hold the property name for Caption.
    */
   final private static String CPN_CAPTION = "Caption";

   /**
    * Constant to hold the property name for Description.
    */
   final private static String CPN_DESCRIPTION = "Description";

   /**
    * Constant to hold the property name for Generation.
    */
   final private static String CPN_GENERATION = "Generation";

   /**
    * Constant to hold the property name for InstanceID.
    */
   final private static String CPN_INSTANCEID = "InstanceID";

   /**
    * Constant to hold the property name for ElementName.
    */
   final private static String CPN_ELEMENTNAME = "ElementName";

   /**
    * Constant to hold the property name for ConfigurationName.
    */
   final private static String CPN_CONFIGURATIONNAME = "ConfigurationName";

   /**
    * Constant to hold the property name for NoSinglePointOfFailure.
    */
   final private static String CPN_NOSINGLEPOINTOFFAILURE =
      "NoSinglePointOfFailure";

   /**
    * Constant to hold the property name for DataRedundancyMax.
    */
   final private static String CPN_DATAREDUNDANCYMAX = "DataRedundancyMax";

   /**
    * Constant to hold the property name for DataRedundancyMin.
    */
   final private static String CPN_DATAREDUNDANCYMIN = "DataRedundancyMin";

   /**
    * Constant to hold the property name for DataRedundancyGoal.
    */
   final private static String CPN_DATAREDUNDANCYGOAL = "DataRedundancyGoal";

   /**
    * Constant to hold the property name for PackageRedundancyMax.
    */
   final private static String CPN_PACKAGEREDUNDANCYMAX =
      "PackageRedundancyMax";

   /**
    * Constant to hold the property name for PackageRedundancyMin.
    */
   final private static String CPN_PACKAGEREDUNDANCYMIN =
      "PackageRedundancyMin";

   /**
    * Constant to hold the property name for PackageRedundancyGoal.
    */
   final private static String CPN_PACKAGEREDUNDANCYGOAL =
      "PackageRedundancyGoal";

   /**
    * Constant to hold the property name for DeltaReservationMax.
    */
   final private static String CPN_DELTARESERVATIONMAX = "DeltaReservationMax";

   /**
    * Constant to hold the property name for DeltaReservationMin.
    */
   final private static String CPN_DELTARESERVATIONMIN = "DeltaReservationMin";

   /**
    * Constant to hold the property name for DeltaReservationGoal.
    */
   final private static String CPN_DELTARESERVATIONGOAL = "DeltaReservationGoal";

   /**
    * Constant to hold the property name for ChangeableType.
    */
   final private static String CPN_CHANGEABLETYPE = "ChangeableType";

   /**
    * Constant to hold the property name for ExtentStripeLength.
    */
   final private static String CPN_EXTENTSTRIPELENGTH = "ExtentStripeLength";

   /**
    * Constant to hold the property name for ExtentStripeLengthMin.
    */
   final private static String CPN_EXTENTSTRIPELENGTHMIN =
      "ExtentStripeLengthMin";

   /**
    * Constant to hold the property name for ExtentStripeLengthMax.
    */
   final private static String CPN_EXTENTSTRIPELENGTHMAX =
      "ExtentStripeLengthMax";

   /**
    * Constant to hold the property name for ParityLayout.
    */
   final private static String CPN_PARITYLAYOUT = "ParityLayout";

   /**
    * Constant to hold the property name for UserDataStripeDepth.
    */
   final private static String CPN_USERDATASTRIPEDEPTH =
      "UserDataStripeDepth";

   /**
    * Constant to hold the property name for UserDataStripeDepthMin.
    */
   final private static String CPN_USERDATASTRIPEDEPTHMIN =
      "UserDataStripeDepthMin";

   /**
    * Constant to hold the property name for UserDataStripeDepthMax.
    */
   final private static String CPN_USERDATASTRIPEDEPTHMAX =
      "UserDataStripeDepthMax";

   /**
    * Constant to hold the property name for IncrementalDeltas.
    */
   final private static String CPN_INCREMENTALDELTAS = "IncrementalDeltas";

   /**
    * Constant to hold the property name for PersistentReplica.
    */
   final private static String CPN_PERSISTENTREPLICA = "PersistentReplica";

   /**
    * Constant to hold the property name for UseReplicationBuffer.
    */
   final private static String CPN_USEREPLICATIONBUFFER = "UseReplicationBuffer";

   /**
    * Constant to hold the property name for InitialSynchronization.
    */
   final private static String CPN_INITIALSYNCHRONIZATION =
      "InitialSynchronization";

   /**
    * Constant to hold the property name for ReplicationPriority.
    */
   final private static String CPN_REPLICATIONPRIORITY = "ReplicationPriority";

   /**
    * Constant to hold the property name for SpaceLimit.
    */
   final private static String CPN_SPACELIMIT = "SpaceLimit";

   /**
    * Constant to hold the property name for SpaceLimitWarningThreshold.
    */
   final private static String CPN_SPACELIMITWARNINGTHRESHOLD =
      "SpaceLimitWarningThreshold";

   /**
    * Constant to hold the property name for LowSpaceWarningThreshold.
    */
   final private static String CPN_LOWSPACEWARNINGTHRESHOLD =
      "LowSpaceWarningThreshold";

   /**
    * Constant to hold the property name for StorageExtentInitialUsage.
    */
   final private static String CPN_STORAGEEXTENTINITIALUSAGE =
      "StorageExtentInitialUsage";

   /**
    * Constant to hold the property name for StoragePoolInitialUsage.
    */
   final private static String CPN_STORAGEPOOLINITIALUSAGE =
      "StoragePoolInitialUsage";

   /**
    * Constant to hold the property name for DataOrganization.
    */
   final private static String CPN_DATAORGANIZATION = "DataOrganization";

   /**
    * Constant to hold the property name for CUImage.
    */
   final private static String CPN_CUIMAGE = "CUImage";

   /**
    * Constant to hold the property name for SubsystemID.
    */
   final private static String CPN_SUBSYSTEMID = "SubsystemID";

   /**
    * Constant to hold the property name for EmulatedDevice.
    */
   final private static String CPN_EMULATEDDEVICE = "EmulatedDevice";

   /**
    * Constant to hold the property name for ThinProvisionedPoolType.
    */
   final private static String CPN_THINPROVISIONEDPOOLTYPE =
      "ThinProvisionedPoolType";

   /**
    * Constant to hold the property name for ThinProvisionedInitialReserve.
    */
   final private static String CPN_THINPROVISIONEDINITIALRESERVE =
      "ThinProvisionedInitialReserve";

   /**
    * Constructs a StorageSetting object from the WBEMClient and a CIM
    * instance.
    *
    * @param pWBEMClient
    * A reference to the WBEMClient needed for some operations.
    * @param pCIMInstance
    * The CIM instance from which to obtain the values.
    */
   public StorageSetting( WBEMClient pWBEMClient,
                          CIMInstance pCIMInstance )
   {
      // The superclass receives the raw instance first. The branch below then decides which
      // instance the getters actually read.
      super( pWBEMClient, pCIMInstance );
      // The WSMan path is chosen only when the client's toString contains "WSManClient". Any other
      // client takes the else branch, and its instance is stored exactly as received. Both
      // branches end in setCIMInstance, so afterwards mCimInstance holds either the raw instance
      // or the converted copy. The typed getters below cast without checking, so they depend on
      // the values already having the types their casts expect.
      if (pWBEMClient.toString().contains("WSManClient")) {
          /*
           * If the requests to the server are being made through the WSMan protocol,
           * all the property values will be returned as strings. If so, we have to
           * convert the string values to the correct type and reset each property.
           */
          typeConversion(pCIMInstance);
      } else {
          // If WBEM is used, the type conversion is performed automatically
          setCIMInstance(pCIMInstance);
      }
   }

   /**
    * Returns the version of the class of this object.
    *
    * @return The version of the class of this object.
    */
   public String getClassVersion( )
   {
      // A fixed value of this class, independent of the instance or the server it came from.
      return mClassVersion;
   }

   /**
    * Returns the keys of the class of this object.
    *
    * @return The keys the class of this object.
    */
   public String[] getKeyPropertyNames( )
   {
      // Only InstanceID is listed, and typeConversion builds its derived object path from this
      // same single key.
      return mKeys;
   }

   /**
    * Sets value of the Caption attribute of the instance.
    *
    * @param pCaption
    * The value of the Caption attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setCaption( String pCaption )
      throws IllegalArgumentException
   {
      // Every setter rejects null in the same way, whether or not the property is a key. A
      // property can therefore never be cleared to null through these setters. The exception
      // carries no message.
      if (pCaption == null)
      {
         throw new IllegalArgumentException( );
      }
      // The CIM type given here must match the cast in getCaption and the way the property arrives
      // from the server.
      setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
   }

   /**
    * Returns value of the Caption attribute of the instance.
    *
    * @return The value of the Caption attribute of the instance.
    */
   public String getCaption( )
   {
      // Returns null when the instance has no Caption value. Like the other string properties, it
      // is passed through unconverted on the WSMan path.
      return (String)mCimInstance.getPropertyValue( CPN_CAPTION );
   }

   /**
    * Sets value of the Description attribute of the instance.
    *
    * @param pDescription
    * The value of the Description attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setDescription( String pDescription )
      throws IllegalArgumentException
   {
      if (pDescription == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
   }

   /**
    * Returns value of the Description attribute of the instance.
    *
    * @return The value of the Description attribute of the instance.
    */
   public String getDescription( )
   {
      return (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION );
   }

   /**
    * Sets value of the Generation attribute of the instance. The value
    * indicates an instance's generation. Generation is a revision number
    * that switches monotonically to support version management of objects.
    *
    * @param pGeneration
    * The value of the Generation attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setGeneration( UnsignedInteger64 pGeneration )
      throws IllegalArgumentException
   {
      if (pGeneration == null)
      {
         throw new IllegalArgumentException( );
      }
      // Generation is UINT64, the same type used in its typeConversion entry and in the cast in
      // getGeneration.
      setPropertyValue( CPN_GENERATION, CIMDataType.UINT64_T, pGeneration );
   }

   /**
    * Returns value of the Generation attribute of the instance. The value
    * indicates an instance's generation. Generation is a revision number
    * that switches monotonically to support version management of objects.
    *
    * @return The value of the Generation attribute of the instance.
    */
   public UnsignedInteger64 getGeneration( )
   {
      // On the WSMan path, a Generation string that could not be parsed as an unsigned 64-bit
      // number reads back as null here.
      return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_GENERATION );
   }

   /**
    * Sets value of the InstanceID attribute of the instance. This value
    * contains the scoping organization's name or ID, and unique ID within
    * that scope.
    *
    * @param pInstanceID
    * The value of the InstanceID attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setInstanceID( String pInstanceID )
      throws IllegalArgumentException
   {
      if (pInstanceID == null)
      {
         throw new IllegalArgumentException( );
      }
      // InstanceID is the single key listed in mKeys. It is also the only key kept on the object
      // path that is rebuilt for WSMan.
      setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
   }

   /**
    * Returns value of the InstanceID attribute of the instance. This value
    * contains the scoping organization's name or ID, and unique ID within
    * that scope.
    *
    * @return The value of the InstanceID attribute of the instance.
    */
   public String getInstanceID( )
   {
      return (String)mCimInstance.getPropertyValue( CPN_INSTANCEID );
   }

   /**
    * Sets value of the ElementName attribute of the instance. A user-
    * friendly name for the object.
    *
    * @param pElementName
    * The value of the ElementName attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setElementName( String pElementName )
      throws IllegalArgumentException
   {
      if (pElementName == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
   }

   /**
    * Returns value of the ElementName attribute of the instance. A user-
    * friendly name for the object.
    *
    * @return The value of the ElementName attribute of the instance.
    */
   public String getElementName( )
   {
      return (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
   }

   /**
    * Sets value of the ConfigurationName attribute of the instance. ConfigurationName
    * serves as a descriptive name for the setting.
    *
    * @param pConfigurationName
    * The value of the ConfigurationName attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setConfigurationName( String pConfigurationName )
      throws IllegalArgumentException
   {
      if (pConfigurationName == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_CONFIGURATIONNAME, CIMDataType.STRING_T, pConfigurationName );
   }

   /**
    * Returns value of the ConfigurationName attribute of the instance. ConfigurationName
    * serves as a descriptive name for the setting.
    *
    * @return The value of the ConfigurationName attribute of the instance.
    */
   public String getConfigurationName( )
   {
      return (String)mCimInstance.getPropertyValue( CPN_CONFIGURATIONNAME );
   }

   /**
    * Sets value of the NoSinglePointOfFailure attribute of the instance. A settable property
    * to indicate whether a configuration that eliminates or reduces the impact of any given
    * single point of failure should be used, if possible.
    *
    * @param pNoSinglePointOfFailure
    * The value of the NoSinglePointOfFailure attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setNoSinglePointOfFailure( Boolean pNoSinglePointOfFailure )
      throws IllegalArgumentException
   {
      if (pNoSinglePointOfFailure == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T, pNoSinglePointOfFailure );
   }

   /**
    * Returns value of the NoSinglePointOfFailure attribute of the instance. A settable property
    * to indicate whether a configuration that eliminates or reduces the impact of any given
    * single point of failure should be used, if possible.
    *
    * @return The value of the NoSinglePointOfFailure attribute of the instance.
    */
   public Boolean getNoSinglePointOfFailure( )
   {
      // On the WSMan path, a NoSinglePointOfFailure that was sent with an empty value reads back
      // as false, not null, because of getBooleanValue.
      return (Boolean)mCimInstance.getPropertyValue( CPN_NOSINGLEPOINTOFFAILURE );
   }

   /**
    * Sets value of the DataRedundancyMax attribute of the instance. A settable property
    * indicating the maximum data redundancy to be used, 0 means no redundancy.
    *
    * @param pDataRedundancyMax
    * The value of the DataRedundancyMax attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setDataRedundancyMax( UnsignedInteger16 pDataRedundancyMax )
      throws IllegalArgumentException
   {
      if (pDataRedundancyMax == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_DATAREDUNDANCYMAX, CIMDataType.UINT16_T, pDataRedundancyMax );
   }

   /**
    * Returns value of the DataRedundancyMax attribute of the instance. A settable property
    * indicating the maximum data redundancy to be used, 0 means no redundancy.
    *
    * @return The value of the DataRedundancyMax attribute of the instance.
    */
   public UnsignedInteger16 getDataRedundancyMax( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DATAREDUNDANCYMAX );
   }

   /**
    * Sets value of the DataRedundancyMin attribute of the instance. A settable property
    * indicating the minimum data redundancy level. 0 means no redundancy.
    *
    * @param pDataRedundancyMin
    * The value of the DataRedundancyMin attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setDataRedundancyMin( UnsignedInteger16 pDataRedundancyMin )
      throws IllegalArgumentException
   {
      if (pDataRedundancyMin == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_DATAREDUNDANCYMIN, CIMDataType.UINT16_T, pDataRedundancyMin );
   }

   /**
    * Returns value of the DataRedundancyMin attribute of the instance. A settable property
    * indicating the minimum data redundancy level. 0 means no redundancy.
    *
    * @return The value of the DataRedundancyMin attribute of the instance.
    */
   public UnsignedInteger16 getDataRedundancyMin( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DATAREDUNDANCYMIN );
   }

   /**
    * Sets value of the DataRedundancyGoal attribute of the instance. A settable property
    * indicating the default data redundancy level. 0 means no redundancy.
    *
    * @param pDataRedundancyGoal
    * The value of the DataRedundancyGoal attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setDataRedundancyGoal( UnsignedInteger16 pDataRedundancyGoal )
      throws IllegalArgumentException
   {
      if (pDataRedundancyGoal == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_DATAREDUNDANCYGOAL, CIMDataType.UINT16_T, pDataRedundancyGoal );
   }

   /**
    * Returns value of the DataRedundancyGoal attribute of the instance. A settable property
    * indicating the default data redundancy level. 0 means no redundancy.
    *
    * @return The value of the DataRedundancyGoal attribute of the instance.
    */
   public UnsignedInteger16 getDataRedundancyGoal( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DATAREDUNDANCYGOAL );
   }

   /**
    * Sets value of the PackageRedundancyMax attribute of the instance. A settable
    * property indicating the maximum package redundancy to be used, 0 means no redundancy.
    *
    * @param pPackageRedundancyMax
    * The value of the PackageRedundancyMax attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setPackageRedundancyMax( UnsignedInteger16 pPackageRedundancyMax )
      throws IllegalArgumentException
   {
      if (pPackageRedundancyMax == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_PACKAGEREDUNDANCYMAX, CIMDataType.UINT16_T, pPackageRedundancyMax );
   }

   /**
    * Returns value of the PackageRedundancyMax attribute of the instance. A settable
    * property indicating the maximum package redundancy to be used, 0 means no redundancy.
    *
    * @return The value of the PackageRedundancyMax attribute of the instance.
    */
   public UnsignedInteger16 getPackageRedundancyMax( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_PACKAGEREDUNDANCYMAX );
   }

   /**
    * Sets value of the PackageRedundancyMin attribute of the instance. A settable
    * property indicating the minimum package redundancy to be used, 0 means no redundancy.
    *
    * @param pPackageRedundancyMin
    * The value of the PackageRedundancyMin attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setPackageRedundancyMin( UnsignedInteger16 pPackageRedundancyMin )
      throws IllegalArgumentException
   {
      if (pPackageRedundancyMin == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_PACKAGEREDUNDANCYMIN, CIMDataType.UINT16_T, pPackageRedundancyMin );
   }

   /**
    * Returns value of the PackageRedundancyMin attribute of the instance. A settable
    * property indicating the minimum package redundancy to be used, 0 means no redundancy.
    *
    * @return The value of the PackageRedundancyMin attribute of the instance.
    */
   public UnsignedInteger16 getPackageRedundancyMin( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_PACKAGEREDUNDANCYMIN );
   }

   /**
    * Sets value of the PackageRedundancyGoal attribute of the instance. A settable
    * property indicating the default package redundancy level to be used, 0 means no redundancy.
    *
    * @param pPackageRedundancyGoal
    * The value of the PackageRedundancyGoal attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setPackageRedundancyGoal( UnsignedInteger16 pPackageRedundancyGoal )
      throws IllegalArgumentException
   {
      if (pPackageRedundancyGoal == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_PACKAGEREDUNDANCYGOAL, CIMDataType.UINT16_T, pPackageRedundancyGoal );
   }

   /**
    * Returns value of the PackageRedundancyGoal attribute of the instance. A settable
    * property indicating the default package redundancy level to be used, 0 means no redundancy.
    *
    * @return The value of the PackageRedundancyGoal attribute of the instance.
    */
   public UnsignedInteger16 getPackageRedundancyGoal( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_PACKAGEREDUNDANCYGOAL );
   }

   /**
    * Sets value of the DeltaReservationMax attribute of the instance. A settable
    * property indicating the maximum percentage to reserve for deltas.
    *
    * @param pDeltaReservationMax
    * The value of the DeltaReservationMax attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setDeltaReservationMax( UnsignedInteger8 pDeltaReservationMax )
      throws IllegalArgumentException
   {
      if (pDeltaReservationMax == null)
      {
         throw new IllegalArgumentException( );
      }
      // UnsignedInteger8 holds 0 to 255, which is enough for a percentage. The same UINT8_T type
      // is used by the other two DeltaReservation setters and by their typeConversion entries.
      setPropertyValue( CPN_DELTARESERVATIONMAX, CIMDataType.UINT8_T, pDeltaReservationMax );
   }

   /**
    * Returns value of the DeltaReservationMax attribute of the instance. A settable
    * property indicating the maximum percentage to reserve for deltas.
    *
    * @return The value of the DeltaReservationMax attribute of the instance.
    */
   public UnsignedInteger8 getDeltaReservationMax( )
   {
      return (UnsignedInteger8)mCimInstance.getPropertyValue( CPN_DELTARESERVATIONMAX );
   }

   /**
    * Sets value of the DeltaReservationMin attribute of the instance. A settable
    * property indicating the minimum percentage to reserve for deltas.
    *
    * @param pDeltaReservationMin
    * The value of the DeltaReservationMin attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setDeltaReservationMin( UnsignedInteger8 pDeltaReservationMin )
      throws IllegalArgumentException
   {
      if (pDeltaReservationMin == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_DELTARESERVATIONMIN, CIMDataType.UINT8_T, pDeltaReservationMin );
   }

   /**
    * Returns value of the DeltaReservationMin attribute of the instance. A settable
    * property indicating the minimum percentage to reserve for deltas.
    *
    * @return The value of the DeltaReservationMin attribute of the instance.
    */
   public UnsignedInteger8 getDeltaReservationMin( )
   {
      return (UnsignedInteger8)mCimInstance.getPropertyValue( CPN_DELTARESERVATIONMIN );
   }

   /**
    * Sets value of the DeltaReservationGoal attribute of the instance. A settable
    * property indicating the default percentage to reserve for deltas.
    *
    * @param pDeltaReservationGoal
    * The value of the DeltaReservationGoal attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setDeltaReservationGoal( UnsignedInteger8 pDeltaReservationGoal )
      throws IllegalArgumentException
   {
      if (pDeltaReservationGoal == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_DELTARESERVATIONGOAL, CIMDataType.UINT8_T, pDeltaReservationGoal );
   }

   /**
    * Returns value of the DeltaReservationGoal attribute of the instance. A settable
    * property indicating the default percentage to reserve for deltas.
    *
    * @return The value of the DeltaReservationGoal attribute of the instance.
    */
   public UnsignedInteger8 getDeltaReservationGoal( )
   {
      return (UnsignedInteger8)mCimInstance.getPropertyValue( CPN_DELTARESERVATIONGOAL );
   }

   /**
    * Sets value of the ChangeableType attribute of the instance. A static property
    * indicating whether changing from this setting to another setting is supported
    * (static or dynamic volume performance) or whether the setting was chosen to
    * enable management of a volume.
    *
    * @param pChangeableType
    * The value of the ChangeableType attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setChangeableType( UnsignedInteger16 pChangeableType )
      throws IllegalArgumentException
   {
      if (pChangeableType == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_CHANGEABLETYPE, CIMDataType.UINT16_T, pChangeableType );
   }

   /**
    * Returns value of the ChangeableType attribute of the instance. A static property
    * indicating whether changing from this setting to another setting is supported
    * (static or dynamic volume performance) or whether the setting was chosen to
    * enable management of a volume.
    *
    * @return The value of the ChangeableType attribute of the instance.
    */
   public UnsignedInteger16 getChangeableType( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_CHANGEABLETYPE );
   }

   /**
    * Sets value of the ExtentStripeLength attribute of the instance. A settable
    * property that controls the number of sub-extents for a particular strip (the
    * number of strips is equal to the total number of sub-extents in the extent
    * divided by the extent stripe length). A striped extent shall have a value
    * greater than 1.
    *
    * @param pExtentStripeLength
    * The value of the ExtentStripeLength attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setExtentStripeLength( UnsignedInteger16 pExtentStripeLength )
      throws IllegalArgumentException
   {
      if (pExtentStripeLength == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_EXTENTSTRIPELENGTH, CIMDataType.UINT16_T, pExtentStripeLength );
   }

   /**
    * Returns value of the ExtentStripeLength attribute of the instance. A settable
    * property that controls the number of sub-extents for a particular strip (the
    * number of strips is equal to the total number of sub-extents in the extent
    * divided by the extent stripe length). A striped extent shall have a value
    * greater than 1.
    *
    * @return The value of the ExtentStripeLength attribute of the instance.
    */
   public UnsignedInteger16 getExtentStripeLength( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_EXTENTSTRIPELENGTH );
   }

   /**
    * Sets value of the ExtentStripeLengthMin attribute of the instance. A settable
    * property indicating the minimum extent stripe length applicable to this setting.
    *
    * @param pExtentStripeLengthMin
    * The value of the ExtentStripeLengthMin attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setExtentStripeLengthMin( UnsignedInteger16 pExtentStripeLengthMin )
      throws IllegalArgumentException
   {
      if (pExtentStripeLengthMin == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_EXTENTSTRIPELENGTHMIN, CIMDataType.UINT16_T, pExtentStripeLengthMin );
   }

   /**
    * Returns value of the ExtentStripeLengthMin attribute of the instance. A settable
    * property indicating the minimum extent stripe length applicable to this setting.
    *
    * @return The value of the ExtentStripeLengthMin attribute of the instance.
    */
   public UnsignedInteger16 getExtentStripeLengthMin( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_EXTENTSTRIPELENGTHMIN );
   }

   /**
    * Sets value of the ExtentStripeLengthMax attribute of the instance. A settable
    * property indicating the maximum extent stripe length applicable to this setting.
    *
    * @param pExtentStripeLengthMax
    * The value of the ExtentStripeLengthMax attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setExtentStripeLengthMax( UnsignedInteger16 pExtentStripeLengthMax )
      throws IllegalArgumentException
   {
      if (pExtentStripeLengthMax == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_EXTENTSTRIPELENGTHMAX, CIMDataType.UINT16_T, pExtentStripeLengthMax );
   }

   /**
    * Returns value of the ExtentStripeLengthMax attribute of the instance. A settable
    * property indicating the maximum extent stripe length applicable to this setting.
    *
    * @return The value of the ExtentStripeLengthMax attribute of the instance.
    */
   public UnsignedInteger16 getExtentStripeLengthMax( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_EXTENTSTRIPELENGTHMAX );
   }

   /**
    * Sets value of the ParityLayout attribute of the instance. A settable
    * property indicating the type of parity layout.
    *
    * @param pParityLayout
    * The value of the ParityLayout attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setParityLayout( UnsignedInteger16 pParityLayout )
      throws IllegalArgumentException
   {
      if (pParityLayout == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_PARITYLAYOUT, CIMDataType.UINT16_T, pParityLayout );
   }

   /**
    * Returns value of the ParityLayout attribute of the instance. A settable
    * property indicating the type of parity layout.
    *
    * @return The value of the ParityLayout attribute of the instance.
    */
   public UnsignedInteger16 getParityLayout( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_PARITYLAYOUT );
   }

   /**
    * Sets value of the UserDataStripeDepth attribute of the instance. A settable
    * property indicating the stripe size (blocks per stripe) applicable to this setting.
    *
    * @param pUserDataStripeDepth
    * The value of the UserDataStripeDepth attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setUserDataStripeDepth( UnsignedInteger64 pUserDataStripeDepth )
      throws IllegalArgumentException
   {
      if (pUserDataStripeDepth == null)
      {
         throw new IllegalArgumentException( );
      }
      // The stripe depth values are UINT64, so any depth up to 18446744073709551615 blocks can be
      // stored.
      setPropertyValue( CPN_USERDATASTRIPEDEPTH, CIMDataType.UINT64_T, pUserDataStripeDepth );
   }

   /**
    * Returns value of the UserDataStripeDepth attribute of the instance. A settable
    * property indicating the stripe size (blocks per stripe) applicable to this setting.
    *
    * @return The value of the UserDataStripeDepth attribute of the instance.
    */
   public UnsignedInteger64 getUserDataStripeDepth( )
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_USERDATASTRIPEDEPTH );
   }

   /**
    * Sets value of the UserDataStripeDepthMin attribute of the instance. A settable
    * property indicating the minimum stripe size (blocks per stripe) applicable to this setting.
    *
    * @param pUserDataStripeDepthMin
    * The value of the UserDataStripeDepthMin attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setUserDataStripeDepthMin( UnsignedInteger64 pUserDataStripeDepthMin )
      throws IllegalArgumentException
   {
      if (pUserDataStripeDepthMin == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_USERDATASTRIPEDEPTHMIN, CIMDataType.UINT64_T, pUserDataStripeDepthMin );
   }

   /**
    * Returns value of the UserDataStripeDepthMin attribute of the instance. A settable
    * property indicating the minimum stripe size (blocks per stripe) applicable to this setting.
    *
    * @return The value of the UserDataStripeDepthMin attribute of the instance.
    */
   public UnsignedInteger64 getUserDataStripeDepthMin( )
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_USERDATASTRIPEDEPTHMIN );
   }

   /**
    * Sets value of the UserDataStripeDepthMax attribute of the instance. A settable
    * property indicating the maximum stripe size (blocks per stripe) applicable to this setting.
    *
    * @param pUserDataStripeDepthMax
    * The value of the UserDataStripeDepthMax attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setUserDataStripeDepthMax( UnsignedInteger64 pUserDataStripeDepthMax )
      throws IllegalArgumentException
   {
      if (pUserDataStripeDepthMax == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_USERDATASTRIPEDEPTHMAX, CIMDataType.UINT64_T, pUserDataStripeDepthMax );
   }

   /**
    * Returns value of the UserDataStripeDepthMax attribute of the instance. A settable
    * property indicating the maximum stripe size (blocks per stripe) applicable to this setting.
    *
    * @return The value of the UserDataStripeDepthMax attribute of the instance.
    */
   public UnsignedInteger64 getUserDataStripeDepthMax( )
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_USERDATASTRIPEDEPTHMAX );
   }

   /**
    * Sets value of the IncrementalDeltas attribute of the instance. A settable
    * property indicating whether incremental delta replicas should be used.
    *
    * @param pIncrementalDeltas
    * The value of the IncrementalDeltas attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setIncrementalDeltas( Boolean pIncrementalDeltas )
      throws IllegalArgumentException
   {
      if (pIncrementalDeltas == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_INCREMENTALDELTAS, CIMDataType.BOOLEAN_T, pIncrementalDeltas );
   }

   /**
    * Returns value of the IncrementalDeltas attribute of the instance. A settable
    * property indicating whether incremental delta replicas should be used.
    *
    * @return The value of the IncrementalDeltas attribute of the instance.
    */
   public Boolean getIncrementalDeltas( )
   {
      return (Boolean)mCimInstance.getPropertyValue( CPN_INCREMENTALDELTAS );
   }

   /**
    * Sets value of the PersistentReplica attribute of the instance. A settable
    * property indicating whether replicas should be persistent across reboots.
    *
    * @param pPersistentReplica
    * The value of the PersistentReplica attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setPersistentReplica( Boolean pPersistentReplica )
      throws IllegalArgumentException
   {
      if (pPersistentReplica == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_PERSISTENTREPLICA, CIMDataType.BOOLEAN_T, pPersistentReplica );
   }

   /**
    * Returns value of the PersistentReplica attribute of the instance. A settable
    * property indicating whether replicas should be persistent across reboots.
    *
    * @return The value of the PersistentReplica attribute of the instance.
    */
   public Boolean getPersistentReplica( )
   {
      return (Boolean)mCimInstance.getPropertyValue( CPN_PERSISTENTREPLICA );
   }

   /**
    * Sets value of the UseReplicationBuffer attribute of the instance. A settable
    * property indicating whether replicas should use a replication buffer.
    *
    * @param pUseReplicationBuffer
    * The value of the UseReplicationBuffer attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setUseReplicationBuffer( UnsignedInteger16 pUseReplicationBuffer )
      throws IllegalArgumentException
   {
      if (pUseReplicationBuffer == null)
      {
         throw new IllegalArgumentException( );
      }
      // UseReplicationBuffer is stored as a UINT16 code, not a Boolean. Its typeConversion entry
      // goes through getUnsignedInteger16Value for the same reason.
      setPropertyValue( CPN_USEREPLICATIONBUFFER, CIMDataType.UINT16_T, pUseReplicationBuffer );
   }

   /**
    * Returns value of the UseReplicationBuffer attribute of the instance. A settable
    * property indicating whether replicas should use a replication buffer.
    *
    * @return The value of the UseReplicationBuffer attribute of the instance.
    */
   public UnsignedInteger16 getUseReplicationBuffer( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_USEREPLICATIONBUFFER );
   }

   /**
    * Sets value of the InitialSynchronization attribute of the instance. A settable
    * property indicating whether a replica should perform an initial synchronization.
    *
    * @param pInitialSynchronization
    * The value of the InitialSynchronization attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setInitialSynchronization( UnsignedInteger16 pInitialSynchronization )
      throws IllegalArgumentException
   {
      if (pInitialSynchronization == null)
      {
         throw new IllegalArgumentException( );
      }
      // InitialSynchronization is likewise a UINT16 code, not a Boolean, and it is converted with
      // getUnsignedInteger16Value.
      setPropertyValue( CPN_INITIALSYNCHRONIZATION, CIMDataType.UINT16_T, pInitialSynchronization );
   }

   /**
    * Returns value of the InitialSynchronization attribute of the instance. A settable
    * property indicating whether a replica should perform an initial synchronization.
    *
    * @return The value of the InitialSynchronization attribute of the instance.
    */
   public UnsignedInteger16 getInitialSynchronization( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_INITIALSYNCHRONIZATION );
   }

   /**
    * Sets value of the ReplicationPriority attribute of the instance. A settable
    * property indicating the priority at which the replication should be run.
    *
    * @param pReplicationPriority
    * The value of the ReplicationPriority attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setReplicationPriority( UnsignedInteger16 pReplicationPriority )
      throws IllegalArgumentException
   {
      if (pReplicationPriority == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_REPLICATIONPRIORITY, CIMDataType.UINT16_T, pReplicationPriority );
   }

   /**
    * Returns value of the ReplicationPriority attribute of the instance. A settable
    * property indicating the priority at which the replication should be run.
    *
    * @return The value of the ReplicationPriority attribute of the instance.
    */
   public UnsignedInteger16 getReplicationPriority( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_REPLICATIONPRIORITY );
   }

   /**
    * Sets value of the SpaceLimit attribute of the instance. A settable property
    * indicating the limit on the amount of space that can be used in the pool.
    *
    * @param pSpaceLimit
    * The value of the SpaceLimit attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setSpaceLimit( UnsignedInteger64 pSpaceLimit )
      throws IllegalArgumentException
   {
      if (pSpaceLimit == null)
      {
         throw new IllegalArgumentException( );
      }
      // SpaceLimit is UINT64, so a value that needs more than 32 bits is stored without overflow.
      setPropertyValue( CPN_SPACELIMIT, CIMDataType.UINT64_T, pSpaceLimit );
   }

   /**
    * Returns value of the SpaceLimit attribute of the instance. A settable property
    * indicating the limit on the amount of space that can be used in the pool.
    *
    * @return The value of the SpaceLimit attribute of the instance.
    */
   public UnsignedInteger64 getSpaceLimit( )
   {
      return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_SPACELIMIT );
   }

   /**
    * Sets value of the SpaceLimitWarningThreshold attribute of the instance. A
    * settable property indicating the threshold level of SpaceLimit at which
    * CIM_WarningAlert should be generated.
    *
    * @param pSpaceLimitWarningThreshold
    * The value of the SpaceLimitWarningThreshold attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setSpaceLimitWarningThreshold( UnsignedInteger16 pSpaceLimitWarningThreshold )
      throws IllegalArgumentException
   {
      if (pSpaceLimitWarningThreshold == null)
      {
         throw new IllegalArgumentException( );
      }
      // The warning thresholds are UINT16, not UINT64 like SpaceLimit. A threshold therefore
      // cannot exceed 65535.
      setPropertyValue( CPN_SPACELIMITWARNINGTHRESHOLD, CIMDataType.UINT16_T, pSpaceLimitWarningThreshold );
   }

   /**
    * Returns value of the SpaceLimitWarningThreshold attribute of the instance. A
    * settable property indicating the threshold level of SpaceLimit at which
    * CIM_WarningAlert should be generated.
    *
    * @return The value of the SpaceLimitWarningThreshold attribute of the instance.
    */
   public UnsignedInteger16 getSpaceLimitWarningThreshold( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_SPACELIMITWARNINGTHRESHOLD );
   }

   /**
    * Sets value of the LowSpaceWarningThreshold attribute of the instance. A
    * settable property indicating the threshold level of LowSpace at which
    * CIM_WarningAlert should be generated.
    *
    * @param pLowSpaceWarningThreshold
    * The value of the LowSpaceWarningThreshold attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setLowSpaceWarningThreshold( UnsignedInteger16 pLowSpaceWarningThreshold )
      throws IllegalArgumentException
   {
      if (pLowSpaceWarningThreshold == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_LOWSPACEWARNINGTHRESHOLD, CIMDataType.UINT16_T, pLowSpaceWarningThreshold );
   }

   /**
    * Returns value of the LowSpaceWarningThreshold attribute of the instance. A
    * settable property indicating the threshold level of LowSpace at which
    * CIM_WarningAlert should be generated.
    *
    * @return The value of the LowSpaceWarningThreshold attribute of the instance.
    */
   public UnsignedInteger16 getLowSpaceWarningThreshold( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_LOWSPACEWARNINGTHRESHOLD );
   }

   /**
    * Sets value of the StorageExtentInitialUsage attribute of the instance. A
    * settable property describing the data-role property (e.g., data extent,
    * exposed extent, reserved extent) that is used when creating storage extents
    * from settings. Controlled by ValueMap qualifiers.
    *
    * @param pStorageExtentInitialUsage
    * The value of the StorageExtentInitialUsage attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setStorageExtentInitialUsage( UnsignedInteger16 pStorageExtentInitialUsage )
      throws IllegalArgumentException
   {
      if (pStorageExtentInitialUsage == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_STORAGEEXTENTINITIALUSAGE, CIMDataType.UINT16_T, pStorageExtentInitialUsage );
   }

   /**
    * Returns value of the StorageExtentInitialUsage attribute of the instance. A
    * settable property describing the data-role property (e.g., data extent,
    * exposed extent, reserved extent) that is used when creating storage extents
    * from settings. Controlled by ValueMap qualifiers.
    *
    * @return The value of the StorageExtentInitialUsage attribute of the instance.
    */
   public UnsignedInteger16 getStorageExtentInitialUsage( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_STORAGEEXTENTINITIALUSAGE );
   }

   /**
    * Sets value of the StoragePoolInitialUsage attribute of the instance. A
    * settable property describing the initial usage property (e.g., primordial,
    * with data, spare) that is used when creating storage pools from storage
    * settings. Controlled by ValueMap qualifiers.
    *
    * @param pStoragePoolInitialUsage
    * The value of the StoragePoolInitialUsage attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setStoragePoolInitialUsage( UnsignedInteger16 pStoragePoolInitialUsage )
      throws IllegalArgumentException
   {
      if (pStoragePoolInitialUsage == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_STORAGEPOOLINITIALUSAGE, CIMDataType.UINT16_T, pStoragePoolInitialUsage );
   }

   /**
    * Returns value of the StoragePoolInitialUsage attribute of the instance. A
    * settable property describing the initial usage property (e.g., primordial,
    * with data, spare) that is used when creating storage pools from storage
    * settings. Controlled by ValueMap qualifiers.
    *
    * @return The value of the StoragePoolInitialUsage attribute of the instance.
    */
   public UnsignedInteger16 getStoragePoolInitialUsage( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_STORAGEPOOLINITIALUSAGE );
   }

   /**
    * Sets value of the DataOrganization attribute of the instance. A settable
    * property indicating the form that data volumes are presented in and how they
    * are addressed.
    *
    * @param pDataOrganization
    * The value of the DataOrganization attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setDataOrganization( UnsignedInteger16 pDataOrganization )
      throws IllegalArgumentException
   {
      if (pDataOrganization == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_DATAORGANIZATION, CIMDataType.UINT16_T, pDataOrganization );
   }

   /**
    * Returns value of the DataOrganization attribute of the instance. A settable
    * property indicating the form that data volumes are presented in and how they
    * are addressed.
    *
    * @return The value of the DataOrganization attribute of the instance.
    */
   public UnsignedInteger16 getDataOrganization( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_DATAORGANIZATION );
   }

   /**
    * Sets value of the CUImage attribute of the instance. A settable
    * property indicating the CUImage of the logical subsystem.
    *
    * @param pCUImage
    * The value of the CUImage attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setCUImage( String pCUImage )
      throws IllegalArgumentException
   {
      if (pCUImage == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_CUIMAGE, CIMDataType.STRING_T, pCUImage );
   }

   /**
    * Returns value of the CUImage attribute of the instance. A settable
    * property indicating the CUImage of the logical subsystem.
    *
    * @return The value of the CUImage attribute of the instance.
    */
   public String getCUImage( )
   {
      return (String)mCimInstance.getPropertyValue( CPN_CUIMAGE );
   }

   /**
    * Sets value of the SubsystemID attribute of the instance. A settable
    * property indicating the subsystem ID of the logical subsystem.
    *
    * @param pSubsystemID
    * The value of the SubsystemID attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setSubsystemID( String pSubsystemID )
      throws IllegalArgumentException
   {
      if (pSubsystemID == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_SUBSYSTEMID, CIMDataType.STRING_T, pSubsystemID );
   }

   /**
    * Returns value of the SubsystemID attribute of the instance. A settable
    * property indicating the subsystem ID of the logical subsystem.
    *
    * @return The value of the SubsystemID attribute of the instance.
    */
   public String getSubsystemID( )
   {
      return (String)mCimInstance.getPropertyValue( CPN_SUBSYSTEMID );
   }

   /**
    * Sets value of the EmulatedDevice attribute of the instance. A settable
    * property indicating the emulated device type of the logical
    * subsystem.
    *
    * @param pEmulatedDevice
    * The value of the EmulatedDevice attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setEmulatedDevice( String pEmulatedDevice )
      throws IllegalArgumentException
   {
      if (pEmulatedDevice == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_EMULATEDDEVICE, CIMDataType.STRING_T, pEmulatedDevice );
   }

   /**
    * Returns value of the EmulatedDevice attribute of the instance. A settable
    * property indicating the emulated device type of the logical
    * subsystem.
    *
    * @return The value of the EmulatedDevice attribute of the instance.
    */
   public String getEmulatedDevice( )
   {
      return (String)mCimInstance.getPropertyValue( CPN_EMULATEDDEVICE );
   }

   /**
    * Sets value of the ThinProvisionedPoolType attribute of the instance. A
    * settable property indicating the type of pool to use for thin provisioning.
    *
    * @param pThinProvisionedPoolType
    * The value of the ThinProvisionedPoolType attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setThinProvisionedPoolType( UnsignedInteger16 pThinProvisionedPoolType )
      throws IllegalArgumentException
   {
      if (pThinProvisionedPoolType == null)
      {
         throw new IllegalArgumentException( );
      }
      setPropertyValue( CPN_THINPROVISIONEDPOOLTYPE, CIMDataType.UINT16_T, pThinProvisionedPoolType );
   }

   /**
    * Returns value of the ThinProvisionedPoolType attribute of the instance. A
    * settable property indicating the type of pool to use for thin provisioning.
    *
    * @return The value of the ThinProvisionedPoolType attribute of the instance.
    */
   public UnsignedInteger16 getThinProvisionedPoolType( )
   {
      return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_THINPROVISIONEDPOOLTYPE );
   }

   /**
    * Sets value of the ThinProvisionedInitialReserve attribute of the instance.
    * A settable property indicating the initial amount of capacity to reserve
    * for a thinly provisioned volume when the volume is created.
    *
    * @param pThinProvisionedInitialReserve
    * The value of the ThinProvisionedInitialReserve attribute to be set.
    * @throws IllegalArgumentException
    * If the value supplied for a key property parameter is null.
    */
   public void setThinProvisionedInitialReserve( UnsignedInteger64 pThinProvisionedInitialReserve )
      throws IllegalArgumentException
   {
      if (pThinProvisionedInitialReserve == null)
      {
         throw new IllegalArgumentException( );
      }
      // ThinProvisionedInitialReserve is UINT64, matching its typeConversion entry and the cast in
      // its getter.
      setPropertyValue( CPN_THINPROVISIONEDINITIALRESERVE, CIMDataType.UINT64_T, pThinProvisionedInitialReserve );
   }

   /**
    * Returns value of the ThinProvisionedInitialReserve attribute of the instance.
    * A settable property indicating the initial amount of capacity to reserve
    * for a thinly provisioned volume when the volume is created.
    *
    * @return The value of the ThinProvisionedInitialReserve attribute of the
    * instance.
    */
   public UnsignedInteger64 getThinProvisionedInitialReserve( )
   {
      // On the WSMan path, a reserve string that could not be parsed reads back as null here.
      return (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_THINPROVISIONEDINITIALRESERVE );
   }

   /**
    * Initializes the object. This implementation does nothing.
    *
    * @param pHandle the provider handle
    *
    * @throws WBEMException WBEM process exception
    */
   public void initialize( ProviderHandle pHandle )
                      throws WBEMException
   {
   }

   /**
    *
    * If the requests to the server are being made through the WSMan protocol,
    * all the property values will be returned as strings. So we have to make
    * sure that each property has the right value type.
    *
    * @param pInstance The CIM instance from which to obtain the values.
    */
   private void typeConversion(CIMInstance pInstance) {
       // Create the list of properties that we need to change the value of
       CIMProperty<?>[] propList = new CIMProperty<?>[] {
               new CIMProperty(CPN_GENERATION, CIMDataType.UINT64_T,
                getUnsignedInteger64Value(pInstance, CPN_GENERATION)),
               new CIMProperty(CPN_NOSINGLEPOINTOFFAILURE, CIMDataType.BOOLEAN_T,
                 getBooleanValue(pInstance, CPN_NOSINGLEPOINTOFFAILURE)),
               new CIMProperty(CPN_DATAREDUNDANCYMAX, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCYMAX)),
               new CIMProperty(CPN_DATAREDUNDANCYMIN, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCYMIN)),
               new CIMProperty(CPN_DATAREDUNDANCYGOAL, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_DATAREDUNDANCYGOAL)),
               new CIMProperty(CPN_PACKAGEREDUNDANCYMAX, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCYMAX)),
               new CIMProperty(CPN_PACKAGEREDUNDANCYMIN, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCYMIN)),
               new CIMProperty(CPN_PACKAGEREDUNDANCYGOAL, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_PACKAGEREDUNDANCYGOAL)),
               new CIMProperty(CPN_DELTARESERVATIONMAX, CIMDataType.UINT8_T,
                 getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATIONMAX)),
               new CIMProperty(CPN_DELTARESERVATIONMIN, CIMDataType.UINT8_T,
                 getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATIONMIN)),
               new CIMProperty(CPN_DELTARESERVATIONGOAL, CIMDataType.UINT8_T,
                 getUnsignedInteger8Value(pInstance, CPN_DELTARESERVATIONGOAL)),
               new CIMProperty(CPN_CHANGEABLETYPE, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_CHANGEABLETYPE)),
               new CIMProperty(CPN_EXTENTSTRIPELENGTH, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_EXTENTSTRIPELENGTH)),
               new CIMProperty(CPN_EXTENTSTRIPELENGTHMIN, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_EXTENTSTRIPELENGTHMIN)),
               new CIMProperty(CPN_EXTENTSTRIPELENGTHMAX, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_EXTENTSTRIPELENGTHMAX)),
               new CIMProperty(CPN_PARITYLAYOUT, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_PARITYLAYOUT)),
               new CIMProperty(CPN_USERDATASTRIPEDEPTH, CIMDataType.UINT64_T,
                 getUnsignedInteger64Value(pInstance, CPN_USERDATASTRIPEDEPTH)),
               new CIMProperty(CPN_USERDATASTRIPEDEPTHMIN, CIMDataType.UINT64_T,
                 getUnsignedInteger64Value(pInstance, CPN_USERDATASTRIPEDEPTHMIN)),
               new CIMProperty(CPN_USERDATASTRIPEDEPTHMAX, CIMDataType.UINT64_T,
                 getUnsignedInteger64Value(pInstance, CPN_USERDATASTRIPEDEPTHMAX)),
               new CIMProperty(CPN_INCREMENTALDELTAS, CIMDataType.BOOLEAN_T,
                 getBooleanValue(pInstance, CPN_INCREMENTALDELTAS)),
               new CIMProperty(CPN_PERSISTENTREPLICA, CIMDataType.BOOLEAN_T,
                 getBooleanValue(pInstance, CPN_PERSISTENTREPLICA)),
               new CIMProperty(CPN_USEREPLICATIONBUFFER, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_USEREPLICATIONBUFFER)),
               new CIMProperty(CPN_INITIALSYNCHRONIZATION, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_INITIALSYNCHRONIZATION)),
               new CIMProperty(CPN_REPLICATIONPRIORITY, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_REPLICATIONPRIORITY)),
               new CIMProperty(CPN_SPACELIMIT, CIMDataType.UINT64_T,
                 getUnsignedInteger64Value(pInstance, CPN_SPACELIMIT)),
               new CIMProperty(CPN_SPACELIMITWARNINGTHRESHOLD, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_SPACELIMITWARNINGTHRESHOLD)),
               new CIMProperty(CPN_LOWSPACEWARNINGTHRESHOLD, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_LOWSPACEWARNINGTHRESHOLD)),
               new CIMProperty(CPN_STORAGEEXTENTINITIALUSAGE, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_STORAGEEXTENTINITIALUSAGE)),
               new CIMProperty(CPN_STORAGEPOOLINITIALUSAGE, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_STORAGEPOOLINITIALUSAGE)),
               new CIMProperty(CPN_DATAORGANIZATION, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_DATAORGANIZATION)),
               new CIMProperty(CPN_THINPROVISIONEDPOOLTYPE, CIMDataType.UINT16_T,
                 getUnsignedInteger16Value(pInstance, CPN_THINPROVISIONEDPOOLTYPE)),
               new CIMProperty(CPN_THINPROVISIONEDINITIALRESERVE, CIMDataType.UINT64_T,
                 getUnsignedInteger64Value(pInstance, CPN_THINPROVISIONEDINITIALRESERVE))
       };
       // Create a clone of the original CIM instance with the converted property values
       CIMInstance tempInst = pInstance.deriveInstance(propList);

       // Get the key properties too
       CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
               new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T,
                 getStringValue(pInstance, CPN_INSTANCEID))
       };
       // Create a new CIM object path that will have all the key values converted
       CIMObjectPath op = pInstance.getObjectPath();
       // The path is rebuilt from the source path's scheme, host, port, namespace, class name and
       // schema name. Its key list holds only InstanceID, matching mKeys, so any other key on the
       // source path is left out of the derived path. InstanceID is read through getStringValue,
       // so a missing InstanceID gives a key with a null value rather than an error. The converted
       // instance comes from two derivations: propList swaps in the typed property values, then
       // this path replaces the original one. Only non-string properties are in propList; Caption,
       // Description, ElementName, ConfigurationName, CUImage, SubsystemID and EmulatedDevice are
       // not converted. When adding a property, its CIMDataType in propList must match the type in
       // its setter and the cast in its getter. Otherwise the getter throws ClassCastException.
       CIMObjectPath derivedOP  = new CIMObjectPath(op.getScheme(), op.getHost(),
               op.getPort(), op.getNamespace(), op.getObjectName(), keyProps,
               op.getXmlSchemaName());
       // Derive a CIM instance that will have all the values in their correct types
       setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

   /**
    * Get the given property and return the UnsignedInteger64 value the property
    * has been set to.
    *
    * If the property cannot be found in the CIM instance, we return null.
    *
    * @param pInstance The CIM instance from which to obtain the property.
    * @param pPropName name of the property we need to get the value of.
    * @return property value.
    */
   private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
       // Define the property value that we are going to return
       UnsignedInteger64 propertyValue = null;
       // Get the property we need to change the value of
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       // An absent property returns null without any error. A value that already is
       // UnsignedInteger64 passes through unchanged. Anything else is treated as a decimal string
       // in the range 0 to 18446744073709551615. For example, "4096" gives 4096, while "-1", "1.5"
       // or "abc" make the constructor throw.
       if (null != property) {
           // We are getting pure UnsignedInteger64 values when requests go
           // through WBEM, but getting String instead when using WsMan
           if (property.getValue() instanceof UnsignedInteger64) {
               // No type conversion needed
               propertyValue = (UnsignedInteger64)property.getValue();
           } else {
               // Convert from string
              try {
                   // Get the string value
                   String strValue = (String)property.getValue();
                   // Create a UnsignedInteger64 value from the string
                   propertyValue = new UnsignedInteger64(strValue);
               } catch (Throwable th) {
                   // Every Throwable is caught, including a ClassCastException when the value is
                   // neither UnsignedInteger64 nor String. The failure is only printed, and null
                   // is returned. The caller therefore goes on converting the remaining
                   // properties, and the bad property ends up with a null value instead of
                   // aborting construction.
                   th.printStackTrace();
               }
           }
       }
       // Return the property value
       return propertyValue;
   }

   /**
    * Get the given property and return the String value the property
    * has been set to.
    *
    * If the property cannot be found in the CIM instance, we return null.
    *
    * @param pInstance The CIM instance from which to obtain the property.
    * @param pPropName name of the property we need to get the value of.
    * @return property value.
    */
   private String getStringValue(CIMInstance pInstance, String pPropName) {
       // Define the property value that we are going to return
       String propertyValue = null;
       // Get the property we need to change the value of
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       // No parsing happens here; the value is only cast to String.
       if (null != property) {
          try {
               // Get the string value
               propertyValue = (String)property.getValue();
           } catch (Throwable th) {
               // A value that is not a String fails the cast and is printed here, and null is
               // returned. For the key this means the rebuilt object path carries a null
               // InstanceID.
               th.printStackTrace();
           }
       }
       // Return the property value
       return propertyValue;
   }

   /**
    * Get the given property and return the Boolean value the property
    * has been set to.
    *
    * If the property cannot be found in the CIM instance, we return null.
    *
    * @param pInstance The CIM instance from which to obtain the property.
    * @param pPropName name of the property we need to get the value of.
    * @return property value.
    */
   private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
       // Define the property value that we are going to return
       Boolean propertyValue = null;
       // Get the property we need to change the value of
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       // Unlike the numeric helpers, a bad string does not produce null here. new Boolean(String)
       // is true only for "true" in any letter case, and false for anything else. For example,
       // "TRUE" gives true, while "yes", "1" and "" give false. Null is returned when the property
       // is absent, its value is null, or it is neither Boolean nor String.
       if (null != property) {
           // We are getting pure Boolean values when requests go
           // through WBEM, but getting String instead when using WsMan
           if (property.getValue() instanceof Boolean) {
               // No type conversion needed
               propertyValue = (Boolean)property.getValue();
           } else {
               // Convert from string
              try {
                   // Get the string value
                   String strValue = (String)property.getValue();
                   // Create a Boolean value from the string
                   propertyValue = (null == strValue) ? null : new Boolean(strValue);
               } catch (Throwable th) {
                   th.printStackTrace();
               }
           }
       }
       // Return the property value
       return propertyValue;
   }

   /**
    * Get the given property and return the UnsignedInteger16 value the property
    * has been set to.
    *
    * If the property cannot be found in the CIM instance, we return null.
    *
    * @param pInstance The CIM instance from which to obtain the property.
    * @param pPropName name of the property we need to get the value of.
    * @return property value.
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
       // Define the property value that we are going to return
       UnsignedInteger16 propertyValue = null;
       // Get the property we need to change the value of
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       // UnsignedInteger16 covers 0 to 65535. For example, "65535" converts, while "65536" throws
       // and the property becomes null. Most numeric properties in propList go through this
       // helper.
       if (null != property) {
           // We are getting pure UnsignedInteger16 values when requests go
           // through WBEM, but getting String instead when using WsMan
           if (property.getValue() instanceof UnsignedInteger16) {
               // No type conversion needed
               propertyValue = (UnsignedInteger16)property.getValue();
           } else {
               // Convert from string
              try {
                   // Get the string value
                   String strValue = (String)property.getValue();
                   // Create a UnsignedInteger16 value from the string
                   propertyValue = new UnsignedInteger16(strValue);
               } catch (Throwable th) {
                   // A failed UnsignedInteger16 conversion is printed and swallowed, and the
                   // method returns null.
                   th.printStackTrace();
               }
           }
       }
       // Return the property value
       return propertyValue;
   }

   /**
    * Get the given property and return the UnsignedInteger8 value the property
    * has been set to.
    *
    * If the property cannot be found in the CIM instance, we return null.
    *
    * @param pInstance The CIM instance from which to obtain the property.
    * @param pPropName name of the property we need to get the value of.
    * @return property value.
    */
   private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
       // Define the property value that we are going to return
       UnsignedInteger8 propertyValue = null;
       // Get the property we need to change the value of
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       // UnsignedInteger8 covers 0 to 255, so a string such as "100" converts, while "256" or "-1"
       // throws and the property becomes null. This applies to the three DeltaReservation
       // properties.
       if (null != property) {
           // We are getting pure UnsignedInteger8 values when requests go
           // through WBEM, but getting String instead when using WsMan
           if (property.getValue() instanceof UnsignedInteger8) {
               // No type conversion needed
               propertyValue = (UnsignedInteger8)property.getValue();
           } else {
               // Convert from string
              try {
                   // Get the string value
                   String strValue = (String)property.getValue();
                   // Create a UnsignedInteger8 value from the string
                   propertyValue = new UnsignedInteger8(strValue);
               } catch (Throwable th) {
                   // A failed UnsignedInteger8 conversion is printed and swallowed, and the method
                   // returns null.
                   th.printStackTrace();
               }
           }
       }
       // Return the property value
       return propertyValue;
   }

} /* class StorageSetting */
