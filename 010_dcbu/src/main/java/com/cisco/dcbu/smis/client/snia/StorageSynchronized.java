/*
 * Wraps a CIM storage synchronization instance that links a synced element to a system element,
 * and exposes each of its properties through typed getters and setters that reject null and write
 * through the inherited CIMBase instance. The constructor either installs the received instance
 * unchanged or first runs typeConversion, which rebuilds every property named by the CPN_
 * constants, and the two object path keys, in concrete JSR48 types. The four private helpers do
 * that per-property conversion. Each one accepts a value already in the target type, otherwise
 * parses it from a string, and yields null when the property is missing or conversion fails.
 */
package com.cisco.dcbu.smis.client.snia;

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
 * This class is used to represent the relationship between two StorageVolumes or LogicalDisks acting as either a
 * synchronized pair or a point-in-time replica. For example, a Snapshot of a volume might be represented by this
 * relationship. SNIA_LocalReplicationCapabilities for the Storage System advertise what types of StorageSynchronized
 * relationships can be created or manipulated.
 * 
 */

public class StorageSynchronized extends CIMBase implements SNIA_StorageSynchronized
{
  /**
   * Fixed string handed back unchanged by getClassVersion; nothing in this class parses or
   * compares it.
   */
  private static final String mClassVersion = "2.9.1000";

  /**
   * The two key property names, in the order getKeyPropertyNames reports them. typeConversion
   * rebuilds the same two properties as the object path keys, typed as CIM_ManagedElement
   * references.
   */
  private static final String[] mKeys = { "SyncedElement", "SystemElement" };

  /**
   * Each CPN_ constant is the exact property name used by its getter, its setter and
   * typeConversion, so a renamed constant changes all three at once. A name that does not match
   * the instance makes the getter return null.
   */
  private static final String CPN_COPYMETHODOLOGY = "CopyMethodology";

  private static final String CPN_COPYPRIORITY = "CopyPriority";

  private static final String CPN_COPYTYPE = "CopyType";

  private static final String CPN_READONLY = "ReadOnly";

  private static final String CPN_REPLICATYPE = "ReplicaType";

  private static final String CPN_SYNCSTATE = "SyncState";

  /**
   * Besides being a normal property, this name and CPN_SYSTEMELEMENT are the two keys listed in
   * mKeys and rebuilt into the object path by typeConversion.
   */
  private static final String CPN_SYNCEDELEMENT = "SyncedElement";

  private static final String CPN_SYSTEMELEMENT = "SystemElement";

  private static final String CPN_UNDISCOVEREDELEMENT = "UndiscoveredElement";

  private static final String CPN_COPYRECOVERYMODE = "CopyRecoveryMode";

  private static final String CPN_COPYSTATE = "CopyState";

  private static final String CPN_FAILEDCOPYSTOPSHOSTIO = "FailedCopyStopsHostIO";

  private static final String CPN_MODE = "Mode";

  private static final String CPN_PERCENTSYNCED = "PercentSynced";

  private static final String CPN_PROGRESSSTATUS = "ProgressStatus";

  private static final String CPN_REQUESTEDCOPYSTATE = "RequestedCopyState";

  private static final String CPN_SYNCMAINTAINED = "SyncMaintained";

  private static final String CPN_SYNCTYPE = "SyncType";

  private static final String CPN_WHENACTIVATED = "WhenActivated";

  private static final String CPN_WHENDEACTIVATED = "WhenDeactivated";

  private static final String CPN_WHENESTABLISHED = "WhenEstablished";

  private static final String CPN_WHENSUSPENDED = "WhenSuspended";

  private static final String CPN_WHENSYNCED = "WhenSynced";

  private static final String CPN_WHENSYNCHRONIZED = "WhenSynchronized";

  public StorageSynchronized(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    // The superclass receives the raw instance first; the branch below then installs an instance
    // again through setCIMInstance, either the converted one or the same one.
    super(pWBEMClient, pCIMInstance);

    // With WSManClient the properties of the CIMInstance are type cast to their concrete types first
    if (pWBEMClient.toString().contains("WSManClient"))
    {
      // For example, a client whose toString text contains WSManClient takes this branch, so every
      // named property arrives as UnsignedInteger16, Boolean, CIMObjectPath or CIMDateTimeAbsolute
      // before the getters cast them.
      typeConversion(pCIMInstance);
    }
    else
    {
      // Any other client keeps the values in whatever types it delivered, so the getters' casts
      // depend on that client already producing the concrete types.
      setCIMInstance(pCIMInstance);
    }
  }

  @Override
  public String getClassVersion()
  {
    return mClassVersion;
  }

  @Override
  public String[] getKeyPropertyNames()
  {
    return mKeys;
  }

  @Override
  public void setCopyMethodology(UnsignedInteger16 pCopyMethodology) throws IllegalArgumentException
  {
    // A null argument ends in an IllegalArgumentException with no message and nothing is stored;
    // as in every setter here, a property cannot be cleared to null through this API.
    if (pCopyMethodology == null)
      throw new IllegalArgumentException();

    // Stored with the uint16 type; the 0 to 65535 range is enforced when the UnsignedInteger16
    // itself is built, not here.
    setPropertyValue(CPN_COPYMETHODOLOGY, CIMDataType.UINT16_T, pCopyMethodology);
  }

  @Override
  public UnsignedInteger16 getCopyMethodology()
  {
    // Returns null when the instance has no such property. The cast fails if the stored value is
    // not an UnsignedInteger16, which typeConversion rules out for WSMan clients.
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COPYMETHODOLOGY);
  }

  @Override
  public void setCopyPriority(UnsignedInteger16 pCopyPriority) throws IllegalArgumentException
  {
    if (pCopyPriority == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_COPYPRIORITY, CIMDataType.UINT16_T, pCopyPriority);
  }

  @Override
  public UnsignedInteger16 getCopyPriority()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COPYPRIORITY);
  }

  @Override
  public void setCopyType(UnsignedInteger16 pCopyType) throws IllegalArgumentException
  {
    if (pCopyType == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_COPYTYPE, CIMDataType.UINT16_T, pCopyType);
  }

  @Override
  public UnsignedInteger16 getCopyType()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COPYTYPE);
  }

  @Override
  public void setReadOnly(UnsignedInteger16 pReadOnly) throws IllegalArgumentException
  {
    if (pReadOnly == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_READONLY, CIMDataType.UINT16_T, pReadOnly);
  }

  @Override
  public UnsignedInteger16 getReadOnly()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_READONLY);
  }

  @Override
  public void setReplicaType(UnsignedInteger16 pReplicaType) throws IllegalArgumentException
  {
    if (pReplicaType == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_REPLICATYPE, CIMDataType.UINT16_T, pReplicaType);
  }

  @Override
  public UnsignedInteger16 getReplicaType()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REPLICATYPE);
  }

  @Override
  public void setSyncState(UnsignedInteger16 pSyncState) throws IllegalArgumentException
  {
    if (pSyncState == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_SYNCSTATE, CIMDataType.UINT16_T, pSyncState);
  }

  @Override
  public UnsignedInteger16 getSyncState()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SYNCSTATE);
  }

  @Override
  public void setSyncedElement(CIMObjectPath pSyncedElement) throws IllegalArgumentException
  {
    if (pSyncedElement == null)
      throw new IllegalArgumentException();

    // new CIMDataType with a class name builds a reference type to CIM_ManagedElement, the same
    // type typeConversion gives this key property and its object path key.
    setPropertyValue(CPN_SYNCEDELEMENT, new CIMDataType("CIM_ManagedElement"), pSyncedElement);
  }

  @Override
  public CIMObjectPath getSyncedElement()
  {
    // Reads the property value of the instance, not the key inside its object path; both hold the
    // same reference after typeConversion.
    return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SYNCEDELEMENT);
  }

  @Override
  public void setSystemElement(CIMObjectPath pSystemElement) throws IllegalArgumentException
  {
    if (pSystemElement == null)
      throw new IllegalArgumentException();

    // Same reference type as SyncedElement, so the two keys stay consistent in type.
    setPropertyValue(CPN_SYSTEMELEMENT, new CIMDataType("CIM_ManagedElement"), pSystemElement);
  }

  @Override
  public CIMObjectPath getSystemElement()
  {
    return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_SYSTEMELEMENT);
  }

  @Override
  public void setUndiscoveredElement(UnsignedInteger16 pUndiscoveredElement) throws IllegalArgumentException
  {
    if (pUndiscoveredElement == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_UNDISCOVEREDELEMENT, CIMDataType.UINT16_T, pUndiscoveredElement);
  }

  @Override
  public UnsignedInteger16 getUndiscoveredElement()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_UNDISCOVEREDELEMENT);
  }

  @Override
  public void setCopyRecoveryMode(UnsignedInteger16 pCopyRecoveryMode) throws IllegalArgumentException
  {
    if (pCopyRecoveryMode == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_COPYRECOVERYMODE, CIMDataType.UINT16_T, pCopyRecoveryMode);
  }

  @Override
  public UnsignedInteger16 getCopyRecoveryMode()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COPYRECOVERYMODE);
  }

  @Override
  public void setCopyState(UnsignedInteger16 pCopyState) throws IllegalArgumentException
  {
    if (pCopyState == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_COPYSTATE, CIMDataType.UINT16_T, pCopyState);
  }

  @Override
  public UnsignedInteger16 getCopyState()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_COPYSTATE);
  }

  @Override
  public void setFailedCopyStopsHostIO(Boolean pFailedCopyStopsHostIO) throws IllegalArgumentException
  {
    if (pFailedCopyStopsHostIO == null)
      throw new IllegalArgumentException();

    // Stored as a CIM boolean; getBooleanValue produces the same type when the instance comes from
    // a WSMan client.
    setPropertyValue(CPN_FAILEDCOPYSTOPSHOSTIO, CIMDataType.BOOLEAN_T, pFailedCopyStopsHostIO);
  }

  @Override
  public Boolean getFailedCopyStopsHostIO()
  {
    return (Boolean) mCimInstance.getPropertyValue(CPN_FAILEDCOPYSTOPSHOSTIO);
  }

  @Override
  public void setMode(UnsignedInteger16 pMode) throws IllegalArgumentException
  {
    if (pMode == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_MODE, CIMDataType.UINT16_T, pMode);
  }

  @Override
  public UnsignedInteger16 getMode()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MODE);
  }

  @Override
  public void setPercentSynced(UnsignedInteger16 pPercentSynced) throws IllegalArgumentException
  {
    if (pPercentSynced == null)
      throw new IllegalArgumentException();

    // No check against 100 happens here, so any value from 0 to 65535 is stored as given.
    setPropertyValue(CPN_PERCENTSYNCED, CIMDataType.UINT16_T, pPercentSynced);
  }

  @Override
  public UnsignedInteger16 getPercentSynced()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PERCENTSYNCED);
  }

  @Override
  public void setProgressStatus(UnsignedInteger16 pProgressStatus) throws IllegalArgumentException
  {
    if (pProgressStatus == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_PROGRESSSTATUS, CIMDataType.UINT16_T, pProgressStatus);
  }

  @Override
  public UnsignedInteger16 getProgressStatus()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PROGRESSSTATUS);
  }

  @Override
  public void setRequestedCopyState(UnsignedInteger16 pRequestedCopyState) throws IllegalArgumentException
  {
    if (pRequestedCopyState == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_REQUESTEDCOPYSTATE, CIMDataType.UINT16_T, pRequestedCopyState);
  }

  @Override
  public UnsignedInteger16 getRequestedCopyState()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDCOPYSTATE);
  }

  @Override
  public void setSyncMaintained(Boolean pSyncMaintained) throws IllegalArgumentException
  {
    if (pSyncMaintained == null)
      throw new IllegalArgumentException();

    // Stored as a CIM boolean like FailedCopyStopsHostIO; a Boolean argument is required because a
    // primitive could not signal the null rejection above.
    setPropertyValue(CPN_SYNCMAINTAINED, CIMDataType.BOOLEAN_T, pSyncMaintained);
  }

  @Override
  public Boolean getSyncMaintained()
  {
    return (Boolean) mCimInstance.getPropertyValue(CPN_SYNCMAINTAINED);
  }

  @Override
  public void setSyncType(UnsignedInteger16 pSyncType) throws IllegalArgumentException
  {
    if (pSyncType == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_SYNCTYPE, CIMDataType.UINT16_T, pSyncType);
  }

  @Override
  public UnsignedInteger16 getSyncType()
  {
    return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SYNCTYPE);
  }

  @Override
  public void setWhenActivated(CIMDateTime pWhenActivated) throws IllegalArgumentException
  {
    if (pWhenActivated == null)
      throw new IllegalArgumentException();

    // Any CIMDateTime is accepted, including an interval, whereas typeConversion only produces the
    // absolute form for values read from a WSMan client.
    setPropertyValue(CPN_WHENACTIVATED, CIMDataType.DATETIME_T, pWhenActivated);
  }

  @Override
  public CIMDateTime getWhenActivated()
  {
    // The declared return type is the general CIMDateTime, so callers needing the absolute form
    // must check the runtime type themselves.
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_WHENACTIVATED);
  }

  @Override
  public void setWhenDeactivated(CIMDateTime pWhenDeactivated) throws IllegalArgumentException
  {
    if (pWhenDeactivated == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_WHENDEACTIVATED, CIMDataType.DATETIME_T, pWhenDeactivated);
  }

  @Override
  public CIMDateTime getWhenDeactivated()
  {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_WHENDEACTIVATED);
  }

  @Override
  public void setWhenEstablished(CIMDateTime pWhenEstablished) throws IllegalArgumentException
  {
    if (pWhenEstablished == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_WHENESTABLISHED, CIMDataType.DATETIME_T, pWhenEstablished);
  }

  @Override
  public CIMDateTime getWhenEstablished()
  {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_WHENESTABLISHED);
  }

  @Override
  public void setWhenSuspended(CIMDateTime pWhenSuspended) throws IllegalArgumentException
  {
    if (pWhenSuspended == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_WHENSUSPENDED, CIMDataType.DATETIME_T, pWhenSuspended);
  }

  @Override
  public CIMDateTime getWhenSuspended()
  {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_WHENSUSPENDED);
  }

  @Override
  public void setWhenSynced(CIMDateTime pWhenSynced) throws IllegalArgumentException
  {
    if (pWhenSynced == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_WHENSYNCED, CIMDataType.DATETIME_T, pWhenSynced);
  }

  @Override
  public CIMDateTime getWhenSynced()
  {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_WHENSYNCED);
  }

  @Override
  public void setWhenSynchronized(CIMDateTime pWhenSynchronized) throws IllegalArgumentException
  {
    if (pWhenSynchronized == null)
      throw new IllegalArgumentException();

    setPropertyValue(CPN_WHENSYNCHRONIZED, CIMDataType.DATETIME_T, pWhenSynchronized);
  }

  @Override
  public CIMDateTime getWhenSynchronized()
  {
    return (CIMDateTime) mCimInstance.getPropertyValue(CPN_WHENSYNCHRONIZED);
  }

  /**
   * The body is empty, so a call has no effect on this object and throws nothing.
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException
  {
  }

  /**
   * Type cast the properties of the CIMInstance before calling super.setCIMInstance().
   */
  private void typeConversion(CIMInstance pInstance)
  {
    // Need to type cast all of the valued properties before calling super.setCIMInstance()
    CIMProperty<?>[] propList =
        { new CIMProperty(CPN_COPYMETHODOLOGY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
            CPN_COPYMETHODOLOGY)),
          new CIMProperty(CPN_COPYPRIORITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COPYPRIORITY)),
          new CIMProperty(CPN_COPYTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COPYTYPE)),
          new CIMProperty(CPN_READONLY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_READONLY)),
          new CIMProperty(CPN_REPLICATYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REPLICATYPE)),
          new CIMProperty(CPN_SYNCSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SYNCSTATE)),
          new CIMProperty(CPN_SYNCEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance,
              CPN_SYNCEDELEMENT)),
          new CIMProperty(CPN_SYSTEMELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance,
              CPN_SYSTEMELEMENT)),
          new CIMProperty(CPN_UNDISCOVEREDELEMENT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
              CPN_UNDISCOVEREDELEMENT)),
          new CIMProperty(CPN_COPYRECOVERYMODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
              CPN_COPYRECOVERYMODE)),
          new CIMProperty(CPN_COPYSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COPYSTATE)),
          new CIMProperty(CPN_FAILEDCOPYSTOPSHOSTIO, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
              CPN_FAILEDCOPYSTOPSHOSTIO)),
          new CIMProperty(CPN_MODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MODE)),
          new CIMProperty(CPN_PERCENTSYNCED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PERCENTSYNCED)),
          new CIMProperty(CPN_PROGRESSSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROGRESSSTATUS)),
          new CIMProperty(CPN_REQUESTEDCOPYSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
              CPN_REQUESTEDCOPYSTATE)),
          new CIMProperty(CPN_SYNCMAINTAINED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SYNCMAINTAINED)),
          new CIMProperty(CPN_SYNCTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SYNCTYPE)),
          new CIMProperty(CPN_WHENACTIVATED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
              CPN_WHENACTIVATED)),
          new CIMProperty(CPN_WHENDEACTIVATED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
              CPN_WHENDEACTIVATED)),
          new CIMProperty(CPN_WHENESTABLISHED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
              CPN_WHENESTABLISHED)),
          new CIMProperty(CPN_WHENSUSPENDED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
              CPN_WHENSUSPENDED)),
          new CIMProperty(CPN_WHENSYNCED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_WHENSYNCED)),
          new CIMProperty(CPN_WHENSYNCHRONIZED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,
              CPN_WHENSYNCHRONIZED)) };

    // This temp CIMInstance has all of the valued properties in their concrete types
    CIMInstance tempInst = pInstance.deriveInstance(propList);

    // Having the type casted property list will now allow the deriveInstance() method below to work
    CIMProperty<?>[] keyProps =
        { new CIMProperty(CPN_SYNCEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance,
            CPN_SYNCEDELEMENT)),
          new CIMProperty(CPN_SYSTEMELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance,
              CPN_SYSTEMELEMENT)) };

    // The original path supplies the scheme, host, port, namespace, class name and XML schema
    // name; only its key properties are replaced below.
    CIMObjectPath op = pInstance.getObjectPath();
    // For example, a path whose two keys were delivered as strings becomes a path with the same
    // location and class but with both keys parsed into CIMObjectPath values from
    // getCIMObjectPathValue. A key that failed to parse keeps its slot with a null value.
    CIMObjectPath derivedOP =
        new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),
            (CIMProperty[]) keyProps, op.getXmlSchemaName());

    // Here is where the objectpath keys get type cast
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }

  /**
   * Returns the property's uint16 value, or null when the property is absent, holds a null value
   * or cannot be converted.
   */
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
  {
    UnsignedInteger16 propertyValue = null;

    // getProperty yields null when the instance has no property of that name, which leaves the
    // result null without entering the conversion branch.
    CIMProperty<?> property = pInstance.getProperty(pPropName);

    if (null != property)
    {
      // Property value could be from getPropertyValue and actually be in the concrete type or it could be in
      // the string form
      if (property.getValue() instanceof UnsignedInteger16)
      {
        // A value already typed by the client is reused as is, with no parsing.
        propertyValue = (UnsignedInteger16) property.getValue();
      }
      else
      {
        // Otherwise, try converting from the string value in the CIMInstance.
        try
        {
          String strValue = (String) property.getValue();
          // For example, the string "5" becomes UnsignedInteger16 5, while "70000" or "abc" makes
          // the constructor throw and the result stays null. A value that is neither this type nor
          // a String fails at the cast and lands in the same catch.
          propertyValue = new UnsignedInteger16(strValue);
        }
        catch (Throwable th)
        {
          // The failure is only printed to standard error; the method still returns null, so
          // typeConversion goes on with the remaining properties instead of aborting.
          th.printStackTrace();
        }
      }
    }

    return propertyValue;
  }

  /**
   * Returns the property as a CIMObjectPath for the reference properties, or null when it is
   * absent or cannot be converted; typeConversion calls it twice per key, once for the property
   * list and once for the object path.
   */
  private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
  {
    CIMObjectPath propertyValue = null;

    CIMProperty<?> property = pInstance.getProperty(pPropName);

    if (null != property)
    {
      // Property value could be from getPropertyValue and actually be in the concrete type or it could be in
      // the string form
      if (property.getValue() instanceof CIMObjectPath)
      {
        // A reference the client already parsed is passed through, keeping its host, namespace and
        // keys.
        propertyValue = (CIMObjectPath) property.getValue();
      }
      else
      {
        // Otherwise, try converting from the string value in the CIMInstance.
        try
        {
          String strValue = (String) property.getValue();
          // The string form of an object path is parsed by the CIMObjectPath constructor; a string
          // it cannot parse throws, and the key ends up null.
          propertyValue = new CIMObjectPath(strValue);
        }
        catch (Throwable th)
        {
          // As in the other helpers, the exception is printed and swallowed, so a bad reference
          // never stops the constructor.
          th.printStackTrace();
        }
      }
    }

    return propertyValue;
  }

  private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
  {
    // Stays null when the property is absent or its value is null.
    Boolean propertyValue = null;

    CIMProperty<?> property = pInstance.getProperty(pPropName);

    if (null != property)
    {
      // Property value could be from getPropertyValue and actually be in the concrete type or it could be in
      // the string form
      if (property.getValue() instanceof Boolean)
      {
        // A value already delivered as a Boolean is kept, including false.
        propertyValue = (Boolean) property.getValue();
      }
      else
      {
        // Otherwise, try converting from the string value in the CIMInstance.
        try
        {
          // A value of another non-String type throws ClassCastException here and falls to the
          // catch, leaving null.
          String strValue = (String) property.getValue();
          // new Boolean(String) never throws. It yields true only for "true" in any letter case, so
          // "1" or "yes" become false rather than null.
          propertyValue = (null == strValue) ? null : new Boolean(strValue);
        }
        catch (Throwable th)
        {
          th.printStackTrace();
        }
      }
    }

    return propertyValue;
  }

  /**
   * Returns the date and time only in absolute form, since the result feeds DATETIME_T properties
   * read back through CIMDateTime getters.
   */
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
  {
    CIMDateTimeAbsolute propertyValue = null;

    CIMProperty<?> property = pInstance.getProperty(pPropName);

    if (null != property)
    {
      // Property value could be from getPropertyValue and actually be in the concrete type or it could be in
      // the string form
      if (property.getValue() instanceof CIMDateTimeAbsolute)
      {
        // An interval value does not pass this test, so it goes to the string branch below.
        propertyValue = (CIMDateTimeAbsolute) property.getValue();
      }
      else
      {
        // Otherwise, try converting from the string value in the CIMInstance.
        try
        {
          String strValue = (String) property.getValue();
          // A string not in the absolute datetime format makes the constructor throw, so an
          // interval string such as a duration ends up as null rather than as a datetime.
          propertyValue = new CIMDateTimeAbsolute(strValue);
        }
        catch (Throwable th)
        {
          // Printed and swallowed like the others, so one unparsable timestamp leaves only that
          // property null.
          th.printStackTrace();
        }
      }
    }

    return propertyValue;
  }

}
