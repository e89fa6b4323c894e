package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface SNIA_ExportedFileShareSetting extends CIMBaseInterface {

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

	void setConfigurationName(String val)
			throws IllegalArgumentException;

	String getConfigurationName();

	/**
	 * ChangeableType and the policy fields below are unsigned 16-bit codes, so the wrapper admits
	 * 0 to 65535; the interface does not state which codes are permitted.
	 */
	void setChangeableType(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getChangeableType();

	void setFileSharingProtocol(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getFileSharingProtocol();

	void setProtocolVersions(String[] val)
			throws IllegalArgumentException;

	String[] getProtocolVersions();

	/**
	 * InitialEnabledState is a code with OtherEnabledState as a separate free-text string; no
	 * method here sets both at once, so each must be set on its own.
	 */
	void setInitialEnabledState(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getInitialEnabledState();

	void setOtherEnabledState(String val)
			throws IllegalArgumentException;

	String getOtherEnabledState();

	void setDefaultReadWrite(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getDefaultReadWrite();

	void setDefaultExecute(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getDefaultExecute();

	void setExecuteSupport(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getExecuteSupport();

	void setDefaultUserIdSupported(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getDefaultUserIdSupported();

	void setRootAccess(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getRootAccess();

	void setWritePolicy(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getWritePolicy();

	/**
	 * AccessPoints is a single code, not a list of object paths, despite the plural name.
	 */
	void setAccessPoints(UnsignedInteger16 val)
			throws IllegalArgumentException;

	UnsignedInteger16 getAccessPoints();
}
