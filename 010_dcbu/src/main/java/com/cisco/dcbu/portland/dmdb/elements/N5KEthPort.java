/*
 * Ethernet port that requests no status variables of its own once N5KCard flags per-module port
 * status, and that has its own error bitmap.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.EthernetPort;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

public class N5KEthPort extends EthernetPort{
	
	public N5KEthPort() {
	}
	
	public SnmpVarBind[] getStatusVar(){
		if(N5KCard._isSupportEthPortStatusPerModuleFeature) {
			return null;
		} else {
			return super.getStatusVar();
		}
	}
	public String getErrorBitmap(){
		return "ethporterror.gif";
	}
	
}
