/*
 * Records one revision of a PRS element: its date, activity name and type, technical and editorial
 * status, and description, together with the common identity properties. All four activity and
 * status values are numeric rather than text.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger8;

public interface PRS_Revision extends CIMBaseInterface {
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	/**
	 * CIMDateTime can hold either an absolute timestamp or an interval, so callers should check
	 * which form a value has before comparing revision dates.
	 */
	public void setRevisionDate(CIMDateTime RevisionDate) throws IllegalArgumentException;
	public CIMDateTime getRevisionDate();
	
	/**
	 * Although named a name, ActivityName is typed UnsignedInteger8, so it holds a number from 0
	 * to 255, not text.
	 */
	public void setActivityName(UnsignedInteger8 ActivityName) throws IllegalArgumentException;
	public UnsignedInteger8 getActivityName();
	
	public void setActivityType(UnsignedInteger8 ActivityType) throws IllegalArgumentException;
	public UnsignedInteger8 getActivityType();
	
	/**
	 * TechnicalStatus and EditorialStatus are both UnsignedInteger8 codes in the range 0 to 255.
	 */
	public void setTechnicalStatus(UnsignedInteger8 TechnicalStatus) throws IllegalArgumentException;
	public UnsignedInteger8 getTechnicalStatus();
	
	public void setEditorialStatus(UnsignedInteger8 EditorialStatus) throws IllegalArgumentException;
	public UnsignedInteger8 getEditorialStatus();
	
	public void setDescription(String Description) throws IllegalArgumentException;
	public String getDescription();
	
	public void setPRSUniqueName(String PRSUniqueName) throws IllegalArgumentException;
	public String getPRSUniqueName();
	
	public void setDirtyFlag(UnsignedInteger8 DirtyFlag) throws IllegalArgumentException;
	public UnsignedInteger8 getDirtyFlag();
	
	public void setInstanceID(String InstanceID) throws IllegalArgumentException;
	public String getInstanceID();
	
	public void setCaption(String Caption) throws IllegalArgumentException;
	public String getCaption();
	
	public void setElementName(String ElementName) throws IllegalArgumentException;
	public String getElementName();
}
