/*
 * Checks that clearLock in the table's own CFSActionsCmd list has the same value as clearLock
 * among the cfsFeatureOpAction enums, which needs the MIB loaded first.
 */
package com.cisco.dcbu.sm.client.dialogs;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.MibNodeTest;

import org.junit.BeforeClass;
import org.junit.Test;

public class SmCFSControlTableModelTest {

	@BeforeClass
	public static void loadMib() throws Exception {
		MibNodeTest.loadMib();
	}

	@Test
	public void clearLockSendsTheMibClearLockValue() {
		MibEnum[] mib = MibNode.get("cfsFeatureOpAction").getEnums();
		assertEquals(MibEnum.getValue(mib, "clearLock"),
				MibEnum.getValue(SmCFSControlTableModel.CFSActionsCmd, "clearLock"));
	}
}
