/*
 * Declares typed access to a CIM instance that holds two object-path references, SyncedElement and
 * SystemElement, together with consistency, copy, progress and timing properties. Each property
 * has a getter and a setter, and every setter is declared to throw IllegalArgumentException, so an
 * implementation may refuse a value when it is set. Values use the javax.cim wrapper types rather
 * than Java primitives.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * Extends CIMBaseInterface, so any implementing class must provide that interface's members as
 * well as the accessors declared here.
 */
public interface SNIA_GroupSynchronized extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * Boolean is boxed, so null can be passed here and returned by the getter, and unboxing a null
     * result throws NullPointerException.
     */
    public void setConsistencyEnabled(Boolean __data) throws IllegalArgumentException;

    public Boolean getConsistencyEnabled();

    /**
     * UnsignedInteger16 covers 0 to 65535, so a code such as 70000 or -1 cannot be held in this
     * type and must be rejected before conversion.
     */
    public void setConsistencyState(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getConsistencyState();

    public void setConsistencyStatus(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getConsistencyStatus();

    public void setConsistencyType(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getConsistencyType();

    public void setRelationshipName(String __data) throws IllegalArgumentException;

    public String getRelationshipName();

    /**
     * A CIMObjectPath names another instance by namespace, class and keys, so setting it stores
     * only a reference and not that instance's properties.
     */
    public void setSyncedElement(CIMObjectPath __data) throws IllegalArgumentException;

    public CIMObjectPath getSyncedElement();

    public void setSystemElement(CIMObjectPath __data) throws IllegalArgumentException;

    public CIMObjectPath getSystemElement();

    public void setCopyRecoveryMode(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getCopyRecoveryMode();

    public void setCopyState(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getCopyState();

    public void setFailedCopyStopsHostIO(Boolean __data) throws IllegalArgumentException;

    public Boolean getFailedCopyStopsHostIO();

    public void setMode(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getMode();

    /**
     * PercentSynced has the same UnsignedInteger16 type as the state codes, which allows up to
     * 65535, so nothing in this signature keeps it at or below 100.
     */
    public void setPercentSynced(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getPercentSynced();

    public void setProgressStatus(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getProgressStatus();

    public void setRequestedCopyState(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedCopyState();

    public void setSyncMaintained(Boolean __data) throws IllegalArgumentException;

    public Boolean getSyncMaintained();

    public void setSyncType(UnsignedInteger16 __data) throws IllegalArgumentException;

    public UnsignedInteger16 getSyncType();

    /**
     * A javax.cim CIMDateTime can be an absolute timestamp or an interval, so check which form
     * each When... value holds before comparing two of them.
     */
    public void setWhenActivated(CIMDateTime __data) throws IllegalArgumentException;

    public CIMDateTime getWhenActivated();

    public void setWhenDeactivated(CIMDateTime __data) throws IllegalArgumentException;

    public CIMDateTime getWhenDeactivated();

    public void setWhenEstablished(CIMDateTime __data) throws IllegalArgumentException;

    public CIMDateTime getWhenEstablished();

    public void setWhenSuspended(CIMDateTime __data) throws IllegalArgumentException;

    public CIMDateTime getWhenSuspended();

    public void setWhenSynced(CIMDateTime __data) throws IllegalArgumentException;

    public CIMDateTime getWhenSynced();

    public void setWhenSynchronized(CIMDateTime __data) throws IllegalArgumentException;

    public CIMDateTime getWhenSynchronized();
}
