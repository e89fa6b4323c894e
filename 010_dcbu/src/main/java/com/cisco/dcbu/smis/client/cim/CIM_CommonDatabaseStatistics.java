/*
 * Declares a contract for a statistics element. Its properties are SizeUsed as an
 * UnsignedInteger32, three CIMDateTime values and descriptive strings, each behind a setter
 * declared to throw IllegalArgumentException. It adds one operation, resetSelectedStats. That
 * operation is declared to throw WBEMException and returns an UnsignedInteger32.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_CommonDatabaseStatistics extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setSizeUsed(UnsignedInteger32 value) throws IllegalArgumentException;

	public UnsignedInteger32 getSizeUsed();

	public void setInstanceID(String value) throws IllegalArgumentException;

	public String getInstanceID();

	public void setElementName(String value) throws IllegalArgumentException;

	public String getElementName();

	/**
	 * The three time properties share the CIMDateTime type, which can hold either an absolute time
	 * or an interval.
	 */
	public void setStartStatisticTime(CIMDateTime value) throws IllegalArgumentException;

	public CIMDateTime getStartStatisticTime();

	public void setStatisticTime(CIMDateTime value) throws IllegalArgumentException;

	public CIMDateTime getStatisticTime();

	public void setSampleInterval(CIMDateTime value) throws IllegalArgumentException;

	public CIMDateTime getSampleInterval();

	public void setCaption(String value) throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String value) throws IllegalArgumentException;

	public String getDescription();

	/**
	 * Takes the statistics to reset as a String array of names, so the selection is made by string
	 * rather than by typed reference.
	 */
	public UnsignedInteger32 resetSelectedStats(String[] selectedStats)
			throws WBEMException;

}
