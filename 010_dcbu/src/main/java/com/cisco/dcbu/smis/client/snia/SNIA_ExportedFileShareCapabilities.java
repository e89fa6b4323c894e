package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface SNIA_ExportedFileShareCapabilities extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	void setCaption(String val)
			throws IllegalArgumentException;

	String getCaption();

	void setDescription(String val)
			throws IllegalArgumentException;

	String getDescription();

	void setGeneration(UnsignedInteger64 val)
			throws IllegalArgumentException;

	UnsignedInteger64 getGeneration();

	void setInstanceID(String val)
			throws IllegalArgumentException;

	String getInstanceID();

	void setElementName(String val)
			throws IllegalArgumentException;

	String getElementName();

	void setFileSharingProtocol(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getFileSharingProtocol();

	void setProtocolVersions(String[] val)
			throws IllegalArgumentException;

	String[] getProtocolVersions();

	void setSupportedProperties(UnsignedInteger16[] val)
			throws IllegalArgumentException;

	UnsignedInteger16[] getSupportedProperties();

	/**
	 * createGoalSettings takes the templates and the property list as String arrays, not object
	 * paths, and returns only a code; this signature hands back no produced settings.
	 */
	UnsignedInteger16 createGoalSettings(String[] TemplateGoalSettings,
			String[] SupportedProperties)
			throws WBEMException;

	/**
	 * createGoal takes GoalSettings as an object path but Goal and Mode as plain strings.
	 */
	UnsignedInteger16 createGoal(CIMObjectPath GoalSettings, String Goal,
			String Mode)
			throws WBEMException;
}
