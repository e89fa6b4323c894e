/*
 * Lets a dialog test for a fabric key and add a fabric with SNMP options.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.FabricPK;

public interface NewOpenDialogIf {

	boolean contains(FabricPK fabric);

	void addFabricItem(FabricPK fabricPK, SnmpUserOpt snmpOpt, boolean isShiftKeyDown, boolean panBack);


}
