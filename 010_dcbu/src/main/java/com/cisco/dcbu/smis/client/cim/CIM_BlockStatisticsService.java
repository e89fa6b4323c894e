/*
 * Declares the client-side contract for a statistics service object. It has paired getters and
 * setters for identity, owner, start-mode, state, status and descriptive properties, plus
 * operations that each return an UnsignedInteger32 code and may throw the checked WBEMException.
 * The four manifest-related operations all take a manifest collection as a CIMObjectPath, which
 * links them: createManifestCollection, addOrModifyManifest, removeManifests and
 * getStatisticsCollection each receive such a path. The interface extends CIMBaseInterface, and
 * the declarations themselves enforce no order of calls.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public abstract interface CIM_BlockStatisticsService extends CIMBaseInterface
{
  /**
   * Returns a version string for the class; nothing in this interface ties its format to any other
   * member.
   */
  public abstract String getClassVersion();

  /**
   * Returns the key property names as an array; the declaration does not say whether it can be
   * empty or null, so check before indexing.
   */
  public abstract String[] getKeyPropertyNames();

  /**
   * Every setter here declares IllegalArgumentException, which is unchecked in Java, so callers
   * are not forced to catch it; which values get rejected is left to the implementation.
   */
  public abstract void setSystemCreationClassName(String systemCreationClassName)
    throws IllegalArgumentException;

  public abstract String getSystemCreationClassName();

  public abstract void setSystemName(String systemName)
    throws IllegalArgumentException;

  public abstract String getSystemName();

  public abstract void setCreationClassName(String creationClassName)
    throws IllegalArgumentException;

  public abstract String getCreationClassName();

  public abstract void setName(String name)
    throws IllegalArgumentException;

  public abstract String getName();

  public abstract void setPrimaryOwnerName(String primaryOwnerName)
    throws IllegalArgumentException;

  public abstract String getPrimaryOwnerName();

  public abstract void setPrimaryOwnerContact(String primaryOwnerContact)
    throws IllegalArgumentException;

  public abstract String getPrimaryOwnerContact();

  public abstract void setStartMode(String startMode)
    throws IllegalArgumentException;

  public abstract String getStartMode();

  /**
   * Takes the Boolean wrapper, so null is a possible value; unboxing the result of getStarted into
   * a boolean would throw NullPointerException on null.
   */
  public abstract void setStarted(Boolean started)
    throws IllegalArgumentException;

  public abstract Boolean getStarted();

  /**
   * UnsignedInteger16 limits the enabled, requested and default state codes to 0 through 65535 by
   * type.
   */
  public abstract void setEnabledState(UnsignedInteger16 enabledState)
    throws IllegalArgumentException;

  public abstract UnsignedInteger16 getEnabledState();

  public abstract void setOtherEnabledState(String otherEnabledState)
    throws IllegalArgumentException;

  public abstract String getOtherEnabledState();

  public abstract void setRequestedState(UnsignedInteger16 requestedState)
    throws IllegalArgumentException;

  public abstract UnsignedInteger16 getRequestedState();

  public abstract void setEnabledDefault(UnsignedInteger16 enabledDefault)
    throws IllegalArgumentException;

  public abstract UnsignedInteger16 getEnabledDefault();

  /**
   * CIMDateTime can hold either an absolute time or an interval, and this setter's type does not
   * restrict which one is passed.
   */
  public abstract void setTimeOfLastStateChange(CIMDateTime timeOfLastStateChange)
    throws IllegalArgumentException;

  public abstract CIMDateTime getTimeOfLastStateChange();

  public abstract void setInstallDate(CIMDateTime installDate)
    throws IllegalArgumentException;

  public abstract CIMDateTime getInstallDate();

  /**
   * operationalStatus and statusDescriptions are separate arrays, and nothing in these
   * declarations keeps their lengths matched.
   */
  public abstract void setOperationalStatus(UnsignedInteger16[] operationalStatus)
    throws IllegalArgumentException;

  public abstract UnsignedInteger16[] getOperationalStatus();

  public abstract void setStatusDescriptions(String[] statusDescriptions)
    throws IllegalArgumentException;

  public abstract String[] getStatusDescriptions();

  public abstract void setStatus(String status)
    throws IllegalArgumentException;

  public abstract String getStatus();

  public abstract void setHealthState(UnsignedInteger16 healthState)
    throws IllegalArgumentException;

  public abstract UnsignedInteger16 getHealthState();

  public abstract void setInstanceID(String instanceID)
    throws IllegalArgumentException;

  public abstract String getInstanceID();

  public abstract void setCaption(String caption)
    throws IllegalArgumentException;

  public abstract String getCaption();

  public abstract void setDescription(String description)
    throws IllegalArgumentException;

  public abstract String getDescription();

  public abstract void setElementName(String elementName)
    throws IllegalArgumentException;

  public abstract String getElementName();

  /**
   * Returns only an UnsignedInteger32 code, not statistics data, so callers must check that code
   * and handle WBEMException; elementTypes and statistics are arrays with no declared length
   * relation.
   */
  public abstract UnsignedInteger32 getStatisticsCollection(CIMObjectPath job, UnsignedInteger16[] elementTypes, CIMObjectPath manifestCollection, UnsignedInteger16 statisticsFormat, String[] statistics)
    throws WBEMException;

  /**
   * Takes a statistics path, an element name and a manifestCollection path; that collection path
   * is the same type consumed by the other manifest operations.
   */
  public abstract UnsignedInteger32 createManifestCollection(CIMObjectPath statistics, String elementName, CIMObjectPath manifestCollection)
    throws WBEMException;

  /**
   * Adds or modifies one manifest within the given collection; which entries statisticsList may
   * hold is not fixed by this declaration.
   */
  public abstract UnsignedInteger32 addOrModifyManifest(CIMObjectPath manifestCollection, UnsignedInteger16 elementType, String elementName, String[] statisticsList, CIMObjectPath manifest)
    throws WBEMException;

  /**
   * Removes a batch of manifests, passed as a CIMObjectPath array, from one collection; behaviour
   * for an empty or null array is not stated here.
   */
  public abstract UnsignedInteger32 removeManifests(CIMObjectPath manifestCollection, CIMObjectPath[] manifests)
    throws WBEMException;

  /**
   * startService and stopService take no arguments and report their outcome only through an
   * UnsignedInteger32 code or a WBEMException.
   */
  public abstract UnsignedInteger32 startService()
    throws WBEMException;

  public abstract UnsignedInteger32 stopService()
    throws WBEMException;

  /**
   * requestedState has the same UnsignedInteger16 type as the requested-state property, and
   * timeoutPeriod is a CIMDateTime, which can also express an interval.
   */
  public abstract UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod)
    throws WBEMException;
}
