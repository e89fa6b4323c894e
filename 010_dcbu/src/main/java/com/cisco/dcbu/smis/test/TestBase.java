/*
 * Shared helpers for the test service implementations: null checks on CIM instance properties and
 * object path keys, mapping "UP"/"DOWN" text to a status byte, and loading expected-output lists
 * of CIM instances or object paths from a named file through ExpectedOutputPopulator. The two
 * loaders log entry and exit through the static LogLevel field trace, and they log and rethrow any
 * populator failure.
 */
package com.cisco.dcbu.smis.test;

import com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.test.exceptions.ExpectedOutputPopulatorException;
import com.cisco.dcbu.smis.test.util.ExpectedOutputPopulator;

import java.util.List;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

public class TestBase {

	/**
	 * Utility method - check if particular property is null or has no value.
	 */
	public boolean isCIPropertyNull(CIMInstance ci, String propertyName) {
		// Starts as true, so both a missing property and a present property whose value is null
		// count as null; only a non-null value gives false.
		boolean isNull = true;
		if (ci.getProperty(propertyName) != null
				&& ci.getProperty(propertyName).getValue() != null) {
			isNull = false;
		}
		return isNull;

	}

	/**
	 * Applies the same rule to the key properties of an object path: an absent key or a key with a
	 * null value gives true.
	 */
	public boolean isCOPKeyNull(CIMObjectPath cop, String propertyName) {
		boolean isNull = true;
		if (cop.getKey(propertyName) != null
				&& cop.getKey(propertyName).getValue() != null) {
			isNull = false;
		}
		return isNull;

	}

	/**
	 * Get OperStatus byte given string status(UP/DOWN) for CISCO_Vsan object
	 */
	public byte getStatusForCISCO_Vsan(String status)
			throws InvalidArgumentException {

		byte statusByte = 0;
		final byte OPER_UP = 1;
		final byte OPER_DOWN = 2;

		// The match ignores case, so "up" gives 1 and "Down" gives 2; any other text, including an
		// empty string, throws InvalidArgumentException, and a null status throws
		// NullPointerException.
		if (status.equalsIgnoreCase("UP")) {
			statusByte = OPER_UP;
		} else if (status.equalsIgnoreCase("DOWN")) {
			statusByte = OPER_DOWN;
		} else {
			throw new InvalidArgumentException();
		}

		return statusByte;

	}

	public List<CIMInstance> getListOfCIMInstances(String fileName)
			throws ExpectedOutputPopulatorException {
		trace.log(LogLevel.INFO, "-------Entered-------");

		try {
			List<CIMInstance> cimList = ExpectedOutputPopulator
					.getCIMInstanceListFromExpOuput(fileName);
			trace.log(LogLevel.INFO,
					"CIMInstances list fetched from ExpectedOutputPoplutator"
							+ cimList);
			trace.log(LogLevel.INFO, "-------Exit-------");

			return cimList;
		} catch (ExpectedOutputPopulatorException eope) {
			// The failure is logged at WARNING and passed into a new
			// ExpectedOutputPopulatorException, so callers still see the same exception type.
			trace.log(LogLevel.WARNING, "In catch: " + eope.getMessage());
			throw new ExpectedOutputPopulatorException(eope);

		}

	}
	
	public List<CIMObjectPath> getListOfCIMObjectPaths(String fileName)
			throws ExpectedOutputPopulatorException {
		trace.log(LogLevel.INFO, "-------Entered-------");
		List<CIMObjectPath> cimObjectPathList = null;
		
		try {
			cimObjectPathList = ExpectedOutputPopulator
					.getCIMObjectPathFromExpOuput(fileName);
			trace.log(LogLevel.INFO,
					"CIMObjectPath list fetched from ExpectedOutputPoplutator"
							+ cimObjectPathList);
			trace.log(LogLevel.INFO, "-------Exit-------");

		} catch (ExpectedOutputPopulatorException eope) {
			trace.log(LogLevel.WARNING, "In catch: " + eope.getMessage());
			throw new ExpectedOutputPopulatorException(eope);

		}
		return cimObjectPathList;
	}
	/**
	 * This static field is shared by all instances; subclasses that declare their own trace field
	 * hide it.
	 */
	static LogLevel trace = new LogLevel();
}
